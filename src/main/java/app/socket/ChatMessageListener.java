/*
 * Declares a single callback that receives each incoming SocketMessage.
 */
package app.socket;

import app.socket2.SocketMessage;

public interface ChatMessageListener {

    void onMessage(SocketMessage message);

}
