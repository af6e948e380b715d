/*
 * Binds the activity_settings layout: inflate creates its tree, and bind checks that the logo
 * exists before wrapping the LinearLayout root. Only the logo is exposed; the layout's other views
 * stay reachable through getRoot.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the logo of the activity_settings layout. Its NavHostFragment has no graph of its own;
 * SettingsActivity sets one from the "navigation" extra.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView logoImageView;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView logoImageView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the layout_ attributes on the XML root are dropped. Pass the
    // parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so a root that carries this id does not
      // count.
      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Any other type throws ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, logoImageView);
    }
    // The reported name includes the package and the type, of the form
    // "<package>:id/logoImageView".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, so a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
