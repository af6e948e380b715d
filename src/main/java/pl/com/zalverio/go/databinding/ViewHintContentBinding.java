/*
 * Binds the view_hint_content layout: a close button, title and content texts, a next button and a
 * SpringDotsIndicator from the viewpagerdotsindicator library. inflate builds the view tree and
 * passes it to bind. bind fetches the five children by id in alphabetical field order and returns
 * a binding only when all of them are present. If any is absent, bind throws a
 * NullPointerException with the full resource name of the first missing id. A layout change that
 * drops or renames one of these ids therefore shows up on the first bind rather than later as a
 * null field.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import pl.com.zalverio.go.R;

public final class ViewHintContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatTextView contentTextView;

    /**
     * Declared as SpringDotsIndicator, so the child with this id must be of that library type or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final SpringDotsIndicator dotsIndicator;

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final AppCompatTextView titleTextView;

    private ViewHintContentBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageButton closeButton,
            @NonNull final AppCompatTextView contentTextView,
            @NonNull final SpringDotsIndicator dotsIndicator,
            @NonNull final AppCompatButton nextButton,
            @NonNull final AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentTextView = contentTextView;
        this.dotsIndicator = dotsIndicator;
        this.nextButton = nextButton;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHintContentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHintContentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Layout params come from parent when one is given, while attaching is left to the step
        // below. attachToParent true with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.view_hint_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHintContentBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With five checks, up to four lookups can be skipped. A missing closeButton ends the
        // search at once, while a missing titleTextView is found only after the other four
        // succeed.
        missingId: {
            id = R.id.closeButton;
            final AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.contentTextView;
            final AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.dotsIndicator;
            final SpringDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.nextButton;
            final AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // All five children exist at this point; the cast needs a ConstraintLayout root.
            return new ViewHintContentBinding((ConstraintLayout) rootView, closeButton, contentTextView, dotsIndicator,
                    nextButton, titleTextView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
