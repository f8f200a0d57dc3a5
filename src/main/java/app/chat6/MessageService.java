/*
 * Declares the chat-sending operations, each returning an RxJava type for callers to chain or
 * subscribe to; most take the chat id first.
 */
package app.chat6;

import app.selection.Selection;

import com.obvolia.android.models.server.BotKeyboard;

import app.chat.viewstate.ChatShareData;

import android.net.Uri;
import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.domain.MessageWithRelations;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import app.attachments2.FileType;

import java.util.List;

public interface MessageService {
  Completable sendText(long chatId, String content);

  Maybe<ChatModel> observeMessages(long chatId);

  Completable clearHistory(long currentChatId);

  Completable editText(long chatId, String draft);

  Completable forwardMessage(long chatId, String text, long messageId);

  Completable deleteMessage(long chatId, long messageId);

  Completable sendMedia(long chatId, ChatShareData shareData);

  Completable sendReply(long chatId, String message);

  Completable sendMediaGroup(long chatId, String text, List<Long> localIds);

  Single<List<MessageWithRelations>> sendQueued(Selection selection);

  Completable sendWithCallback(long chatId, String filePath, FileType usersChoice);

  Completable sendAttachmentMessages(long entityId, List<Uri> attachments, String emoji);

  Completable sendBotKeyboard(long chatId, BotKeyboard keyboard);

  /**
   * Helper for Kotlin-style default arguments: callers pass a bit mask marking which trailing
   * arguments were omitted.
   */
  abstract class MessageServiceDefaults {
    public static Completable sendAttachmentMessages(MessageService service, long entityId,
                                             List<Uri> attachments, String emoji, int i, Object o) {
      // A non-null last argument signals a super call, which is rejected with
      // UnsupportedOperationException before the service is touched.
      if (o != null) {
        throw new UnsupportedOperationException(
          "Super calls with default arguments not supported in this target, function: sendAttachmentMessages");
      } else {
        // Bit value 4 marks emoji as omitted: i = 4 or 7 sends null as the emoji, while i = 0 or 3
        // keeps the given one; bits 1 and 2 are never checked.
        if ((i & 4) != 0) {
          emoji = null;
        }

        return service.sendAttachmentMessages(entityId, attachments, emoji);
      }
    }
  }
}
