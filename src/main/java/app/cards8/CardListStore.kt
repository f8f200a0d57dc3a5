/*
 * Builds a filtered, searchable list of task items and publishes it to subscribers through a
 * BehaviorSubject. loadDetails picks a card source from the given filter item, combines it with
 * the attachments those cards reference, applies the type filter, puts unfinished tasks first, and
 * maps each card to a TaskItem with a preview image URL. The result is kept in the mutable cards
 * list. showError stores search text and re-filters that stored list without reloading. Both paths
 * end in applySearchFilter, which pushes the visible list to getRouter subscribers.
 */
@file:Suppress("UNCHECKED_CAST")

package app.cards8

import app.attachments.AttachmentRepository
import app.adapter.model.Identifiable
import app.cards2.CardDao
import app.files.items.TintedItem
import com.obvolia.android.ui.groupspace.view.adapters.delegate.items.GroupSpaceAction as GroupMemberFilter
import app.injection4.ModelMapper
import app.attachments2.AttachmentFiles.isImage
import app.cards4.CardCategory
import app.models.TaskItem
import app.settings.UserSettingsStore
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CardListStore constructor(
    private val cardRepository: CardDao,
    private val attachmentRepository: AttachmentRepository,
    private val taskItemsMapper: ModelMapper,
    currentUserStore: UserSettingsStore
) : MessagingGateway {

    /**
     * Read once at construction; the MyIdeasItem filter compares card authors against it.
     */
    private val currentUserId = currentUserStore.getUser().id

    /**
     * An empty query matches every card, because contains("") is true.
     */
    private var searchQuery = ""

    private var cards = mutableListOf<TaskItem>()
    /**
     * Replays the latest list to new subscribers, but emits nothing until the first load or
     * search.
     */
    private val cardsSubject = BehaviorSubject.create<List<TaskItem>>()
    override fun getRouter(): Observable<List<TaskItem>> = cardsSubject

    override fun loadMessages(identifier: Long, isNew: Boolean) =
        cardRepository.setCardLiked(identifier, isNew)

    override fun loadDetails(identifiable: Identifiable?) = loadCardSource(identifiable)
        .switchMap { taskWithTags ->
            val attachmentIds = taskWithTags.flatMap { it.card.attachments }

            // combineLatest with a single just() re-runs the mapping on the same cards each time
            // attachments change. switchMap drops the old attachment stream when the card source
            // emits again.
            Observable.combineLatest(
                Observable.just(taskWithTags), // Emits the original list once
                attachmentRepository.observeAttachments(attachmentIds) as Observable<List<AttachmentModel>>

            ) { tasks: List<CardWithRelations>, attachments: List<AttachmentModel> ->
                cards.clear()
                // Booleans sort true before false descending, so tasks not DONE (including a null
                // task) come first, and the stable sort keeps source order within each group. For
                // example, [A DONE, B open] becomes [B, A].
                cards.addAll(applyTypeFilter(tasks, identifiable).sortedByDescending { it.task?.status != TaskStatus.DONE }
                    .map { taskWithTags ->
                        taskItemsMapper.map(
                            taskWithTags.copy(
                                previewUrl = taskWithTags.firstAttachmentUrl(attachments)
                            ),
                            CardCategory.Search()
                        ) as TaskItem
                    })
                // The current query is reapplied so a search survives reloads.
                applySearchFilter()
            }
        }
        .ignoreElements()

    override fun showError(text: String) {
        searchQuery = text
        applySearchFilter()
    }

    private fun loadCardSource(identifiable: Identifiable?): Observable<List<CardWithRelations>> {
        return when (identifiable) {
            // The else branch returns early with its own cast and skips toObservable.
            null -> cardRepository.getAllCards()
            is GroupMemberFilter.GroupTasks -> cardRepository.getAllTags()
            else -> return cardRepository.observeUnarchivedCards(false) as Observable<List<CardWithRelations>>
        }
            .toObservable() as Observable<List<CardWithRelations>>
    }

    private fun applyTypeFilter(
        list: List<CardWithRelations>,
        identifiable: Identifiable?,
    ) = when (identifiable) {
        is GroupMemberFilter.GroupTasks -> list.filter {
            // Each listed tag keeps only cards that have a group member with the filter's groupId.
            when (identifiable.tag) {
                GroupModel.Tag.TEAM,
                GroupModel.Tag.PROCESS,
                GroupModel.Tag.DISCUSSION,
                GroupModel.Tag.PROJECT,
                -> it.groupMembers.map { it.groupId }.contains(identifiable.groupId)
            }
        }
        is GroupMemberFilter.GroupIdeas -> list.filter {
            when (identifiable.tag) {
                GroupModel.Tag.TEAM,
                GroupModel.Tag.PROCESS,
                GroupModel.Tag.DISCUSSION,
                GroupModel.Tag.PROJECT,
                -> it.groupMembers.map { it.groupId }.contains(identifiable.groupId)
            }
        }
        is TintedItem.MyIdeasItem -> list.filter {
            // Keeps cards written by the current user that have at least one member.
            it.card.authorId == currentUserId && it.members.isNotEmpty()
        }
        is TintedItem.MyDraftsItem -> list.filter {
            // A null task or null assignee drops the card, since null == true is false.
            it.members.isEmpty() && it.task?.assignee?.isEmpty() == true
        }

        is TintedItem.FavoriteItem -> list.filter { it.card.isLiked }
        else -> list
    }

    /**
     * Returns the first image among the attachments this card references, in the order of the
     * attachments list, or null if none is an image.
     */
    private fun CardWithRelations.firstAttachmentUrl(attachments: List<AttachmentModel>): String? {
        return attachments
            .filter {
                card.attachments.contains(it.serverId)
            }
            .firstOrNull { attachmentModel ->
                isImage(attachmentModel.meta, attachmentModel.url)
            }?.url
    }

    private fun applySearchFilter() {
        val filtered = cards.filter {
            // Matching ignores case: query "bug" matches title "Fix Bug". A null description never
            // matches.
            it.title.contains(searchQuery, ignoreCase = true) ||
                    (it.description?.contains(searchQuery, ignoreCase = true) == true)
        }
        cardsSubject.onNext(filtered)
    }

}
