package app.component

import app.api.OptionApi
import app.api.SubtaskApi
import app.execution.Execution
import io.reactivex.schedulers.Schedulers as a_2
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ComponentDraft
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

/**
 * Mutating calls send the change to the server through cardComponents or subtasks, then write the
 * matching local rows. Check options, vote options and subtasks share pollDao, keyed by id plus a
 * type literal.
 */
class ComponentRepositoryImpl(db: TgzDatabase, cardComponentsService: OptionApi, subtaskService: SubtaskApi) : CardDao {

  private val cardComponents = cardComponentsService
  private val subtasks = subtaskService
  private val database = db

  override fun observeTags(cardId: Long) = database.getCheckOptionDao().observeCheckOptions(cardId).subscribeOn(a_2.io())

  override fun observeStats(cardId: Long) = database.getSubtaskDao().observeByCardId(cardId).subscribeOn(a_2.io())

  override fun observeSummary(cardId: Long) = database.getVoteOptionDao().observeByVoteId(cardId).subscribeOn(a_2.io())

  override fun observeDetails(cardId: Long) = database.getCheckOptionDao().observeCheckOption(cardId).subscribeOn(a_2.io())

  override fun observeState(cardId: Long) = database.getVoteOptionDao().observeAllByVoteId(cardId).subscribeOn(a_2.io())

  override fun observeItem(cardId: Long) = cardComponents.getVoteResponses(cardId).subscribeOn(a_2.io())

  override fun observeList(id: Long) = database.getCardDao().observeCardFirstComponent(id).subscribeOn(a_2.io())

  // Local-only removal; failures are swallowed.
  override fun removeById(cardId: Long): b_2 = b_2.fromAction { deleteCheckOptionLocallyAsync(cardId) }.subscribeOn(a_2.io()).onErrorComplete()

  override fun setFlag(cardId: Long, done: Boolean): b_2 = cardComponents.setCheckOptionChecked(cardId, done)
    .subscribeOn(a_2.io())
    .doOnNext { database.getCheckOptionDao().updateCheckOption(it) }
    .ignoreElements()

  override fun updateTitle(cardId: Long, text: String): b_2 = cardComponents.editCheckOption(cardId, text)
    .subscribeOn(a_2.io())
    .doOnNext { database.getCheckOptionDao().updateCheckOptionTitle(cardId, text) }
    .ignoreElements()

  override fun insert(listId: Long, cardId: Long, componentType: String, beforeId: Long, afterType: String) =
    cardComponents.moveComponent(listId, cardId, componentType, beforeId, afterType)
      .flatMapCompletable { b_2.fromAction { database.getPollDao().insertAll(it) } }
      .subscribeOn(a_2.io())

  override fun delete(cardId: Long): b_2 {
    return cardComponents.deleteCheckOption(cardId)
      .doOnComplete { deleteCheckOptionLocally(cardId) }
      .subscribeOn(a_2.io())
  }

  /**
   * The id goes to the API as a string, while pollDao takes the same id as a Long.
   */
  override fun setScale(cardId: Long, width: Float): b_2 = cardComponents.getVoteOptions(cardId.toString())
    .subscribeOn(a_2.io())
    .doOnNext {
      database.getVoteOptionDao().insertAll(it)
      // The "voteoption" literal must match the one used in deleteByItem, or local updates and
      // deletes address different component rows.
      database.getPollDao().updatePosition(cardId, "voteoption", width)
    }
    .ignoreElements()
    .onErrorComplete()

  override fun setWidth(cardId: Long, width: Float): b_2 = cardComponents.getCheckOptions(cardId.toString())
    .subscribeOn(a_2.io())
    .doOnNext {
      database.getCheckOptionDao().getCheckOptionsByIds(it)
      database.getPollDao().updatePosition(cardId, "checkoption", width)
    }
    .ignoreElements()
    .onErrorComplete()

  override fun archive(cardId: Long): b_2 = subtasks.deleteSubtask(cardId).doOnComplete { deleteSubtaskLocally(cardId) }.subscribeOn(a_2.io())

  override fun restoreComponent(cardId: Long): b_2 = w_2.defer { deleteSubtaskLocallyAsync(cardId) }.ignoreElement().onErrorComplete()

  override fun markRead(cardId: Long): b_2 {
    return subtasks.declineSubtask(cardId).doOnNext {
      database.getSubtaskDao().update(it)
    }.subscribeOn(a_2.io()).ignoreElements()
  }

