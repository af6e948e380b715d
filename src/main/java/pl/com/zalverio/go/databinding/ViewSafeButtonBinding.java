/*
 * Binds a layout whose RelativeLayout root holds two image views, arrow and moveButton, and two
 * text views, titleTextView and hintTextView. The inflate overloads build the view tree and
 * delegate to bind. bind checks the four children in the order arrow, hint, move, title, and
 * throws a NullPointerException naming the first missing ID.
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

/**
 * A view binding for the {@code view_safe_button} layout.
 */
public final class ViewSafeButtonBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final AppCompatTextView hintTextView;

    /**
     * Typed as AppCompatImageView, not as a button class, so bind looks it up and stores it as an
     * image view.
     */
    @NonNull
    public final AppCompatImageView moveButton;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Private, so every instance comes from bind with all four children already checked.
     */
    private ViewSafeButtonBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView arrow,
            @NonNull AppCompatTextView hintTextView,
            @NonNull AppCompatImageView moveButton,
            @NonNull AppCompatTextView titleTextView
    ) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.hintTextView = hintTextView;
        this.moveButton = moveButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_safe_button view_safe_button}. */
    @NonNull
    public static ViewSafeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewSafeButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToRoot) {
        // Attaching happens after inflation and before binding, so a true attachToRoot needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_safe_button, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewSafeButtonBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // First in lookup order, so whenever arrow is missing the exception names it, whatever
            // the state of the later views.
            id = R.id.arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.hintTextView;
            AppCompatTextView hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            id = R.id.moveButton;
            AppCompatImageView moveButton = ViewBindings.findChildViewById(rootView, id);
            if (moveButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after all four lookups succeed, so a root of
            // another type throws a ClassCastException here.
            return new ViewSafeButtonBinding((RelativeLayout) rootView, arrow, hintTextView, moveButton, titleTextView);
        }
        // id holds the first ID that failed, and getResourceName turns it into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
