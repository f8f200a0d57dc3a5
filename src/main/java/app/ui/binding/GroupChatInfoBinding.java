/*
 * Binds the group_chat_info layout and gives typed access to its avatar, group icon, title,
 * subtitle and description. Callers either inflate the layout or pass an existing root to bind,
 * and both paths build the binding in bind. bind checks each required child in turn and stops at
 * the first missing one, so the exception names exactly one id. All children are plain platform
 * views with no nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for group_chat_info, whose root is a ConstraintLayout.
 */
public final class GroupChatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView description;

  /**
   * groupIcon is a separate ImageView from avatar and is found under its own id, group_icon.
   */
  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private GroupChatInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView description, @NonNull ImageView groupIcon, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.groupIcon = groupIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added below only when requested. Attaching with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.group_chat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is avatar, description, group_icon, subtitle, title. Only the first failure
    // is reported: if both group_icon and title are missing, the message names group_icon.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the root has a different type.
      return new GroupChatInfoBinding((ConstraintLayout) rootView, avatar, description, groupIcon,
          subtitle, title);
    }
    // Example: a missing subtitle leaves id equal to R.id.subtitle and produces "Missing required
    // view with ID: <package>:id/subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
