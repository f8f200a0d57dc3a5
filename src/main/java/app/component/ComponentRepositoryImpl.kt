/*
 * Implements CardDao over a local database and two remote APIs, one for options and one for
 * subtasks. The observe methods read streams from the DAOs, except observeItem, which calls the
 * option API. Most mutating methods call the server first and then copy the result into the
 * database inside doOnNext or doOnComplete, so the local write happens only after the server
 * replies. Component entries in the poll DAO are keyed by id plus a type string ("checkoption",
 * "voteoption" or "subtask"), and every local delete removes the option row and its entry
 * together.
 */
package app.component

import app.api.OptionApi
import app.api.SubtaskApi
import app.execution.Execution
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ComponentDraft
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every chain except restoreComponent subscribes on Schedulers.io(), so callers may subscribe from
 * any thread.
 */
class ComponentRepositoryImpl(db: TgzDatabase, cardComponentsService: OptionApi, subtaskService: SubtaskApi) : CardDao {

  private val cardComponents = cardComponentsService
  private val subtasks = subtaskService
  private val database = db

  /**
   * Each observe method returns the DAO stream for the id unchanged, only moving subscription to
   * the io scheduler.
   */
  override fun observeTags(cardId: Long) = database.getCheckOptionDao().observeCheckOptions(cardId).subscribeOn(Schedulers.io())

  override fun observeStats(cardId: Long) = database.getSubtaskDao().observeByCardId(cardId).subscribeOn(Schedulers.io())

  override fun observeSummary(cardId: Long) = database.getVoteOptionDao().observeByVoteId(cardId).subscribeOn(Schedulers.io())

  override fun observeDetails(cardId: Long) = database.getCheckOptionDao().observeCheckOption(cardId).subscribeOn(Schedulers.io())

  override fun observeState(cardId: Long) = database.getVoteOptionDao().observeAllByVoteId(cardId).subscribeOn(Schedulers.io())

  /**
   * Unlike its neighbours, this one reads from the remote option API, not the database.
   */
  override fun observeItem(cardId: Long) = cardComponents.getVoteResponses(cardId).subscribeOn(Schedulers.io())

  override fun observeList(id: Long) = database.getCardDao().observeCardFirstComponent(id).subscribeOn(Schedulers.io())

  // Local-only removal; failures are swallowed.
  override fun removeById(cardId: Long): Completable = Completable.fromAction { deleteCheckOptionLocallyAsync(cardId) }.subscribeOn(Schedulers.io()).onErrorComplete()

  /**
   * The local update runs per value the server emits. If the request fails, nothing is written and
   * the error reaches the subscriber through ignoreElements.
   */
  override fun setFlag(cardId: Long, done: Boolean): Completable = cardComponents.setCheckOptionChecked(cardId, done)
    .subscribeOn(Schedulers.io())
    .doOnNext { database.getCheckOptionDao().updateCheckOption(it) }
    .ignoreElements()

  /**
   * It stores the caller's text rather than anything from the reply, and only after the server
   * emits.
   */
  override fun updateTitle(cardId: Long, text: String): Completable = cardComponents.editCheckOption(cardId, text)
    .subscribeOn(Schedulers.io())
    .doOnNext { database.getCheckOptionDao().updateCheckOptionTitle(cardId, text) }
    .ignoreElements()

  /**
   * The moved items are inserted inside fromAction, so the Completable finishes only after the
   * local insert. subscribeOn sits last but still moves the request to io.
   */
  override fun insert(listId: Long, cardId: Long, componentType: String, beforeId: Long, afterType: String) =
    cardComponents.moveComponent(listId, cardId, componentType, beforeId, afterType)
      .flatMapCompletable { Completable.fromAction { database.getPollDao().insertAll(it) } }
      .subscribeOn(Schedulers.io())

