/*
 * Binds the authentication code dialog layout, giving typed access to its code input field,
 * description, title, and close and confirm buttons. The inflate overloads create the tree and
 * pass its root to bind. bind checks the five required children in order and either builds the
 * binding or throws with the first missing id's resource name.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class DialogAuthenticationCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton closeButton;

  /**
   * A plain EditText rather than an AppCompat widget; bind passes it on as found and applies no
   * input type or length limits to it.
   */
  public final EditText codeEditText;

  public final AppCompatButton confirmButton;

  public final AppCompatTextView description;

  public final TextView titleTextView;

  private DialogAuthenticationCodeBinding(ConstraintLayout rootView,
      AppCompatImageButton closeButton, EditText codeEditText, AppCompatButton confirmButton,
      AppCompatTextView description, TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.codeEditText = codeEditText;
    this.confirmButton = confirmButton;
    this.description = description;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAuthenticationCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAuthenticationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False makes the inflater return the dialog root rather than the parent, so bind gets the
    // ConstraintLayout it casts; parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_authentication_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAuthenticationCodeBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      // Searched under the underscore id confirm_button, unlike the camel-case field it fills.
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

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogAuthenticationCodeBinding((ConstraintLayout) rootView, closeButton,
          codeEditText, confirmButton, description, titleTextView);
    }
    // If description is the first missing view, the three found before it are discarded and this
    // line receives the description id from the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
