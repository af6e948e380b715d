/*
 * Binds the timelapse logs list layout to typed final fields: an add button, image views, a text
 * view for the chosen-file count, a layout for creating a new log, delete, download and share
 * buttons, two share layouts, a list of generated logs, a background image, a title and the
 * header. inflate builds the tree from fragment_timelapse_logs_list and passes its root to bind.
 * bind looks up each child by id in a fixed order, wraps the header subtree in a HeaderBinding,
 * and only after every lookup succeeds calls the private constructor. A missing view ends the
 * whole bind with a NullPointerException naming that view's id.
 */
package pl.com.zalverio.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class FragmentTimelapseLogsListBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way to read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton addTimelapseImageButton;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ImageView checkAllImageView;

  @NonNull
  public final TextView countedChosenFiles;

  @NonNull
  public final ConstraintLayout createNewLogLayout;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final RecyclerView generatedLogsRecyclerview;

  /**
   * A nested binding for the header subtree rather than the header view, so header children are
   * reached through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayoutCompat shareBottomLayout;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final ImageView timelapseBackgroundImageView;

  @NonNull
  public final TextView timelapseTitleTextView;

  /**
   * Private, so every instance comes through bind, where each argument has already been checked
   * for null.
   */
  private FragmentTimelapseLogsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton addTimelapseImageButton,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView checkAllImageView,
      @NonNull TextView countedChosenFiles, @NonNull ConstraintLayout createNewLogLayout,
      @NonNull AppCompatButton deleteButton, @NonNull AppCompatButton downloadButton,
      @NonNull RecyclerView generatedLogsRecyclerview, @NonNull HeaderBinding header,
      @NonNull LinearLayoutCompat shareBottomLayout, @NonNull AppCompatButton shareButton,
      @NonNull LinearLayoutCompat shareLayout, @NonNull ImageView timelapseBackgroundImageView,
      @NonNull TextView timelapseTitleTextView) {
    this.rootView = rootView;
    this.addTimelapseImageButton = addTimelapseImageButton;
    this.appCompatImageView = appCompatImageView;
    this.checkAllImageView = checkAllImageView;
    this.countedChosenFiles = countedChosenFiles;
    this.createNewLogLayout = createNewLogLayout;
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.generatedLogsRecyclerview = generatedLogsRecyclerview;
    this.header = header;
    this.shareBottomLayout = shareBottomLayout;
    this.shareButton = shareButton;
    this.shareLayout = shareLayout;
    this.timelapseBackgroundImageView = timelapseBackgroundImageView;
    this.timelapseTitleTextView = timelapseTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelapseLogsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelapseLogsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind; attaching, if
    // asked for, is done below. The parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_timelapse_logs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelapseLogsListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Fourteen lookups run in field order. The first one that fails leaves its id in id and skips
    // the rest, so one call reports one missing view even if several are absent.
    missingId: {
      id = R.id.addTimelapseImageButton;
      AppCompatImageButton addTimelapseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimelapseImageButton == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.checkAllImageView;
      ImageView checkAllImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkAllImageView == null) {
        break missingId;
      }

      id = R.id.countedChosenFiles;
      TextView countedChosenFiles = ViewBindings.findChildViewById(rootView, id);
      if (countedChosenFiles == null) {
        break missingId;
      }

      id = R.id.createNewLogLayout;
      ConstraintLayout createNewLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (createNewLogLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.generatedLogsRecyclerview;
      RecyclerView generatedLogsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (generatedLogsRecyclerview == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View; it only needs to exist before it is handed to HeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Safe to call only because the null check above already passed. If a later view such as
      // shareButton is missing, this header binding is built and then discarded when the method
      // throws.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.shareBottomLayout;
      LinearLayoutCompat shareBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomLayout == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.timelapseBackgroundImageView;
      ImageView timelapseBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (timelapseBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.timelapseTitleTextView;
      TextView timelapseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelapseTitleTextView == null) {
        break missingId;
      }

      // Reached only with every view present. The cast needs a ConstraintLayout root; any other
      // root type throws ClassCastException here.
      return new FragmentTimelapseLogsListBinding((ConstraintLayout) rootView,
          addTimelapseImageButton, appCompatImageView, checkAllImageView, countedChosenFiles,
          createNewLogLayout, deleteButton, downloadButton, generatedLogsRecyclerview, binding_header,
          shareBottomLayout, shareButton, shareLayout, timelapseBackgroundImageView,
          timelapseTitleTextView);
    }
    // Example: with shareLayout absent, id holds R.id.shareLayout and the message reads "Missing
    // required view with ID: " followed by its full name, such as
    // pl.com.zalverio.go:id/shareLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
