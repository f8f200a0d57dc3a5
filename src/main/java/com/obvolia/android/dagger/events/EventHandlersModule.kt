/*
 * Binds socket and push handlers to listener interfaces. SocketSyncHandler is returned as
 * SocketEventListener, PushEventHandler as EventListener, and eight handler classes each as
 * ChatMessageListener. Every method is abstract and takes the implementation as its only
 * parameter.
 */
package com.obvolia.android.dagger.events

import com.obvolia.android.data.background.socket.SocketEventListener
import com.obvolia.android.data.background.socket.SocketSyncHandler
import app.events.EventListener
import pushevents.PushEventHandler
import app.socket.BoardSocketHandler
import app.socket.CardComponentsSocketHandler
import app.socket.CardSocketHandler
import app.socket.ChatMessageListener
import app.socket.ChatSocketHandler
import app.socket.GroupSocketHandler
import app.socket.MessageSocketHandler
import app.socket.MessageSocketHandler2
import app.socket.OrganizationSocketHandler

abstract class EventHandlersModule {

    abstract fun bindSocketEventListener(listener: SocketSyncHandler): SocketEventListener

    abstract fun bindPushEventHandler(handler: PushEventHandler): EventListener

    abstract fun bindMessageSocketHandler(handler: MessageSocketHandler): ChatMessageListener

    abstract fun bindGroupSocketHandler(handler: GroupSocketHandler): ChatMessageListener

    /**
     * The method name and the parameter type differ here; the type returned as ChatMessageListener
     * is the parameter, ChatSocketHandler.
     */
    abstract fun bindAddGroupSocketHandler(handler: ChatSocketHandler): ChatMessageListener

    abstract fun bindOrganizationSocketHandler(handler: OrganizationSocketHandler): ChatMessageListener

    abstract fun bindCardSocketHandler(handler: CardSocketHandler): ChatMessageListener

    /**
     * Takes MessageSocketHandler2, a separate class from the MessageSocketHandler that
     * bindMessageSocketHandler takes.
     */
    abstract fun bindTeamUnreadIncrementSocketHandler(handler: MessageSocketHandler2): ChatMessageListener

    abstract fun bindBoardSocketHandler(handler: BoardSocketHandler): ChatMessageListener

    abstract fun bindCardComponentsSocketHandler(handler: CardComponentsSocketHandler): ChatMessageListener
}
