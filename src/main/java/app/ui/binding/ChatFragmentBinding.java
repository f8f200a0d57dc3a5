/*
 * Binds the chat screen layout, rooted at a CoordinatorLayout, to typed fields. These are plain
 * views such as the message list, the swipe-refresh container and the input block, plus four
 * nested bindings for included sub-layouts. inflate inflates the layout detached, optionally adds
 * it to a parent, then hands the root to bind. bind walks the required IDs in a fixed sequence and
 * passes each included sub-layout, found as a plain View, to its own binding's bind. A failure
 * inside an include therefore surfaces from that nested call, and the instance is built only once
 * every lookup has succeeded.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvolia.android.ui.views.RecordAudioView;

import net.obvolia.android.R;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout blockInput;

  /**
   * Nested binding over the included send-message block; its root is the view found under
   * R.id.block_send_message.
   */
  @NonNull
  public final BlockSendMessageBinding sendMessageBlock;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final DialogMessageActionPickerBinding dialogMessage;

  @NonNull
  public final ImageView fakeStfalconImage;

  @NonNull
  public final TextView inactivePlank;

  @NonNull
  public final RecordAudioView recordAudioView;

  @NonNull
  public final ViewStatusBlockBinding statusBlock;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ChatFabBinding viewChatFab;

  @NonNull
  public final MentionsBinding viewMentions;

  /**
   * Arguments are positional; keep their order in step with the bind call, which passes them in
   * the same sequence.
   */
  private ChatFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout blockInput, @NonNull BlockSendMessageBinding sendMessageBlock,
      @NonNull RecyclerView chatList, @NonNull DialogMessageActionPickerBinding dialogMessage,
      @NonNull ImageView fakeStfalconImage, @NonNull TextView inactivePlank,
      @NonNull RecordAudioView recordAudioView, @NonNull ViewStatusBlockBinding statusBlock,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ChatFabBinding viewChatFab,
      @NonNull MentionsBinding viewMentions) {
    this.rootView = rootView;
    this.blockInput = blockInput;
    this.sendMessageBlock = sendMessageBlock;
    this.chatList = chatList;
    this.dialogMessage = dialogMessage;
    this.fakeStfalconImage = fakeStfalconImage;
    this.inactivePlank = inactivePlank;
    this.recordAudioView = recordAudioView;
    this.statusBlock = statusBlock;
    this.swipeRefresh = swipeRefresh;
    this.viewChatFab = viewChatFab;
    this.viewMentions = viewMentions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.block_input;
      ConstraintLayout blockInput = ViewBindings.findChildViewById(rootView, id);
      if (blockInput == null) {
        break missingId;
      }

      id = R.id.block_send_message;
      // Included layouts are fetched as plain Views and wrapped by their own binding. That nested
      // bind checks the include's children and may throw its own missing-view error, citing an ID
      // from the included layout rather than one from this list.
      View viewblock_send_message = ViewBindings.findChildViewById(rootView, id);
      if (viewblock_send_message == null) {
        break missingId;
      }
      BlockSendMessageBinding sendMessageBlock = BlockSendMessageBinding.bind(viewblock_send_message);

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      View viewdialog_message = ViewBindings.findChildViewById(rootView, id);
      if (viewdialog_message == null) {
        break missingId;
      }
      DialogMessageActionPickerBinding dialogMessage = DialogMessageActionPickerBinding.bind(viewdialog_message);

      id = R.id.fake_stfalcon_image;
      ImageView fakeStfalconImage = ViewBindings.findChildViewById(rootView, id);
      if (fakeStfalconImage == null) {
        break missingId;
      }

      id = R.id.inactive_plank;
      TextView inactivePlank = ViewBindings.findChildViewById(rootView, id);
      if (inactivePlank == null) {
        break missingId;
      }

      id = R.id.record_audio_view;
      RecordAudioView recordAudioView = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioView == null) {
        break missingId;
      }

      id = R.id.status_block;
      View viewstatus_block = ViewBindings.findChildViewById(rootView, id);
      if (viewstatus_block == null) {
        break missingId;
      }
      ViewStatusBlockBinding statusBlock = ViewStatusBlockBinding.bind(viewstatus_block);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view_chat_fab;
      View viewview_chat_fab = ViewBindings.findChildViewById(rootView, id);
      if (viewview_chat_fab == null) {
        break missingId;
      }
      ChatFabBinding viewChatFab = ChatFabBinding.bind(viewview_chat_fab);

      id = R.id.view_mentions;
      View viewview_mentions = ViewBindings.findChildViewById(rootView, id);
      if (viewview_mentions == null) {
        break missingId;
      }
      MentionsBinding viewMentions = MentionsBinding.bind(viewview_mentions);

      // The root is cast without a check; a root that is not a CoordinatorLayout fails here with
      // ClassCastException even though every child was found.
      return new ChatFragmentBinding((CoordinatorLayout) rootView, blockInput, sendMessageBlock,
          chatList, dialogMessage, fakeStfalconImage, inactivePlank, recordAudioView, statusBlock,
          swipeRefresh, viewChatFab, viewMentions);
    }
    // Reached only through a break. getResourceName gives the full package:id/entry form, so a
    // missing chat_list yields a message ending in id/chat_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