  override fun deleteTags(cardId: Long): b_2 {
    return cardComponents.deleteVoteOption(cardId).doOnComplete {
      deleteVoteOptionLocally(cardId)
    }.subscribeOn(a_2.io())
  }

  override fun setLabel(cardId: Long, text: String) = cardComponents.createVoteOption(cardId, text)
    .subscribeOn(a_2.io())
    .doOnNext {
      // The option row and its component row both come from the same response.
      database.getVoteOptionDao().insert(it.voteOption)
      database.getPollDao().insert(it.component)
    }.ignoreElements()

  override fun updateName(cardId: Long, text: String) = cardComponents.editVoteOption(cardId, text)
    .subscribeOn(a_2.io())
    .doOnNext { database.getVoteOptionDao().updateText(cardId, text) }
    .ignoreElements()

  override fun setDescription(cardId: Long, text: String) = cardComponents.createCheckOption(cardId, text)
    .subscribeOn(a_2.io())
    .doOnNext {
      database.getCheckOptionDao().insertCheckOption(it.checkOption)
      database.getPollDao().insert(it.component)
    }
    .ignoreElements()

  override fun setEnabled(cardId: Long, enabled: Boolean): b_2 {
    return subtasks.completeSubtask(cardId, enabled).doOnNext {
      database.getSubtaskDao().update(it)
    }.subscribeOn(a_2.io()).ignoreElements()
  }

  override fun setCount(cardId: Long, count: Int): b_2 {
    return cardComponents.castVote(cardId, count)
      .subscribeOn(a_2.io())
      .doOnNext { database.getVoteOptionDao().updateResult(it.id, it.myVote, it.scoreUp, it.scoreDown) }
      .ignoreElements()
  }

  /**
   * Each missing bound also gets its own flag. For example, from = null and to set sends flags
   * true, false.
   */
  override fun setStatus(cardId: Long, execution: Execution) = subtasks.acceptSubtask(cardId, execution.from, execution.to, execution.from
    == null, execution.to == null, execution.showTime)
    .subscribeOn(a_2.io())
    .doOnNext { database.getSubtaskDao().update(it) }
    .ignoreElements()

  override fun saveDraft(cardId: Long, draft: ComponentDraft): b_2 = b_2.fromAction { database.getCardDao().saveDraft(cardId, draft) }.subscribeOn(a_2.io())

  override fun setProgress(currCount: Long, subtarget: Float) = subtasks.getSubtasks(currCount.toString())
    .subscribeOn(a_2.io())
    .doOnNext {
      database.getSubtaskDao().insertAll(it)
      database.getPollDao().updatePosition(currCount, "subtask", subtarget)
    }
    .ignoreElements()
    .onErrorComplete()

  // Local-only removal; failures are swallowed.
  override fun markDeleted(cardId: Long): b_2 = b_2.fromAction { deleteVoteOptionLocallyAsync(cardId) }.subscribeOn(a_2.io()).onErrorComplete()

  // Each helper removes the option row and its component entry from the local database.
  private fun deleteCheckOptionLocallyAsync(commentId: Long) {
    database.getCheckOptionDao().deleteCheckOption(commentId)
    database.getPollDao().deleteByComponent(commentId, "checkoption")
  }

  /**
   * Same body as deleteVoteOptionLocallyAsync, so change both together.
   */
  private fun deleteVoteOptionLocally(commentId: Long) {
    database.getVoteOptionDao().deleteById(commentId)
    database.getPollDao().deleteByComponent(commentId, "voteoption")
  }

  private fun deleteVoteOptionLocallyAsync(commentId: Long) {
    database.getVoteOptionDao().deleteById(commentId)
    database.getPollDao().deleteByComponent(commentId, "voteoption")
  }

  /**
   * Same body as deleteCheckOptionLocallyAsync, so change both together.
   */
  private fun deleteCheckOptionLocally(commentId: Long) {
    database.getCheckOptionDao().deleteCheckOption(commentId)
    database.getPollDao().deleteByComponent(commentId, "checkoption")
  }

  /**
   * Unlike the other helpers, the deletes run inside the lambda given to w_2.s rather than
   * directly.
   */
  private fun deleteSubtaskLocallyAsync(commentId: Long) = w_2.fromCallable {
    database.getSubtaskDao().deleteById(commentId)
    database.getPollDao().deleteByComponent(commentId, "subtask")
  }

  private fun deleteSubtaskLocally(commentId: Long) {
    database.getSubtaskDao().deleteById(commentId)
    database.getPollDao().deleteByComponent(commentId, "subtask")
  }

}
