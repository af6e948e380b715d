/*
 * Binds the dialog_place_info layout to typed fields, so a dialog can reach its views without
 * doing its own lookups. Either inflate overload builds the view tree and hands it to bind, or a
 * caller that already has the tree calls bind directly. bind finds every required child by id and
 * only then creates the instance through the private constructor. Each instance holds fixed
 * references to the root ConstraintLayout and ten children, and getRoot returns that root so it
 * can be shown as the dialog's content.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class DialogPlaceInfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; bind fills
   * it by casting the view it was given, so it is the same object the caller passed in or inflate
   * produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatImageButton headerCloseButton;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final AppCompatImageButton locationImageButton;

  @NonNull
  public final AppCompatImageButton shareImageButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final RecyclerView workersRecyclerView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * nothing here checks again, and callers can rely on all public fields being set.
   */
  private DialogPlaceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressTextView, @NonNull AppCompatButton closeButton,
      @NonNull AppCompatImageButton headerCloseButton,
      @NonNull LinearLayoutCompat linearLayoutCompat2,
      @NonNull LinearLayoutCompat linearLayoutCompat3,
      @NonNull LinearLayoutCompat linearLayoutCompat4,
      @NonNull AppCompatImageButton locationImageButton,
      @NonNull AppCompatImageButton shareImageButton, @NonNull AppCompatTextView titleTextView,
      @NonNull RecyclerView workersRecyclerView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.closeButton = closeButton;
    this.headerCloseButton = headerCloseButton;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.locationImageButton = locationImageButton;
    this.shareImageButton = shareImageButton;
    this.titleTextView = titleTextView;
    this.workersRecyclerView = workersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it while attaching stays under the flag below; with false the inflater returns the
    // layout root itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_place_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaceInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Each step records the id before the lookup, so after a break id holds exactly the view
      // that was not found.
      id = R.id.addressTextView;
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerCloseButton;
      AppCompatImageButton headerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (headerCloseButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.locationImageButton;
      AppCompatImageButton locationImageButton = ViewBindings.findChildViewById(rootView, id);
      if (locationImageButton == null) {
        break missingId;
      }

      id = R.id.shareImageButton;
      AppCompatImageButton shareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.workersRecyclerView;
      RecyclerView workersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workersRecyclerView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException even if every child was found.
      return new DialogPlaceInfoBinding((ConstraintLayout) rootView, addressTextView, closeButton,
          headerCloseButton, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4,
          locationImageButton, shareImageButton, titleTextView, workersRecyclerView);
    }
    // Reached only through a break. For example, if addressTextView and closeButton exist but
    // headerCloseButton does not, id is R.id.headerCloseButton and the message ends with that
    // resource's name in package:id/headerCloseButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
