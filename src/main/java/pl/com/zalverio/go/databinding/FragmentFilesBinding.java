/*
 * Turns the fragment_files layout into a typed holder of its root and its single list view. Both
 * inflate paths inflate without attaching, add the root to the parent only on request, and hand it
 * to bind. bind looks the list up by id and either builds the holder or throws an error naming the
 * id it could not find.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the list of places of the fragment_files layout. It is non-null once bind returns.
 */
public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_ attributes into layout params,
   * so the root gets none from this call.
   */
  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater. It is added only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches the root's children and their subtrees, never the root itself.
      // A view under this id that is not a RecyclerView fails the implied generic cast here with
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other type throws ClassCastException.
      return new FragmentFilesBinding((ConstraintLayout) rootView, recyclerView);
    }
    // getResourceName gives the full package:type/entry form, so when the list is absent the
    // message ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
