/*
 * Gives fragment_camera_compare typed fields. inflate builds the tree and passes its root to bind,
 * which finds each view by id, wraps the header subtree in its own HeaderBinding, and constructs
 * the binding only after all thirteen lookups succeed. compareView and compareViewFullscreen are
 * two distinct CompareView objects, each found by its own id.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.CompareView;

/**
 * Holds typed references to the views of fragment_camera_compare. header is bound as a nested
 * HeaderBinding. An instance exists only when every view was found.
 */
public final class FragmentCameraCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompareView compareView;

  @NonNull
  public final CompareView compareViewFullscreen;

  @NonNull
  public final AppCompatButton endDateButton;

  @NonNull
  public final AppCompatTextView endDateTextView;

  @NonNull
  public final AppCompatButton endTimeButton;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  /**
   * A separate image view with its own id; bind requires both fullscreen buttons.
   */
  @NonNull
  public final AppCompatImageView fullscreenButton2;

  @NonNull
  public final ConstraintLayout fullscreenContainer;

  /**
   * A nested binding built from the view with id header, not a View itself.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatButton startDateButton;

  @NonNull
  public final AppCompatTextView startDateTextView;

  @NonNull
  public final AppCompatButton startTimeButton;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewForHint;

  private FragmentCameraCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompareView compareView, @NonNull CompareView compareViewFullscreen,
      @NonNull AppCompatButton endDateButton, @NonNull AppCompatTextView endDateTextView,
      @NonNull AppCompatButton endTimeButton, @NonNull AppCompatImageView fullscreenButton,
      @NonNull AppCompatImageView fullscreenButton2, @NonNull ConstraintLayout fullscreenContainer,
      @NonNull HeaderBinding header, @NonNull AppCompatButton startDateButton,
      @NonNull AppCompatTextView startDateTextView, @NonNull AppCompatButton startTimeButton,
      @NonNull View viewForHint) {
    this.rootView = rootView;
    this.compareView = compareView;
    this.compareViewFullscreen = compareViewFullscreen;
    this.endDateButton = endDateButton;
    this.endDateTextView = endDateTextView;
    this.endTimeButton = endTimeButton;
    this.fullscreenButton = fullscreenButton;
    this.fullscreenButton2 = fullscreenButton2;
    this.fullscreenContainer = fullscreenContainer;
    this.header = header;
    this.startDateButton = startDateButton;
    this.startDateTextView = startDateTextView;
    this.startTimeButton = startTimeButton;
    this.viewForHint = viewForHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToRoot true it would return the parent, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_camera_compare, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_camera_compare tree. rootView must be a ConstraintLayout. Lookups go
   * in field order, and the first missing id is reported.
   */
  @NonNull
  public static FragmentCameraCompareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compareView;
      // findChildViewById searches below rootView only. If the view under this id is not a
      // CompareView, the assignment throws ClassCastException instead of reaching missingId.
      CompareView compareView = ViewBindings.findChildViewById(rootView, id);
      if (compareView == null) {
        break missingId;
      }

      id = R.id.compareViewFullscreen;
      CompareView compareViewFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (compareViewFullscreen == null) {
        break missingId;
      }

      id = R.id.endDateButton;
      AppCompatButton endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      AppCompatTextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order, so if endTimeButton and startDateButton are both
      // absent, the message names endTimeButton.
      id = R.id.endTimeButton;
      AppCompatButton endTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (endTimeButton == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      AppCompatImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.fullscreenButton2;
      AppCompatImageView fullscreenButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton2 == null) {
        break missingId;
      }

      id = R.id.fullscreenContainer;
      ConstraintLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because the header is bound separately below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // HeaderBinding.bind runs on the header's own subtree, and anything it throws passes
      // straight up, not through the missingId message. It runs before the remaining lookups, so a
      // later miss discards a finished HeaderBinding.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.startDateButton;
      AppCompatButton startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      AppCompatTextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.startTimeButton;
      AppCompatButton startTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (startTimeButton == null) {
        break missingId;
      }

      id = R.id.viewForHint;
      View viewForHint = ViewBindings.findChildViewById(rootView, id);
      if (viewForHint == null) {
        break missingId;
      }

      // The cast happens only here: a root that is not a ConstraintLayout throws
      // ClassCastException, after all the lookups have passed.
      return new FragmentCameraCompareBinding((ConstraintLayout) rootView, compareView,
          compareViewFullscreen, endDateButton, endDateTextView, endTimeButton, fullscreenButton,
          fullscreenButton2, fullscreenContainer, headerBinding, startDateButton, startDateTextView,
          startTimeButton, viewForHint);
    }
    // id still holds the lookup that failed; for example, R.id.viewForHint gives
    // "<package>:id/viewForHint".
    String missingId = rootView.getResources().getResourceName(id);
    // Every miss ends here, so a binding is never built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
