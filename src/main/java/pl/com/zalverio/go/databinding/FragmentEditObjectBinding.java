/*
 * Binds fragment_edit_object to typed fields. inflate builds the tree and hands its LinearLayout
 * root to bind, which finds the cancel button, the name field, the name label and the save button
 * in that order, and builds the binding only when all four exist. The fields are final, so one
 * binding stays tied to one inflated tree.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the views of R.layout.fragment_edit_object: the object's name, its field and the buttons.
 */
public final class FragmentEditObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatTextView objectNameTextView;

  @NonNull
  public final AppCompatButton saveButton;

  private FragmentEditObjectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatEditText nameEditText,
      @NonNull AppCompatTextView objectNameTextView,
      @NonNull AppCompatButton saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nameEditText = nameEditText;
    this.objectNameTextView = objectNameTextView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_edit_object, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditObjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      // Only the descendants of rootView are searched. A view of another class under this id
      // throws ClassCastException here rather than being reported as a missing id.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.objectNameTextView;
      AppCompatTextView objectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (objectNameTextView == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the other three views exist.
      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check: any other root type throws ClassCastException.
      return new FragmentEditObjectBinding((LinearLayout) rootView, cancelButton, nameEditText, objectNameTextView, saveButton);
    }
    // For example, a missing saveButton yields "Missing required view with ID:
    // <package>:id/saveButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
