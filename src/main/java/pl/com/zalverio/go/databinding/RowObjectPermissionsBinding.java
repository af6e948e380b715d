/*
 * Binds the row_object_permissions layout, a RelativeLayout root with a SwitchCompat and an
 * AppCompatTextView. inflate builds the view tree and hands it to bind. bind resolves the switch
 * first and then the text view. It returns a holder whose fields are never null, or throws
 * NullPointerException with the missing view's resource name.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowObjectPermissionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat objectSwitch;

  @NonNull
  public final AppCompatTextView textView;

  private RowObjectPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat objectSwitch, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.objectSwitch = objectSwitch;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowObjectPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowObjectPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_object_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowObjectPermissionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Example: a layout that has textView but lacks objectSwitch breaks on the first check, so
    // textView is never looked up and the message names objectSwitch.
    missingId: {
      id = R.id.objectSwitch;
      SwitchCompat objectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (objectSwitch == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RowObjectPermissionsBinding((RelativeLayout) rootView, objectSwitch, textView);
    }
    // Reached only through a break; getResourceName turns id into a name like
    // package:id/objectSwitch for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
