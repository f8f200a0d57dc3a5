/*
 * Maps the block_send_message layout onto typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find. The message_action_block view is wrapped in its own ActionMessageBinding instead
 * of being kept as a bare view. The root must be a ConstraintLayout, and it is held twice, as the
 * private root and as the public layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

public final class BlockSendMessageBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView addCard;

  @androidx.annotation.NonNull
  public final android.widget.ImageView addFile;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @androidx.annotation.NonNull
  public final ActionMessageBinding messageActionBlock;

  @androidx.annotation.NonNull
  public final com.linkedin.android.spyglass.ui.MentionsEditText messageText;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout;

  @androidx.annotation.NonNull
  public final android.widget.ImageView sendMessage;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar sendMessageLoading;

  private BlockSendMessageBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
      android.widget.ImageView addCard,
      @androidx.annotation.NonNull
      android.widget.ImageView addFile,
      @androidx.annotation.NonNull
      androidx.constraintlayout.widget.Barrier barrier,
      @androidx.annotation.NonNull
      ActionMessageBinding messageActionBlock,
      @androidx.annotation.NonNull
      com.linkedin.android.spyglass.ui.MentionsEditText messageText,
      @androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout layout,
      @androidx.annotation.NonNull
      android.widget.ImageView sendMessage,
      @androidx.annotation.NonNull
      android.widget.ProgressBar sendMessageLoading) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.addFile = addFile;
    this.barrier = barrier;
    this.messageActionBlock = messageActionBlock;
    this.messageText = messageText;
    this.layout = layout;
    this.sendMessage = sendMessage;
    this.sendMessageLoading = sendMessageLoading;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BlockSendMessageBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, and the new tree is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BlockSendMessageBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false in this call, so a given parent only supplies layout params for
    // the root; the attaching, when asked for, happens in the next step.
    View root = inflater.inflate(net.obvolia.android.R.layout.block_send_message, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BlockSendMessageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the code after this block, where id still holds the failing
    // id; only the first missing view, in lookup order, is reported.
    missingId: {
      id = net.obvolia.android.R.id.add_card;
      // findChildViewById searches the views under rootView but not rootView itself. The result is
      // cast to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException.
      android.widget.ImageView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.add_file;
      android.widget.ImageView addFile = ViewBindings.findChildViewById(rootView, id);
      if (addFile == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.barrier;
      androidx.constraintlayout.widget.Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.message_action_block;
      View messageActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (messageActionBlock == null) {
        break missingId;
      }
      // The found view is bound as a nested layout, so the messageActionBlock field holds a
      // binding for that view's children.
      ActionMessageBinding binding_messageActionBlock = ActionMessageBinding.bind(messageActionBlock);

      id = net.obvolia.android.R.id.message_text;
      com.linkedin.android.spyglass.ui.MentionsEditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is taken directly because the child search never matches rootView itself, so this
      // field needs no lookup or null check.
      androidx.constraintlayout.widget.ConstraintLayout layout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = net.obvolia.android.R.id.send_message;
      android.widget.ImageView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.send_message_loading;
      android.widget.ProgressBar sendMessageLoading = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; the root field
      // and layout end up as the same object.
      return new BlockSendMessageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, addCard, addFile, barrier, binding_messageActionBlock, messageText, layout, sendMessage, sendMessageLoading);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
