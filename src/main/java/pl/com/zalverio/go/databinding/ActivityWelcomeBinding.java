/*
 * Binds activity_welcome to typed fields. inflate creates the tree and hands its root to bind,
 * which looks up titleTextView, then videoView, and wraps them with the ConstraintLayout root.
 * Each binding holds one tree; another inflate gives a new tree and a new binding.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the two views of the activity_welcome layout: the greeting and the welcome video.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final VideoView videoView;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.titleTextView;
      // If the view under this id is not a TextView, the assignment throws ClassCastException
      // instead of reporting a missing id.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Checked only after the title, so when both are absent the message names titleTextView.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other type throws ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, titleTextView, videoView);
    }
    // getResourceName gives a name of the form "<package>:id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
