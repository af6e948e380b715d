/*
 * Binds the row_horizontal_select_view layout, a RelativeLayout root with a single
 * AppCompatTextView child. Both inflate overloads feed the inflated root to bind, which resolves
 * the text view and throws if it is absent.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowHorizontalSelectViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  private RowHorizontalSelectViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHorizontalSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHorizontalSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens separately below.
    View root = inflater.inflate(R.layout.row_horizontal_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHorizontalSelectViewBinding bind(@NonNull View rootView) {
    // With only one required view, no labelled block or running id is needed; the check and the
    // error both use R.id.textView directly.
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to RelativeLayout is checked only at runtime; binding a root of another type throws
    // ClassCastException.
    return new RowHorizontalSelectViewBinding((RelativeLayout) rootView, textView);
  }
}
