/*
 * Gives typed access to the views of the fragment_account layout: four text inputs, a
 * CountryCodePicker from an outside widget library, four buttons and the containers around them.
 * Creation always ends in bind, whether through inflate or directly from a caller that inflated
 * the layout itself. bind resolves fourteen children by id in a fixed order and throws on the
 * first one absent, so a returned instance never has an unset field. getRoot returns the outer
 * ConstraintLayout to be shown as the content.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import pl.com.zalverio.go.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Typed as the picker class from com.rilixtech, so the view found under R.id.ccp must be that
   * class, or the assignment in bind fails.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatButton deleteAccountButton;

  @NonNull
  public final AppCompatEditText emailEditText;

  /**
   * A nested ConstraintLayout inside the root, separate from rootView; both have the same class,
   * so only the id lookup tells them apart.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * The scroll view is a child of the root rather than the root itself, so it is found by id like
   * every other view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatEditText surnameEditText;

  @NonNull
  public final AppCompatTextView workerNameTextView;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull CountryCodePicker ccp,
      @NonNull AppCompatButton deleteAccountButton, @NonNull AppCompatEditText emailEditText,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView headerImageView,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatButton logoutButton,
      @NonNull AppCompatEditText nameEditText, @NonNull AppCompatEditText phoneEditText,
      @NonNull AppCompatButton saveButton, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatEditText surnameEditText, @NonNull AppCompatTextView workerNameTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ccp = ccp;
    this.deleteAccountButton = deleteAccountButton;
    this.emailEditText = emailEditText;
    this.header = header;
    this.headerImageView = headerImageView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.logoutButton = logoutButton;
    this.nameEditText = nameEditText;
    this.phoneEditText = phoneEditText;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.surnameEditText = surnameEditText;
    this.workerNameTextView = workerNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind requires, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the id names, the same order as the fields,
      // and each sets id first so the error path knows which one failed.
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

      id = R.id.deleteAccountButton;
      AppCompatButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      AppCompatImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surnameEditText;
      AppCompatEditText surnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (surnameEditText == null) {
        break missingId;
      }

      id = R.id.workerNameTextView;
      AppCompatTextView workerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (workerNameTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; swapping two of the same type,
      // such as two of the edit texts, would still compile but bind the wrong views.
      return new FragmentAccountBinding((ConstraintLayout) rootView, cancelButton, ccp,
          deleteAccountButton, emailEditText, header, headerImageView, linearLayoutCompat,
          logoutButton, nameEditText, phoneEditText, saveButton, scrollView, surnameEditText,
          workerNameTextView);
    }
    // For instance, if only workerNameTextView is absent, thirteen lookups succeed, id ends as
    // R.id.workerNameTextView, and the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
