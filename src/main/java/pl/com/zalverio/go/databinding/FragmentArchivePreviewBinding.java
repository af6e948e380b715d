/*
 * Binds the fragment_archive_preview layout and gives typed access to its image views, timeline,
 * playback and navigation buttons, and speed and date controls. inflate produces the tree, and
 * bind resolves each child by id in a fixed order before the private constructor stores them. One
 * child, header, is an included layout: bind wraps it in its own HeaderBinding, and this class
 * exposes that binding rather than a raw view. getRoot returns the outer ConstraintLayout.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.TimelineView;

public final class FragmentArchivePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton dateButton;

  @NonNull
  public final ConstraintLayout dateContainer;

  /**
   * Holds the binding of the included header layout rather than the view itself, so callers reach
   * the header's contents through that object's fields.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton minusButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  @NonNull
  public final AppCompatButton plusButton;

  @NonNull
  public final AppCompatButton prevButton;

  @NonNull
  public final LinearLayoutCompat speedContainer;

  @NonNull
  public final AppCompatTextView stepTextView;

  @NonNull
  public final AppCompatButton timeButton;

  /**
   * TimelineView is the app's own view type; the view under R.id.timeline must be that class for
   * bind to succeed.
   */
  @NonNull
  public final TimelineView timeline;

  @NonNull
  public final AppCompatImageView timelineImageView;

  private FragmentArchivePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton dateButton, @NonNull ConstraintLayout dateContainer,
      @NonNull HeaderBinding header, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatButton minusButton, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatImageButton playPauseButton, @NonNull AppCompatButton plusButton,
      @NonNull AppCompatButton prevButton, @NonNull LinearLayoutCompat speedContainer,
      @NonNull AppCompatTextView stepTextView, @NonNull AppCompatButton timeButton,
      @NonNull TimelineView timeline, @NonNull AppCompatImageView timelineImageView) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.dateContainer = dateContainer;
    this.header = header;
    this.imageView = imageView;
    this.minusButton = minusButton;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.plusButton = plusButton;
    this.prevButton = prevButton;
    this.speedContainer = speedContainer;
    this.stepTextView = stepTextView;
    this.timeButton = timeButton;
    this.timeline = timeline;
    this.timelineImageView = timelineImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back for bind; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_archive_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchivePreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The lookups run alphabetically by id name, so when both timeline and dateButton are
      // missing the message names dateButton.
      id = R.id.dateButton;
      AppCompatButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      ConstraintLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View, because its concrete type comes from the included layout; only
      // its presence is checked here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // HeaderBinding.bind works inside the header view and runs before the remaining lookups, so
      // any failure it raises comes ahead of a missing imageView or any later view.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.minusButton;
      AppCompatButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      AppCompatImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      AppCompatButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      AppCompatButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.speedContainer;
      LinearLayoutCompat speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.stepTextView;
      AppCompatTextView stepTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTextView == null) {
        break missingId;
      }

      id = R.id.timeButton;
      AppCompatButton timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timelineImageView;
      AppCompatImageView timelineImageView = ViewBindings.findChildViewById(rootView, id);
      if (timelineImageView == null) {
        break missingId;
      }

      // headerBinding, not the raw header view, fills the header argument.
      return new FragmentArchivePreviewBinding((ConstraintLayout) rootView, dateButton,
          dateContainer, headerBinding, imageView, minusButton, nextButton, playPauseButton,
          plusButton, prevButton, speedContainer, stepTextView, timeButton, timeline,
          timelineImageView);
    }
    // If header itself is missing, the break happens before HeaderBinding.bind runs, and the
    // message names the id in package:id/header form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
