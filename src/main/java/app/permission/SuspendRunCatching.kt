package app.permission

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

/** Runs [block] on [context] and wraps its outcome, including any thrown error except cancellation, in a [Result]. */
suspend fun <T> runCatchingSuspend(
  context: CoroutineDispatcher = Dispatchers.IO,
  block: suspend () -> T,
): Result<T> =
  try {
    // Anything thrown by the block or the context switch becomes a failure, except cancellation.
    Result.success(withContext(context) { block() })
  } catch (e: CancellationException) {
    throw e
  } catch (e: Throwable) {
    Result.failure(e)
  }
