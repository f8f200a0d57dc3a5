/*
 * Declares chat insert and delete operations; the single-item defaults wrap the item in a list and
 * call the list forms, the insert without the mapper.
 */
package app.chat.sync

import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.server.ServerChat

interface ChatSource {
    fun insertChat(newChat: ServerChat): List<ChatModel> =
        insertChats(listOf(newChat), false)
    fun insertChats(newChats: List<ServerChat>, useMapper: Boolean = false): List<ChatModel>
    fun deleteChat(id: Long) = deleteChats(listOf(id))
    fun deleteChats(ids: List<Long>)
}
