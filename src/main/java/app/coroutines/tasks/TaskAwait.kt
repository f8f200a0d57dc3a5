package app.coroutines.tasks

import bc.a_2
import bc.h_2

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Отложит (suspend) выполнение сопрограммы в ожидании результатов
 * задачи. Если задача завершится с исключением, метод await вызовет исключение.
 */
public suspend fun <T> h_2<T>.await(): T = awaitInternal(null)

private suspend fun <T> h_2<T>.awaitInternal(executor: a_2?): T {
    // Задача уже завершена: результат или исключение отдаются сразу
    if (m()) {
        // A non-null i() is thrown before l() is checked, so that exception takes priority.
        val exception = i()
        if (exception != null) {
            throw exception
        }
        if (l()) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return j()
    }

    // When the task finishes later, it resumes with j(), cancels the coroutine when l() is true,
    // or resumes with the exception.
    return suspendCancellableCoroutine { cont ->
        c(gy.a_2.c) { task ->
            val exception = task.i()
            if (exception == null) {
                if (task.l()) {
                    cont.cancel()
                } else {
                    cont.resume(task.j())
                }
            } else {
                cont.resumeWithException(exception)
            }
        }
    }
}
