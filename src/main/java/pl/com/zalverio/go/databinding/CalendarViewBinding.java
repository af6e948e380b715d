/*
 * Binds the calendar screen layout, which holds a calendar view from the kizitonwose calendar
 * library, start and end time pickers, a list of selected hours and two included sub-layouts. bind
 * looks the children up one by one. For the two sub-layouts (mounthContainer and titlesContainer)
 * it passes the found root on to the matching child binding's bind, so the returned object exposes
 * nested bindings rather than bare views. Any missing child, at either level, ends binding with a
 * NullPointerException naming an id.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;

import pl.com.zalverio.go.R;

public final class CalendarViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView addHour;

  public final CalendarView calendarView;

  public final LinearLayoutCompat chosenHoursContainer;

  public final View divider;

  public final TimePicker endTimePicker;

  /**
   * Nested binding, not a view: its views are reached as mounthContainer.leftImageView and so on,
   * and its root through getRoot.
   */
  public final CalendarMounthHeaderBinding mounthContainer;

  public final RecyclerView selectedHoursRecyclerView;

  public final TimePicker startTimePicker;

  public final LinearLayoutCompat timePickersContainer;

  /**
   * Also a nested binding; the inner LinearLayout with the same id name is reached as
   * titlesContainer.titlesContainer.
   */
  public final CalendarDayTitlesContainerBinding titlesContainer;

  private CalendarViewBinding(ConstraintLayout rootView, ImageView addHour,
      CalendarView calendarView, LinearLayoutCompat chosenHoursContainer, View divider,
      TimePicker endTimePicker, CalendarMounthHeaderBinding mounthContainer,
      RecyclerView selectedHoursRecyclerView, TimePicker startTimePicker,
      LinearLayoutCompat timePickersContainer,
      CalendarDayTitlesContainerBinding titlesContainer) {
    this.rootView = rootView;
    this.addHour = addHour;
    this.calendarView = calendarView;
    this.chosenHoursContainer = chosenHoursContainer;
    this.divider = divider;
    this.endTimePicker = endTimePicker;
    this.mounthContainer = mounthContainer;
    this.selectedHoursRecyclerView = selectedHoursRecyclerView;
    this.startTimePicker = startTimePicker;
    this.timePickersContainer = timePickersContainer;
    this.titlesContainer = titlesContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CalendarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false so the returned view is the layout's own root, which bind expects;
    // attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarViewBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addHour;
      ImageView addHour = ViewBindings.findChildViewById(rootView, id);
      if (addHour == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.chosenHoursContainer;
      LinearLayoutCompat chosenHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (chosenHoursContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endTimePicker;
      TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.mounthContainer;
      // Kept as a plain View here because only its existence is checked at this level; its exact
      // type is checked by the child bind that follows.
      View mounthContainer = ViewBindings.findChildViewById(rootView, id);
      if (mounthContainer == null) {
        break missingId;
      }
      // This child bind runs its own lookups inside the header tree and throws on its own if one
      // of its three views is missing, naming the inner id. That exception is not caught here, so
      // in that case the message does not report the outer id variable.
      CalendarMounthHeaderBinding binding_mounthContainer = CalendarMounthHeaderBinding.bind(mounthContainer);

      id = R.id.selectedHoursRecyclerView;
      RecyclerView selectedHoursRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedHoursRecyclerView == null) {
        break missingId;
      }

      id = R.id.startTimePicker;
      TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.timePickersContainer;
      LinearLayoutCompat timePickersContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePickersContainer == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      View titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }
      // The same id name is searched twice: first among this root's descendants to find the
      // included tree, then inside that tree by the child bind for its inner titles container.
      CalendarDayTitlesContainerBinding binding_titlesContainer = CalendarDayTitlesContainerBinding.bind(titlesContainer);

      return new CalendarViewBinding((ConstraintLayout) rootView, addHour, calendarView,
          chosenHoursContainer, divider, endTimePicker, binding_mounthContainer,
          selectedHoursRecyclerView, startTimePicker, timePickersContainer, binding_titlesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
