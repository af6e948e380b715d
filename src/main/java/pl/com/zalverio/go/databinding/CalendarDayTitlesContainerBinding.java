/*
 * Binds the calendar day titles layout to typed references for its root, its month text view and
 * its titles container, so callers reach these views without repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves each required child once,
 * in a fixed order, and throws with the resource name of the first id it cannot find. bind can
 * also be called alone on a tree inflated elsewhere.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class CalendarDayTitlesContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView monthTextView;

  public final LinearLayout titlesContainer;

  private CalendarDayTitlesContainerBinding(LinearLayout rootView,
      AppCompatTextView monthTextView, LinearLayout titlesContainer) {
    this.rootView = rootView;
    this.monthTextView = monthTextView;
    this.titlesContainer = titlesContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CalendarDayTitlesContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarDayTitlesContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the new root itself, not the parent, and that root
    // is what bind must receive; a non-null parent still supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.calendar_day_titles_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarDayTitlesContainerBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.monthTextView;
      AppCompatTextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      LinearLayout titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }

      return new CalendarDayTitlesContainerBinding((LinearLayout) rootView, monthTextView,
          titlesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
