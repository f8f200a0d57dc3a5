package app.queue;

import io.reactivex.disposables.Disposable;

/**
 * Joins the fusion queue contract and Disposable into one type.
 */
public interface FusedDisposable extends FuseableQueue, Disposable {
}
