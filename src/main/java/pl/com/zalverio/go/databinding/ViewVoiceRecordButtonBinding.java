/*
 * Turns the view_voice_record_button layout, rooted in a RelativeLayout, into a typed holder of
 * two image views, imageView and pressImageView. The inflate methods build the tree without
 * attaching, add it to the parent only when asked, and end in bind. bind looks up imageView and
 * then pressImageView. It either returns the holder or throws a NullPointerException whose message
 * carries the full resource name of the first missing id.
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
 * A view binding for the {@code view_voice_record_button} layout.
 */
public final class ViewVoiceRecordButtonBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Its drawable must be an AnimatedVectorDrawable: VoiceRecordButton casts it to one on press.
     */
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Both image views share the AppCompatImageView type, so the constructor call in bind could
     * swap them without a compile error.
     */
    @NonNull
    public final AppCompatImageView pressImageView;

    private ViewVoiceRecordButtonBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView pressImageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.pressImageView = pressImageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_voice_record_button view_voice_record_button}. */
    @NonNull
    public static ViewVoiceRecordButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied, so it gets no layout
        // params from this call.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewVoiceRecordButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToRoot) {
        // Inflated unattached so that bind receives this layout's own root.
        View root = inflater.inflate(R.layout.view_voice_record_button, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewVoiceRecordButtonBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error names the first view that is missing.
        int id;

        // If imageView is missing, the block exits before pressImageView is looked up, so only
        // id/imageView is reported even when both are absent.
        missingId:
        {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.pressImageView;
            AppCompatImageView pressImageView = ViewBindings.findChildViewById(rootView, id);
            if (pressImageView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ViewVoiceRecordButtonBinding((RelativeLayout) rootView, imageView,
                    pressImageView);
        }
        // getResourceName returns the package:type/entry form, so a missing pressImageView yields
        // a message ending in id/pressImageView.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
