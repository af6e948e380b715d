/*
 * Binds the object details layout, R.layout.fragment_object_details, to sixteen typed child views
 * and its ConstraintLayout root. inflate builds the tree and forwards it to bind. bind resolves
 * every child by id in declaration order and calls the private constructor only once all sixteen
 * are found, so every public field is non-null. The first child not found stops the lookups and
 * raises a NullPointerException carrying that id's resource name. The two RecyclerViews, the
 * ProgressBar and the NestedScrollView are only held here; this class sets no adapter, visibility
 * or scroll position on any of them.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds references only; the binding reads no data and keeps no state beyond the views found once
 * in bind.
 */
public final class FragmentObjectDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view carrying this id in the layout must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView addWorkerImageButton;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView editImageView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final AppCompatTextView idTextView;

  @NonNull
  public final AppCompatTextView objectNameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView usersRecyclerView;

  @NonNull
  public final ConstraintLayout workersHeader;

  @NonNull
  public final AppCompatImageView workersHeaderImageView;

  @NonNull
  public final RecyclerView workersRecyclerView;

  @NonNull
  public final AppCompatTextView workersTextView;

  /**
   * Private, so only bind creates instances, and only with non-null views. Several parameters
   * share a type (four AppCompatTextView, four AppCompatImageView, two RecyclerView, two
   * ConstraintLayout), so their order must match the call in bind exactly; a swap compiles and
   * silently binds the wrong view.
   */
  private FragmentObjectDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addWorkerImageButton,
      @NonNull AppCompatTextView addressTextView, @NonNull AppCompatButton backButton,
      @NonNull View divider, @NonNull AppCompatImageView editImageView,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView headerImageView,
      @NonNull AppCompatTextView idTextView, @NonNull AppCompatTextView objectNameTextView,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView usersRecyclerView, @NonNull ConstraintLayout workersHeader,
      @NonNull AppCompatImageView workersHeaderImageView,
      @NonNull RecyclerView workersRecyclerView, @NonNull AppCompatTextView workersTextView) {
    this.rootView = rootView;
    this.addWorkerImageButton = addWorkerImageButton;
    this.addressTextView = addressTextView;
    this.backButton = backButton;
    this.divider = divider;
    this.editImageView = editImageView;
    this.header = header;
    this.headerImageView = headerImageView;
    this.idTextView = idTextView;
    this.objectNameTextView = objectNameTextView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.usersRecyclerView = usersRecyclerView;
    this.workersHeader = workersHeader;
    this.workersHeaderImageView = workersHeaderImageView;
    this.workersRecyclerView = workersRecyclerView;
    this.workersTextView = workersTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned View is always the layout's root, never
    // parent. When parent is given it still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_object_details, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, because addView is called
      // on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the child that was not
    // found. Lookups after it are never attempted.
    missingId: {
      id = R.id.addWorkerImageButton;
      AppCompatImageView addWorkerImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addWorkerImageButton == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // R.id.divider and R.id.header are app-wide ids that other layouts also use; each lookup is
      // limited to the subtree under this rootView, so views elsewhere cannot be picked up.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editImageView;
      AppCompatImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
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

      id = R.id.idTextView;
      AppCompatTextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.objectNameTextView;
      AppCompatTextView objectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (objectNameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // usersRecyclerView and workersRecyclerView are both RecyclerView, so only their distinct
      // ids keep them apart; binding either id to the other field would not be caught by the
      // types.
      id = R.id.usersRecyclerView;
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      id = R.id.workersHeader;
      ConstraintLayout workersHeader = ViewBindings.findChildViewById(rootView, id);
      if (workersHeader == null) {
        break missingId;
      }

      id = R.id.workersHeaderImageView;
      AppCompatImageView workersHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (workersHeaderImageView == null) {
        break missingId;
      }

      id = R.id.workersRecyclerView;
      RecyclerView workersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workersRecyclerView == null) {
        break missingId;
      }

      id = R.id.workersTextView;
      AppCompatTextView workersTextView = ViewBindings.findChildViewById(rootView, id);
      if (workersTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast to ConstraintLayout throws
      // ClassCastException if the layout's root is another class.
      return new FragmentObjectDetailsBinding((ConstraintLayout) rootView, addWorkerImageButton,
          addressTextView, backButton, divider, editImageView, header, headerImageView, idTextView,
          objectNameTextView, progressBar, scrollView, usersRecyclerView, workersHeader,
          workersHeaderImageView, workersRecyclerView, workersTextView);
    }
    // id is the last lookup attempted, which is the missing one. The message carries its full
    // resource name, such as "pl.com.zalverio.go:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout without the id,
    // so a missing view cannot be told apart from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
