/*
 * Declares callbacks for a loaded list of server messages and for a sent message paired with its
 * server response.
 */
package app.sync2;

import com.obvolia.android.models.server.MessageSendModel;
import com.obvolia.android.models.server.MessageServerModel;

import java.util.List;

public interface MessageCallback {

    void onMessagesLoaded(List<MessageServerModel> messages);

    void onMessageSent(MessageSendModel model, MessageServerModel response);
}
