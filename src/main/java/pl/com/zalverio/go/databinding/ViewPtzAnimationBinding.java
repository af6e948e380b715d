/*
 * Binds a PTZ animation layout that has two image views, one for direction and one for zoom, under
 * a RelativeLayout root. Inflation always goes through bind. bind resolves directionImageView and
 * then zoomImageView by ID, and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing ID.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * A view binding for the {@code view_ptz_animation} layout.
 */
public final class ViewPtzAnimationBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both image views are required: bind never constructs an instance while either is absent.
     */
    @NonNull
    public final AppCompatImageView directionImageView;

    @NonNull
    public final AppCompatImageView zoomImageView;

    private ViewPtzAnimationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView directionImageView,
            @NonNull AppCompatImageView zoomImageView
    ) {
        this.rootView = rootView;
        this.directionImageView = directionImageView;
        this.zoomImageView = zoomImageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_ptz_animation view_ptz_animation}. */
    @NonNull
    public static ViewPtzAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller receives a detached root without layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewPtzAnimationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToRoot) {
        // parent, if given, only supplies layout params. Attaching happens in the next step and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_ptz_animation, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewPtzAnimationBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // Checked before zoomImageView, so the exception names directionImageView whenever it
            // is missing, whatever the state of the other view.
            id = R.id.directionImageView;
            AppCompatImageView directionImageView = ViewBindings.findChildViewById(rootView, id);
            if (directionImageView == null) {
                break missingId;
            }

            id = R.id.zoomImageView;
            AppCompatImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
            if (zoomImageView == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after both lookups succeed, so a root of
            // another type throws a ClassCastException at this point.
            return new ViewPtzAnimationBinding((RelativeLayout) rootView, directionImageView, zoomImageView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