  /**
   * Local rows are removed only when the server delete completes. On error the local copy stays.
   */
  override fun delete(cardId: Long): Completable {
    return cardComponents.deleteCheckOption(cardId)
      .doOnComplete { deleteCheckOptionLocally(cardId) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * It refetches every vote option for the card, passing the id as a string, stores them, then
   * records width as the component position. onErrorComplete turns any failure into success for
   * the caller.
   */
  override fun setScale(cardId: Long, width: Float): Completable = cardComponents.getVoteOptions(cardId.toString())
    .subscribeOn(Schedulers.io())
    .doOnNext {
      database.getVoteOptionDao().insertAll(it)
      database.getPollDao().updatePosition(cardId, "voteoption", width)
    }
    .ignoreElements()
    .onErrorComplete()

  /**
   * This follows the setScale pattern for check options, and errors are likewise swallowed.
   */
  override fun setWidth(cardId: Long, width: Float): Completable = cardComponents.getCheckOptions(cardId.toString())
    .subscribeOn(Schedulers.io())
    .doOnNext {
      database.getCheckOptionDao().getCheckOptionsByIds(it)
      database.getPollDao().updatePosition(cardId, "checkoption", width)
    }
    .ignoreElements()
    .onErrorComplete()

  /**
   * The local subtask and its component entry are deleted only after the server delete completes.
   */
  override fun archive(cardId: Long): Completable = subtasks.deleteSubtask(cardId).doOnComplete { deleteSubtaskLocally(cardId) }.subscribeOn(Schedulers.io())

  /**
   * defer builds the fromCallable at subscription time, so the deletes run then, and ignoreElement
   * drops their result. With no subscribeOn, they run on the subscribing thread.
   */
  override fun restoreComponent(cardId: Long): Completable = Single.defer { deleteSubtaskLocallyAsync(cardId) }.ignoreElement().onErrorComplete()

  /**
   * The subtask the server returns is passed to update, so local state follows the server's
   * version.
   */
  override fun markRead(cardId: Long): Completable {
    return subtasks.declineSubtask(cardId).doOnNext {
      database.getSubtaskDao().update(it)
    }.subscribeOn(Schedulers.io()).ignoreElements()
  }

  override fun deleteTags(cardId: Long): Completable {
    return cardComponents.deleteVoteOption(cardId).doOnComplete {
      deleteVoteOptionLocally(cardId)
    }.subscribeOn(Schedulers.io())
  }

  /**
   * The reply carries both the new vote option and its component entry. Both are inserted so the
   * option and its position record exist together.
   */
  override fun setLabel(cardId: Long, text: String) = cardComponents.createVoteOption(cardId, text)
    .subscribeOn(Schedulers.io())
    .doOnNext {
      database.getVoteOptionDao().insert(it.voteOption)
      database.getPollDao().insert(it.component)
    }.ignoreElements()

  override fun updateName(cardId: Long, text: String) = cardComponents.editVoteOption(cardId, text)
    .subscribeOn(Schedulers.io())
    .doOnNext { database.getVoteOptionDao().updateText(cardId, text) }
    .ignoreElements()

  override fun setDescription(cardId: Long, text: String) = cardComponents.createCheckOption(cardId, text)
    .subscribeOn(Schedulers.io())
    .doOnNext {
      database.getCheckOptionDao().insertCheckOption(it.checkOption)
      database.getPollDao().insert(it.component)
    }
    .ignoreElements()

  override fun setEnabled(cardId: Long, enabled: Boolean): Completable {
    return subtasks.completeSubtask(cardId, enabled).doOnNext {
      database.getSubtaskDao().update(it)
    }.subscribeOn(Schedulers.io()).ignoreElements()
  }

  /**
   * The server's tallies are written to the row named by the reply's id, not by cardId.
   */
  override fun setCount(cardId: Long, count: Int): Completable {
    return cardComponents.castVote(cardId, count)
      .subscribeOn(Schedulers.io())
      .doOnNext { database.getVoteOptionDao().updateResult(it.id, it.myVote, it.scoreUp, it.scoreDown) }
      .ignoreElements()
  }

  /**
   * Null bounds are also sent as flags. For example, from = null with a set to gives true and
   * false.
   */
  override fun setStatus(cardId: Long, execution: Execution) = subtasks.acceptSubtask(cardId, execution.from, execution.to, execution.from
    == null, execution.to == null, execution.showTime)
    .subscribeOn(Schedulers.io())
    .doOnNext { database.getSubtaskDao().update(it) }
    .ignoreElements()

  /**
   * This is a local-only write, and unlike removeById its errors reach the subscriber.
   */
  override fun saveDraft(cardId: Long, draft: ComponentDraft): Completable = Completable.fromAction { database.getCardDao().saveDraft(cardId, draft) }.subscribeOn(Schedulers.io())

  /**
   * currCount serves as the card id both for the fetch and for the position update.
   */
  override fun setProgress(currCount: Long, subtarget: Float) = subtasks.getSubtasks(currCount.toString())
    .subscribeOn(Schedulers.io())
    .doOnNext {
      database.getSubtaskDao().insertAll(it)
      database.getPollDao().updatePosition(currCount, "subtask", subtarget)
    }
    .ignoreElements()
    .onErrorComplete()

  // Local-only removal; failures are swallowed.
  override fun markDeleted(cardId: Long): Completable = Completable.fromAction { deleteVoteOptionLocallyAsync(cardId) }.subscribeOn(Schedulers.io()).onErrorComplete()

  // Each helper removes the option row and its component entry from the local database.
  private fun deleteCheckOptionLocallyAsync(commentId: Long) {
    database.getCheckOptionDao().deleteCheckOption(commentId)
    // The option row is deleted first. If that call throws, the component entry is left in place.
    database.getPollDao().deleteByComponent(commentId, "checkoption")
  }

  private fun deleteVoteOptionLocally(commentId: Long) {
    database.getVoteOptionDao().deleteById(commentId)
    database.getPollDao().deleteByComponent(commentId, "voteoption")
  }

  private fun deleteVoteOptionLocallyAsync(commentId: Long) {
    database.getVoteOptionDao().deleteById(commentId)
    database.getPollDao().deleteByComponent(commentId, "voteoption")
  }

  private fun deleteCheckOptionLocally(commentId: Long) {
    database.getCheckOptionDao().deleteCheckOption(commentId)
    database.getPollDao().deleteByComponent(commentId, "checkoption")
  }

  /**
   * Unlike the other helpers, the deletes run inside the lambda given to Single.fromCallable rather than
   * directly.
   */
  private fun deleteSubtaskLocallyAsync(commentId: Long) = Single.fromCallable {
    database.getSubtaskDao().deleteById(commentId)
    // The Single emits whatever deleteByComponent returns.
    database.getPollDao().deleteByComponent(commentId, "subtask")
  }

  private fun deleteSubtaskLocally(commentId: Long) {
    database.getSubtaskDao().deleteById(commentId)
    database.getPollDao().deleteByComponent(commentId, "subtask")
  }

}
