/*
 * Adapts a Deferred into a ListenableFuture: CallbackToFutureAdapter hands a completer to
 * bindCompletion, which registers a completion handler that copies success, cancellation or
 * failure onto the returned future.
 */
package listenable.bridge

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import coroutines.Deferred

fun <T> Deferred<T>.asListenableFuture(
    tag: Any = "Deferred.asListenableFuture"
): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        bindCompletion(completer, tag)
    }

private fun <T> Deferred<T>.bindCompletion(
    completer: CallbackToFutureAdapter.Completer<T>,
    tag: Any
): Any {
    invokeOnCompletion { cause ->
        when {
            // A null cause is taken as success, so the completed value is read and set as the
            // future's result.
            cause == null -> {
                completer.set(getCompleted())
            }
            cause is CancellationException -> {
                completer.setCancelled()
            }
            else -> {
                completer.setException(cause)
            }
        }
    }
    // CallbackToFutureAdapter uses the value returned from its resolver only as a debug
    // description of the future, so the tag serves just that purpose.
    return tag
}
