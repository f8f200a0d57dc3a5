package app.clipboard

import app.prefs.PreferenceStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.domain.MessageWithRelations
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClipboardRepository(
  private val db: TgzDatabase,
  private val clipboardProvider: PreferenceStore
) : ClipboardStore {

  /**
   * Writes the text through clipboardProvider; nothing is looked up by key.
   */
  override fun findByKey(text: String): b_2 {
    return b_2.fromCallable {
      clipboardProvider.write(text)
    }.subscribeOn(AndroidSchedulers.mainThread())
  }

  /**
   * The given keys are passed to the message DAO as ids.
   */
  override fun observeByKeys(list: List<Long>): w_2<List<MessageWithRelations>> {
    return w_2.fromCallable {
      db.getMessageDao()
        .queryByIds(list)
    }.subscribeOn(Schedulers.io())
  }
}
