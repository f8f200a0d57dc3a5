package app.extensions

import android.widget.EditText

/** The text typed into the field, as a String (empty when there is none). */
fun EditText.getEditTextValue(): String = text?.toString() ?: ""
