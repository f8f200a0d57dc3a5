/*
 * Wraps the card-offline DAO of TgzDatabase as RxJava streams for SyncComponent. Each write is
 * deferred in a Completable that runs its DAO call only when subscribed, on the io scheduler. The
 * two reads hand back the DAO's Flowable streams, cast to their element types.
 */
package app.offline

import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Flowable
import com.obvolia.android.models.db.CardOfflineModel
import com.obvolia.android.models.domain.CardOfflineWithRelations

internal class UserRepository(private val db: TgzDatabase) : SyncComponent {

  override fun startSync(parentId: Long, includeSubFolder: Boolean): Completable {
    return Completable.fromAction {
      // The third argument comes from the flag: true passes 1L and false passes 0L.
      db.getCardOfflineDao().updateStatusAndTimestamp(parentId, includeSubFolder, if (includeSubFolder) 1L else 0L)
    }.subscribeOn(Schedulers.io())
  }

  override fun stopSync(parentId: Long, includeSubFolder: Boolean): Completable {
    return Completable.fromAction {
      db.getCardOfflineDao().archive(parentId, includeSubFolder)
    }
      .subscribeOn(Schedulers.io())
  }

  override fun scheduleSync(parentId: Long, title: String, description: String): Completable {
    return Completable.fromAction {
      db.getCardOfflineDao().updateTexts(parentId, title, description)
    }.subscribeOn(Schedulers.io())
  }

  override fun getSummary(parentId: Long): Observable<CardOfflineWithRelations> {
    // The cast is unchecked, so the element type is not verified at runtime. The stream is then
    // converted to an Observable.
    @Suppress("UNCHECKED_CAST")
    return (db.getCardOfflineDao().observeById(parentId) as Flowable<CardOfflineWithRelations>)
      .subscribeOn(Schedulers.io()).toObservable()
  }

  /**
   * Unlike the other methods, this one sets no scheduler here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getNotifier(): Flowable<List<CardOfflineModel>> =
    db.getCardOfflineDao().observeAll() as Flowable<List<CardOfflineModel>>

  override fun cancelSync(offlineId: Long): Completable {
    // fromCallable ignores the value that deleteById returns, so subscribers see only completion
    // or an error.
    return Completable.fromCallable {
      db.getCardOfflineDao().deleteById(offlineId)
    }.subscribeOn(Schedulers.io())
  }
}
