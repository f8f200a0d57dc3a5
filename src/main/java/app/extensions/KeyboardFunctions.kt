package app.extensions

import android.content.Context
import android.view.View

// KeyboardUtils' calls in the plain-function form that the screens import from app.extensions.

fun hideKeyboard(context: Context) = KeyboardUtils.hideKeyboard(context)

fun hideKeyboard(context: Context, view: View) = KeyboardUtils.hideKeyboard(context, view)

fun showKeyboard(context: Context) = KeyboardUtils.showKeyboard(context)

fun showKeyboard(context: Context, view: View) = KeyboardUtils.showKeyboard(context, view)
