/*
 * Gives typed access to element_chat_replied_message, whose ConstraintLayout root holds an
 * ImageView, two LinkTextViews and four TextViews. The inflate overloads create the view tree and
 * pass its root to bind. bind resolves the seven children in a fixed order and constructs the
 * binding only when all are found. Lookup stops at the first missing child, whose ID is named in
 * the thrown NullPointerException, so an instance never carries a null view.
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

import com.obvolia.android.ui.views.LinkTextView;

import net.obvolia.android.R;

/**
 * Binding for element_chat_replied_message, whose root is a ConstraintLayout.
 */
public final class ElementChatRepliedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView isEdited;

  /**
   * A LinkTextView, not a plain TextView; bind's generic lookup returns whatever view holds
   * R.id.message, and the assignment throws ClassCastException if its type differs.
   */
  @NonNull
  public final LinkTextView message;

  @NonNull
  public final TextView name;

  /**
   * Also a LinkTextView, found under R.id.parent_message; parentMessageAuthor is a separate
   * TextView.
   */
  @NonNull
  public final LinkTextView parentMessage;

  @NonNull
  public final TextView parentMessageAuthor;

  @NonNull
  public final TextView time;

  private ElementChatRepliedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView isEdited, @NonNull LinkTextView message,
      @NonNull TextView name, @NonNull LinkTextView parentMessage,
      @NonNull TextView parentMessageAuthor, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.isEdited = isEdited;
    this.message = message;
    this.name = name;
    this.parentMessage = parentMessage;
    this.parentMessageAuthor = parentMessageAuthor;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementChatRepliedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementChatRepliedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params, while false leaves attaching to the addView call
    // below so that inflate returns this root.
    View root = inflater.inflate(R.layout.element_chat_replied_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementChatRepliedMessageBinding bind(@NonNull View rootView) {
    int id;
    // Order is avatar, is_edited, message, name, parent_message, parent_message_author, time, and
    // id tracks the current one. With the first four found and parent_message missing, the break
    // leaves id as R.id.parent_message, and the author and time lookups never run.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.is_edited;
      TextView isEdited = ViewBindings.findChildViewById(rootView, id);
      if (isEdited == null) {
        break missingId;
      }

      id = R.id.message;
      LinkTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent_message;
      LinkTextView parentMessage = ViewBindings.findChildViewById(rootView, id);
      if (parentMessage == null) {
        break missingId;
      }

      id = R.id.parent_message_author;
      TextView parentMessageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (parentMessageAuthor == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; several share the TextView or LinkTextView type,
      // so a swap compiles and mislabels views.
      return new ElementChatRepliedMessageBinding((ConstraintLayout) rootView, avatar, isEdited,
          message, name, parentMessage, parentMessageAuthor, time);
    }
    // Runs only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
