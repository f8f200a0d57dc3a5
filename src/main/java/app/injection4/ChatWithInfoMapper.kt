/*
 * Enriches stored ChatModel rows into ChatWithInfo records by chat type, reading the linked user,
 * card or group from the database. Private chats draw on the user at parentId and that user's full
 * profile for the chat's org. Card chats draw on the card, its members and its first attachment.
 * Every other type is treated as a group chat. map handles one chat and mapList a batch; mapList
 * reads the current user id and the latest group id once before looping.
 */
package app.injection4

import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.domain.ChatWithInfo
import net.obvolia.android.R

class ChatWithInfoMapper(
  private val db: TgzDatabase,
  private val currentUserStore: UserSettingsStore,
  private val organizationStore: OrganizationStore
) : ModelMapper {

  override fun map(element: Any?, arg: Any?): ChatWithInfo =
    when ((element as ChatModel).type) {
      ChatType.PRIVATE -> {
        val user = db.draftDao.getUserById(element.parentId)
        // When no user row exists for parentId, only the chat is kept, marked as not the current
        // user's, with no other field set.
        if (user != null) {
          val legalProfile = db.subtaskDao.getFullProfile(user.id)
          // isMyChat is true only when the user at parentId is the current user. isActive is false
          // when no profile exists or when its status for this org is anything but ACTIVE.
          ChatWithInfo(
            chat = element.copy(isMyChat = currentUserStore.user.id == user.id),
            title = user.fullName,
            description = legalProfile?.getJobTitle(element.orgId),
            avatar = user.avatar,
            users = listOf(element.parentId),
            parentId = user.id,
            subtitle = user.username,
            isActive = legalProfile?.getOrganizationStatus(element.orgId) == OrganizationStatus.ACTIVE
          )
        } else {
          ChatWithInfo(chat = element.copy(isMyChat = false))
        }
      }

      ChatType.CARD -> {
        // The card is looked up by the chat's own id. A missing card yields a null title,
        // description and image, parentId 0 and an empty member list.
        val card = db.contactDao.getCard(element.id)
        val relations = card?.let { db.contactDao.getPrineTra(it.id) }
        val chatGroups = relations?.let {
          db.reactionDao.getGroupsActiveMembersBlocking(it.groups, GroupMember.Status.ACTIVE.ordinal) as List<Long>
        } ?: emptyList()
        val chatUsers = relations?.users ?: emptyList()
        val allMembers = (chatUsers + chatGroups).distinct()
        // image resolves the first attachment id to a stored file URL. With no attachments, or
        // with no stored file for that id, it stays null.
        ChatWithInfo(
          chat = element,
          title = card?.title,
          description = card?.description,
          subtitleRes = R.string.card_chat_subtitle,
          users = allMembers,
          parentId = card?.id ?: 0,
          image = card?.attachments?.firstOrNull()
            ?.let { fileId -> db.userActivityDao.getByServerId(fileId)?.url }
        )
      }

      else -> {
        // Any type other than PRIVATE and CARD looks up a group whose id equals the chat id;
        // without one, only the chat and an empty member list are set.
        val group = db.reactionDao.getGroupById(element.id)
        val groupUsers = group?.let {
          db.reactionDao.getGroupActiveMembersBlocking(it.id, GroupMember.Status.ACTIVE.ordinal) as List<Long>
        } ?: emptyList()
        // The chat is the general chat when its id matches the organization's latest group id.
        // Here this query runs on every map call.
        val latestGroupId = db.reactionDao.getLatestGroupId(organizationStore.orgId)
        ChatWithInfo(
          chat = element,
          title = group?.title,
          description = group?.description,
          avatar = group?.avatar,
          users = groupUsers,
          parentId = group?.id ?: 0,
          isGeneralChat = element.id == latestGroupId,
          groupPolicy = group?.policy,
          groupTag = group?.tag
        )
      }
    }

  override fun mapList(list: List<Any?>, arg: Any?): List<ChatWithInfo> {
    // These are read once and reused for every chat, so a batch of N chats costs one settings read
    // and one latest-group query instead of N of each.
    val currentUserId = currentUserStore.user.id
    val latestGroupId = db.reactionDao.getLatestGroupId(organizationStore.orgId)
    // Each branch sets the same fields as the matching branch in map, so changing one without the
    // other makes single and batch results differ.
    return list.map { chat ->
      when ((chat as ChatModel).type) {
        ChatType.PRIVATE -> {
          val user = db.draftDao.getUserById(chat.parentId)
          if (user != null) {
            val legalProfile = db.subtaskDao.getFullProfile(user.id)
            ChatWithInfo(
              chat = chat.copy(isMyChat = currentUserId == user.id),
              title = user.fullName,
              description = legalProfile?.getJobTitle(chat.orgId),
              avatar = user.avatar,
              users = listOf(chat.parentId),
              parentId = user.id,
              subtitle = user.username,
              isActive = legalProfile?.getOrganizationStatus(chat.orgId) == OrganizationStatus.ACTIVE
            )
          } else {
            ChatWithInfo(chat = chat.copy(isMyChat = false))
          }
        }

        ChatType.CARD -> {
          val card = db.contactDao.getCard(chat.id)
          val relations = card?.let { db.contactDao.getPrineTra(it.id) }
          val chatGroups = relations?.let {
            db.reactionDao.getGroupsActiveMembersBlocking(it.groups, GroupMember.Status.ACTIVE.ordinal) as List<Long>
          } ?: emptyList()
          val chatUsers = relations?.users ?: emptyList()
          val allMembers = (chatUsers + chatGroups).distinct()
          ChatWithInfo(
            chat = chat,
            title = card?.title,
            description = card?.description,
            subtitleRes = R.string.card_chat_subtitle,
            users = allMembers,
            parentId = card?.id ?: 0,
            image = card?.attachments?.firstOrNull()
              ?.let { fileId -> db.userActivityDao.getByServerId(fileId)?.url }
          )
        }

        else -> {
          val group = db.reactionDao.getGroupById(chat.id)
          val groupUsers = group?.let {
            db.reactionDao.getGroupActiveMembersBlocking(it.id, GroupMember.Status.ACTIVE.ordinal) as List<Long>
          } ?: emptyList()
          ChatWithInfo(
            chat = chat,
            title = group?.title,
            description = group?.description,
            avatar = group?.avatar,
            users = groupUsers,
            parentId = group?.id ?: 0,
            isGeneralChat = latestGroupId != null && chat.id == latestGroupId,
            groupPolicy = group?.policy,
            groupTag = group?.tag
          )
        }
      }
    }
  }
}
