/*
 * Binds a PIN entry layout: a RelativeLayout root holding a LinearLayout container and an
 * EditText, exposed as typed fields. The inflate overloads create the views and delegate to bind.
 * bind looks up both children by ID and throws a NullPointerException naming the first one that is
 * missing.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * A view binding for the {@code view_pin_entry} layout.
 */
public final class ViewPinEntryBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout backgroundContainer;

    @NonNull
    public final EditText entryEditText;

    private ViewPinEntryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout backgroundContainer,
            @NonNull EditText entryEditText
    ) {
        this.rootView = rootView;
        this.backgroundContainer = backgroundContainer;
        this.entryEditText = entryEditText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_pin_entry view_pin_entry}. */
    @NonNull
    public static ViewPinEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back detached and without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewPinEntryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToRoot) {
        // Never attaches through the inflater. When attachToRoot is true, parent must be non-null
        // for the addView below, and the view is added before bind checks its children.
        View root = inflater.inflate(R.layout.view_pin_entry, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewPinEntryBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // Looked up first, so when both children are missing the exception names
            // backgroundContainer.
            id = R.id.backgroundContainer;
            LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
            if (backgroundContainer == null) {
                break missingId;
            }

            id = R.id.entryEditText;
            EditText entryEditText = ViewBindings.findChildViewById(rootView, id);
            if (entryEditText == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups succeed; any other root type
            // throws a ClassCastException here.
            return new ViewPinEntryBinding((RelativeLayout) rootView, backgroundContainer, entryEditText);
        }
        // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
