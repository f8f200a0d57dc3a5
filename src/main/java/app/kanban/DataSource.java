/*
 * Declares RxJava lookups of a board, its columns, its items and a role, along with Completable
 * range and query operations and one plain removeRange call; no behavior is given here.
 */
package app.kanban;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.jakewharton.rxrelay2.PublishRelay;

import app.board2.BoardColumnVM;
import board.BoardItem;
import com.obvolia.android.models.db.BoardModel;
import com.obvolia.android.models.db.GroupMember;

import java.util.List;

public interface DataSource {

  Observable<BoardModel> findById(long key);

  Observable<List<BoardColumnVM>> findByKey(long key);

  Completable findRange(long start, long end, long count);

  Single<Long> getCurrent();

  /**
   * A PublishRelay passes on only values emitted after a subscriber joins and never ends with an
   * error or completion.
   */
  PublishRelay<Long> getClient();

  Observable<GroupMember.Role> findAll(long key);

  Completable findByQuery(long key, long key2, String query);

  Flowable<List<BoardItem>> getCount(long key);

  void removeRange(long offset, long limit);
}
