/*
 * Binds the object files layout to eight typed child views under a ConstraintLayout root: two text
 * views, three image buttons, a header ConstraintLayout, a LinearLayoutCompat and a RecyclerView.
 * Either inflate method builds the tree from R.layout.fragment_object_files and passes it to bind.
 * bind resolves the children by id in a fixed order and builds the binding only after all eight
 * are found; otherwise it throws a NullPointerException naming the first missing id. The fields
 * are public and final, so callers wire listeners and adapters onto them directly.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class FragmentObjectFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final AppCompatImageButton deleteFilesButton;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageButton selectionButton;

  @NonNull
  public final LinearLayoutCompat selectionHeaderLinearLayout;

  @NonNull
  public final AppCompatImageButton shareFilesButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Only bind calls this, and only with non-null views. deleteFilesButton, selectionButton and
   * shareFilesButton are all AppCompatImageButton, and countTextView and titleTextView are both
   * AppCompatTextView, so their argument order in bind must match exactly; a mix-up would compile.
   */
  private FragmentObjectFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countTextView, @NonNull AppCompatImageButton deleteFilesButton,
      @NonNull ConstraintLayout header, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageButton selectionButton,
      @NonNull LinearLayoutCompat selectionHeaderLinearLayout,
      @NonNull AppCompatImageButton shareFilesButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.deleteFilesButton = deleteFilesButton;
    this.header = header;
    this.recyclerView = recyclerView;
    this.selectionButton = selectionButton;
    this.selectionHeaderLinearLayout = selectionHeaderLinearLayout;
    this.shareFilesButton = shareFilesButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObjectFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned View is always its own root.
    // A supplied parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_object_files, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; the one-argument inflate passes null
      // with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectFilesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // id is updated before each lookup, so after a break it names exactly the child that was not
    // found, and no later lookup runs.
    missingId: {
      id = R.id.countTextView;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.deleteFilesButton;
      AppCompatImageButton deleteFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFilesButton == null) {
        break missingId;
      }

      // R.id.header is shared by other layouts, but the search covers only rootView's descendants,
      // so it finds this layout's own header.
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectionButton;
      AppCompatImageButton selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      id = R.id.selectionHeaderLinearLayout;
      LinearLayoutCompat selectionHeaderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionHeaderLinearLayout == null) {
        break missingId;
      }

      id = R.id.shareFilesButton;
      AppCompatImageButton shareFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (shareFilesButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; the cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentObjectFilesBinding((ConstraintLayout) rootView, countTextView,
          deleteFilesButton, header, recyclerView, selectionButton, selectionHeaderLinearLayout,
          shareFilesButton, titleTextView);
    }
    // For example, a missing recyclerView gives "Missing required view with ID:
    // pl.com.zalverio.go:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
