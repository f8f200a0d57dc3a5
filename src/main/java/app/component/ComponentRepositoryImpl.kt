package app.component

import app.api.OptionApi
import app.api.SubtaskApi
import app.execution.Execution
import bx.a_2
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ComponentDraft
import cw.b_2
import cw.w_2

/**
 * Mutating calls send the change to the server through cardComponents or subtasks, then write the
 * matching local rows. Check options, vote options and subtasks share pollDao, keyed by id plus a
 * type literal.
 */
class ComponentRepositoryImpl(db: TgzDatabase, cardComponentsService: OptionApi, subtaskService: SubtaskApi) : CardDao {

  private val cardComponents = cardComponentsService
  private val subtasks = subtaskService
  private val database = db

  override fun observeTags(cardId: Long) = database.attachmentDao.observeById(cardId).c0(a_2.c())

  override fun observeStats(cardId: Long) = database.reminderDao.observeAll(cardId).c0(a_2.c())

  override fun observeSummary(cardId: Long) = database.organizationDao.observeAll(cardId).c0(a_2.c())

  override fun observeDetails(cardId: Long) = database.attachmentDao.observeAll(cardId).c0(a_2.c())

  override fun observeState(cardId: Long) = database.organizationDao.observeById(cardId).c0(a_2.c())

  override fun observeItem(cardId: Long) = cardComponents.getVoteResponses(cardId).R0(a_2.c())

  override fun observeList(id: Long) = database.contactDao.getDraft(id).D(a_2.c())

  // Local-only removal; failures are swallowed.
  override fun hide(cardId: Long): b_2 = b_2.u { deleteCheckOptionLocallyAsync(cardId) }.G(a_2.c()).y()

  override fun setFlag(cardId: Long, done: Boolean): b_2 = cardComponents.setCheckOptionChecked(cardId, done)
    .R0(a_2.c())
    .S { database.attachmentDao.updateCheckOption(it) }
    .r0()

  override fun updateTitle(cardId: Long, text: String): b_2 = cardComponents.editCheckOption(cardId, text)
    .R0(a_2.c())
    .S { database.attachmentDao.updateCheckOptionTitle(cardId, text) }
    .r0()

  override fun insert(listId: Long, cardId: Long, componentType: String, beforeId: Long, afterType: String) =
    cardComponents.moveComponent(listId, cardId, componentType, beforeId, afterType)
      .g0 { b_2.u { database.pollDao.insertAll(it) } }
      .G(a_2.c())

  override fun delete(cardId: Long): b_2 {
    return cardComponents.deleteCheckOption(cardId)
      .p { deleteCheckOptionLocally(cardId) }
      .G(a_2.c())
  }

  /**
   * The id goes to the API as a string, while pollDao takes the same id as a Long.
   */
  override fun setScale(cardId: Long, width: Float): b_2 = cardComponents.getVoteOptions(cardId.toString())
    .R0(a_2.c())
    .S {
      database.organizationDao.insertAll(it)
      // The "voteoption" literal must match the one used in deleteByItem, or local updates and
      // deletes address different component rows.
      database.pollDao.updateValue(cardId, "voteoption", width)
    }
    .r0()
    .y()

  override fun setWidth(cardId: Long, width: Float): b_2 = cardComponents.getCheckOptions(cardId.toString())
    .R0(a_2.c())
    .S {
      database.attachmentDao.getCheckOptionsByIds(it)
      database.pollDao.updateValue(cardId, "checkoption", width)
    }
    .r0()
    .y()

  override fun archive(cardId: Long): b_2 = subtasks.deleteSubtask(cardId).p { deleteSubtaskLocally(cardId) }.G(a_2.c())

  override fun restore(cardId: Long): b_2 = w_2.e { deleteSubtaskLocallyAsync(cardId) }.u().y()

  override fun markRead(cardId: Long): b_2 {
    return subtasks.declineSubtask(cardId).S {
      database.reminderDao.update(it)
    }.R0(a_2.c()).r0()
  }

