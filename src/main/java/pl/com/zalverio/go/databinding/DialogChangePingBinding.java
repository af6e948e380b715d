/*
 * Binds the change-PIN dialog layout, R.layout.dialog_change_ping, to typed fields, including the
 * app's own PinEntryView. Both inflate overloads end in bind(). bind() finds eight child views by
 * id under the root, throws if any is absent, and only then calls the private constructor. The
 * resulting object just holds those final references and has no behaviour beyond getRoot().
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.PinEntryView;

public final class DialogChangePingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Required like every other field: if the layout drops R.id.linearLayoutCompat5, bind() throws.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat5;

  /**
   * A custom view from pl.com.zalverio.go.views; bind() finds it like the platform views, so the
   * layout must declare this class, or a subclass, under R.id.pinEntryView.
   */
  @NonNull
  public final PinEntryView pinEntryView;

  @NonNull
  public final AppCompatImageButton showPasswordButton;

  @NonNull
  public final TextView titleTextView;

  private DialogChangePingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatTextView description,
      @NonNull LinearLayoutCompat linearLayoutCompat5, @NonNull PinEntryView pinEntryView,
      @NonNull AppCompatImageButton showPasswordButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.description = description;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.pinEntryView = pinEntryView;
    this.showPasswordButton = showPasswordButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and set id before each search; the first null leaves the block
    // with id naming that view.
    missingId: {
      id = R.id.cancel_button;
      // The ids cancel_button and confirm_button are snake-case while the fields are camelCase;
      // the ids here must match the layout, not the field names.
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

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat5;
      LinearLayoutCompat linearLayoutCompat5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat5 == null) {
        break missingId;
      }

      id = R.id.pinEntryView;
      PinEntryView pinEntryView = ViewBindings.findChildViewById(rootView, id);
      if (pinEntryView == null) {
        break missingId;
      }

      id = R.id.showPasswordButton;
      AppCompatImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when the layout's top
      // element is another type.
      return new DialogChangePingBinding((ConstraintLayout) rootView, cancelButton, closeButton,
          confirmButton, description, linearLayoutCompat5, pinEntryView, showPasswordButton,
          titleTextView);
    }
    // Turns the numeric id into its resource name for the message, so a missing pinEntryView is
    // reported by that entry name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
