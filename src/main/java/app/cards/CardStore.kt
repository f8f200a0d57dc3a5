/*
 * Stores a server card response in the local database and deletes cards along with their dependent
 * rows. insertCards first merges follower counts and attachment server ids into the cards, then
 * writes cards, member lists, attachments, tasks, board tasks, poll components, vote options,
 * check options, subtasks and repeats, each in its own transaction. removeCards clears card chats
 * and dependent rows before the cards themselves inside one transaction, then posts a delete event
 * per id on the bus.
 */
package app.cards

import logging.FbLogger
import logging.LogEvent
import app.bus.ScreenController
import app.events2.CardDeleteEvent
import app.logging.Logger
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.server.CardsResponse
import com.obvolia.android.models.server.toDaoModel

class CardStore(
    private val db: TgzDatabase,
    private val deleteCardBus: ScreenController,
    private val fbLogger: FbLogger,
) : CardStore2 {

    /**
     * Every write step runs in a separate transaction, so if a later step fails, the steps before
     * it stay committed.
     */
    override fun insertCards(response: CardsResponse) {
        Logger.instance.log("Cards inserting: start")
        fbLogger.log(LogEvent("CardStore: insertCards: response", data = response.cards))

        // Cards that have a members entry get its follower count and their attachment server ids
        val cards: List<CardModel> = response.cards.map { card ->
            val exist = response.prineTra.find { it.cardId == card.id }
            // For example, a card with id 5 and a members entry whose cardId is 5 and
            // followersCount is 3 comes out with followersCount 3. Cards with no entry keep their
            // own attachments list unchanged.
            if (exist != null) {
                card.copy(
                    followersCount = exist.followersCount,
                    attachments = card.attachmentsDetail.map { attachment -> attachment.serverId }
                )
            } else {
                card
            }
        }
        // Most child lists below are filtered by this set, so rows that point at cards outside
        // this response are dropped.
        val cardIds = cards.map { it.id }.toSet()

        fbLogger.log(LogEvent("CardStore: cards with followers", data = cards))

        db.runInTransaction {
            val contactDao = db.getCardDao()
            contactDao.upsertCards(cards)
        }

        db.runInTransaction {
            val contactDao = db.getCardDao()
            // One PrineTra row is written per members entry, with null users or groups stored as
            // empty lists. These entries are not filtered by the card ids.
            response.prineTra.map { prineTra ->
                PrineTra(
                    cardId = prineTra.cardId,
                    users = prineTra.members.users ?: emptyList(),
                    groups = prineTra.members.groups ?: emptyList()
                )
            }.forEach { contactDao.insertPrineTra(it) }
        }

        db.runInTransaction {
            response.cards.forEach { card ->
                if (card.attachmentsDetail.isNotEmpty()) {
                    // The attachments are read from response.cards, not from the merged list, but
                    // copy leaves attachmentsDetail unchanged, so both lists hold the same
                    // details.
                    card.attachmentsDetail.forEach { attach ->
                        val attachment = db.getUserActivityDao().getByServerId(attach.serverId)
                        // Skip attachments that are already stored unchanged
                        if (attachment != null && attachment.created == attach.created && attachment.methodType == attach.methodType
                        ) return@forEach

                        // A new attachment is inserted exactly as received. A stored one only
                        // takes the new created and methodType values, keeps its other fields, and
                        // is written back through the same insert call.
                        if (attachment == null) {
                            db.getUserActivityDao().insertAttachment(attach)
                        } else {
                            attachment.created = attach.created
                            attachment.methodType = attach.methodType
                            db.getUserActivityDao().insertAttachment(attachment)
                        }
                    }
                }
            }
        }

        db.runInTransaction {
            // An empty filtered list skips the DAO call. The same pattern repeats in the blocks
            // that follow.
            val tasks = response.tasks.filter { cardIds.contains(it.cardId) }
            if (tasks.isNotEmpty()) {
                db.getTaskDao().insertAll(tasks)
            }
        }

        db.runInTransaction {
            val boardTasks = response.boardTasks.filter { cardIds.contains(it.cardId) }
            if (boardTasks.isNotEmpty()) {
                db.getBoardDao().insertBoardTasks(boardTasks)
            }
        }

        db.runInTransaction {
            val proxyComponents = response.proxyComponents.filter { cardIds.contains(it.cardId) }
            if (proxyComponents.isNotEmpty()) {
                db.getPollDao().insertAll(proxyComponents)
            }
        }

        db.runInTransaction {
            val organizations = response.voteOptions.filter { cardIds.contains(it.cardId) }
            if (organizations.isNotEmpty()) {
                db.getVoteOptionDao().insertAll(organizations)
            }
        }

        db.runInTransaction {
            val attachments = response.checkOptions.filter { cardIds.contains(it.cardId) }
            if (attachments.isNotEmpty()) {
                attachments.forEach { db.getCheckOptionDao().insertCheckOption(it) }
            }
        }

        db.runInTransaction {
            val reminders = response.subtasks.filter { cardIds.contains(it.cardId) }
            if (reminders.isNotEmpty()) {
                db.getSubtaskDao().insertAll(reminders)
            }
        }

        db.runInTransaction {
            // A card's repeat is cleared when the response carries none for it; a response with some
            // repeats leaves other cards' stored repeats as they were.
            if (response.repeats.isNotEmpty()) {
                // For example, with cards 1, 2 and 3 and a repeat only for card 2, the repeats of
                // cards 1 and 3 are deleted and card 2's repeat is then inserted.
                response.cards.filter { card -> response.repeats.none { it.cardId == card.id } }
                    .forEach { card -> db.getCardRepeatDao().deleteCardRepeat(card.id) }
                db.getCardRepeatDao().insertCardRepeats(response.repeats.map { it.toDaoModel() })
            } else {
                // With no repeats in the response, every card in the response loses its stored
                // repeat.
                response.cards.forEach { card ->
                    db.getCardRepeatDao().deleteCardRepeat(card.id)
                }
            }
        }

        Logger.instance.log("Cards inserting: end")
    }

    override fun removeCards(ids: List<Number>) {
        Logger.instance.log("Cards removing: start")

        db.runInTransaction {
            // Only chats of the CARD type are found, matched by the enum ordinal.
            val draftChatIds = db.getChatDao().getChatsIdsByCardsIds(ids, ChatType.CARD.ordinal)
            if (draftChatIds.isNotEmpty()) {
                // The ids are deleted through both chat DAO calls.
                db.getChatDao().deleteChatList(draftChatIds)
                db.getChatDao().deleteChats(draftChatIds)
            }
            db.getVoteOptionDao().deleteByIds(ids)
            db.getCheckOptionDao().deleteByCardIds(ids)
            // The poll, board and task DAOs take Long ids, so each Number is converted. The other
            // DAOs get the list as it is.
            db.getPollDao().deleteByCardIds(ids.map { it.toLong() })
            db.getBoardDao().deleteBoardTasks(ids.map { it.toLong() })
            db.getTaskDao().deleteAll(ids.map { it.toLong() })

            // Member rows and every other dependent row are removed before the cards.
            db.getCardDao().deletePrineTra(ids)
            db.getCardDao().deleteCards(ids)

            // Events are posted inside the transaction block, so they go out before the deletions
            // commit.
            ids.forEach {
                deleteCardBus.bind(CardDeleteEvent(it.toLong()))
            }
        }

        Logger.instance.log("Cards removing: end")
    }
}
