/*
 * Wraps the view_wave_animation layout in a typed holder of its RelativeLayout root and imageView
 * child. Both inflate overloads inflate without attaching, add the root to parent themselves when
 * asked, and end in bind, so every instance passes through bind's lookup. bind either returns a
 * holder whose two views are non-null or throws NullPointerException naming the missing view's
 * resource, so no half-built holder is ever returned.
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
 * A view binding for the {@code view_wave_animation} layout.
 */
public final class ViewWaveAnimationBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Private, so the only way to get an instance is bind, and only after its lookup found
     * imageView.
     */
    private ViewWaveAnimationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_wave_animation view_wave_animation}. */
    @NonNull
    public static ViewWaveAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is attached nowhere, so the caller must add getRoot to a view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewWaveAnimationBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToRoot) {
        // Inflated unattached so that bind receives this layout's own root.
        View root = inflater.inflate(R.layout.view_wave_animation, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewWaveAnimationBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that after a break it still holds the id that failed.
        int id;

        missingId:
        {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ViewWaveAnimationBinding((RelativeLayout) rootView, imageView);
        }
        // Reached only through the break; getResourceName turns the numeric id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
