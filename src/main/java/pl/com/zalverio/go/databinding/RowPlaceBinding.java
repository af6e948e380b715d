/*
 * Binds the row_place layout: a ConstraintLayout root with a ProgressBar, an ArmingSwitcher, a
 * SafeImageView and two AppCompatTextViews. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks each child up by id in a fixed order. When all five are found it
 * returns a holder with final, non-null fields. The first absent one aborts the lookups and
 * produces a NullPointerException carrying that view's resource name.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.fragments.place.places.SafeImageView;
import pl.com.zalverio.go.views.ArmingSwitcher;

public final class RowPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar armingProgressBar;

  @NonNull
  public final ArmingSwitcher armingSwitch;

  @NonNull
  public final SafeImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private RowPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar armingProgressBar, @NonNull ArmingSwitcher armingSwitch,
      @NonNull SafeImageView imageView, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.armingProgressBar = armingProgressBar;
    this.armingSwitch = armingSwitch;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by the explicit addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id tracks the current lookup so the shared throw after the block can report it.
    // findChildViewById is generic, so its result is typed by the local it is assigned to; a view
    // of another class under that id fails with ClassCastException at the assignment.
    missingId: {
      id = R.id.armingProgressBar;
      ProgressBar armingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (armingProgressBar == null) {
        break missingId;
      }

      id = R.id.armingSwitch;
      ArmingSwitcher armingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (armingSwitch == null) {
        break missingId;
      }

      id = R.id.imageView;
      SafeImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded; the root cast throws
      // ClassCastException if the view is not a ConstraintLayout.
      return new RowPlaceBinding((ConstraintLayout) rootView, armingProgressBar, armingSwitch,
          imageView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
