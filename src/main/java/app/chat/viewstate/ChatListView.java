/*
 * Declares list operations for a chat view: replacing all items, updating items from an offset,
 * inserting at an index, and showing a toast.
 */
package app.chat.viewstate;

import app.models.attachment.UiChatAttachmentInfo;

import java.util.List;

public interface ChatListView {
    void replaceItems(List<UiChatAttachmentInfo> newMessages);
    void updateItems(List<UiChatAttachmentInfo> changedItems, int offset);
    void insertItems(int indexInserted, List<UiChatAttachmentInfo> insertedItems);

    void showToast(String message);
}
