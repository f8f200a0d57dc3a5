package extensions

import android.app.Activity
import android.os.Build
import androidx.annotation.ColorRes
import app.extensions.KeyboardUtils

/** Colours this activity's status bar with the given colour resource. */
fun Activity.setStatusBarColor(@ColorRes colorRes: Int) = KeyboardUtils.setStatusBarColor(this, colorRes)

/** SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark status bar icons) takes effect from API 23 on. */
fun isLightStatusBarSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
