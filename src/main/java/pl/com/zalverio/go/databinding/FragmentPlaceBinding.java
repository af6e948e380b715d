/*
 * Holds direct references to the views of the fragment_place layout, so callers reach them as
 * fields instead of searching the view tree each time. A binding comes either from inflate, which
 * builds the layout and hands its new root to bind, or from calling bind on a root that already
 * exists. bind resolves every required id and then builds the object through the private
 * constructor. Three of the entries are included sub-layouts, and each is wrapped in its own
 * binding class. If any id cannot be found, no binding is built and a NullPointerException names
 * that id.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;
import pl.com.zalverio.go.views.ArmingSwitcher;
import pl.com.zalverio.go.views.HorizontalFullscreenSelectView;
import pl.com.zalverio.go.views.HorizontalSelectView;
import pl.com.zalverio.go.views.PTZAnimationView;
import pl.com.zalverio.go.views.SafeButton;
import pl.com.zalverio.go.views.VoiceRecordButton;
import pl.com.zalverio.go.views.ZoomableTextureView;

/**
 * Implements ViewBinding so that generic code can ask for the root through getRoot. Every field is
 * final and set once in the constructor, so a binding keeps the views that were found when bind
 * ran and does not search the tree again.
 */
public final class FragmentPlaceBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind casts the root it is given to
   * ConstraintLayout, so a layout whose top element has another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton archivePreviewButton;

  @NonNull
  public final ProgressBar armingProgressBar;

  /**
   * Typed as the app's own ArmingSwitcher class. The lookup in bind casts to this type, so the
   * layout must declare this id with that class or a subclass of it.
   */
  @NonNull
  public final ArmingSwitcher armingSwitch;

  /**
   * Not a view but the binding of an included sub-layout. Its own fields reach the views inside
   * it, and bind creates it from the child view found under the audioBottomContainer id.
   */
  @NonNull
  public final ViewAudioBottomContainerBinding audioBottomContainer;

  @NonNull
  public final AppCompatImageButton audioButton;

  @NonNull
  public final ConstraintLayout bottomSwipeContainer;

  @NonNull
  public final RelativeLayout bottomSwipeOverlay;

  /**
   * This selector and its fullscreen counterpart below are both required and bound together. This
   * class does not choose which of them is in use.
   */
  @NonNull
  public final HorizontalSelectView cameraSelectView;

  @NonNull
  public final HorizontalFullscreenSelectView cameraSelectViewFullscreen;

  @NonNull
  public final LinearLayoutCompat cameraSelector;

  @NonNull
  public final LinearLayoutCompat cameraSelectorFullscreen;

  @NonNull
  public final ConstraintLayout camerasSwitchLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton compareButton;

  /**
   * Nested binding for another included sub-layout. It is built the same way as
   * audioBottomContainer: the included root view is found first, then wrapped.
   */
  @NonNull
  public final ViewPtzDirectionFullscreenBinding directionPadFullscreen;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatImageButton fullscreenButton;

  @NonNull
  public final ConstraintLayout fullscreenContainer;

  @NonNull
  public final ConstraintLayout fullscreenZoomContainer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView headerTextView;

  @NonNull
  public final AppCompatButton infoButton;

  @NonNull
  public final ConstraintLayout landscapeContainer;

  @NonNull
  public final PTZAnimationView ptzAnimationView;

  /**
   * Third nested binding. Like the other two, the constructor receives it in place of the raw
   * included view.
   */
  @NonNull
  public final ViewPtzBottomContainerBinding ptzBottomContainer;

  @NonNull
  public final AppCompatImageButton ptzButton;

  @NonNull
  public final AppCompatImageView ptzDirection;

  @NonNull
  public final AppCompatImageButton ptzFullscreenZoomIn;

  @NonNull
  public final AppCompatImageButton ptzFullscreenZoomOut;

  @NonNull
  public final AppCompatButton qualityButton;

  @NonNull
  public final AppCompatImageButton qualityButtonFullscreen;

  @NonNull
  public final AppCompatButton recordButton;

  @NonNull
  public final AppCompatButton recordButtonFullscreen;

  @NonNull
  public final SafeButton safeButton;

  @NonNull
  public final AppCompatButton screenshotButton;

  @NonNull
  public final AppCompatImageButton screenshotButtonFullscreen;

  @NonNull
  public final RelativeLayout screenshotContainer;

  @NonNull
  public final AppCompatImageView screenshotImageView;

  @NonNull
  public final ConstraintLayout sidebar;

  @NonNull
  public final AppCompatImageView sovaLogo;

  /**
   * The lookup in bind casts to ZoomableTextureView. A view of another class under this id would
   * fail with a ClassCastException instead of binding.
   */
  @NonNull
  public final ZoomableTextureView surfaceView;

  @NonNull
  public final RelativeLayout surfaceViewContainerLandscape;

  @NonNull
  public final RelativeLayout surfaceViewContainerPortrait;

  @NonNull
  public final AppCompatButton timelapseButton;

  @NonNull
  public final LinearLayoutCompat verticalViewLinearLayout;

  @NonNull
  public final VoiceRecordButton voiceRecordFullscreenButton;

  /**
   * Private, so bind is the only way to create a binding, and every argument has passed its null
   * check first. The argument order in bind must match this parameter list exactly. Several
   * parameters share a type (for example cameraSelector and cameraSelectorFullscreen), so swapping
   * two of them would compile without complaint.
   */
  private FragmentPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton archivePreviewButton, @NonNull ProgressBar armingProgressBar,
      @NonNull ArmingSwitcher armingSwitch,
      @NonNull ViewAudioBottomContainerBinding audioBottomContainer,
      @NonNull AppCompatImageButton audioButton, @NonNull ConstraintLayout bottomSwipeContainer,
      @NonNull RelativeLayout bottomSwipeOverlay, @NonNull HorizontalSelectView cameraSelectView,
      @NonNull HorizontalFullscreenSelectView cameraSelectViewFullscreen,
      @NonNull LinearLayoutCompat cameraSelector,
      @NonNull LinearLayoutCompat cameraSelectorFullscreen,
      @NonNull ConstraintLayout camerasSwitchLayout, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton compareButton,
      @NonNull ViewPtzDirectionFullscreenBinding directionPadFullscreen,
      @NonNull ConstraintLayout footer, @NonNull AppCompatImageButton fullscreenButton,
      @NonNull ConstraintLayout fullscreenContainer,
      @NonNull ConstraintLayout fullscreenZoomContainer, @NonNull ConstraintLayout header,
      @NonNull AppCompatTextView headerTextView, @NonNull AppCompatButton infoButton,
      @NonNull ConstraintLayout landscapeContainer, @NonNull PTZAnimationView ptzAnimationView,
      @NonNull ViewPtzBottomContainerBinding ptzBottomContainer,
      @NonNull AppCompatImageButton ptzButton, @NonNull AppCompatImageView ptzDirection,
      @NonNull AppCompatImageButton ptzFullscreenZoomIn,
      @NonNull AppCompatImageButton ptzFullscreenZoomOut, @NonNull AppCompatButton qualityButton,
      @NonNull AppCompatImageButton qualityButtonFullscreen, @NonNull AppCompatButton recordButton,
      @NonNull AppCompatButton recordButtonFullscreen, @NonNull SafeButton safeButton,
      @NonNull AppCompatButton screenshotButton,
      @NonNull AppCompatImageButton screenshotButtonFullscreen,
      @NonNull RelativeLayout screenshotContainer,
      @NonNull AppCompatImageView screenshotImageView, @NonNull ConstraintLayout sidebar,
      @NonNull AppCompatImageView sovaLogo, @NonNull ZoomableTextureView surfaceView,
      @NonNull RelativeLayout surfaceViewContainerLandscape,
      @NonNull RelativeLayout surfaceViewContainerPortrait,
      @NonNull AppCompatButton timelapseButton,
      @NonNull LinearLayoutCompat verticalViewLinearLayout,
      @NonNull VoiceRecordButton voiceRecordFullscreenButton) {
    this.rootView = rootView;
    this.archivePreviewButton = archivePreviewButton;
    this.armingProgressBar = armingProgressBar;
    this.armingSwitch = armingSwitch;
    this.audioBottomContainer = audioBottomContainer;
    this.audioButton = audioButton;
    this.bottomSwipeContainer = bottomSwipeContainer;
    this.bottomSwipeOverlay = bottomSwipeOverlay;
    this.cameraSelectView = cameraSelectView;
    this.cameraSelectViewFullscreen = cameraSelectViewFullscreen;
    this.cameraSelector = cameraSelector;
    this.cameraSelectorFullscreen = cameraSelectorFullscreen;
    this.camerasSwitchLayout = camerasSwitchLayout;
    this.closeButton = closeButton;
    this.compareButton = compareButton;
    this.directionPadFullscreen = directionPadFullscreen;
    this.footer = footer;
    this.fullscreenButton = fullscreenButton;
    this.fullscreenContainer = fullscreenContainer;
    this.fullscreenZoomContainer = fullscreenZoomContainer;
    this.header = header;
    this.headerTextView = headerTextView;
    this.infoButton = infoButton;
    this.landscapeContainer = landscapeContainer;
    this.ptzAnimationView = ptzAnimationView;
    this.ptzBottomContainer = ptzBottomContainer;
    this.ptzButton = ptzButton;
    this.ptzDirection = ptzDirection;
    this.ptzFullscreenZoomIn = ptzFullscreenZoomIn;
    this.ptzFullscreenZoomOut = ptzFullscreenZoomOut;
    this.qualityButton = qualityButton;
    this.qualityButtonFullscreen = qualityButtonFullscreen;
    this.recordButton = recordButton;
    this.recordButtonFullscreen = recordButtonFullscreen;
    this.safeButton = safeButton;
    this.screenshotButton = screenshotButton;
    this.screenshotButtonFullscreen = screenshotButtonFullscreen;
    this.screenshotContainer = screenshotContainer;
    this.screenshotImageView = screenshotImageView;
    this.sidebar = sidebar;
    this.sovaLogo = sovaLogo;
    this.surfaceView = surfaceView;
    this.surfaceViewContainerLandscape = surfaceViewContainerLandscape;
    this.surfaceViewContainerPortrait = surfaceViewContainerPortrait;
    this.timelapseButton = timelapseButton;
    this.verticalViewLinearLayout = verticalViewLinearLayout;
    this.voiceRecordFullscreenButton = voiceRecordFullscreenButton;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand rather than passing attachToParent to the inflater. Inflating with attach set
   * to true returns the parent rather than the new layout root, and bind needs the layout root.
   * Passing parent still lets the inflater build matching layout params for the root.
   */
  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_place, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If an id is missing, the view has already been added to
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated. The root must be a ConstraintLayout and must
   * contain each required id below it. The ids are checked in the order the fields are declared.
   */
  @NonNull
  public static FragmentPlaceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the lookup with an exception.
    int id;
    // The labeled block lets each failed check jump straight to the error path with a plain break.
    // Only a full successful pass reaches the return inside the block, so the code after the block
    // runs only on failure.
    missingId: {
      // id is reassigned before every lookup. After a break it still holds the id that was just
      // missed, and the error path turns that id into a name.
      id = R.id.archivePreviewButton;
      // findChildViewById returns a generic type, so the cast to AppCompatButton happens at this
      // assignment. A view of an incompatible class under this id throws a ClassCastException here
      // and never reaches the null check.
      AppCompatButton archivePreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (archivePreviewButton == null) {
        break missingId;
      }

      id = R.id.armingProgressBar;
      ProgressBar armingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (armingProgressBar == null) {
        break missingId;
      }

      id = R.id.armingSwitch;
      ArmingSwitcher armingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (armingSwitch == null) {
        break missingId;
      }

      id = R.id.audioBottomContainer;
      // Included sub-layouts are looked up as plain View, because their own binding class, not
      // this one, holds the types of the views inside them.
      View audioBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioBottomContainer == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the later lookups. Any exception
      // from the nested bind therefore ends this method before the remaining ids are examined.
      ViewAudioBottomContainerBinding binding_audioBottomContainer = ViewAudioBottomContainerBinding.bind(audioBottomContainer);

      id = R.id.audioButton;
      AppCompatImageButton audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.bottomSwipeContainer;
      ConstraintLayout bottomSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwipeContainer == null) {
        break missingId;
      }

      id = R.id.bottomSwipeOverlay;
      RelativeLayout bottomSwipeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwipeOverlay == null) {
        break missingId;
      }

      id = R.id.cameraSelectView;
      HorizontalSelectView cameraSelectView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelectView == null) {
        break missingId;
      }

      id = R.id.cameraSelectViewFullscreen;
      HorizontalFullscreenSelectView cameraSelectViewFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelectViewFullscreen == null) {
        break missingId;
      }

      id = R.id.cameraSelector;
      LinearLayoutCompat cameraSelector = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelector == null) {
        break missingId;
      }

      id = R.id.cameraSelectorFullscreen;
      LinearLayoutCompat cameraSelectorFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelectorFullscreen == null) {
        break missingId;
      }

      id = R.id.camerasSwitchLayout;
      ConstraintLayout camerasSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (camerasSwitchLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.compareButton;
      AppCompatButton compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.directionPadFullscreen;
      View directionPadFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (directionPadFullscreen == null) {
        break missingId;
      }
      // Same two-step pattern: check that the included root exists, then hand it to the nested
      // binding's bind.
      ViewPtzDirectionFullscreenBinding binding_directionPadFullscreen = ViewPtzDirectionFullscreenBinding.bind(directionPadFullscreen);

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      AppCompatImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.fullscreenContainer;
      ConstraintLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.fullscreenZoomContainer;
      ConstraintLayout fullscreenZoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenZoomContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.infoButton;
      AppCompatButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.landscapeContainer;
      ConstraintLayout landscapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeContainer == null) {
        break missingId;
      }

      id = R.id.ptzAnimationView;
      PTZAnimationView ptzAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (ptzAnimationView == null) {
        break missingId;
      }

      id = R.id.ptzBottomContainer;
      View ptzBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (ptzBottomContainer == null) {
        break missingId;
      }
      // The last of the three nested bindings. Its variable, not the raw ptzBottomContainer view,
      // goes into the constructor call.
      ViewPtzBottomContainerBinding binding_ptzBottomContainer = ViewPtzBottomContainerBinding.bind(ptzBottomContainer);

      id = R.id.ptzButton;
      AppCompatImageButton ptzButton = ViewBindings.findChildViewById(rootView, id);
      if (ptzButton == null) {
        break missingId;
      }

      id = R.id.ptzDirection;
      AppCompatImageView ptzDirection = ViewBindings.findChildViewById(rootView, id);
      if (ptzDirection == null) {
        break missingId;
      }

      id = R.id.ptzFullscreenZoomIn;
      AppCompatImageButton ptzFullscreenZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ptzFullscreenZoomIn == null) {
        break missingId;
      }

      id = R.id.ptzFullscreenZoomOut;
      AppCompatImageButton ptzFullscreenZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ptzFullscreenZoomOut == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      AppCompatButton qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.qualityButtonFullscreen;
      AppCompatImageButton qualityButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (qualityButtonFullscreen == null) {
        break missingId;
      }

      id = R.id.recordButton;
      AppCompatButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recordButtonFullscreen;
      AppCompatButton recordButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonFullscreen == null) {
        break missingId;
      }

      id = R.id.safeButton;
      SafeButton safeButton = ViewBindings.findChildViewById(rootView, id);
      if (safeButton == null) {
        break missingId;
      }

      id = R.id.screenshotButton;
      AppCompatButton screenshotButton = ViewBindings.findChildViewById(rootView, id);
      if (screenshotButton == null) {
        break missingId;
      }

      id = R.id.screenshotButtonFullscreen;
      AppCompatImageButton screenshotButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (screenshotButtonFullscreen == null) {
        break missingId;
      }

      id = R.id.screenshotContainer;
      RelativeLayout screenshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenshotContainer == null) {
        break missingId;
      }

      id = R.id.screenshotImageView;
      AppCompatImageView screenshotImageView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImageView == null) {
        break missingId;
      }

      id = R.id.sidebar;
      ConstraintLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.sovaLogo;
      AppCompatImageView sovaLogo = ViewBindings.findChildViewById(rootView, id);
      if (sovaLogo == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      ZoomableTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The landscape and portrait containers are both required. An orientation-specific layout
      // that leaves out either id fails to bind, even if that container is never shown in that
      // orientation.
      id = R.id.surfaceViewContainerLandscape;
      RelativeLayout surfaceViewContainerLandscape = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewContainerLandscape == null) {
        break missingId;
      }

      id = R.id.surfaceViewContainerPortrait;
      RelativeLayout surfaceViewContainerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewContainerPortrait == null) {
        break missingId;
      }

      id = R.id.timelapseButton;
      AppCompatButton timelapseButton = ViewBindings.findChildViewById(rootView, id);
      if (timelapseButton == null) {
        break missingId;
      }

      id = R.id.verticalViewLinearLayout;
      LinearLayoutCompat verticalViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.voiceRecordFullscreenButton;
      // The final check. Control reaches the constructor call only when this lookup, and every one
      // before it, found a view.
      VoiceRecordButton voiceRecordFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordFullscreenButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the root's type, and it runs after all
      // the children were found. The arguments follow the constructor's parameter order one for
      // one, with the three nested bindings passed in place of their raw views.
      return new FragmentPlaceBinding((ConstraintLayout) rootView, archivePreviewButton,
          armingProgressBar, armingSwitch, binding_audioBottomContainer, audioButton,
          bottomSwipeContainer, bottomSwipeOverlay, cameraSelectView, cameraSelectViewFullscreen,
          cameraSelector, cameraSelectorFullscreen, camerasSwitchLayout, closeButton,
          compareButton, binding_directionPadFullscreen, footer, fullscreenButton,
          fullscreenContainer, fullscreenZoomContainer, header, headerTextView, infoButton,
          landscapeContainer, ptzAnimationView, binding_ptzBottomContainer, ptzButton, ptzDirection,
          ptzFullscreenZoomIn, ptzFullscreenZoomOut, qualityButton, qualityButtonFullscreen,
          recordButton, recordButtonFullscreen, safeButton, screenshotButton,
          screenshotButtonFullscreen, screenshotContainer, screenshotImageView, sidebar, sovaLogo,
          surfaceView, surfaceViewContainerLandscape, surfaceViewContainerPortrait, timelapseButton,
          verticalViewLinearLayout, voiceRecordFullscreenButton);
    }
    // Reached only through a break. getResourceName turns the last assigned id into its full
    // resource name, in the form package:id/entry. For example, a missing footer gives a name
    // ending in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing id's name. A layout without one of these ids
    // therefore fails at bind time rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
