/*
 * Turns the fragment_user_form layout, rooted in a LinearLayout, into a typed holder of nineteen
 * child views. These are text fields, a country code picker, buttons, a scroll container, a
 * header, a nested linear layout and a list. inflate builds the tree without attaching, adds it to
 * the given parent only on request, and then calls bind. bind fetches each child by id in
 * alphabetical order of the field names, stops at the first null, and throws a
 * NullPointerException naming that id. Only when all nineteen are found does it cast the root and
 * call the constructor.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import pl.com.zalverio.go.R;

/**
 * Holds the views of R.layout.fragment_user_form: the user's fields, the role, the shared objects and the buttons.
 */
public final class FragmentUserFormBinding implements ViewBinding {
  /**
   * This is the view passed to bind after the cast, and getRoot returns it with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton addObjectToUserButton;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * The type comes from the external com.rilixtech countrycodepicker library, so the layout must
   * declare that widget class under id ccp for bind's cast to succeed.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatButton deleteUserButton;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText passwordEditText;

  /**
   * Typed as a container, not as a field. The layout must keep a LinearLayout under this id, and
   * replacing it with another ViewGroup class makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final AppCompatEditText positionCompanyEditText;

  @NonNull
  public final AppCompatButton roleButton;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * This is a child found by id, not the root. The root stays the outer LinearLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout sharedObjectsHeader;

  @NonNull
  public final LinearLayout sharedObjectsLinearLayout;

  @NonNull
  public final RecyclerView sharedObjectsRecyclerView;

  @NonNull
  public final AppCompatImageButton showPasswordButton;

  @NonNull
  public final AppCompatEditText surnameEditText;

  @NonNull
  public final AppCompatTextView titleFullName;

  /**
   * Parameters follow bind's lookup order, and the call at the end of bind passes them
   * positionally.
   */
  private FragmentUserFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton addObjectToUserButton,
      @NonNull AppCompatButton cancelButton,
      @NonNull CountryCodePicker ccp,
      @NonNull AppCompatButton deleteUserButton,
      @NonNull AppCompatEditText emailEditText,
      @NonNull AppCompatEditText nameEditText,
      @NonNull AppCompatEditText passwordEditText,
      @NonNull LinearLayout passwordLayout,
      @NonNull AppCompatEditText phoneEditText,
      @NonNull AppCompatEditText positionCompanyEditText,
      @NonNull AppCompatButton roleButton,
      @NonNull AppCompatButton saveButton,
      @NonNull ScrollView scrollView,
      @NonNull RelativeLayout sharedObjectsHeader,
      @NonNull LinearLayout sharedObjectsLinearLayout,
      @NonNull RecyclerView sharedObjectsRecyclerView,
      @NonNull AppCompatImageButton showPasswordButton,
      @NonNull AppCompatEditText surnameEditText,
      @NonNull AppCompatTextView titleFullName) {
    this.rootView = rootView;
    this.addObjectToUserButton = addObjectToUserButton;
    this.cancelButton = cancelButton;
    this.ccp = ccp;
    this.deleteUserButton = deleteUserButton;
    this.emailEditText = emailEditText;
    this.nameEditText = nameEditText;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.phoneEditText = phoneEditText;
    this.positionCompanyEditText = positionCompanyEditText;
    this.roleButton = roleButton;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sharedObjectsHeader = sharedObjectsHeader;
    this.sharedObjectsLinearLayout = sharedObjectsLinearLayout;
    this.sharedObjectsRecyclerView = sharedObjectsRecyclerView;
    this.showPasswordButton = showPasswordButton;
    this.surnameEditText = surnameEditText;
    this.titleFullName = titleFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes produce no layout params here.
   */
  @NonNull
  public static FragmentUserFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_form, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // All nineteen checks share this label. Each null breaks out at once, so later views are never
    // looked up.
    missingId: {
      id = R.id.addObjectToUserButton;
      AppCompatImageButton addObjectToUserButton = ViewBindings.findChildViewById(rootView, id);
      if (addObjectToUserButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ccp;
      // A view under id ccp that is not a CountryCodePicker throws ClassCastException at this
      // assignment, not the missing-view error below.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.deleteUserButton;
      AppCompatButton deleteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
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

      id = R.id.positionCompanyEditText;
      AppCompatEditText positionCompanyEditText = ViewBindings.findChildViewById(rootView, id);
      if (positionCompanyEditText == null) {
        break missingId;
      }

      id = R.id.roleButton;
      AppCompatButton roleButton = ViewBindings.findChildViewById(rootView, id);
      if (roleButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sharedObjectsHeader;
      RelativeLayout sharedObjectsHeader = ViewBindings.findChildViewById(rootView, id);
      if (sharedObjectsHeader == null) {
        break missingId;
      }

      id = R.id.sharedObjectsLinearLayout;
      LinearLayout sharedObjectsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedObjectsLinearLayout == null) {
        break missingId;
      }

      // The cancelButton, saveButton and deleteUserButton ids also appear in other layouts.
      // findChildViewById searches only this root's subtree, so ids elsewhere do not collide.
      id = R.id.sharedObjectsRecyclerView;
      RecyclerView sharedObjectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sharedObjectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.showPasswordButton;
      AppCompatImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.surnameEditText;
      AppCompatEditText surnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (surnameEditText == null) {
        break missingId;
      }

      id = R.id.titleFullName;
      AppCompatTextView titleFullName = ViewBindings.findChildViewById(rootView, id);
      if (titleFullName == null) {
        break missingId;
      }

      // Argument order must match the constructor's. There are six AppCompatEditText arguments and
      // several AppCompatButton arguments, so a swap between two of the same type still compiles
      // but binds the wrong field.
      return new FragmentUserFormBinding((LinearLayout) rootView, addObjectToUserButton, cancelButton, ccp, deleteUserButton, emailEditText, nameEditText, passwordEditText, passwordLayout, phoneEditText, positionCompanyEditText, roleButton, saveButton, scrollView, sharedObjectsHeader, sharedObjectsLinearLayout, sharedObjectsRecyclerView, showPasswordButton, surnameEditText, titleFullName);
    }
    // Example: if deleteUserButton and surnameEditText are both absent, the check at
    // deleteUserButton fires first, as the fourth of nineteen, so the message ends in
    // id/deleteUserButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
