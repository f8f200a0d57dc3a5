/*
 * Declares list-level operations returning Completable; moveCards, updateAll and archiveAll take
 * raw, untyped List arguments.
 */
package app.di4;

import io.reactivex.Completable;

import java.util.List;

public interface ListApi {

    public Completable moveCards(List listId);
    public Completable markRead(long messageId);
    public Completable updateAll(List input);
    public Completable archiveAll(List input);
    public Completable removeItem(long messageId);
}
