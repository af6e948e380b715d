/*
 * Gives typed access to the header views of activity_main. inflate builds the tree without
 * attaching it to a parent and passes its root to bind, which finds each view by id and builds the
 * binding only when all three exist. getRoot returns the LinearLayout to put on screen, and the
 * final fields stay tied to that one tree.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the header views of the activity_main layout. The NavHostFragment below the header is
 * looked up through the fragment manager (R.id.nav_host_fragment_content_main), not bound here.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final AppCompatImageView menuImageView;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView logoImageView, @NonNull AppCompatImageView menuImageView) {
    this.rootView = rootView;
    this.header = header;
    this.logoImageView = logoImageView;
    this.menuImageView = menuImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself. Lookups run
      // header, then logo, then menu, so if logo and menu are both absent the error names
      // logoImageView.
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.menuImageView;
      AppCompatImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Any other type throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, header, logoImageView, menuImageView);
    }
    // getResourceName gives the full name, of the form "<package>:id/menuImageView".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised here at bind time rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
