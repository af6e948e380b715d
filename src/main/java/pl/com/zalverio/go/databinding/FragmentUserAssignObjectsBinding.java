/*
 * Turns the fragment_user_assign_objects layout, rooted in a LinearLayout, into a typed holder of
 * a name label, a RecyclerView, and cancel and save buttons. Both inflate paths end in bind. bind
 * checks the four children in the order cancel, name, list, save, and throws a
 * NullPointerException naming the first missing id rather than returning a holder with a gap.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the views of R.layout.fragment_user_assign_objects: the user's name, the objects' switches and the buttons.
 */
public final class FragmentUserAssignObjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView fullNameTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton saveButton;

  private FragmentUserAssignObjectsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatTextView fullNameTextView,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fullNameTextView = fullNameTextView;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAssignObjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAssignObjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets LayoutInflater build the root's layout params from
    // that parent, and leaves the adding to the step below.
    View root = inflater.inflate(R.layout.fragment_user_assign_objects, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAssignObjectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fullNameTextView;
      AppCompatTextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A root of any other class throws ClassCastException
      // even when every child was found.
      return new FragmentUserAssignObjectsBinding((LinearLayout) rootView, cancelButton, fullNameTextView, recyclerView, saveButton);
    }
    // Example: if cancelButton is present and fullNameTextView is absent, id is left at
    // R.id.fullNameTextView and the message ends in id/fullNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
