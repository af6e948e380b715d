/*
 * Turns the fragment_gallery layout into a typed holder of its root, a ViewPager2, a title label
 * and two image buttons. The inflate methods build the tree unattached, add it to the parent only
 * on request, and always finish in bind. bind fetches the four children in a fixed order. It
 * either returns the holder or throws a NullPointerException naming the first id it failed to
 * find, so callers never receive a partly filled holder.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pl.com.zalverio.go.R;

/**
 * Holds the views of the fragment_gallery layout: the pager of files, their title and the delete
 * and share buttons. All are non-null once bind returns.
 */
public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton deleteImageButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatImageButton shareImageButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton deleteImageButton, @NonNull ViewPager2 pager,
      @NonNull AppCompatImageButton shareImageButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.deleteImageButton = deleteImageButton;
    this.pager = pager;
    this.shareImageButton = shareImageButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes are not turned into layout params by
   * this call.
   */
  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater. It is added only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The order of lookups decides the message. If both pager and titleTextView are missing, the
    // block exits at pager, the second check, and never reaches the title, so only id/pager is
    // reported.
    missingId: {
      id = R.id.deleteImageButton;
      // A child under this id whose class is not AppCompatImageButton throws ClassCastException at
      // this assignment, before the null check can run.
      AppCompatImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.shareImageButton;
      AppCompatImageButton shareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other type throws ClassCastException.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, deleteImageButton, pager,
          shareImageButton, titleTextView);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
