/*
 * Pulls the server's event feed page by page, passes each page's events to a dispatcher of
 * handlers, and keeps a sync position in a SequenceStore. observeStatus reads only the server's
 * current timestamp, observeRange applies every page from a start timestamp and returns a
 * timestamp to resume from, and nextId and setCurrent read and write the stored position.
 */
package app.feed.sync

import app.api.ChatApi
import app.api.FeedApi
import app.api.MessageApi
import app.chat.sync.ChatSource
import app.di4.CardApi
import app.di4.GroupSyncInteractor
import app.di4.ListApi
import app.di4.OrganizationApi
import app.di4.RatingApi
import app.messages.CompositeApi
import app.settings.SequenceStore
import app.sync.CardArchiveFeedHandler
import app.sync.CardCloseFeedHandler
import app.sync.CardCreateHandler
import app.sync.CardEditAttachmentsFeedHandler
import app.sync.CardEditHandler
import app.sync.CardFollowSyncHandler
import app.sync.CardInviteSyncHandler
import app.sync.CardLikeSyncHandler
import app.sync.PrineTraProcessor
import app.sync.CardRemovalProcessor
import app.sync.CardUnreadFeedHandler
import app.sync.ChatCreateFeedHandler
import app.sync.ChatDeleteFeedHandler
import app.sync.ChatMuteHandler
import app.sync.ChatNewMessageHandler
import app.sync.ChatUnreadHandler
import app.sync.ComponentDeleteSyncHandler
import app.sync.ComponentSyncHandler
import app.sync.FeedEventDispatcher
import app.sync.BoardEditProcessor
import app.sync.BoardTaskDeleteProcessor
import app.sync.BoardTaskEditProcessor
import app.sync.GroupDeleteProcessor
import app.sync.GroupEditFeedHandler
import app.sync.GroupEditSyncHandler
import app.sync.GroupMemberStatusFeedHandler
import app.sync.MessageDeleteHandler
import app.sync.MessageEditHandler
import app.sync.OrgUserStatusSyncHandler
import app.sync.OrganizationRemoveHandler
import app.sync.TaskEditSyncHandler
import com.obvolia.android.data.db.TgzDatabase
import io.reactivex.Observable
import io.reactivex.Single

class FeedSyncer(
  db: TgzDatabase,
  chatStore: ChatSource,
  chatService: ChatApi,
  messageService: MessageApi,
  compositeInsertDelegate: CompositeApi,
  private val syncStore: SequenceStore,
  private val feedService: FeedApi,
  organizationInteractor: OrganizationApi,
  cardSyncInteractor: CardApi,
  boardSyncInteractor: ListApi,
  componentsSyncInteractor: RatingApi,
  groupSyncInteractor: GroupSyncInteractor
) : FeedSyncRepository {

  /**
   * The chain is built once per syncer and reused for every page; each handler is given the one
   * dependency it applies its events through.
   */
  private val insertChain = FeedEventDispatcher()
    .register(ChatCreateFeedHandler(chatService, chatStore))
    .register(ChatMuteHandler(db.getChatDao()))
    .register(ChatUnreadHandler(chatService, chatStore))
    .register(ChatNewMessageHandler(messageService, compositeInsertDelegate))
    .register(ChatDeleteFeedHandler(chatStore))
    .register(
      GroupEditFeedHandler(
        groupSyncInteractor
      )
    )
    .register(GroupMemberStatusFeedHandler(groupSyncInteractor))
    .register(GroupDeleteProcessor(groupSyncInteractor))
    .register(MessageEditHandler(messageService, compositeInsertDelegate))
    .register(MessageDeleteHandler(messageService, compositeInsertDelegate))
    .register(OrganizationRemoveHandler(organizationInteractor))
    .register(CardCreateHandler(cardSyncInteractor))
    .register(CardInviteSyncHandler(cardSyncInteractor))
    .register(CardEditHandler(cardSyncInteractor))
    .register(CardEditAttachmentsFeedHandler(cardSyncInteractor))
    .register(CardLikeSyncHandler(cardSyncInteractor))
    .register(CardRemovalProcessor(cardSyncInteractor))
    .register(CardCloseFeedHandler(cardSyncInteractor))
    .register(PrineTraProcessor(cardSyncInteractor))
    .register(CardFollowSyncHandler(cardSyncInteractor))
    .register(CardArchiveFeedHandler(cardSyncInteractor))
    .register(CardUnreadFeedHandler(cardSyncInteractor))
    .register(TaskEditSyncHandler(cardSyncInteractor))
    .register(BoardEditProcessor(boardSyncInteractor))
    .register(BoardTaskEditProcessor(boardSyncInteractor))
    .register(BoardTaskDeleteProcessor(boardSyncInteractor))
    .register(ComponentSyncHandler(componentsSyncInteractor))
    .register(ComponentDeleteSyncHandler(componentsSyncInteractor))
    .register(OrgUserStatusSyncHandler(organizationInteractor))
    .register(GroupEditSyncHandler(groupSyncInteractor))

  /**
   * Returns exactly what setCurrent last stored.
   */
  override fun nextId(): Long {
    return syncStore.sequence
  }

  /**
   * Asks for the feed from timestamp 0 with no serial and keeps only its currentTimestamp;
   * singleOrError fails if getFeed emits no item or more than one.
   */
  override fun observeStatus(): Single<Long> {
    return feedService.getFeed(0L, null).singleOrError()
      .map { it.currentTimestamp }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
  }

  override fun setCurrent(timestamp: Long) {
    syncStore.sequence = timestamp
  }

  // Requests feed pages one after another, continuing from the last received serial,
  // until an empty page arrives; each page is dispatched to the handlers first.
  override fun observeRange(startTimestamp: Long): Single<Long> {
    // A new variable per call, shared by the request step and doOnNext; concatMap builds the next
    // request only after the previous one completes, so each request sees the serial of the page
    // before it.
    var lastSerial: Long? = null
    // The range values are ignored and only drive repeated requests; the loop stops through
    // takeUntil, not by running out of numbers.
    return Observable.range(0, Int.MAX_VALUE - 1).concatMap {
      feedService.getFeed(startTimestamp, lastSerial)
        .flatMap {
          // A page goes downstream only after all its events are dispatched; a dispatch error
          // fails the whole sync, and lastSerial does not advance.
          insertChain.dispatch(it.feed).toSingleDefault(it).toObservable()
        }
    }
      .doOnNext {
        // For example, a first page with serials 10 to 15 sets lastSerial to 15, so the next
        // request is getFeed(start, 15); an empty page then ends the loop and is itself the last
        // item, so the result is its lastEventTimestamp, or its currentTimestamp when that is
        // null.
        lastSerial = it.feed.lastOrNull()?.serial
      }
      .takeUntil { it.feed.isEmpty() }
      .lastOrError()
      .map { it.lastEventTimestamp ?: it.currentTimestamp }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
  }
}
