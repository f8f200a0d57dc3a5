/*
 * Binds the mention_item layout and exposes an avatar, a new-message view, and name, message,
 * sender and time texts. Inflation and binding an existing root both go through bind. bind looks
 * up the six children by id in order and throws a NullPointerException naming the first missing
 * one. The private constructor stores the results in public final fields read directly by callers.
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
 * Binding for mention_item, whose root is a ConstraintLayout.
 */
public final class MentionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageFrom;

  @NonNull
  public final TextView name;

  /**
   * newMessage is typed as plain View, so any view class under new_message is accepted.
   */
  @NonNull
  public final View newMessage;

  @NonNull
  public final TextView time;

  private MentionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView message, @NonNull TextView messageFrom, @NonNull TextView name,
      @NonNull View newMessage, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.message = message;
    this.messageFrom = messageFrom;
    this.name = name;
    this.newMessage = newMessage;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when asked. A true attachToParent with
    // a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.mention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is avatar, message, message_from, name, new_message, time. Each step sets
    // id first, so the error after a break names the view that was not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_from;
      // message_from is a separate id from message, so the layout must define both.
      TextView messageFrom = ViewBindings.findChildViewById(rootView, id);
      if (messageFrom == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_message;
      View newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException when the root type differs.
      return new MentionItemBinding((ConstraintLayout) rootView, avatar, message, messageFrom,
          name, newMessage, time);
    }
    // Example: if only time is missing, five lookups succeed, the sixth breaks, and the message
    // ends in "<package>:id/time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
