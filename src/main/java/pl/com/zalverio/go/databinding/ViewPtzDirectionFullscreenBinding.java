/*
 * Binds the fullscreen form of the PTZ direction pad: four arrow image buttons, a FrameLayout
 * background container, and a ConstraintLayout root exposed as both rootView and constraintLayout.
 * bind looks for button IDs with a Fullscreen suffix rather than the plain direction IDs. It
 * checks the background container first and then down, left, right and up. If any is absent, it
 * throws a NullPointerException naming the first missing ID.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * A view binding for the {@code view_ptz_direction_fullscreen} layout.
 */
public final class ViewPtzDirectionFullscreenBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backgroundContainer;

    /**
     * The same instance as rootView; no separate lookup is made for it.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Each of the four arrow fields is bound from its own Fullscreen-suffixed ID and is non-null
     * once the constructor runs.
     */
    @NonNull
    public final AppCompatImageButton downButtonFullscreen;

    @NonNull
    public final AppCompatImageButton leftButtonFullscreen;

    @NonNull
    public final AppCompatImageButton rightButtonFullscreen;

    @NonNull
    public final AppCompatImageButton upButtonFullscreen;

    private ViewPtzDirectionFullscreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backgroundContainer,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageButton downButtonFullscreen,
            @NonNull AppCompatImageButton leftButtonFullscreen,
            @NonNull AppCompatImageButton rightButtonFullscreen,
            @NonNull AppCompatImageButton upButtonFullscreen
    ) {
        this.rootView = rootView;
        this.backgroundContainer = backgroundContainer;
        this.constraintLayout = constraintLayout;
        this.downButtonFullscreen = downButtonFullscreen;
        this.leftButtonFullscreen = leftButtonFullscreen;
        this.rightButtonFullscreen = rightButtonFullscreen;
        this.upButtonFullscreen = upButtonFullscreen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_ptz_direction_fullscreen view_ptz_direction_fullscreen}. */
    @NonNull
    public static ViewPtzDirectionFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller receives a detached root without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewPtzDirectionFullscreenBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToRoot) {
        // The inflater never attaches. With attachToRoot true, parent must be non-null, and the
        // view is added before bind checks its children.
        View root = inflater.inflate(R.layout.view_ptz_direction_fullscreen, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewPtzDirectionFullscreenBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // Looked up before the root cast, so a missing container is reported through the
            // shared throw rather than as a cast failure.
            id = R.id.backgroundContainer;
            FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
            if (backgroundContainer == null) {
                break missingId;
            }

            // The root itself is exposed as constraintLayout
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            // The cast above has already run, so from here a root that is not a ConstraintLayout
            // would already have thrown a ClassCastException.
            id = R.id.downButtonFullscreen;
            AppCompatImageButton downButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (downButtonFullscreen == null) {
                break missingId;
            }

            id = R.id.leftButtonFullscreen;
            AppCompatImageButton leftButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (leftButtonFullscreen == null) {
                break missingId;
            }

            id = R.id.rightButtonFullscreen;
            AppCompatImageButton rightButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (rightButtonFullscreen == null) {
                break missingId;
            }

            id = R.id.upButtonFullscreen;
            AppCompatImageButton upButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (upButtonFullscreen == null) {
                break missingId;
            }

            // The cast root fills both rootView and constraintLayout, so the two fields hold one
            // instance.
            return new ViewPtzDirectionFullscreenBinding(constraintLayout, backgroundContainer,
                    constraintLayout, downButtonFullscreen, leftButtonFullscreen, rightButtonFullscreen,
                    upButtonFullscreen);
        }
        // id still holds the ID whose lookup failed; getResourceName turns it into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
