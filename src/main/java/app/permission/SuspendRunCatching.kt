package app.permission

import ux.f0_2
import ux.g_2
import ux.x0_2

/** Runs [block] on [context] and wraps its outcome, including any thrown error, in a [Result]. */
suspend fun <T> runCatchingSuspend(
  context: f0_2 = x0_2.b(),
  block: suspend () -> T,
): Result<T> =
  try {
    // Anything thrown by the block or the context switch becomes a failure.
    Result.success(g_2.g(context) { block() })
  } catch (e: Throwable) {
    Result.failure(e)
  }
