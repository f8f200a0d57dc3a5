package z5

import android.content.ContentResolver
import android.net.Uri
import d6.j_2

class c_2 : b_2<Uri> {

    override fun a(data: Uri, options: j_2): String {
        return b(data, options)
    }

    // Resource URIs get the current configuration appended, so keys differ per configuration.
    fun b(data: Uri, options: j_2): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${h6.j_2.k(options.g().resources.configuration)}"
        } else {
            // Any other scheme keys on the URI string alone, so the same URI always gives the same
            // key.
            data.toString()
        }
    }
}
