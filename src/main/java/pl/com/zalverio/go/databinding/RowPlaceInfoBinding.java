/*
 * Binds the row_place_info layout, whose root is a LinearLayoutCompat holding two
 * AppCompatTextViews and three AppCompatImageButtons. inflate creates the tree and always ends in
 * bind. bind resolves fullNameTextView, the three buttons, then workerTitleTextView, and returns a
 * holder only when all five exist. The first lookup to return null ends the sequence and leads to
 * a NullPointerException whose message carries that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowPlaceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView fullNameTextView;

  @NonNull
  public final AppCompatImageButton phoneImageButton;

  @NonNull
  public final AppCompatImageButton smsImageButton;

  @NonNull
  public final AppCompatImageButton whatsappImageButton;

  @NonNull
  public final AppCompatTextView workerTitleTextView;

  private RowPlaceInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView fullNameTextView,
      @NonNull AppCompatImageButton phoneImageButton,
      @NonNull AppCompatImageButton smsImageButton,
      @NonNull AppCompatImageButton whatsappImageButton,
      @NonNull AppCompatTextView workerTitleTextView) {
    this.rootView = rootView;
    this.fullNameTextView = fullNameTextView;
    this.phoneImageButton = phoneImageButton;
    this.smsImageButton = smsImageButton;
    this.whatsappImageButton = whatsappImageButton;
    this.workerTitleTextView = workerTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the addView below is the only place the root
    // gets attached.
    View root = inflater.inflate(R.layout.row_place_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaceInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first failure. With both smsImageButton and
    // workerTitleTextView absent, the message names only smsImageButton and the later lookups are
    // never made.
    missingId: {
      id = R.id.fullNameTextView;
      AppCompatTextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.phoneImageButton;
      AppCompatImageButton phoneImageButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageButton == null) {
        break missingId;
      }

      id = R.id.smsImageButton;
      AppCompatImageButton smsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (smsImageButton == null) {
        break missingId;
      }

      id = R.id.whatsappImageButton;
      AppCompatImageButton whatsappImageButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappImageButton == null) {
        break missingId;
      }

      id = R.id.workerTitleTextView;
      AppCompatTextView workerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (workerTitleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, unlike the ConstraintLayout or RelativeLayout
      // roots of the other row bindings; a mismatched root throws ClassCastException.
      return new RowPlaceInfoBinding((LinearLayoutCompat) rootView, fullNameTextView,
          phoneImageButton, smsImageButton, whatsappImageButton, workerTitleTextView);
    }
    // getResourceName maps the failing int id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
