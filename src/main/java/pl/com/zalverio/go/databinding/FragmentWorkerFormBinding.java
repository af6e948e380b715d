/*
 * Builds a holder of typed references to the fourteen child views of the fragment_worker_form
 * layout, among them text inputs, buttons, a CountryCodePicker and a ScrollView. The inflate
 * overloads build the layout and pass its root to bind, which finds each view by id in a fixed
 * order and only then calls the private constructor. bind also works on a root inflated elsewhere.
 * Fields are assigned once, so a binding stays tied to the view tree it was built from, and
 * getRoot returns the ConstraintLayout root.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import pl.com.zalverio.go.R;

public final class FragmentWorkerFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatButton deletUserFromObjectButton;

  @NonNull
  public final AppCompatEditText emailEditText;

  /**
   * Found by id beneath the root, so it is a separate view from getRoot() even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final AppCompatEditText positionCompanyEditText;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatEditText surnameEditText;

  @NonNull
  public final AppCompatTextView workerNameTextView;

  private FragmentWorkerFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull CountryCodePicker ccp,
      @NonNull AppCompatButton deletUserFromObjectButton, @NonNull AppCompatEditText emailEditText,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView headerImageView,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatEditText nameEditText,
      @NonNull AppCompatEditText phoneEditText, @NonNull AppCompatEditText positionCompanyEditText,
      @NonNull AppCompatButton saveButton, @NonNull ScrollView scrollView,
      @NonNull AppCompatEditText surnameEditText, @NonNull AppCompatTextView workerNameTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ccp = ccp;
    this.deletUserFromObjectButton = deletUserFromObjectButton;
    this.emailEditText = emailEditText;
    this.header = header;
    this.headerImageView = headerImageView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.nameEditText = nameEditText;
    this.phoneEditText = phoneEditText;
    this.positionCompanyEditText = positionCompanyEditText;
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
  public static FragmentWorkerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because the inflater would otherwise return the parent
    // rather than the layout root that bind must search. The parent still provides layout params,
    // and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_worker_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkerFormBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id being looked up.
    int id;
    // id is assigned before each lookup, so on a break it still holds the id of the view just
    // found missing. Because the checks stop at the first miss, a layout lacking both ccp and
    // saveButton reports only ccp.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The lookup is generic, so a view with this id but of a class other than CountryCodePicker
      // fails the assignment with ClassCastException rather than returning null.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.deletUserFromObjectButton;
      AppCompatButton deletUserFromObjectButton = ViewBindings.findChildViewById(rootView, id);
      if (deletUserFromObjectButton == null) {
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

      id = R.id.positionCompanyEditText;
      AppCompatEditText positionCompanyEditText = ViewBindings.findChildViewById(rootView, id);
      if (positionCompanyEditText == null) {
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

      // Runs only when all fourteen lookups returned views. The cast needs the layout's root to be
      // a ConstraintLayout and throws ClassCastException for another type.
      return new FragmentWorkerFormBinding((ConstraintLayout) rootView, cancelButton, ccp,
          deletUserFromObjectButton, emailEditText, header, headerImageView, linearLayoutCompat,
          nameEditText, phoneEditText, positionCompanyEditText, saveButton, scrollView,
          surnameEditText, workerNameTextView);
    }
    // The id left by the failed check is converted to its resource name, so the
    // NullPointerException message names the absent view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
