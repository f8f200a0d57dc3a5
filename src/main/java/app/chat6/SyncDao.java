package app.chat6;

import app.navigation.Navigator;

import cw.b_2;

/**
 * Implementations must also satisfy everything Navigator declares, on top of these two methods.
 */
public interface SyncDao extends Navigator {
    b_2 observeSync(long chatId);

    void saveMessage(long messageId);
}
