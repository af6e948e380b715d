/*
 * Wraps the login screen's view tree in an object that holds a typed, non-null reference to each
 * of twenty named child views, plus the root ConstraintLayout. Both inflate methods build the tree
 * from R.layout.fragment_login and pass it to bind. bind looks up every child by id in a fixed
 * order and calls the private constructor only after all of them are found, so a binding never
 * exists with a child unresolved. A missing child ends bind with a NullPointerException that names
 * that id, and a root that is not a ConstraintLayout fails at the cast. Callers read the public
 * fields directly and use getRoot for the top view.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import pl.com.zalverio.go.views.NumberPadView;
import pl.com.zalverio.go.views.PinEntryView;

/**
 * The references are final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life even if the tree is later detached or replaced.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton demoRegistrationButton;

  @NonNull
  public final TextView designedBy;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatButton forgotPasswordButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout imageViewBottom;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton loginWithBiometricsButton;

  @NonNull
  public final AppCompatButton loginWithEmailAndPasswordButton;

  /**
   * The password container and the PIN container below are separate ConstraintLayouts; this class
   * only holds them and sets no visibility on either.
   */
  @NonNull
  public final ConstraintLayout loginWithPasswordContainer;

  @NonNull
  public final AppCompatButton loginWithPinButton;

  @NonNull
  public final ConstraintLayout loginWithPinContainer;

  @NonNull
  public final NumberPadView numberPadView;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final PinEntryView pinEntryView;

  @NonNull
  public final AppCompatTextView pinTitle;

  @NonNull
  public final ImageView sguLogo;

  @NonNull
  public final AppCompatImageButton showPasswordButton;

  @NonNull
  public final ImageView sovaLogo;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton demoRegistrationButton, @NonNull TextView designedBy,
      @NonNull View divider, @NonNull AppCompatEditText emailEditText,
      @NonNull AppCompatButton forgotPasswordButton, @NonNull ImageView imageView,
      @NonNull ConstraintLayout imageViewBottom, @NonNull AppCompatButton loginButton,
      @NonNull AppCompatButton loginWithBiometricsButton,
      @NonNull AppCompatButton loginWithEmailAndPasswordButton,
      @NonNull ConstraintLayout loginWithPasswordContainer,
      @NonNull AppCompatButton loginWithPinButton,
      @NonNull ConstraintLayout loginWithPinContainer, @NonNull NumberPadView numberPadView,
      @NonNull AppCompatEditText passwordEditText, @NonNull PinEntryView pinEntryView,
      @NonNull AppCompatTextView pinTitle, @NonNull ImageView sguLogo,
      @NonNull AppCompatImageButton showPasswordButton, @NonNull ImageView sovaLogo) {
    this.rootView = rootView;
    this.demoRegistrationButton = demoRegistrationButton;
    this.designedBy = designedBy;
    this.divider = divider;
    this.emailEditText = emailEditText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.imageView = imageView;
    this.imageViewBottom = imageViewBottom;
    this.loginButton = loginButton;
    this.loginWithBiometricsButton = loginWithBiometricsButton;
    this.loginWithEmailAndPasswordButton = loginWithEmailAndPasswordButton;
    this.loginWithPasswordContainer = loginWithPasswordContainer;
    this.loginWithPinButton = loginWithPinButton;
    this.loginWithPinContainer = loginWithPinContainer;
    this.numberPadView = numberPadView;
    this.passwordEditText = passwordEditText;
    this.pinEntryView = pinEntryView;
    this.pinTitle = pinTitle;
    this.sguLogo = sguLogo;
    this.showPasswordButton = showPasswordButton;
    this.sovaLogo = sovaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params to that root, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly; the
      // one-argument inflate passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree in both cases, so the same lookup rules and failures
    // apply whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // id is assigned before each lookup so that any break leaves it holding the id that failed.
    // The block ends in a return, so the code after it runs only on a break.
    missingId: {
      id = R.id.demoRegistrationButton;
      // ViewBindings.findChildViewById searches only below rootView, so the root's own id is never
      // matched. A root that is not a ViewGroup finds nothing, and bind would fail on this first
      // id.
      AppCompatButton demoRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (demoRegistrationButton == null) {
        break missingId;
      }

      id = R.id.designedBy;
      TextView designedBy = ViewBindings.findChildViewById(rootView, id);
      if (designedBy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      AppCompatButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBottom;
      ConstraintLayout imageViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottom == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginWithBiometricsButton;
      AppCompatButton loginWithBiometricsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithBiometricsButton == null) {
        break missingId;
      }

      id = R.id.loginWithEmailAndPasswordButton;
      AppCompatButton loginWithEmailAndPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmailAndPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginWithPasswordContainer;
      ConstraintLayout loginWithPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginWithPasswordContainer == null) {
        break missingId;
      }

      id = R.id.loginWithPinButton;
      AppCompatButton loginWithPinButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithPinButton == null) {
        break missingId;
      }

      id = R.id.loginWithPinContainer;
      ConstraintLayout loginWithPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginWithPinContainer == null) {
        break missingId;
      }

      id = R.id.numberPadView;
      // The lookup returns a generic type, so a view with this id that is not a NumberPadView
      // fails here with ClassCastException rather than with the missing-view message.
      NumberPadView numberPadView = ViewBindings.findChildViewById(rootView, id);
      if (numberPadView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.pinEntryView;
      PinEntryView pinEntryView = ViewBindings.findChildViewById(rootView, id);
      if (pinEntryView == null) {
        break missingId;
      }

      id = R.id.pinTitle;
      AppCompatTextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.sguLogo;
      ImageView sguLogo = ViewBindings.findChildViewById(rootView, id);
      if (sguLogo == null) {
        break missingId;
      }

      id = R.id.showPasswordButton;
      AppCompatImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.sovaLogo;
      ImageView sovaLogo = ViewBindings.findChildViewById(rootView, id);
      if (sovaLogo == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed, so a missing child is reported before
      // a wrong root type would be. A root of another class throws ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, demoRegistrationButton,
          designedBy, divider, emailEditText, forgotPasswordButton, imageView, imageViewBottom,
          loginButton, loginWithBiometricsButton, loginWithEmailAndPasswordButton,
          loginWithPasswordContainer, loginWithPinButton, loginWithPinContainer, numberPadView,
          passwordEditText, pinEntryView, pinTitle, sguLogo, showPasswordButton, sovaLogo);
    }
    // id still holds the lookup that failed. For a missing loginButton the message reads "Missing
    // required view with ID: pl.com.zalverio.go:id/loginButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, not as an inflation error, so callers that want to handle a
    // layout lacking one of these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