  override fun markDeleted(cardId: Long): b_2 {
    return cardComponents.deleteVoteOption(cardId).p {
      deleteVoteOptionLocally(cardId)
    }.G(a_2.c())
  }

  override fun setLabel(cardId: Long, text: String) = cardComponents.createVoteOption(cardId, text)
    .R0(a_2.c())
    .S {
      // The option row and its component row both come from the same response.
      database.organizationDao.insert(it.voteOption)
      database.pollDao.insert(it.component)
    }.r0()

  override fun updateName(cardId: Long, text: String) = cardComponents.editVoteOption(cardId, text)
    .R0(a_2.c())
    .S { database.organizationDao.updateText(cardId, text) }
    .r0()

  override fun setDescription(cardId: Long, text: String) = cardComponents.createCheckOption(cardId, text)
    .R0(a_2.c())
    .S {
      database.attachmentDao.insertCheckOption(it.checkOption)
      database.pollDao.insert(it.component)
    }
    .r0()

  override fun setEnabled(cardId: Long, enabled: Boolean): b_2 {
    return subtasks.completeSubtask(cardId, enabled).S {
      database.reminderDao.update(it)
    }.R0(a_2.c()).r0()
  }

  override fun setCount(cardId: Long, count: Int): b_2 {
    return cardComponents.castVote(cardId, count)
      .R0(a_2.c())
      .S { database.organizationDao.updateResult(it.id, it.myVote, it.scoreUp, it.scoreDown) }
      .r0()
  }

  /**
   * Each missing bound also gets its own flag. For example, from = null and to set sends flags
   * true, false.
   */
  override fun setStatus(cardId: Long, execution: Execution) = subtasks.acceptSubtask(cardId, execution.from, execution.to, execution.from
    == null, execution.to == null, execution.showTime)
    .R0(a_2.c())
    .S { database.reminderDao.update(it) }
    .r0()

  override fun saveDraft(cardId: Long, draft: ComponentDraft): b_2 = b_2.u { database.contactDao.saveDraft(cardId, draft) }.G(a_2.c())

  override fun setProgress(currCount: Long, subtarget: Float) = subtasks.getSubtasks(currCount.toString())
    .R0(a_2.c())
    .S {
      database.reminderDao.insertAll(it)
      database.pollDao.updateValue(currCount, "subtask", subtarget)
    }
    .r0()
    .y()

  // Local-only removal; failures are swallowed.
  override fun removeById(cardId: Long): b_2 = b_2.u { deleteVoteOptionLocallyAsync(cardId) }.G(a_2.c()).y()

  // Each helper removes the option row and its component entry from the local database.
  private fun deleteCheckOptionLocallyAsync(commentId: Long) {
    database.attachmentDao.deleteCheckOption(commentId)
    database.pollDao.deleteByItem(commentId, "checkoption")
  }

  /**
   * Same body as deleteVoteOptionLocallyAsync, so change both together.
   */
  private fun deleteVoteOptionLocally(commentId: Long) {
    database.organizationDao.deleteById(commentId)
    database.pollDao.deleteByItem(commentId, "voteoption")
  }

  private fun deleteVoteOptionLocallyAsync(commentId: Long) {
    database.organizationDao.deleteById(commentId)
    database.pollDao.deleteByItem(commentId, "voteoption")
  }

  /**
   * Same body as deleteCheckOptionLocallyAsync, so change both together.
   */
  private fun deleteCheckOptionLocally(commentId: Long) {
    database.attachmentDao.deleteCheckOption(commentId)
    database.pollDao.deleteByItem(commentId, "checkoption")
  }

  /**
   * Unlike the other helpers, the deletes run inside the lambda given to w_2.s rather than
   * directly.
   */
  private fun deleteSubtaskLocallyAsync(commentId: Long) = w_2.s {
    database.reminderDao.deleteById(commentId)
    database.pollDao.deleteByItem(commentId, "subtask")
  }

  private fun deleteSubtaskLocally(commentId: Long) {
    database.reminderDao.deleteById(commentId)
    database.pollDao.deleteByItem(commentId, "subtask")
  }

}
