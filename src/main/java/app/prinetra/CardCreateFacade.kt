/*
 * Forwards the CardEditView contract to a card draft repository and a preference store, returning
 * repository streams unchanged and passing setter arguments straight through. getTitle and setNote
 * are the only members that use the PreferenceStore; every other member goes to the draft
 * repository. Two setters reshape their input first: setSubtitle runs it through emptyToNull
 * before calling setNote, and setMembers splits a mixed member list by type into three repository
 * calls.
 */
package app.prinetra

import app.attachments.AttachmentRepository
import app.card.draft.CardDraftRepository as CardCreateRepository
import android.net.Uri
import app.cards.model.BaseGroupMember
import app.cards4.Card
import com.obvolia.android.models.domain.CardSendModel
import app.cards.model.CardGroupMember
import app.cards.model.CardProjectMember
import app.cards.model.CardUserMember
import app.extensions.emptyToNull
import app.prefs.PreferenceStore
import com.obvolia.android.models.db.CardType
import io.reactivex.Maybe
import io.reactivex.Observable

class CardCreateFacade(
        private val cardCreateRepository: CardCreateRepository,
        private val attachmentRepository: AttachmentRepository,
        private val clipboardProvider: PreferenceStore
) : CardEditView {

    override fun getTitle(): String {
        return clipboardProvider.read()
    }

    override fun getMembers(): Observable<Card> {
        return cardCreateRepository.observeTitle()
    }

    override fun getCardById(id: Long): Maybe<BaseGroupMember> {
        return cardCreateRepository.observeCard(id)
    }

    override fun getAttachments(): Observable<CardSendModel> {
        return cardCreateRepository.observeAttachments()
    }

    override fun getAttachmentById(id: Long): Maybe<BaseGroupMember> {
        return cardCreateRepository.observeComments(id)
    }

    override fun setDescription(appSource: String) {
        cardCreateRepository.setDescription(appSource)
    }

    override fun setSubtitle(description: String) {
        cardCreateRepository.setNote(description.emptyToNull())
    }

    override fun setAttachments(attachments: List<Uri>) {
        cardCreateRepository.setAttachments(attachments)
    }

    override fun setNote(text: String) {
        clipboardProvider.write(text)
    }

    override fun setCardType(type: CardType) {
        cardCreateRepository.setCardType(type)
    }

    /**
     * The nullable columnId is passed on as is, so a null reaches setColumnId unchanged.
     */
    override fun setDueDate(columnId: Long?) {
        cardCreateRepository.setColumnId(columnId)
    }

    override fun setTitle(name: String) {
        cardCreateRepository.setTitle(name)
    }

    /**
     * Members of any other BaseGroupMember type are dropped. For example, users with groupIds 5
     * and 7, one group with groupId 2, and projects with groupIds 9 then 4 give setAssignees([5,
     * 7]), setLabels([2]) and setDeadline(9).
     */
    override fun setMembers(members: List<BaseGroupMember>) {
        val users: List<CardUserMember> = members.filterIsInstance<CardUserMember>()
        val groups: List<CardGroupMember> = members.filterIsInstance<CardGroupMember>()
        val projects: List<CardProjectMember> = members.filterIsInstance<CardProjectMember>()
        // Only the first project counts; with no project this is null, and setDeadline receives
        // null.
        val projectId = projects.firstOrNull()?.groupId
        cardCreateRepository.setAssignees(users.map { it.groupId })
        cardCreateRepository.setLabels(groups.map { it.groupId })
        cardCreateRepository.setDeadline(projectId)
    }

}
