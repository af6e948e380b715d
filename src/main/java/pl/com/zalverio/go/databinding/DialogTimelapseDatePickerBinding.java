/*
 * Binds the dialog_timelapse_date_picker layout, giving typed access to its calendar, its four
 * buttons and the checkbox container. inflate builds the view tree and passes it to bind. bind
 * looks up all six children in a fixed order before the private constructor stores them alongside
 * the root ConstraintLayout returned by getRoot.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.CalendarView;

public final class DialogTimelapseDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own CalendarView, so the view with this id in the layout must be that
   * class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayoutCompat checkboxContainer;

  @NonNull
  public final AppCompatButton defaultButton;

  @NonNull
  public final AppCompatButton forAllButton;

  @NonNull
  public final AppCompatButton okButton;

  private DialogTimelapseDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayoutCompat checkboxContainer, @NonNull AppCompatButton defaultButton,
      @NonNull AppCompatButton forAllButton, @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancelButton = cancelButton;
    this.checkboxContainer = checkboxContainer;
    this.defaultButton = defaultButton;
    this.forAllButton = forAllButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimelapseDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimelapseDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root that bind
    // needs; attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.dialog_timelapse_date_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimelapseDatePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when both calendarView and okButton are missing
      // the error names calendarView.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      LinearLayoutCompat checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.defaultButton;
      AppCompatButton defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.forAllButton;
      AppCompatButton forAllButton = ViewBindings.findChildViewById(rootView, id);
      if (forAllButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root cast means bind accepts only a ConstraintLayout as the root.
      return new DialogTimelapseDatePickerBinding((ConstraintLayout) rootView, calendarView,
          cancelButton, checkboxContainer, defaultButton, forAllButton, okButton);
    }
    // getResourceName turns the recorded numeric id into a readable package:id/name string, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
