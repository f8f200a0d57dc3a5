package conversation

import app.contacts.ContactItem
import app.contacts.ContactsListItem
import app.contacts.DividerItem
import app.contacts.SpacerItem
import app.contacts.StickyHeader
import app.data.AppRepository
import app.resources.ResourceManager
import app.settings.OrganizationStore
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.domain.FullProfile
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.Locale
import net.obvolia.android.R

/**
 * The new conversation screen's data: the organisation's people, filtered by the typed text, and
 * the private chat with one of them.
 */
class NewConversationInteractor(
    private val userRepository: AppRepository,
    private val organizationStore: OrganizationStore,
    private val resourceManager: ResourceManager
) {

    /**
     * The rows for a query: the top spacer and the new group row, then the people whose name or job
     * title holds the text (case-insensitive) under one header, sorted by name. The current user
     * is left out. A blank query lists everyone.
     */
    fun observeItems(queries: Observable<String>): Observable<List<ContactsListItem>> {
        val orgId = organizationStore.orgId
        val currentUserId = userRepository.getCurrentUser().id
        val people = userRepository.observeOrganizationUsers(orgId)
            .map { profiles -> profiles.filter { it.userModel.id != currentUserId } }
        return Observable.combineLatest(people, queries) { profiles, query ->
            buildRows(profiles, query.trim().lowercase(Locale.getDefault()), orgId)
        }
    }

    private fun buildRows(profiles: List<FullProfile>, query: String, orgId: Long): List<ContactsListItem> {
        val contacts = profiles
            .map { profile ->
                val user = profile.userModel
                ContactItem(user.id, user.firstName, user.lastName, user.avatar?.cropped, profile.getJobTitle(orgId))
            }
            .filter { query.isEmpty() || it.matches(query) }
            .sortedBy { listOfNotNull(it.firstName, it.lastName).joinToString(" ").lowercase(Locale.getDefault()) }
        val rows = mutableListOf<ContactsListItem>(SpacerItem, DividerItem)
        if (contacts.isNotEmpty()) {
            rows.add(StickyHeader(resourceManager.getString(R.string.new_conversation_colleagues)))
            rows.addAll(contacts)
        }
        return rows
    }

    private fun ContactItem.matches(query: String): Boolean =
        listOfNotNull(firstName, lastName, jobTitle)
            .any { it.lowercase(Locale.getDefault()).contains(query) } ||
            listOfNotNull(firstName, lastName).joinToString(" ").lowercase(Locale.getDefault()).contains(query)

    /**
     * The private chat with the person: the stored one, or else the one the server gives
     * (`chat.get_private`), which is stored.
     */
    fun findPrivateChat(userId: Long): Maybe<ChatModel> {
        val orgId = organizationStore.orgId
        @Suppress("UNCHECKED_CAST")
        return (userRepository.findDialog(orgId, userId) as Maybe<ChatModel>)
            .switchIfEmpty(userRepository.findMessage(orgId, userId) as Maybe<ChatModel>)
    }
}
