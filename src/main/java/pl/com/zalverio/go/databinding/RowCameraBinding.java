/*
 * Holds the views of the row_camera layout: a ConstraintLayout root holding a footer
 * ConstraintLayout, an image view, titleTextView and placeholderTextView. The inflate overloads
 * build the row and pass its root to bind, which looks up all four children by id in order and
 * only then calls the private constructor. bind also accepts a root inflated elsewhere.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView placeholderTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private RowCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout footer,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView placeholderTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.footer = footer;
    this.imageView = imageView;
    this.placeholderTextView = placeholderTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row root that bind must search. The parent only
    // supplies layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.row_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCameraBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id being looked up.
    int id;
    // footer, imageView, placeholderTextView and titleTextView are checked in that order, and id
    // is set before each. A layout missing both imageView and titleTextView therefore reports
    // imageView.
    missingId: {
      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderTextView;
      AppCompatTextView placeholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other type.
      return new RowCameraBinding((ConstraintLayout) rootView, footer, imageView, placeholderTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
