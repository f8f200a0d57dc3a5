package app.logging

import timber.log.Timber

/**
 * The app's logger: every call goes to Timber, and so to each tree planted there (the Logcat tree
 * in debug builds, [Tree] subclasses such as the Crashlytics tree in release builds).
 */
class Logger private constructor() {

    /** A log destination: plant one with Timber.plant. */
    abstract class Tree : Timber.Tree()

    fun log(message: String) = Timber.d(message)

    fun d(message: String) = Timber.d(message)

    fun d(throwable: Throwable) = Timber.d(throwable)

    fun debug(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)

    fun info(message: String) = Timber.i(message)

    fun logInfo(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun e(message: String) = Timber.e(message)

    fun e(throwable: Throwable) = Timber.e(throwable)

    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun logError(message: String) = Timber.e(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun logException(throwable: Throwable) = Timber.e(throwable)

    /** An error the app lives with: recorded, never thrown. */
    fun nonFatal(throwable: Throwable) = Timber.w(throwable)

    /** Logger.LoggerInstance.x(...) is the same shared logger as Logger.instance. */
    object LoggerInstance {
        fun logInfo(message: String) = instance.logInfo(message)

        fun logError(throwable: Throwable) = instance.logError(throwable)
    }

    companion object {

        @JvmStatic
        val instance: Logger = Logger()

        @JvmStatic
        fun getLogger(): Logger = instance

        fun log(message: String) = instance.log(message)

        fun d(message: String) = instance.d(message)

        fun d(throwable: Throwable) = instance.d(throwable)

        fun debug(message: String) = instance.debug(message)

        fun i(message: String) = instance.i(message)

        fun info(message: String) = instance.info(message)

        fun warn(message: String) = instance.warn(message)

        fun e(message: String) = instance.e(message)

        fun e(throwable: Throwable) = instance.e(throwable)

        fun error(message: String?) = instance.error(message)

        fun error(throwable: Throwable) = instance.error(throwable)

        fun logException(throwable: Throwable) = instance.logException(throwable)

        fun nonFatal(throwable: Throwable) = instance.nonFatal(throwable)
    }
}
