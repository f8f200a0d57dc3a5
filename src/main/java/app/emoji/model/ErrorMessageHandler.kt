/*
 * Turns throwables into user-facing strings and hands them to a weakly held listener callback.
 * getErrorMessage maps exception types to resource strings or the server's message. handleError
 * logs the throwable, then either emits on errorSubject for a 401 or delivers the message.
 */
package app.emoji.model

import app.attachments.FileEmptyException
import app.attachments.FileTooLargeException
import app.extensions.formatFileSize
import app.logging.Logger
import app.resources.ResourceManager
import com.jakewharton.rxrelay2.PublishRelay
import com.obvolia.android.data.network.exceptions.NetworkUnavailableException
import com.obvolia.android.data.network.exceptions.RetrofitException
import com.obvolia.android.data.network.exceptions.UnauthorizedException
import io.reactivex.android.schedulers.AndroidSchedulers
import net.obvolia.android.R
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class ErrorMessageHandler {
    private val resourceManager: ResourceManager

    private val errorSubject: PublishRelay<Boolean> = PublishRelay.create()

    constructor(resourceManager: ResourceManager) {
        this.resourceManager = resourceManager
        setupDebounce()
    }

    private fun setupDebounce() {
        errorSubject
            .debounce(50L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    /**
     * Checks run in order, so UnauthorizedException is matched before RetrofitException. A
     * FileEmptyException yields null, and so does a RetrofitException whose messageServer is null;
     * in both cases the listener is not called.
     */
    private fun getErrorMessage(throwable: Throwable, helper: ResourceManager, defaultValue: Int): String? {
        if (throwable is UnauthorizedException) {
            return helper.getString(R.string.auth_token_error)
        } else if (throwable is RetrofitException) {
            return throwable.messageServer
        } else {
            return if (throwable is FileTooLargeException) {
                helper.getString(R.string.error_file_too_large, formatFileSize(throwable.maxSize))
            } else if (throwable is SocketTimeoutException) {
                helper.getString(R.string.error_weak_network_connection)
            } else if (throwable is UnknownHostException || throwable is NetworkUnavailableException) {
                helper.getString(R.string.error_network_unavailable)
            } else if (throwable is FileEmptyException) {
                null
            } else {
                helper.getString(defaultValue)
            }
        }
    }

    /**
     * operationId is the string resource used for exceptions that match no case. A
     * RetrofitException with code 401 emits true on errorSubject and skips the listener. If the
     * listener has already been collected, the message is dropped.
     */
    fun handleError(throwable: Throwable, messageListener: WeakReference<out (String) -> Any?>, operationId: Int = R.string.error_unknown) {
        Logger.d(throwable)
        val message = getErrorMessage(throwable, this.resourceManager, operationId)
        if (throwable is RetrofitException && throwable.code == 401) {
            errorSubject.accept(true)
        } else if (message != null) {
            messageListener.get()?.invoke(message)
        }
    }
}
