/*
 * Gives typed access to the views of the fragment_video_player layout. Both inflate overloads
 * build the layout and pass its root to bind, which finds eight child views by id and hands them
 * to the private constructor. bind can also be called on a root that was inflated elsewhere. The
 * fields are set once and never reassigned, and getRoot returns the ConstraintLayout they were all
 * found under.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.ZoomableTextureView;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ConstraintLayout playbackControlsContainer;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView remainingTimeTextView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final ZoomableTextureView surfaceView;

  @NonNull
  public final AppCompatTextView timeTextView;

  private FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull ImageButton playPauseButton,
      @NonNull ConstraintLayout playbackControlsContainer,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull AppCompatTextView remainingTimeTextView, @NonNull Slider slider,
      @NonNull ZoomableTextureView surfaceView, @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.playPauseButton = playPauseButton;
    this.playbackControlsContainer = playbackControlsContainer;
    this.progressBar = progressBar;
    this.remainingTimeTextView = remainingTimeTextView;
    this.slider = slider;
    this.surfaceView = surfaceView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater returns the parent, not the
    // layout root, and bind would search the wrong view. The parent still supplies layout params,
    // and the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id being looked up.
    int id;
    // Each id is set before its lookup, so a break leaves id naming the view that was absent. The
    // checks stop at the first miss, so if slider and timeTextView were both missing, only slider
    // is reported.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playbackControlsContainer;
      ConstraintLayout playbackControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remainingTimeTextView;
      AppCompatTextView remainingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeTextView == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      ZoomableTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, closeButton, playPauseButton,
          playbackControlsContainer, progressBar, remainingTimeTextView, slider, surfaceView,
          timeTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by its entry rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
