package app.extensions

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

// The same toasts in the two-argument form that the screens call: the context or fragment first.
internal fun showToastRes(context: Context, @StringRes resId: Int) = context.showToastRes(resId)

internal fun showFragmentToastRes(fragment: Fragment, @StringRes resId: Int) = fragment.showFragmentToastRes(resId)

internal fun showFragmentToastText(fragment: Fragment, message: String?) = fragment.showFragmentToastText(message)
