/*
 * Binds the view_task_component layout to typed references for eleven child views. These are two
 * avatars with an overflow text, icon and add images, title, description and label texts, a title
 * LinearLayout, a grey overlay view and a ConstraintLayout Barrier. Either inflate overload
 * inflates the layout detached, optionally adds it to a parent, then calls bind. bind finds the
 * children in field order and throws on the first one missing. The root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class TaskComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView avatarMore;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView firstAvatar;

  @NonNull
  public final View greyLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final Barrier layoutBarrier;

  @NonNull
  public final ImageView secondAvatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private TaskComponentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull TextView avatarMore, @NonNull TextView description, @NonNull ImageView firstAvatar,
      @NonNull View greyLayout, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull Barrier layoutBarrier, @NonNull ImageView secondAvatar, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.add = add;
    this.avatarMore = avatarMore;
    this.description = description;
    this.firstAvatar = firstAvatar;
    this.greyLayout = greyLayout;
    this.icon = icon;
    this.label = label;
    this.layoutBarrier = layoutBarrier;
    this.secondAvatar = secondAvatar;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the component's own root, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.view_task_component, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id before running, so a break leaves id naming exactly the view that was
      // absent.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Ids with underscores map to camelCase fields, as avatar_more to avatarMore and
      // first_avatar to firstAvatar. A layout change must keep these ids in step with the lookups.
      id = R.id.avatar_more;
      TextView avatarMore = ViewBindings.findChildViewById(rootView, id);
      if (avatarMore == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.first_avatar;
      ImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.grey_layout;
      View greyLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The Barrier is a ConstraintLayout helper, but it is looked up by id like any view; if the
      // layout drops it, bind fails here.
      id = R.id.layout_barrier;
      Barrier layoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarrier == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      ImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Only reached with all eleven children present. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new TaskComponentBinding((ConstraintLayout) rootView, add, avatarMore, description,
          firstAvatar, greyLayout, icon, label, layoutBarrier, secondAvatar, title, titleLayout);
    }
    // For example, if add through label are present but layout_barrier is absent, the message ends
    // with id/layout_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
