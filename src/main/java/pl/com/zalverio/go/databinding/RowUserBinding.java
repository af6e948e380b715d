/*
 * Binds the row_user layout, exposing its image and text children as typed fields. The inflate
 * overloads build the view tree and delegate to bind. bind checks that both children exist, image
 * first, and either returns a holder with final fields or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class RowUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    private RowUserBinding(@NonNull final RelativeLayout rootView,
            @NonNull final AppCompatImageView imageView,
            @NonNull final AppCompatTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowUserBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent, if any, only supplies layout params here. Attaching happens after inflation
        // and needs parent to be non-null whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.row_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowUserBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If imageView is missing, id still holds R.id.imageView when the block is left. In that
        // case textView is never looked up and the message names imageView.
        missingId: {
            id = R.id.imageView;
            final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            final AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Both lookups succeeded. The root is cast to RelativeLayout, which fails with
            // ClassCastException for any other root type.
            return new RowUserBinding((RelativeLayout) rootView, imageView, textView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
