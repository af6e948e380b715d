/*
 * Binds the new-timelapse layout to typed final fields: a back button, a calendar view from the
 * kizitonwose calendar library, an image view and the header as a nested HeaderBinding. inflate
 * builds the tree from fragment_timelapse_new and passes its root to bind. bind checks each child
 * by id and only then constructs the object.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;

import pl.com.zalverio.go.R;

public final class FragmentTimelapseNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  /**
   * Uses the calendar library's CalendarView type, so the layout must hold that exact view class
   * under this id.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatImageView imageView;

  private FragmentTimelapseNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull CalendarView calendarView,
      @NonNull HeaderBinding header, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.calendarView = calendarView;
    this.header = header;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelapseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelapseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_timelapse_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelapseNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Follows the null check, so HeaderBinding.bind always gets a real view. If imageView turns
      // out to be missing, this binding is built and then dropped when the method throws.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentTimelapseNewBinding((ConstraintLayout) rootView, backButton, calendarView,
          binding_header, imageView);
    }
    // The id left at the break names the first missing view, for example
    // pl.com.zalverio.go:id/calendarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
