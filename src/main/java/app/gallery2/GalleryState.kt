/*
 * Mutable settings holder for showing a list of images: the images and their loader are fixed at
 * construction, while every other property starts at a default and can be reassigned.
 */
package app.gallery2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.dismiss.DismissListener
import app.dismiss.ImageOverlay
import app.image.ImageLoader

class GalleryState(
    val images: List<Any>,
    val imageLoader: ImageLoader
) {
    var callback: DismissListener? = null
    var index: Int = 0
    var imageView: ImageView? = null
    var indicator: ImageOverlay? = null
    var backgroundColor: Int = Color.BLACK
    var offset: Int = 0
    var anchorView: View? = null
    /**
     * Four entries, all zero until assigned.
     */
    var margins: IntArray = IntArray(4)
    var visible: Boolean = true
    var enabled: Boolean = true
    var animated: Boolean = true
}
