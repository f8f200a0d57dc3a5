/*
 * Callback that receives each socket message as a SocketMessageBase through onEvent.
 */
package com.obvolia.android.data.background.socket;

import app.socket2.SocketMessageBase;

public interface SocketEventListener {
    void onEvent(SocketMessageBase data);
}
