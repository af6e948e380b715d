/*
 * Binds a PTZ bottom container whose ConstraintLayout root holds action buttons, two zoom image
 * buttons, a button selector, a plain anchor view and an embedded direction pad. bind looks up
 * each child by ID in a fixed order. The direction pad is first found as a plain view and then
 * passed to ViewPtzDirectionBinding.bind, which checks the pad's own children. A failed lookup at
 * this level ends in the shared NullPointerException naming the missing ID; a failure inside the
 * nested bind throws from that class instead.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

/**
 * A view binding for the {@code view_ptz_bottom_container} layout.
 */
public final class ViewPtzBottomContainerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton audioPtzButton;

    /**
     * A nested binding rather than a view. Its getRoot is the view found under R.id.directionPad,
     * and its fields reach the pad's inner buttons.
     */
    @NonNull
    public final ViewPtzDirectionBinding directionPad;

    @NonNull
    public final LinearLayoutCompat ptzButtonsSelector;

    @NonNull
    public final AppCompatImageButton ptzZoomIn;

    @NonNull
    public final AppCompatImageButton ptzZoomOut;

    @NonNull
    public final AppCompatButton qualityPtzButton;

    @NonNull
    public final AppCompatButton recordPtzButton;

    @NonNull
    public final AppCompatButton screenshotPtzButton;

    /**
     * Typed only as View, so any view class placed under this ID is accepted.
     */
    @NonNull
    public final View swipeAnchorView;

    /**
     * Private, so instances come only from bind after every child, including the nested pad, has
     * been resolved.
     */
    private ViewPtzBottomContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton audioPtzButton,
            @NonNull ViewPtzDirectionBinding directionPad,
            @NonNull LinearLayoutCompat ptzButtonsSelector,
            @NonNull AppCompatImageButton ptzZoomIn,
            @NonNull AppCompatImageButton ptzZoomOut,
            @NonNull AppCompatButton qualityPtzButton,
            @NonNull AppCompatButton recordPtzButton,
            @NonNull AppCompatButton screenshotPtzButton,
            @NonNull View swipeAnchorView
    ) {
        this.rootView = rootView;
        this.audioPtzButton = audioPtzButton;
        this.directionPad = directionPad;
        this.ptzButtonsSelector = ptzButtonsSelector;
        this.ptzZoomIn = ptzZoomIn;
        this.ptzZoomOut = ptzZoomOut;
        this.qualityPtzButton = qualityPtzButton;
        this.recordPtzButton = recordPtzButton;
        this.screenshotPtzButton = screenshotPtzButton;
        this.swipeAnchorView = swipeAnchorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates {@link pl.com.zalverio.go.R.layout#view_ptz_bottom_container view_ptz_bottom_container}. */
    @NonNull
    public static ViewPtzBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the given resource. If {@code attachToRoot} is {@code true}, the result is added to {@code parent}. */
    @NonNull
    public static ViewPtzBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToRoot) {
        // The inflater never attaches. A true attachToRoot needs a non-null parent, and the view
        // is added before bind checks its children.
        View root = inflater.inflate(R.layout.view_ptz_bottom_container, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an already-inflated view. */
    @NonNull
    public static ViewPtzBottomContainerBinding bind(@NonNull View rootView) {
        // Records the ID of the current lookup so the final throw can report which one failed.
        int id;

        missingId:
        {
            id = R.id.audioPtzButton;
            AppCompatButton audioPtzButton = ViewBindings.findChildViewById(rootView, id);
            if (audioPtzButton == null) {
                break missingId;
            }

            // Looked up as a plain View first, so a missing pad is reported as R.id.directionPad
            // through the shared throw below.
            id = R.id.directionPad;
            View directionPadView = ViewBindings.findChildViewById(rootView, id);
            if (directionPadView == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException for a missing inner ID and casts
            // the pad view to ConstraintLayout, so the embedded layout's root must be one. id is
            // not updated for this call.
            ViewPtzDirectionBinding directionPad = ViewPtzDirectionBinding.bind(directionPadView);

            id = R.id.ptzButtonsSelector;
            LinearLayoutCompat ptzButtonsSelector = ViewBindings.findChildViewById(rootView, id);
            if (ptzButtonsSelector == null) {
                break missingId;
            }

            id = R.id.ptzZoomIn;
            AppCompatImageButton ptzZoomIn = ViewBindings.findChildViewById(rootView, id);
            if (ptzZoomIn == null) {
                break missingId;
            }

            id = R.id.ptzZoomOut;
            AppCompatImageButton ptzZoomOut = ViewBindings.findChildViewById(rootView, id);
            if (ptzZoomOut == null) {
                break missingId;
            }

            id = R.id.qualityPtzButton;
            AppCompatButton qualityPtzButton = ViewBindings.findChildViewById(rootView, id);
            if (qualityPtzButton == null) {
                break missingId;
            }

            id = R.id.recordPtzButton;
            AppCompatButton recordPtzButton = ViewBindings.findChildViewById(rootView, id);
            if (recordPtzButton == null) {
                break missingId;
            }

            id = R.id.screenshotPtzButton;
            AppCompatButton screenshotPtzButton = ViewBindings.findChildViewById(rootView, id);
            if (screenshotPtzButton == null) {
                break missingId;
            }

            // Last lookup. If every other child is present and this one is not, the message names
            // swipeAnchorView.
            id = R.id.swipeAnchorView;
            View swipeAnchorView = ViewBindings.findChildViewById(rootView, id);
            if (swipeAnchorView == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root runs only after all nine children, including
            // the nested pad, have been bound.
            return new ViewPtzBottomContainerBinding((ConstraintLayout) rootView, audioPtzButton, directionPad,
                    ptzButtonsSelector, ptzZoomIn, ptzZoomOut, qualityPtzButton, recordPtzButton, screenshotPtzButton,
                    swipeAnchorView);
        }
        // id holds the first ID that failed at this level, which getResourceName turns into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
