/*
 * Binds the view_horizontal_fullscreen_selector layout, exposing next and previous image buttons
 * and a RecyclerView as typed fields. inflate creates the view tree and delegates to bind. bind
 * finds the three children by id in the order next, prev, recycler, and throws naming the first
 * one missing. The binding only holds references to these views; it sets up no listeners or
 * adapters on them.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class ViewHorizontalFullscreenSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton nextButton;

    @NonNull
    public final AppCompatImageButton prevButton;

    /**
     * The RecyclerView is stored as found; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ViewHorizontalFullscreenSelectorBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageButton nextButton,
            @NonNull final AppCompatImageButton prevButton,
            @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHorizontalFullscreenSelectorBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHorizontalFullscreenSelectorBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing parent with false gives the root its layout params. The root is attached by hand
        // below, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.view_horizontal_fullscreen_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHorizontalFullscreenSelectorBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If only recyclerView is missing, both buttons are found first and the exception names
        // recyclerView.
        missingId: {
            id = R.id.nextButton;
            final AppCompatImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.prevButton;
            final AppCompatImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Cast to ConstraintLayout, the type the layout's root must have.
            return new ViewHorizontalFullscreenSelectorBinding((ConstraintLayout) rootView, nextButton, prevButton,
                    recyclerView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
