/*
 * Builds the mention suggestions for a chat and filters them by a typed query. observeMentions
 * looks up the chat by id, picks a user stream by chat type, and maps each emitted user list to
 * MentionModels headed by an "all" entry. The avatarOptions field carries the chat's avatar from
 * the flatMap step to the map step.
 */
package app.mention

import app.chat3.ChatDao
import app.data.AppRepository
import app.emoji.model.AvatarDelegate
import app.resources.ResourceManager
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.ui.MentionModel
import io.reactivex.Observable
import net.obvolia.android.R

class ChatMentionProvider(
    private val resourceManager: ResourceManager,
    private val chatRepository: ChatDao,
    private val userRepository: AppRepository
) : MentionDataSource {

    companion object

    private var avatarOptions: AvatarDelegate.AvatarOptions? = null

    override fun observeMentions(chatId: Long): Observable<List<MentionModel>> {
        return chatRepository.findMessage(chatId)
            .flatMapObservable { chat ->
                avatarOptions = chat.avatarOptions
                // Every branch is keyed by the chat's parentId rather than the chatId passed in.
                when (chat.chat.type) {
                    ChatType.PRIVATE -> {
                        userRepository.observeAttachments(chat.parentId)
                    }

                    ChatType.CARD -> {
                        userRepository.observeOrganization(chat.parentId)
                    }

                    else -> {
                        userRepository.observeUser(chat.parentId)
                    }
                }
            }
            .map { users ->
                // The "all" entry comes first, followed by one entry per user
                val all = MentionModel(
                    id = -1L,
                    avatarOptions = avatarOptions,
                    mention = "all",
                    description = resourceManager.getString(R.string.chat_mention_all_description)
                )

                val map = (users as List<UserModel>).map {
                    // The mention text falls back from username to email to an empty string, and
                    // the description is the user's full name.
                    MentionModel(
                        id = it.id,
                        avatarOptions = it.avatarOptions,
                        mention = it.username ?: it.email ?: "",
                        description = it.fullName
                    )
                }

                listOf(all) + map
            }
    }

    /**
     * Matching is a case-insensitive substring test on mention or description, so "an" finds
     * "Anna"; an empty query keeps every entry, including "all".
     */
    override fun filterMentions(mentions: List<MentionModel>, query: String): List<MentionModel> {
        return mentions.filter {
            it.mention.contains(query, ignoreCase = true) ||
                    it.description.contains(query, ignoreCase = true)
        }
    }

}
