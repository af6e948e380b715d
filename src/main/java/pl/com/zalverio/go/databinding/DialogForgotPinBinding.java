/*
 * Binds the forgot-PIN dialog layout's nine child views, including a second password field and its
 * show button, to typed fields under a ConstraintLayout root. inflate builds the tree, may add it
 * to a parent, and then calls bind. bind resolves each id in a fixed order, so the first missing
 * view ends the search. In that case it throws a NullPointerException naming that id instead of
 * returning a partly filled binding.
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

public final class DialogForgotPinBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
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

  /**
   * Held as a RelativeLayout, so the view with this id must be one or binding gives a wrong-type
   * result at runtime.
   */
  @NonNull
  public final RelativeLayout confirmPasswordLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatImageButton showConfirmPasswordButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and passes views that were all found.
   */
  private DialogForgotPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatEditText confirmPasswordEditText,
      @NonNull RelativeLayout confirmPasswordLayout, @NonNull AppCompatTextView description,
      @NonNull AppCompatEditText emailEditText,
      @NonNull AppCompatImageButton showConfirmPasswordButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.description = description;
    this.emailEditText = emailEditText;
    this.showConfirmPasswordButton = showConfirmPasswordButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attachToRoot is always false; attaching
    // happens below.
    View root = inflater.inflate(R.layout.dialog_forgot_pin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, so attaching needs a real
      // parent.
      parent.addView(root);
    }
    // A binding failure here leaves an already attached root in parent.
    return bind(root);
  }

  @NonNull
  public static DialogForgotPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cancel and confirm buttons use snake_case resource ids, so a failure for them reports
      // cancel_button or confirm_button.
      id = R.id.cancel_button;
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

      // Lookups are scoped to rootView, so ids shared with other dialogs, such as emailEditText,
      // resolve to this layout's views only.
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

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.showConfirmPasswordButton;
      AppCompatImageButton showConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached when all nine views exist; the cast requires the root itself to be a
      // ConstraintLayout.
      return new DialogForgotPinBinding((ConstraintLayout) rootView, cancelButton, closeButton,
          confirmButton, confirmPasswordEditText, confirmPasswordLayout, description, emailEditText,
          showConfirmPasswordButton, titleTextView);
    }
    // With only showConfirmPasswordButton missing, id still holds that id, and the message ends in
    // id/showConfirmPasswordButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
