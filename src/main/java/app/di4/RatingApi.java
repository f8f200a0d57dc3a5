/*
 * Declares per-id operations (delete, restore, archive, unarchive, and setting weight, score or
 * progress as a float), each returning a Completable.
 */
package app.di4;

import io.reactivex.Completable;

public interface RatingApi {

    public Completable delete(long id);
    public Completable restore(long id);
    public Completable setWeight(long id, float value);
    public Completable setScore(long id, float value);
    public Completable setProgress(long id, float value);
    public Completable archive(long id);
    public Completable unarchive(long id);
}
