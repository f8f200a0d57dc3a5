/*
 * Declares id-keyed operations on one kind of record. Reads return Observable, Maybe or Single
 * streams, and changes return Completable, so callers learn only whether the change succeeded or
 * failed.
 */
package app.group;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface DataSource {
  public abstract Observable observeById(final long id);

  public abstract Maybe findById(final long id);

  public abstract Completable deleteById(final long id);

  public abstract Observable observeCount(final long id);

  public abstract Observable observeStatus(long categoryId);

  public abstract Observable loadAll();

  public abstract Completable updateRange(final long id, final long value);

  public abstract Completable removeById(final long id);

  public abstract Observable observeFlag(final long id);

  public abstract Observable observeList(final long id);

  public abstract Observable observeDetails(final long id);

  public abstract Single observeRecord(final long id);

  /**
   * Unlike the other reads, this one declares its element type, so callers get Boolean values
   * without a cast.
   */
  public abstract Observable<Boolean> observeSummary(long categoryId);

  public abstract Observable observePreview(final long id);

  public abstract Observable observeCover(final long id);
}
