/*
 * Binds the row_gallery_file layout: a ConstraintLayout root holding a PhotoView and an image
 * button, looked up once and kept as final fields. inflate creates the layout and delegates to
 * bind, which checks both ids in order and throws naming the first one absent.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import pl.com.zalverio.go.R;

public final class RowGalleryFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final AppCompatImageButton playButton;

  private RowGalleryFileBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView imageView,
      @NonNull AppCompatImageButton playButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGalleryFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGalleryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; passing parent still lets the inflater
    // derive layout params for the root.
    View root = inflater.inflate(R.layout.row_gallery_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGalleryFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup so that, on a break, it holds the id that failed; if
    // imageView is found but playButton is not, the message names playButton.
    missingId: {
      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      return new RowGalleryFileBinding((ConstraintLayout) rootView, imageView, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
