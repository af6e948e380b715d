/*
 * Wraps an inflated number pad whose root is a RelativeLayout, and exposes its ten digit buttons
 * plus a cancel button and a delete button as final fields. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every required child by ID and stops at the first
 * one it cannot find, throwing a NullPointerException that names it. Only when all children are
 * found does bind build the binding through the private constructor. An instance holds only these
 * view references and keeps no other state.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * A view binding for the {@code view_number_pad} layout.
 */
public final class ViewNumberPadBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the supplied view to RelativeLayout before storing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * One field per digit, button0 through button9, each found by the matching R.id in bind, so
     * none is null once the constructor runs.
     */
    @NonNull
    public final AppCompatButton button0;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    @NonNull
    public final AppCompatButton button4;

    @NonNull
    public final AppCompatButton button5;

    @NonNull
    public final AppCompatButton button6;

    @NonNull
    public final AppCompatButton button7;

    @NonNull
    public final AppCompatButton button8;

    @NonNull
    public final AppCompatButton button9;

    @NonNull
    public final AppCompatButton cancelButton;

    /**
     * Typed as AppCompatImageButton rather than AppCompatButton, so it is bound as an image button
     * and carries no text label.
     */
    @NonNull
    public final AppCompatImageButton deleteButton;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ViewNumberPadBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatButton button0,
            @NonNull AppCompatButton button1,
            @NonNull AppCompatButton button2,
            @NonNull AppCompatButton button3,
            @NonNull AppCompatButton button4,
            @NonNull AppCompatButton button5,
            @NonNull AppCompatButton button6,
            @NonNull AppCompatButton button7,
            @NonNull AppCompatButton button8,
            @NonNull AppCompatButton button9,
            @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatImageButton deleteButton
    ) {
        this.rootView = rootView;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_number_pad view_number_pad}. */
    @NonNull
    public static ViewNumberPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned detached and gets no layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewNumberPadBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToRoot) {
        // The inflater is always told not to attach. Here parent only supplies layout params;
        // attaching is done by hand below, so the root can be bound either way.
        View root = inflater.inflate(R.layout.view_number_pad, parent, false);
        // A non-null parent is required when attachToRoot is true, or addView throws a
        // NullPointerException. The view is added before bind runs, so a missing child ID throws
        // after the view is already in parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewNumberPadBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so the throw after the labelled block can name the view
        // that was missing.
        int id;

        // Any failed lookup breaks out of this block and falls through to the throw. Reaching the
        // return means all twelve children were found.
        missingId:
        {
            // id is set before each lookup. If button0 and button5 were both absent, the message
            // would name button0, the first in this order.
            id = R.id.button0;
            AppCompatButton button0 = ViewBindings.findChildViewById(rootView, id);
            if (button0 == null) {
                break missingId;
            }

            id = R.id.button1;
            AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            AppCompatButton button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.button4;
            AppCompatButton button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.button5;
            AppCompatButton button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }

            id = R.id.button6;
            AppCompatButton button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }

            id = R.id.button7;
            AppCompatButton button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
                break missingId;
            }

            id = R.id.button8;
            AppCompatButton button8 = ViewBindings.findChildViewById(rootView, id);
            if (button8 == null) {
                break missingId;
            }

            id = R.id.button9;
            AppCompatButton button9 = ViewBindings.findChildViewById(rootView, id);
            if (button9 == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            AppCompatImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds, so a root that is not a
            // RelativeLayout throws a ClassCastException instead of the missing-view message.
            return new ViewNumberPadBinding((RelativeLayout) rootView, button0, button1, button2, button3, button4,
                    button5, button6, button7, button8, button9, cancelButton, deleteButton);
        }
        // getResourceName turns the numeric ID held in id back into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
