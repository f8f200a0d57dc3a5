package app.kanban;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * Range methods take start or offset before end or limit. Keep that order in implementations.
 */
public interface DataSource {

  Observable findById(long key);

  Observable findByKey(long key);

  Completable findRange(long start, long end, long count);

  Single getCurrent();

  PublishRelay getClient();

  Observable findAll(long key);

  Completable findByQuery(long key, long key2, String query);

  Flowable getCount(long key);

  void removeRange(long offset, long limit);
}
