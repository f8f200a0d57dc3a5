package rxutils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes to [source] with both callbacks, so an error reaches [onError] instead of the
 * default error handler.
 */
fun <T : Any> subscribeSafely(source: Observable<T>, onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    source.subscribe(onNext, onError)
