/*
 * Binds a board item card: a MaterialCardView root with a block icon, a title, epic and task
 * status views, and containers for task components and subtasks. bind looks up each child by id in
 * order and throws a NullPointerException naming the first missing one. The card field is the root
 * itself, not a looked-up child, so it cannot be reported missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.obvolia.android.ui.views.EpicStatusView;
import com.obvolia.android.ui.views.SubtaskComponentsView;
import com.obvolia.android.ui.views.TaskComponentsContainerView;
import com.obvolia.android.ui.views.TaskStatusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ItemBoardViewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView blockIcon;

  /**
   * The same object that getRoot() returns, since bind assigns it from the root.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final EpicStatusView epicStatus;

  @NonNull
  public final SubtaskComponentsView subtasksContainer;

  @NonNull
  public final TaskComponentsContainerView taskComponentsContainer;

  @NonNull
  public final TaskStatusView taskStatus;

  @NonNull
  public final TextView title;

  private ItemBoardViewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView blockIcon, @NonNull MaterialCardView card,
      @NonNull EpicStatusView epicStatus, @NonNull SubtaskComponentsView subtasksContainer,
      @NonNull TaskComponentsContainerView taskComponentsContainer,
      @NonNull TaskStatusView taskStatus, @NonNull TextView title) {
    this.rootView = rootView;
    this.blockIcon = blockIcon;
    this.card = card;
    this.epicStatus = epicStatus;
    this.subtasksContainer = subtasksContainer;
    this.taskComponentsContainer = taskComponentsContainer;
    this.taskStatus = taskStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind sees the card root, not the parent. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_board_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardViewItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // On a break, id holds the failing id. The card assignment in between has no id and cannot
    // trigger a break.
    missingId: {
      id = R.id.block_icon;
      ImageView blockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      // A plain cast with no id check. A root of another type throws ClassCastException here,
      // after blockIcon was already found.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.epic_status;
      EpicStatusView epicStatus = (EpicStatusView) ViewBindings.findChildViewById(rootView, id);
      if (epicStatus == null) {
        break missingId;
      }

      id = R.id.subtasks_container;
      SubtaskComponentsView subtasksContainer = (SubtaskComponentsView) ViewBindings.findChildViewById(rootView, id);
      if (subtasksContainer == null) {
        break missingId;
      }

      id = R.id.task_components_container;
      // A view with this id but of another class fails the cast and does not reach the
      // missing-view error.
      TaskComponentsContainerView taskComponentsContainer =
          (TaskComponentsContainerView) ViewBindings.findChildViewById(rootView, id);
      if (taskComponentsContainer == null) {
        break missingId;
      }

      // taskStatus is found under task_status_title, an id that differs from the field name.
      id = R.id.task_status_title;
      TaskStatusView taskStatus = (TaskStatusView) ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same card
      // object.
      return new ItemBoardViewItemBinding((MaterialCardView) rootView, blockIcon, card, epicStatus,
          subtasksContainer, taskComponentsContainer, taskStatus, title);
    }
    // Converts the failing int id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
