/*
 * Binds the row_timelapse_stage layout, whose only required child is a title text, so callers can
 * set the title without looking it up again. Both inflate overloads end in bind, which checks for
 * that child and fails at once if it is absent.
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

public final class RowTimelapseStageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTextView;

    private RowTimelapseStageBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTimelapseStageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTimelapseStageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout params without adding it
        // twice. With attachToParent true, a null parent makes addView throw.
        final View root = inflater.inflate(R.layout.row_timelapse_stage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTimelapseStageBinding bind(@NonNull final View rootView) {
        // With only one view to check there is no labelled block; the id is fixed, so the error
        // message is built right here.
        final TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.titleTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws.
        return new RowTimelapseStageBinding((ConstraintLayout) rootView, titleTextView);
    }
}
