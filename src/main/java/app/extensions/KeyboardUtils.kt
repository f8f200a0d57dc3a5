package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.Locale

/**
 * Soft keyboard, screen metrics and platform-version helpers shared by the screens.
 */
object KeyboardUtils {

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    /** Hides the keyboard from the activity's focused view (or its window when nothing has focus). */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(context: Context) {
        val activity = context.findActivity()
        if (activity != null) hideKeyboard(activity)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        inputMethodManager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun dismissKeyboard(activity: Activity) = hideKeyboard(activity)

    /** Opens the keyboard for the focused view, or for any view when none has focus yet. */
    @JvmStatic
    fun showKeyboard(context: Context) {
        val focused = context.findActivity()?.currentFocus
        if (focused != null) {
            inputMethodManager(context).showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
        } else {
            @Suppress("DEPRECATION")
            inputMethodManager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /** Focuses [view] and opens the keyboard for it. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun show(activity: Activity) = showKeyboard(activity)

    @JvmStatic
    fun show(activity: Activity, view: View) = showKeyboard(activity, view)

    /** The window resizes above the keyboard, so the fields at the bottom stay visible. */
    @JvmStatic
    fun setupKeyboard(context: Context) {
        context.findActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Height of the open keyboard in pixels: the screen part below the visible window frame, 0 when closed. */
    @JvmStatic
    fun getKeyboardHeight(context: Context): Int {
        val decorView = context.findActivity()?.window?.decorView ?: return 0
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        return (decorView.rootView.height - visible.bottom).coerceAtLeast(0)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    @JvmStatic
    fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun spToPx(context: Context, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** The first locale of the configuration, null when it has none. */
    @JvmStatic
    fun getLocale(context: Context): Locale? {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) null else locales.get(0)
    }

    @JvmStatic
    fun currentLocale(context: Context): Locale? = getLocale(context)

    @JvmStatic
    fun isAtLeastNougat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic
    fun isOreoOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** From Android 10 on, apps read shared files through the content resolver, not file paths. */
    @JvmStatic
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Launcher shortcuts (ShortcutManager) exist from Android 7.1 on. */
    @JvmStatic
    fun supportsShortcuts(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

    @JvmStatic
    fun canCreateShortcuts(): Boolean = supportsShortcuts()

    /** Gives [fragment] a new arguments bundle filled by [block], and returns it. */
    @JvmStatic
    fun <T : Fragment> withArguments(fragment: T, block: Bundle.() -> Unit): T {
        fragment.arguments = Bundle().apply(block)
        return fragment
    }

    /** The same, as the subtask screen calls it on the new fragment. */
    @JvmName("withArgumentsOf")
    fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T = withArguments(this, block)
}

/** Hides the keyboard of the activity this context belongs to. */
fun Context.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

/** Hides the keyboard that [view] holds. */
fun Context.hideKeyboard(view: View) = KeyboardUtils.hideKeyboard(this, view)

/** Shows the keyboard of the activity this context belongs to. */
fun Context.showKeyboard() = KeyboardUtils.showKeyboard(this)

/** Shows the keyboard for [view]. */
fun Context.showKeyboard(view: View) = KeyboardUtils.showKeyboard(this, view)
