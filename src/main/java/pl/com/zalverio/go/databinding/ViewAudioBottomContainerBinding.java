/*
 * Binds the view_audio_bottom_container layout, giving typed handles to its record button, a plain
 * swipe anchor view and a WaveAnimationView. All inflate paths end in bind, which looks up each
 * child by id in the order button, anchor, wave. It stops at the first child that is absent and
 * reports it through an exception. A returned binding therefore always holds the root and three
 * non-null children.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.WaveAnimationView;

public final class ViewAudioBottomContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton recordAudioButton;

    /**
     * Typed only as View, so callers get its position and size but no widget-specific methods.
     */
    @NonNull
    public final View swipeAnchorView;

    @NonNull
    public final WaveAnimationView waveAnimation;

    private ViewAudioBottomContainerBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageButton recordAudioButton,
            @NonNull final View swipeAnchorView,
            @NonNull final WaveAnimationView waveAnimation) {
        this.rootView = rootView;
        this.recordAudioButton = recordAudioButton;
        this.swipeAnchorView = swipeAnchorView;
        this.waveAnimation = waveAnimation;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAudioBottomContainerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAudioBottomContainerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflation never attaches the view itself. With attachToParent true the root is added to
        // parent afterwards, so parent must then be non-null.
        final View root = inflater.inflate(R.layout.view_audio_bottom_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAudioBottomContainerBinding bind(@NonNull final View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recordAudioButton;
            final AppCompatImageButton recordAudioButton = ViewBindings.findChildViewById(rootView, id);
            if (recordAudioButton == null) {
                break missingId;
            }

            id = R.id.swipeAnchorView;
            final View swipeAnchorView = ViewBindings.findChildViewById(rootView, id);
            if (swipeAnchorView == null) {
                break missingId;
            }

            id = R.id.waveAnimation;
            // The lookup result is assigned to the custom WaveAnimationView type. A view with this
            // id but of another class would fail with ClassCastException rather than come back as
            // null.
            final WaveAnimationView waveAnimation = ViewBindings.findChildViewById(rootView, id);
            if (waveAnimation == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout for this cast to succeed.
            return new ViewAudioBottomContainerBinding((ConstraintLayout) rootView, recordAudioButton, swipeAnchorView,
                    waveAnimation);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
