/*
 * Binds the objects list layout, R.layout.fragment_objects_list, to four typed children under a
 * ConstraintLayout root: a back button, a header ConstraintLayout with an image view, and a
 * RecyclerView. inflate creates the tree and hands it to bind, which finds each child by id in
 * order and builds the binding only when all four exist. A missing child raises a
 * NullPointerException with that id's resource name.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class FragmentObjectsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only path to an instance, and every argument it passes has already
   * been checked for null.
   */
  private FragmentObjectsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView headerImageView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.header = header;
    this.headerImageView = headerImageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root even when parent is given;
    // parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_objects_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // id is set before each lookup so that a break leaves it holding the child that was not found.
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      // The search covers only rootView's descendants, so a RecyclerView with the same shared id
      // in another layout is never returned.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentObjectsListBinding((ConstraintLayout) rootView, backButton, header,
          headerImageView, recyclerView);
    }
    // id is the last lookup attempted; a missing backButton gives "Missing required view with ID:
    // pl.com.zalverio.go:id/backButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
