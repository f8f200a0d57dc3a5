/*
 * Sends each socket message to every added handler in insertion order, and each handler filters
 * commands itself.
 */
package app.socket

import app.socket2.SocketMessage

class CompositeSocketHandler: ChatMessageListener {

    private val handlers = ArrayList<ChatMessageListener>()

    override fun onMessage(command: SocketMessage) {
        handlers.forEach { it.onMessage(command) }
    }

    /**
     * Returns this so that calls can be chained.
     */
    fun addHandler(handler: ChatMessageListener): CompositeSocketHandler {
        handlers.add(handler)

        return this
    }
}
