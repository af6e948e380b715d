/*
 * Wraps the views of the row_selected_hours layout so callers reach its delete icon, time
 * container and title as typed fields instead of looking them up again. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up each required child by id in a fixed
 * order, then either returns a binding holding them or throws naming the first id that is absent.
 * The private constructor leaves the static factories as the only way to get an instance.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowSelectedHoursBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteImageView;

    @NonNull
    public final LinearLayoutCompat timeContainer;

    @NonNull
    public final TextView titleTextView;

    private RowSelectedHoursBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView deleteImageView,
            @NonNull final LinearLayoutCompat timeContainer,
            @NonNull final TextView titleTextView) {
        this.rootView = rootView;
        this.deleteImageView = deleteImageView;
        this.timeContainer = timeContainer;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSelectedHoursBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSelectedHoursBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by hand below. When attachToParent is true, parent must not be null,
        // or addView throws.
        final View root = inflater.inflate(R.layout.row_selected_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSelectedHoursBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.deleteImageView;
            final ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
            if (deleteImageView == null) {
                break missingId;
            }

            id = R.id.timeContainer;
            final LinearLayoutCompat timeContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root type fails
            // with ClassCastException.
            return new RowSelectedHoursBinding((ConstraintLayout) rootView, deleteImageView, timeContainer,
                    titleTextView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
