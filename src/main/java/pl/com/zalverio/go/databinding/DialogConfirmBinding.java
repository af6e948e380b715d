/*
 * Binds R.layout.dialog_confirm to nine typed views under a ConstraintLayout root: cancel, close
 * and confirm buttons, description, name and title texts, an image view and a LinearLayout.
 * inflate() builds the tree, and bind() resolves every id in a fixed order. It stops at the first
 * one absent and throws a NullPointerException that names it. Because only bind() calls the
 * private constructor, every field of an instance is non-null for its whole life. The binding sets
 * no text or image itself.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  /**
   * Bound as AppCompatImageView; a plain ImageView under this id would fail the cast at the
   * lookup's assignment with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatTextView descriptionTextView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatTextView nameTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.nameTextView = nameTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Steps run in field order and set id before each search, so when several views are missing,
    // the earliest one in this sequence is the one reported.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogConfirmBinding((ConstraintLayout) rootView, cancelButton, closeButton,
          confirmButton, descriptionTextView, imageView, linearLayout, nameTextView, titleTextView);
    }
    // getResourceName gives the package, type and entry for id, so the exception names the view,
    // e.g. imageView, instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
