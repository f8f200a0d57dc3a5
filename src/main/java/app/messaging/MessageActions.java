package app.messaging;

import com.obvolia.android.models.server.CardAttachmentSendModel;
import com.obvolia.android.models.server.MessageSendModel;

import java.util.List;

public interface MessageActions {

    void clear();

    /**
     * The List parameter is raw, so its element type is not checked at compile time.
     */
    void sendBatch(List messages);

    void sendMessage(MessageSendModel requests);

    void sendAttachment(CardAttachmentSendModel requests);

    void updateMessageText(long messageId, String text);

}
