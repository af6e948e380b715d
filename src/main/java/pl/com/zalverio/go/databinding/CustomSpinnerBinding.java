/*
 * Binds a layout whose root is a single text view with no child views to look up, so bind only
 * guards against null and casts.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pl.com.zalverio.go.R;

public final class CustomSpinnerBinding implements ViewBinding {
  private final TextView rootView;

  private CustomSpinnerBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CustomSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomSpinnerBinding bind(View rootView) {
    if (rootView == null) {
      // The message is just the parameter name; a non-null view that is not a TextView fails
      // instead with ClassCastException at the cast below.
      throw new NullPointerException("rootView");
    }

    return new CustomSpinnerBinding((TextView) rootView);
  }
}
