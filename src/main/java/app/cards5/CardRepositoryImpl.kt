package app.cards5

import app.attachments.AttachmentApi
import app.itemfeed.CardRepository
import app.plan.CardSorting
import app.flow.D
import app.flow.n
import app.flow.y

/**
 * Card repository that fills in the attachment preview URL of every card
 * in the observed card lists.
 */
class CardRepositoryImpl(
    private val cardRepository: CardRepository,
    private val attachmentRepository: AttachmentApi
) : CardDataSource {

    /**
     * The task, board, list, comment, attachment and history streams repeat this same previewUrl
     * step, so a change to one copy needs making in all six.
     */
    override fun observeTask(id: Long) = y(n(cardRepository.observeTask(id))) { list ->
        D {
            b(list.map {
                // Each item is changed in place and the same instance is returned, so anything
                // else holding these items also sees the new previewUrl.
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    override fun observeBoard(id: Long) = y(n(cardRepository.observeBoard(id))) { list ->
        D {
            b(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    /**
     * Passed through unchanged, like the card-move, all, tags and count streams: no previewUrl is
     * filled in here.
     */
    override fun observeUser(id: Long) = cardRepository.observeUser(id)

    override fun observeList(id: Long) = y(n(cardRepository.observeList(id))) { list ->
        D {
            b(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    override fun observeCardMove(sorting: CardSorting, id: Long) =
        cardRepository.observeCardMove(sorting, id)

    override fun observeAll() = cardRepository.observeAll()

    override fun observeTagsOf(id: Long) = cardRepository.observeTagsOf(id)

    override fun observeCount() = cardRepository.observeCount()

    override fun observeCommentsOf(id: Long) = y(n(cardRepository.observeCommentsOf(id))) { list ->
        D {
            b(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    override fun observeAttachmentsOf(id: Long) = y(n(cardRepository.observeAttachmentsOf(id))) { list ->
        D {
            b(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    override fun observeHistoryOf(id: Long) = y(n(cardRepository.observeHistoryOf(id))) { list ->
        D {
            b(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }
}
