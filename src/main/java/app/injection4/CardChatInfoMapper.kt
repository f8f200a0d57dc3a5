/*
 * Builds display records for card chats by pairing each chat with the card whose chatId equals the
 * chat's id. For each chat it reads that card's relations from the database and merges the users
 * listed there with the active members of the card's groups into one users list, with duplicates
 * removed.
 */
package app.injection4

import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.domain.ChatWithInfo
import net.obvolia.android.R

class CardChatInfoMapper(
    private val db: TgzDatabase
) : Merger<ChatModel, CardModel> {

    override fun merge(
        list: List<ChatModel>,
        additionalList: List<CardModel>
    ): List<ChatWithInfo> {
        return list.map { chat ->
            //Fetch info specific to a card chat
            val card = additionalList.firstOrNull { it.chatId == chat.id }
            val relations = card?.let { db.contactDao.getPrineTra(it.id) }
            val chatGroups = relations?.let {
                db.reactionDao.getGroupsActiveMembersBlocking(it.groups, GroupMember.Status.ACTIVE.ordinal) as List<Long>
            } ?: emptyList()
            val chatUsers = relations?.users ?: emptyList()
            // distinct keeps first-seen order, so users [3, 5] plus group members [5, 8] give [3,
            // 5, 8].
            val allMembers = (chatUsers + chatGroups).distinct()
            ChatWithInfo(
                chat = chat,
                title = card?.title,
                description = card?.description,
                subtitleRes = R.string.card_chat_subtitle,
                users = allMembers,
                parentId = card?.id ?: 0,
            )
        }
    }
}
