/*
 * Binds the places screen layout to typed references. inflate builds the view tree from
 * fragment_places and hands its root to bind, which looks up each required child by id and passes
 * them all to the private constructor. The result holds the root and nine child views in final
 * fields that never change after construction, so callers reach widgets through fields instead of
 * repeated lookups. bind can also be called on its own for a tree built elsewhere, as long as that
 * tree has the same ids and a ConstraintLayout root.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class FragmentPlacesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; being final, it stays the same root for the
   * life of the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView armedCountTextView;

  @NonNull
  public final AppCompatTextView disarmedCountTextView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final LinearLayoutCompat locksContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchImageView;

  /**
   * Private, so instances come only from bind or the inflate overloads, which pass a view here
   * only after it was found in the tree.
   */
  private FragmentPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView armedCountTextView,
      @NonNull AppCompatTextView disarmedCountTextView, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView headerImageView, @NonNull AppCompatTextView headerTitle,
      @NonNull LinearLayoutCompat locksContainer, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchImageView) {
    this.rootView = rootView;
    this.armedCountTextView = armedCountTextView;
    this.disarmedCountTextView = disarmedCountTextView;
    this.header = header;
    this.headerImageView = headerImageView;
    this.headerTitle = headerTitle;
    this.locksContainer = locksContainer;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters fit it, and attachToRoot stays
    // false so the inflater returns the layout's own root for bind. Attaching happens below
    // instead. When attachToParent is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // The checks run in this fixed order and stop at the first miss. For example, if
    // armedCountTextView is found but disarmedCountTextView is not, id still holds
    // R.id.disarmedCountTextView at the break, and that is the view the message names.
    missingId: {
      id = R.id.armedCountTextView;
      AppCompatTextView armedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (armedCountTextView == null) {
        break missingId;
      }

      id = R.id.disarmedCountTextView;
      AppCompatTextView disarmedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (disarmedCountTextView == null) {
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

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.locksContainer;
      LinearLayoutCompat locksContainer = ViewBindings.findChildViewById(rootView, id);
      if (locksContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      AppCompatImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root to be a
      // ConstraintLayout; any other root type fails here with a ClassCastException, not the
      // missing-view message.
      return new FragmentPlacesBinding((ConstraintLayout) rootView, armedCountTextView,
          disarmedCountTextView, header, headerImageView, headerTitle, locksContainer, recyclerView,
          searchEditText, searchImageView);
    }
    // getResourceName gives the full name in package:type/entry form, such as
    // pl.com.zalverio.go:id/header, so the message points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
