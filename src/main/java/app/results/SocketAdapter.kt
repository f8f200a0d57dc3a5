/*
 * Adapts a WebSocketClient to ResultSource: each getItems call returns what websocket.connect()
 * returns, a stream of received socket messages.
 */
package app.results

import com.obvolia.android.data.background.socket.WebSocketClient
import io.reactivex.Observable
import app.socket2.SocketMessageBase as WebsocketReceiveEvent

class SocketAdapter(
    private val  websocket : WebSocketClient,
): ResultSource{
    override fun getItems(): Observable<WebsocketReceiveEvent>
        = websocket.connect()
}
