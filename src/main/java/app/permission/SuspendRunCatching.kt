package app.permission

import kotlinx.coroutines.CoroutineDispatcher as f0_2
import kotlinx.coroutines.Dispatchers as x0_2
import kotlinx.coroutines.withContext

/** Runs [block] on [context] and wraps its outcome, including any thrown error, in a [Result]. */
suspend fun <T> runCatchingSuspend(
  context: f0_2 = x0_2.IO,
  block: suspend () -> T,
): Result<T> =
  try {
    // Anything thrown by the block or the context switch becomes a failure.
    Result.success(withContext(context) { block() })
  } catch (e: Throwable) {
    Result.failure(e)
  }
