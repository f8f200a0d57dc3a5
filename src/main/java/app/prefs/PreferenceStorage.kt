package app.prefs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * The PreferenceStore behind the clipboard: write puts plain text on the system clipboard (a copied
 * link or card address), read gives the text on it, or null when it holds none.
 */
class PreferenceStorage(private val context: Context) : PreferenceStore {

    private val clipboard: ClipboardManager
        get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    override fun read(): String? =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()

    override fun write(value: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, value))
    }
}
