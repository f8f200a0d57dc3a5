/*
 * Callbacks through which a chat message view reports user actions on a message, such as a reply,
 * retry, copy, delete, forward or bot keyboard tap, to whatever hosts it, on top of the link
 * listener it inherits from LinkTextView.
 */
package app.adapters;

import com.obvolia.android.models.server.BotKeyboard;
import com.obvolia.android.ui.views.LinkTextView;

public interface ChatInteractionCallbacks extends LinkTextView.LinkListener {

    void onMessageLongClick(long messageId);

    void onReplyTo(long id, long userId);

    void onRetry(long id);

    void onUserClick(long id);

    void onCopy(long messageId);

    void onDelete(long messageId);

    void onForward(long messageId, long chatId);

    void onLinkClick(long messageId, String text);

    void onBotKeyboard(BotKeyboard keyboard);
}
