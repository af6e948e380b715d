/*
 * Binds a PTZ direction pad with four image buttons for up, down, left and right, a FrameLayout
 * background container, and a ConstraintLayout root that is exposed twice, as rootView and as
 * constraintLayout. bind resolves the children by ID and fails with a NullPointerException naming
 * the first missing one. ViewPtzBottomContainerBinding reuses the same bind to wrap the pad
 * embedded in its layout.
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
 * A view binding for the {@code view_ptz_direction} layout.
 */
public final class ViewPtzDirectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backgroundContainer;

    /**
     * Holds the same object as rootView, because bind passes the cast root into both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatImageButton downButton;

    @NonNull
    public final AppCompatImageButton leftButton;

    @NonNull
    public final AppCompatImageButton rightButton;

    @NonNull
    public final AppCompatImageButton upButton;

    private ViewPtzDirectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backgroundContainer,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageButton downButton,
            @NonNull AppCompatImageButton leftButton,
            @NonNull AppCompatImageButton rightButton,
            @NonNull AppCompatImageButton upButton
    ) {
        this.rootView = rootView;
        this.backgroundContainer = backgroundContainer;
        this.constraintLayout = constraintLayout;
        this.downButton = downButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.upButton = upButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_ptz_direction view_ptz_direction}. */
    @NonNull
    public static ViewPtzDirectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewPtzDirectionBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToRoot) {
        // Attaching is done by hand below, which needs a non-null parent when attachToRoot is
        // true.
        View root = inflater.inflate(R.layout.view_ptz_direction, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewPtzDirectionBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // Checked before the root cast, so a missing background container is reported even
            // when the root is not a ConstraintLayout.
            id = R.id.backgroundContainer;
            FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
            if (backgroundContainer == null) {
                break missingId;
            }

            // The root itself is exposed as constraintLayout
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            // The root cast above runs after the first lookup but before this one, so a root that
            // is not a ConstraintLayout throws a ClassCastException before any of the four buttons
            // is checked.
            id = R.id.downButton;
            AppCompatImageButton downButton = ViewBindings.findChildViewById(rootView, id);
            if (downButton == null) {
                break missingId;
            }

            id = R.id.leftButton;
            AppCompatImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.rightButton;
            AppCompatImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.upButton;
            AppCompatImageButton upButton = ViewBindings.findChildViewById(rootView, id);
            if (upButton == null) {
                break missingId;
            }

            // constraintLayout is passed twice, filling rootView and the public constraintLayout
            // field with one instance.
            return new ViewPtzDirectionBinding(constraintLayout, backgroundContainer,
                    constraintLayout, downButton, leftButton, rightButton, upButton);
        }
        // id holds the first ID in lookup order that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
