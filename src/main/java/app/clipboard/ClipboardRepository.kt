/*
 * Stores clipboard text through a preference store and loads messages with their authors and
 * quoted parent messages from the database. Writes are deferred until subscription and run on the
 * main thread, while message loading runs on the io scheduler and does its lookups one message at
 * a time.
 */
package app.clipboard

import app.prefs.PreferenceStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.domain.ParentMessageWithRelations
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClipboardRepository(
  private val db: TgzDatabase,
  private val clipboardProvider: PreferenceStore
) : ClipboardStore {

  /**
   * Nothing is written until the Completable is subscribed; the text is then passed to the store
   * on the main thread.
   */
  override fun findByKey(text: String): Completable {
    return Completable.fromCallable {
      clipboardProvider.write(text)
    }.subscribeOn(AndroidSchedulers.mainThread())
  }

  override fun observeByKeys(list: List<Long>): Single<List<MessageWithRelations>> {
    return Single.fromCallable {
      messagesByIds(list)
        .map { withRelations(it) }
    }.subscribeOn(Schedulers.io())
  }

  @Suppress("UNCHECKED_CAST")
  private fun messagesByIds(ids: List<Long>): List<MessageModel> =
    db.getMessageDao().getMessagesByIds(ids) as List<MessageModel>

  /** A message with its author and, for a reply or forward, the message it quotes (by its server id). */
  private fun withRelations(message: MessageModel): MessageWithRelations {
    // blockingGet holds the calling thread, which is the io thread when called from observeByKeys;
    // the parent is null when there is no parent id or no row matches.
    val parent = message.parentMessageId?.let { db.getMessageDao().getMessageCountsByIds(listOf(it)).blockingGet().firstOrNull()?.message }
    return MessageWithRelations(
      message = message,
      user = db.getChatDao().getUserById(message.userId),
      parentMessage = parent?.let { ParentMessageWithRelations(it, db.getChatDao().getUserById(it.userId), null) }
    )
  }
}
