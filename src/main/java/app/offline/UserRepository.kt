package app.offline

import bx.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import cw.Completable
import cw.Observable
import cw.h_2

internal class UserRepository(private val db: TgzDatabase) : SyncComponent {

  override fun startSync(parentId: Long, includeSubFolder: Boolean): Completable {
    return Completable.u {
      // The sync flag is written twice: as the boolean itself and as 1 for true, 0 for false.
      db.messageDao().updateSyncState(parentId, includeSubFolder, if (includeSubFolder) 1L else 0L)
    }.subscribeOn(Schedulers.c())
  }

  override fun stopSync(parentId: Long, includeSubFolder: Boolean): Completable {
    return Completable.u {
      db.messageDao().updateSyncFlag(parentId, includeSubFolder)
    }
      .subscribeOn(Schedulers.c())
  }

  override fun scheduleSync(parentId: Long, title: String, description: String): Completable {
    return Completable.u {
      db.messageDao().updateTitleAndDescription(parentId, title, description)
    }.subscribeOn(Schedulers.c())
  }

  override fun getSummary(parentId: Long): Observable<Int?> {
    return db.messageDao().observeSummary(parentId)
      .c0(Schedulers.c()).toObservable()
  }

  /**
   * This getter calls observeAll() on every read, so two reads give two separate streams.
   */
  override val notifier: h_2<SchedulerSync>
    get() = db.messageDao().observeAll()

  /**
   * Unlike stopSync, which only updates a flag, cancelling deletes the row by its offline id.
   */
  override fun cancelSync(offlineId: Long): Completable {
    return Completable.v {
      db.messageDao().deleteById(offlineId)
    }.subscribeOn(Schedulers.c())
  }
}
