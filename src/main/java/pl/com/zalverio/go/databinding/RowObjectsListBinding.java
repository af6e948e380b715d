/*
 * Binds the row_objects_list layout: a RelativeLayout root holding two AppCompatTextViews and an
 * AppCompatImageView. inflate inflates the layout and passes the root to bind. bind resolves
 * addressTextView, imageView and nameTextView in that order and builds the holder only when all
 * three exist; otherwise it throws naming the first one missing.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowObjectsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both text fields are AppCompatTextView, so the field, not the type, tells this one apart from
   * nameTextView.
   */
  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameTextView;

  private RowObjectsListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addressTextView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowObjectsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowObjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only informs the root's layout params, and the addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.row_objects_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowObjectsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The order of lookups decides the error: with imageView and nameTextView both missing, the
    // block breaks at imageView and that is the id reported.
    missingId: {
      id = R.id.addressTextView;
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new RowObjectsListBinding((RelativeLayout) rootView, addressTextView, imageView,
          nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
