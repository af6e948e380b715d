/*
 * Binds the views of the demo registration dialog layout to typed fields, so callers reach each
 * widget without doing their own id lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves fourteen child ids in a fixed order and only then calls the
 * private constructor, so every public field of a returned instance is non-null. A missing id
 * stops binding at the first failure with a NullPointerException that names that id. Instances
 * hold only final references and share no state with one another.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import pl.com.zalverio.go.R;

public final class DialogDemoRegistrationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout requiresRodoLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatImageButton showPasswordButton;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private DialogDemoRegistrationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton cancelButton, @NonNull CountryCodePicker ccp,
      @NonNull AppCompatImageView checkbox, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatEditText emailEditText, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatEditText nameEditText, @NonNull AppCompatEditText passwordEditText,
      @NonNull LinearLayout passwordLayout, @NonNull AppCompatEditText phoneEditText,
      @NonNull TextView privacyText, @NonNull LinearLayout requiresRodoLayout,
      @NonNull AppCompatButton saveButton, @NonNull AppCompatImageButton showPasswordButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ccp = ccp;
    this.checkbox = checkbox;
    this.closeButton = closeButton;
    this.emailEditText = emailEditText;
    this.linearLayout = linearLayout;
    this.nameEditText = nameEditText;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.phoneEditText = phoneEditText;
    this.privacyText = privacyText;
    this.requiresRodoLayout = requiresRodoLayout;
    this.saveButton = saveButton;
    this.showPasswordButton = showPasswordButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDemoRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDemoRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is passed only so the inflater can build layout params
    // for that container, and attaching is a separate step below.
    View root = inflater.inflate(R.layout.dialog_demo_registration, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child view is missing the exception is thrown while
    // the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogDemoRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id at the failing view; if both
    // cancelButton and ccp are absent, cancelButton is checked first and is the one reported.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.requiresRodoLayout;
      LinearLayout requiresRodoLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiresRodoLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The order of lookups only decides which id is reported on failure, not whether binding
      // succeeds.
      id = R.id.showPasswordButton;
      AppCompatImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast assumes the layout root is a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new DialogDemoRegistrationBinding((LinearLayoutCompat) rootView, cancelButton, ccp,
          checkbox, closeButton, emailEditText, linearLayout, nameEditText, passwordEditText,
          passwordLayout, phoneEditText, privacyText, requiresRodoLayout, saveButton,
          showPasswordButton);
    }
    // getResourceName turns the integer id back into its package:type/entry name, so a missing ccp
    // gives a message ending in id/ccp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
