/*
 * Binds the timelapse screen layout to typed fields: buttons for adding a stage and generating,
 * text views for the title, counted duration and image captions, the start and end image views, a
 * list, a nested scroll view and the header. inflate creates the fragment_timelapse tree and
 * passes its root to bind, which checks each child by id in a fixed order and only then builds the
 * object. The header is held not as a view but as a nested HeaderBinding built from the header
 * subtree, so its children are reached through that object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.com.zalverio.go.R;

public final class FragmentTimelapseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addStageCompatButton;

  @NonNull
  public final TextView countedDurationTextView;

  @NonNull
  public final TextView endImageTextView;

  @NonNull
  public final ImageView endImageView;

  @NonNull
  public final AppCompatButton generateButton;

  /**
   * Holds the nested binding made from the header subtree, not the header view itself.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView objectTitleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView startImageTextView;

  @NonNull
  public final ImageView startImageView;

  private FragmentTimelapseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addStageCompatButton, @NonNull TextView countedDurationTextView,
      @NonNull TextView endImageTextView, @NonNull ImageView endImageView,
      @NonNull AppCompatButton generateButton, @NonNull HeaderBinding header,
      @NonNull TextView objectTitleTextView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView startImageTextView,
      @NonNull ImageView startImageView) {
    this.rootView = rootView;
    this.addStageCompatButton = addStageCompatButton;
    this.countedDurationTextView = countedDurationTextView;
    this.endImageTextView = endImageTextView;
    this.endImageView = endImageView;
    this.generateButton = generateButton;
    this.header = header;
    this.objectTitleTextView = objectTitleTextView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.startImageTextView = startImageTextView;
    this.startImageView = startImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelapseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, which bind needs. A
    // non-null parent only shapes the root's layout parameters, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_timelapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelapseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.addStageCompatButton;
      AppCompatButton addStageCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (addStageCompatButton == null) {
        break missingId;
      }

      id = R.id.countedDurationTextView;
      TextView countedDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (countedDurationTextView == null) {
        break missingId;
      }

      id = R.id.endImageTextView;
      TextView endImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (endImageTextView == null) {
        break missingId;
      }

      id = R.id.endImageView;
      ImageView endImageView = ViewBindings.findChildViewById(rootView, id);
      if (endImageView == null) {
        break missingId;
      }

      id = R.id.generateButton;
      AppCompatButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // handled by HeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check above, so HeaderBinding.bind never receives null from this
      // method. Views after the header are checked later, so if one of them is missing, this
      // header binding is built and then discarded when the method throws.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.objectTitleTextView;
      TextView objectTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (objectTitleTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startImageTextView;
      TextView startImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (startImageTextView == null) {
        break missingId;
      }

      id = R.id.startImageView;
      ImageView startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups passed. The cast throws ClassCastException if the
      // root is anything but a ConstraintLayout.
      return new FragmentTimelapseBinding((ConstraintLayout) rootView, addStageCompatButton,
          countedDurationTextView, endImageTextView, endImageView, generateButton, binding_header,
          objectTitleTextView, recyclerView, scrollView, startImageTextView, startImageView);
    }
    // For example, if scrollView is missing, id holds R.id.scrollView at the break and the message
    // ends with its full name, such as pl.com.zalverio.go:id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
