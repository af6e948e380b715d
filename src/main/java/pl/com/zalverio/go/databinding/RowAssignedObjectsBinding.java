/*
 * Binds the row_assigned_objects layout, a RelativeLayout root holding a SwitchCompat and a text
 * view. The inflate overloads build the row and pass its root to bind, which finds both children
 * by id and then calls the private constructor.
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

public final class RowAssignedObjectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat objectSwitch;

  @NonNull
  public final AppCompatTextView textView;

  private RowAssignedObjectsBinding(@NonNull RelativeLayout rootView,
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
  public static RowAssignedObjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssignedObjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row root, which bind searches; when attaching is
    // requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.row_assigned_objects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssignedObjectsBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id being looked up.
    int id;
    // objectSwitch is checked first, so if both views are missing the exception names
    // objectSwitch.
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

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException after both lookups have passed.
      return new RowAssignedObjectsBinding((RelativeLayout) rootView, objectSwitch, textView);
    }
    // The failing id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
