/*
 * Sorts thrown errors into ones that are only logged and ones passed to the current thread's
 * uncaught-exception handler. handle is the entry point, and accept only casts its argument to
 * Throwable and calls handle, so a non-Throwable argument fails with ClassCastException.
 */
package app.attachments2;

import android.database.sqlite.SQLiteConstraintException;

import com.obvolia.android.data.network.exceptions.NetworkUnavailableException;

import io.reactivex.exceptions.UndeliverableException;

import app.util.functional.ObjectConsumer;

import app.logging.Logger;

public final class ErrorConsumer implements ObjectConsumer {

    private final boolean isIgnorable(Throwable error) {
        Throwable undeliverable = error;
        boolean result;

        // Only the cause of an UndeliverableException is checked, so a bare
        // SQLiteConstraintException or NetworkUnavailableException counts as not ignorable and
        // goes to the uncaught handler.
        if (error instanceof UndeliverableException) {
            undeliverable = error.getCause();
            Throwable cause = undeliverable;

            if (!(cause instanceof SQLiteConstraintException) && !(cause instanceof NetworkUnavailableException)) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    private final void reportNonFatal(Throwable error) {
        Logger.Companion.nonFatal(error);
    }

    private final void forwardToUncaughtHandler(Throwable error) {
        Thread thread = Thread.currentThread();
        // Under the Java contract this returns the thread group when the thread has no handler of
        // its own, so the error still reaches a handler.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public void handle(Throwable error) {
        if (error == null) {
            return;
        }

        if (isIgnorable(error)) {
            reportNonFatal(error);
        } else {
            Logger.Companion.d(error);
            forwardToUncaughtHandler(error);
        }
    }

    @Override
    public void accept(Object throwable) {
        handle((Throwable) throwable);
    }
}
