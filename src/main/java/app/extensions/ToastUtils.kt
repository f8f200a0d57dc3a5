/*
 * Shows short toasts from a nullable context, a context or a fragment. Nothing is shown when the
 * context, or the fragment's activity, is null.
 */
package app.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

internal fun showToastIfAttached(context: Context?, message: String) {
    // The toast is built on the application context rather than the caller's own context.
    context?.applicationContext?.let { appContext ->
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }
}

/** The same toast called on the context itself. */
@JvmName("showToastIfAttachedOn")
internal fun Context?.showToastIfAttached(message: String) = showToastIfAttached(this, message)

internal fun Context.showToastRes(@StringRes resId: Int) {
    Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
}

/**
 * A null message is passed straight through to Toast.makeText.
 */
internal fun Context.showToastText(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Uses the hosting activity, so a fragment that is not attached shows nothing.
 */
internal fun Fragment.showFragmentToastRes(@StringRes resId: Int) {
    activity?.let { ctx ->
        ctx.showToastRes(resId)
    }
}

internal fun Fragment.showFragmentToastText(message: String?) {
    activity?.let { ctx ->
        ctx.showToastText(message)
    }
}

// The block-reason sheet passes the context as an argument.
@JvmName("showToastTextOf")
fun showToastText(context: Context, message: String?) = context.showToastText(message)
