/*
 * Exposes the row_assigned_user layout, a RelativeLayout root with one text view,
 * fullNameTextView. The inflate overloads build the row and pass the root to bind, which finds
 * that view and calls the private constructor.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowAssignedUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView fullNameTextView;

  private RowAssignedUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView fullNameTextView) {
    this.rootView = rootView;
    this.fullNameTextView = fullNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssignedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssignedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens through addView so the
    // returned view stays the row root.
    View root = inflater.inflate(R.layout.row_assigned_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssignedUserBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means fullNameTextView was not found.
    missingId: {
      id = R.id.fullNameTextView;
      AppCompatTextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new RowAssignedUserBinding((RelativeLayout) rootView, fullNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
