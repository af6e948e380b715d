/*
 * Gives typed access to the five required children of the row_timelapse layout: a mark icon, a
 * play icon, a progress bar, and time and title texts. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated row to bind. Both paths end in
 * bind, which finds each child by id and returns one binding holding them all. If any child is
 * missing, bind throws instead of returning a partly filled object, so every public field of a
 * returned binding is non-null.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * Instances do not change after construction: all six final references are set once in the
 * constructor and only read afterwards.
 */
public final class RowTimelapseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView markImageView;

    @NonNull
    public final AppCompatImageView playImageView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final AppCompatTextView timeTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    private RowTimelapseBinding(@NonNull final RelativeLayout rootView,
            @NonNull final AppCompatImageView markImageView,
            @NonNull final AppCompatImageView playImageView,
            @NonNull final ContentLoadingProgressBar progressBar,
            @NonNull final AppCompatTextView timeTextView,
            @NonNull final AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.markImageView = markImageView;
        this.playImageView = playImageView;
        this.progressBar = progressBar;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTimelapseBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTimelapseBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing attachToParent as false still lets a non-null parent supply layout params. The
        // view is then added by hand, which needs parent to be non-null.
        final View root = inflater.inflate(R.layout.row_timelapse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTimelapseBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order. If both progressBar and titleTextView were absent, the
        // exception would name progressBar, because it is checked first.
        missingId: {
            id = R.id.markImageView;
            final AppCompatImageView markImageView = ViewBindings.findChildViewById(rootView, id);
            if (markImageView == null) {
                break missingId;
            }

            id = R.id.playImageView;
            final AppCompatImageView playImageView = ViewBindings.findChildViewById(rootView, id);
            if (playImageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            final ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            final AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new RowTimelapseBinding((RelativeLayout) rootView, markImageView, playImageView, progressBar,
                    timeTextView, titleTextView);
        }
        // getResourceName yields the full "package:type/entry" form, for example
        // "pl.com.zalverio.go:id/progressBar".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
