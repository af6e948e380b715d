/*
 * Turns the fragment_users layout, rooted in a LinearLayout, into a typed holder of a back button,
 * an image button and a RecyclerView. Both inflate forms inflate unattached, optionally add the
 * root to the parent, and pass it to bind. bind looks the three children up in order and throws a
 * NullPointerException naming the first one missing.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the back and add buttons and the list of R.layout.fragment_users.
 */
public final class FragmentUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentUsersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton backButton,
      @NonNull AppCompatImageButton imageButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageButton = imageButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageButton;
      // backButton and imageButton have different AppCompat classes. A view with the wrong class
      // under either id fails with ClassCastException at its assignment, not with the missing-view
      // error.
      AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new FragmentUsersBinding((LinearLayout) rootView, backButton, imageButton, recyclerView);
    }
    // Example: a layout with backButton and recyclerView but no imageButton fails at the second
    // check, and the message ends in id/imageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
