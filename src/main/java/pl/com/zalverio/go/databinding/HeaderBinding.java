/*
 * Wraps the header layout, whose root is itself the header ConstraintLayout and which holds one
 * text view. The inflate overloads build the layout and pass its root to bind, which checks for
 * the text view and then calls the private constructor.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView textView;

  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.header = header;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is the root itself, not a child, so it is cast directly instead of being looked
      // up. header and getRoot() are therefore the same object, and a root of another type throws
      // ClassCastException here before any id check.
      ConstraintLayout header = (ConstraintLayout) rootView;

      // textView is the only lookup, so a failure always reports its id.
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new HeaderBinding((ConstraintLayout) rootView, header, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
