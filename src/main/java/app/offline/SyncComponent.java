/*
 * Declares the RxJava operations for per-organization offline sync: scheduling, cancelling,
 * starting and stopping work as Completables, plus an Observable summary for one organization and
 * a Flowable of offline card lists.
 */
package app.offline;

import com.obvolia.android.models.db.CardOfflineModel;
import com.obvolia.android.models.domain.CardOfflineWithRelations;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public interface SyncComponent {

    Completable scheduleSync(long orgId, String tag, String uniqueWork);
    Completable cancelSync(long orgId);
    Completable startSync(long orgId, boolean maximalMessages);
    Completable stopSync(long orgId, boolean error);

    Observable<CardOfflineWithRelations> getSummary(long orgId);

    Flowable<List<CardOfflineModel>> getNotifier();

}
