// Stand-in for WordPress Aztec's org.wordpress.aztec.Html (library not served here):
// holds the ImageGetter contract an editor uses to load the images of its HTML.
package org.wordpress.aztec

import android.graphics.drawable.Drawable

object Html {
    interface ImageGetter {
        /** Loads the image at source and hands the result (null on failure) to onLoaded. */
        fun loadImage(source: String, onLoaded: (Drawable?) -> Unit, maxWidth: Int)
    }
}
