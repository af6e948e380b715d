/*
 * Collects typed references for the main_menu layout: a close button, a RecyclerView and a title,
 * all under a LinearLayoutCompat root. The inflate overloads build the layout and pass the root to
 * bind, which finds the three views by id before calling the private constructor. bind also
 * accepts a root inflated elsewhere.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton closeButton2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private MainMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton closeButton2, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton2 = closeButton2;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root for bind rather than the
    // parent. The parent only supplies layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id being looked up.
    int id;
    // Lookups run in the order closeButton2, recyclerView, titleText and stop at the first miss,
    // leaving id set to that view, so the exception below names it.
    missingId: {
      id = R.id.closeButton2;
      AppCompatImageButton closeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (closeButton2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; another root type throws
      // ClassCastException even when all three children exist.
      return new MainMenuBinding((LinearLayoutCompat) rootView, closeButton2, recyclerView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
