/*
 * Binds the view_compare layout, which holds two MaskedImageView children for the start and end
 * images and an image used as a move handle. Callers get these as typed fields after inflate or
 * bind. inflate delegates to bind, which checks endImageView, then moveButton, then
 * startImageView, and throws naming the first id it cannot find.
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
import pl.com.zalverio.go.views.MaskedImageView;

public final class ViewCompareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as the custom MaskedImageView type, so the view with this id must be of that class,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaskedImageView endImageView;

    @NonNull
    public final AppCompatImageView moveButton;

    @NonNull
    public final MaskedImageView startImageView;

    private ViewCompareBinding(@NonNull final RelativeLayout rootView,
            @NonNull final MaskedImageView endImageView,
            @NonNull final AppCompatImageView moveButton,
            @NonNull final MaskedImageView startImageView) {
        this.rootView = rootView;
        this.endImageView = endImageView;
        this.moveButton = moveButton;
        this.startImageView = startImageView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCompareBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCompareBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // A non-null parent supplies layout params even though attaching is left until later. A
        // null parent with attachToParent true throws when addView is reached.
        final View root = inflater.inflate(R.layout.view_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCompareBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if moveButton is absent, id is R.id.moveButton when the block is left, and
        // startImageView is never searched for.
        missingId: {
            id = R.id.endImageView;
            final MaskedImageView endImageView = ViewBindings.findChildViewById(rootView, id);
            if (endImageView == null) {
                break missingId;
            }

            id = R.id.moveButton;
            final AppCompatImageView moveButton = ViewBindings.findChildViewById(rootView, id);
            if (moveButton == null) {
                break missingId;
            }

            id = R.id.startImageView;
            final MaskedImageView startImageView = ViewBindings.findChildViewById(rootView, id);
            if (startImageView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ViewCompareBinding((RelativeLayout) rootView, endImageView, moveButton, startImageView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
