/*
 * Binds the change-password dialog layout, R.layout.dialog_change_password, to typed fields for
 * its fifteen child views. Both inflate() overloads build the view tree and hand the root to
 * bind(). bind() looks up every child by id and passes them, with the root, to the private
 * constructor. A caller can either inflate through this class or call bind() on a tree it already
 * has; either way, an instance exists only when every listed view was found. All fields are final,
 * so a binding never changes after construction.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatEditText confirmPasswordEditText;

  @NonNull
  public final RelativeLayout confirmPasswordLayout;

  @NonNull
  public final AppCompatEditText currentPasswordEditText;

  @NonNull
  public final RelativeLayout currentPasswordLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText newPasswordEditText;

  @NonNull
  public final RelativeLayout newPasswordLayout;

  @NonNull
  public final AppCompatImageButton showConfirmPasswordButton;

  @NonNull
  public final AppCompatImageButton showCurrentPasswordButton;

  @NonNull
  public final AppCompatImageButton showNewPasswordButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind(), which reaches this call only after every lookup
   * returned a non-null view.
   */
  private DialogChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatEditText confirmPasswordEditText,
      @NonNull RelativeLayout confirmPasswordLayout,
      @NonNull AppCompatEditText currentPasswordEditText,
      @NonNull RelativeLayout currentPasswordLayout, @NonNull AppCompatTextView description,
      @NonNull View divider, @NonNull AppCompatEditText newPasswordEditText,
      @NonNull RelativeLayout newPasswordLayout,
      @NonNull AppCompatImageButton showConfirmPasswordButton,
      @NonNull AppCompatImageButton showCurrentPasswordButton,
      @NonNull AppCompatImageButton showNewPasswordButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordLayout = currentPasswordLayout;
    this.description = description;
    this.divider = divider;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordLayout = newPasswordLayout;
    this.showConfirmPasswordButton = showConfirmPasswordButton;
    this.showCurrentPasswordButton = showCurrentPasswordButton;
    this.showNewPasswordButton = showNewPasswordButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind() received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // the root, but attachToRoot stays false and attaching happens below instead; with
    // attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each lookup assigns id first and breaks out on null, so the order of these steps decides
    // which missing view is reported; e.g. if both closeButton and divider are absent, the error
    // names closeButton.
    missingId: {
      id = R.id.cancel_button;
      // The lookup returns whatever type the variable asks for; if the view under that id has
      // another class, this assignment throws ClassCastException instead of breaking out.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      AppCompatEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      RelativeLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.currentPasswordEditText;
      AppCompatEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.currentPasswordLayout;
      RelativeLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      AppCompatEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      RelativeLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.showConfirmPasswordButton;
      AppCompatImageButton showConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordButton == null) {
        break missingId;
      }

      id = R.id.showCurrentPasswordButton;
      AppCompatImageButton showCurrentPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showCurrentPasswordButton == null) {
        break missingId;
      }

      id = R.id.showNewPasswordButton;
      AppCompatImageButton showNewPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showNewPasswordButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogChangePasswordBinding((ConstraintLayout) rootView, cancelButton, closeButton,
          confirmButton, confirmPasswordEditText, confirmPasswordLayout, currentPasswordEditText,
          currentPasswordLayout, description, divider, newPasswordEditText, newPasswordLayout,
          showConfirmPasswordButton, showCurrentPasswordButton, showNewPasswordButton,
          titleTextView);
    }
    // The resource name, in the form pl.com.zalverio.go:id/closeButton, makes the failure readable
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
