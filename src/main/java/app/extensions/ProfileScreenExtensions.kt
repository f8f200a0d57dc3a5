package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

/** Tints this drawable in place with the colour resource [colorRes]. */
fun Drawable.setTintColor(context: Context, @ColorRes colorRes: Int) {
    DrawableCompat.setTint(this, ContextCompat.getColor(context, colorRes))
}

/** Paints this activity's status bar with the colour resource [colorRes]. */
fun Activity.setStatusBarColorRes(@ColorRes colorRes: Int) {
    KeyboardUtils.setStatusBarColor(this, colorRes)
}

/** Calls [phone] straight away; the caller asks for CALL_PHONE first. */
fun Fragment.makePhoneCall(phone: String) {
    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
}
