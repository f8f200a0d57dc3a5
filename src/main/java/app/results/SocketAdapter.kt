package app.results

import com.obvolia.android.data.background.socket.WebSocketClient
import app.rx.Observable

class SocketAdapter(
    private val  websocket : WebSocketClient,
): ResultSource{
    /**
     * A getter, so every read of items calls connect() again.
     */
    override val items: Observable<WebsocketReceiveEvent>
        get() = websocket.connect()
}
