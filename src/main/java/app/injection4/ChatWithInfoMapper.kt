package app.injection4

import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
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
        val user = db.draftDao.findUserById(element.id)
        // If the user is not found, the chat is returned with isMyChat false and no title, avatar
        // or members.
        if (user != null) {
          val legalProfile = db.subtaskDao.findProfile(user.id)
          // members holds only the chat's parentId. isUserActive is true only when the profile's
          // status for this chat's org is ACTIVE. A missing profile gives false.
          ChatWithInfo(
            chat = element.copy(isMyChat = currentUserStore.user.id == user.id),
            title = user.fullName,
            description = legalProfile?.getJobTitle(element.orgId),
            avatar = user.avatar,
            members = listOf(element.parentId),
            groupId = user.id,
            username = user.username,
            isUserActive = legalProfile?.getOrganizationStatus(element.orgId) == OrganizationStatus.ACTIVE
          )
        } else {
          ChatWithInfo(chat = element.copy(isMyChat = false))
        }
      }

      ChatType.CARD -> {
        val card = db.contactDao.findCardById(element.id)
        val relations = card?.let { db.contactDao.findPrineTra(it.id) }
        val chatGroups = relations?.let {
          db.reactionDao.observeUserGroups(it.groups)
        } ?: emptyList()
        val chatUsers = relations?.users ?: emptyList()
        // Users come first, then groups. distinct drops repeated entries while keeping first-seen
        // order.
        val allMembers = (chatUsers + chatGroups).distinct()
        // A card that is not found gives null title and description, empty members and groupId 0.
        ChatWithInfo(
          chat = element,
          title = card?.title,
          description = card?.description,
          subtitleRes = R.string.card_chat_subtitle,
          members = allMembers,
          groupId = card?.id ?: 0,
          avatarUrl = card?.attachments?.firstOrNull()
            ?.let { fileId -> db.userActivityDao.findAttachmentById(fileId)?.url }
        )
      }

      else -> {
        val group = db.reactionDao.getGroupById(element.id)
        val groupUsers = group?.let {
          db.reactionDao.observeGroupMembers(it.id)
        } ?: emptyList()
        // In map, the latest group id is queried again on every call.
        val latestGroupId = db.reactionDao.getLatestGroupId(organizationStore.orgId)
        // A group that is not found gives empty members and groupId 0.
        ChatWithInfo(
          chat = element,
          title = group?.title,
          description = group?.description,
          avatar = group?.avatar,
          members = groupUsers,
          groupId = group?.id ?: 0,
          isMyTeamChat = element.id == latestGroupId,
          groupPolicy = group?.policy,
          groupTag = group?.tag
        )
      }
    }

  /**
   * The current user id and latest group id are read once per list rather than once per chat. The
   * per-type branches repeat those in map.
   */
  override fun mapList(list: List<Any?>, arg: Any?): List<ChatWithInfo> {
    val currentUserId = currentUserStore.user.id
    val latestGroupId = db.reactionDao.getLatestGroupId(organizationStore.orgId)
    return list.map { chat ->
      when ((chat as ChatModel).type) {
        ChatType.PRIVATE -> {
          val user = db.draftDao.findUserById(chat.id)
          if (user != null) {
            val legalProfile = db.subtaskDao.findProfile(user.id)
            ChatWithInfo(
              chat = chat.copy(isMyChat = currentUserId == user.id),
              title = user.fullName,
              description = legalProfile?.getJobTitle(chat.orgId),
              avatar = user.avatar,
              members = listOf(chat.parentId),
              groupId = user.id,
              username = user.username,
              isUserActive = legalProfile?.getOrganizationStatus(chat.orgId) == OrganizationStatus.ACTIVE
            )
          } else {
            ChatWithInfo(chat = chat.copy(isMyChat = false))
          }
        }

        ChatType.CARD -> {
          val card = db.contactDao.findCardById(chat.id)
          val relations = card?.let { db.contactDao.findPrineTra(it.id) }
          val chatGroups = relations?.let {
            db.reactionDao.observeUserGroups(it.groups)
          } ?: emptyList()
          val chatUsers = relations?.users ?: emptyList()
          val allMembers = (chatUsers + chatGroups).distinct()
          ChatWithInfo(
            chat = chat,
            title = card?.title,
            description = card?.description,
            subtitleRes = R.string.card_chat_subtitle,
            members = allMembers,
            groupId = card?.id ?: 0,
            avatarUrl = card?.attachments?.firstOrNull()
              ?.let { fileId -> db.userActivityDao.findAttachmentById(fileId)?.url }
          )
        }

        else -> {
          val group = db.reactionDao.getGroupById(chat.id)
          val groupUsers = group?.let {
            db.reactionDao.observeGroupMembers(it.id)
          } ?: emptyList()
          // A null latest group id never marks a chat as the team chat.
          ChatWithInfo(
            chat = chat,
            title = group?.title,
            description = group?.description,
            avatar = group?.avatar,
            members = groupUsers,
            groupId = group?.id ?: 0,
            isMyTeamChat = latestGroupId != null && chat.id == latestGroupId,
            groupPolicy = group?.policy,
            groupTag = group?.tag
          )
        }
      }
    }
  }
}
