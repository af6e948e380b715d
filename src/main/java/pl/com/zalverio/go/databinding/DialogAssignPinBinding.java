/*
 * Binds the assign-PIN dialog layout, which has two PIN entry views, for a new PIN and a confirm
 * PIN. Each comes with a title text view, a ConstraintLayout and a show button named for the same
 * section, plus cancel, close and confirm buttons. bind looks up fourteen required children one
 * after another and keeps id set to the one being searched. On the first absence it leaves the
 * block and throws a NullPointerException with that id's resource name. A successful bind passes
 * all fourteen views, plus the cast root, to the private constructor in one call.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.PinEntryView;

public final class DialogAssignPinBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton cancelButton;

  public final AppCompatImageButton closeButton;

  public final AppCompatButton confirmButton;

  /**
   * Same type as newPinEntryView; the two are told apart only by the id used in bind,
   * confirmPinEntryView versus newPinEntryView.
   */
  public final PinEntryView confirmPinEntryView;

  public final ConstraintLayout confirmPinLayout;

  public final AppCompatTextView confirmTitleTextView;

  public final View divider2;

  public final LinearLayoutCompat linearLayoutCompat5;

  public final PinEntryView newPinEntryView;

  public final ConstraintLayout newPinLayout;

  public final AppCompatTextView newPinTitleTextView;

  /**
   * Paired by name with confirmPinEntryView, just as showNewPinButton is with newPinEntryView; the
   * binding only stores these buttons and sets no listeners on them.
   */
  public final AppCompatImageButton showConfirmPinButton;

  public final AppCompatImageButton showNewPinButton;

  public final TextView titleTextView;

  private DialogAssignPinBinding(ConstraintLayout rootView, AppCompatButton cancelButton,
      AppCompatImageButton closeButton, AppCompatButton confirmButton,
      PinEntryView confirmPinEntryView, ConstraintLayout confirmPinLayout,
      AppCompatTextView confirmTitleTextView, View divider2,
      LinearLayoutCompat linearLayoutCompat5, PinEntryView newPinEntryView,
      ConstraintLayout newPinLayout, AppCompatTextView newPinTitleTextView,
      AppCompatImageButton showConfirmPinButton, AppCompatImageButton showNewPinButton,
      TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmPinEntryView = confirmPinEntryView;
    this.confirmPinLayout = confirmPinLayout;
    this.confirmTitleTextView = confirmTitleTextView;
    this.divider2 = divider2;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.newPinEntryView = newPinEntryView;
    this.newPinLayout = newPinLayout;
    this.newPinTitleTextView = newPinTitleTextView;
    this.showConfirmPinButton = showConfirmPinButton;
    this.showNewPinButton = showNewPinButton;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAssignPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAssignPinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the dialog's root ConstraintLayout itself, which bind casts;
    // attaching is left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_assign_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAssignPinBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids for the cancel and confirm buttons use underscores (cancel_button, confirm_button)
      // while their fields are camel case, so a search for cancelButton among the ids would find
      // nothing.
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

      id = R.id.confirmPinEntryView;
      PinEntryView confirmPinEntryView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinEntryView == null) {
        break missingId;
      }

      id = R.id.confirmPinLayout;
      ConstraintLayout confirmPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinLayout == null) {
        break missingId;
      }

      id = R.id.confirmTitleTextView;
      AppCompatTextView confirmTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitleTextView == null) {
        break missingId;
      }

      id = R.id.divider2;
      // A plain View; only its presence is checked, with no cast beyond View.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat5;
      LinearLayoutCompat linearLayoutCompat5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat5 == null) {
        break missingId;
      }

      id = R.id.newPinEntryView;
      PinEntryView newPinEntryView = ViewBindings.findChildViewById(rootView, id);
      if (newPinEntryView == null) {
        break missingId;
      }

      id = R.id.newPinLayout;
      ConstraintLayout newPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPinLayout == null) {
        break missingId;
      }

      id = R.id.newPinTitleTextView;
      AppCompatTextView newPinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newPinTitleTextView == null) {
        break missingId;
      }

      id = R.id.showConfirmPinButton;
      AppCompatImageButton showConfirmPinButton = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPinButton == null) {
        break missingId;
      }

      id = R.id.showNewPinButton;
      AppCompatImageButton showNewPinButton = ViewBindings.findChildViewById(rootView, id);
      if (showNewPinButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Order must match the constructor exactly. It has two AppCompatButton slots, three
      // AppCompatImageButton slots, two PinEntryView slots, two ConstraintLayout slots and two
      // AppCompatTextView slots. Swapping any two of the same type compiles and binds a field to
      // the wrong view, for example newPinEntryView and confirmPinEntryView.
      return new DialogAssignPinBinding((ConstraintLayout) rootView, cancelButton, closeButton,
          confirmButton, confirmPinEntryView, confirmPinLayout, confirmTitleTextView, divider2,
          linearLayoutCompat5, newPinEntryView, newPinLayout, newPinTitleTextView,
          showConfirmPinButton, showNewPinButton, titleTextView);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null. Example: with
    // showNewPinButton absent, the message ends with that id's full resource name even though
    // twelve earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
