package app.chat6;

import app.selection.Selection;

import com.obvolia.android.models.server.BotKeyboard;

import app.chat.viewstate.ChatShareData;

import cw.b_2;

import app.attachments2.FileType;

import java.util.List;

public interface MessageService {
  b_2 sendText(long chatId, String content);

  cw.l_2 observeMessages(long chatId);

  b_2 clearHistory(long currentChatId);

  b_2 editText(long messageId, String newTitle);

  b_2 forwardMessage(long chatId, String shareUrl, long shareRecipientId);

  b_2 deleteMessage(long messageId, long chatId);

  b_2 sendMedia(long chatId, ChatShareData shareData);

  b_2 sendReply(long targetUserId, String targetUsername);

  b_2 sendMediaGroup(long targetChatId, String shareUrl, List attachmentIds);

  cw.w_2 sendQueued(Selection selection);

  b_2 sendWithCallback(long messageId, String text, FileType type);

  b_2 sendAttachmentMessages(long entityId, List attachments, String emoji);

  b_2 sendBotKeyboard(long chatId, BotKeyboard keyboard);

  /**
   * Fills in defaults for sendAttachmentMessages. Bit 4 of i marks emoji as omitted, and any
   * non-null o is rejected.
   */
  abstract class MessageServiceDefaults {
    public static b_2 sendAttachmentMessages(MessageService service, long entityId,
                                             List attachments, String emoji, int i, Object o) {
      if (o != null) {
        throw new UnsupportedOperationException(
          "Super calls with default arguments not supported in this target, function: sendAttachmentMessages");
      } else {
        // For example, i = 4 sends null as emoji even if one was passed, while i = 0 keeps it.
        // Other bits are ignored.
        if ((i & 4) != 0) {
          emoji = null;
        }

        return service.sendAttachmentMessages(entityId, attachments, emoji);
      }
    }
  }
}
