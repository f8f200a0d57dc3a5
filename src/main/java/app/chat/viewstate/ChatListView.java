package app.chat.viewstate;

import java.util.List;

/**
 * Callbacks that apply message list changes to a chat list view.
 */
public interface ChatListView {
    void replaceItems(List newMessages);
    void updateItems(List changedItems, int offset);
    void insertItems(int indexInserted, List insertedItems);

    void showToast(String message);
}
