/*
 * Wraps one inflated calendar day cell. inflate builds R.layout.calendar_day_layout, and bind
 * requires the calendarDayText child and a ConstraintLayout root. getRoot returns that root for
 * the caller to place, and each call to inflate produces a fresh, independent cell.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Holds the single view of R.layout.calendar_day_layout. It is non-null once built through bind.
 */
public final class CalendarDayLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only reference to the label; this class never changes its text.
     */
    @NonNull
    public final TextView calendarDayText;

    private CalendarDayLayoutBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView calendarDayText) {
        this.rootView = rootView;
        this.calendarDayText = calendarDayText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarDayLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes of the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarDayLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false so the day root is returned. The parent, if any, only shapes its
        // layout params.
        final View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarDayLayoutBinding bind(@NonNull final View rootView) {
        // With only one required view, there is no labelled block. A miss is reported directly.
        final TextView calendarDayText = ViewBindings.findChildViewById(rootView, R.id.calendarDayText);
        // findChildViewById checks only the descendants of rootView, so the root itself never
        // matches the id.
        if (calendarDayText == null) {
            // Resolves to a full resource name of the form "<package>:id/calendarDayText".
            final String missingId = rootView.getResources().getResourceName(R.id.calendarDayText);
            // The exception is thrown here, so a constructed binding never holds a null label.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new CalendarDayLayoutBinding((ConstraintLayout) rootView, calendarDayText);
    }
}
