/*
 * Binds the arm dialog layout: a title, close and confirm buttons, a select-all button, an info
 * icon, a scroll view, a content container and a recycler view. Inflation always goes through
 * bind, which finds the eight required children in a fixed order and builds the binding only when
 * all are present. Otherwise it resolves the first absent id to its resource name and throws.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class DialogArmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton closeButton;

  /**
   * Looked up by the confirm_button id, whose spelling differs from this field name; searches for
   * the id must use the underscore form.
   */
  public final AppCompatButton confirmButton;

  public final LinearLayoutCompat contentContainer;

  public final AppCompatImageView infoIcon;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final AppCompatButton selectAllButton;

  public final TextView titleTextView;

  private DialogArmBinding(ConstraintLayout rootView, AppCompatImageButton closeButton,
      AppCompatButton confirmButton, LinearLayoutCompat contentContainer,
      AppCompatImageView infoIcon, RecyclerView recyclerView, NestedScrollView scrollView,
      AppCompatButton selectAllButton, TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.infoIcon = infoIcon;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.selectAllButton = selectAllButton;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogArmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogArmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the dialog root as the returned view for bind; with attachToParent true
    // the caller must supply a parent.
    View root = inflater.inflate(R.layout.dialog_arm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogArmBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayoutCompat contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // If recyclerView alone is missing, the four views found before it are dropped and id still
      // holds the recyclerView id when the block is left.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      AppCompatButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; confirmButton and selectAllButton
      // share a type, so swapping them would still compile but wire each field to the other
      // button.
      return new DialogArmBinding((ConstraintLayout) rootView, closeButton, confirmButton,
          contentContainer, infoIcon, recyclerView, scrollView, selectAllButton, titleTextView);
    }
    // getResourceName gives a full name in package:type/entry form, so the message names the exact
    // layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
