/*
 * Binds the month header layout to typed references for its left image, its mounthText text view
 * and its right image, each checked and cast once at bind time. The inflate overloads create the
 * tree and delegate to bind. bind looks the three children up in the order left, text, right and
 * stops at the first absent one, so only that id appears in the error even when several are
 * missing.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class CalendarMounthHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView leftImageView;

  public final TextView mounthText;

  public final ImageView rightImageView;

  private CalendarMounthHeaderBinding(ConstraintLayout rootView, ImageView leftImageView,
      TextView mounthText, ImageView rightImageView) {
    this.rootView = rootView;
    this.leftImageView = leftImageView;
    this.mounthText = mounthText;
    this.rightImageView = rightImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CalendarMounthHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarMounthHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_mounth_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarMounthHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if mounthText and rightImageView are both absent, id holds the mounthText id at the
    // break and the message names only mounthText.
    missingId: {
      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.mounthText;
      TextView mounthText = ViewBindings.findChildViewById(rootView, id);
      if (mounthText == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException here, after all three children were found.
      return new CalendarMounthHeaderBinding((ConstraintLayout) rootView, leftImageView, mounthText,
          rightImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
