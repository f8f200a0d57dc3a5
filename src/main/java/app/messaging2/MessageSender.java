/*
 * Sends a group message by group id and model, or uploads a file; both operations return w_2.
 */
package app.messaging2;

import com.obvolia.android.models.domain.GroupSendModel;

import cw.w_2;

import java.io.File;

public interface MessageSender {
    w_2 sendGroupMessage(long groupId, GroupSendModel groupSendModel);
    w_2 uploadFile(File file);
}
