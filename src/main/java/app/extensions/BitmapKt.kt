/*
 * Resizes a bitmap to a target width, rounding the height to keep the aspect ratio.
 */
package app.extensions

import android.graphics.Bitmap

fun Bitmap.scaleToWidth(width: Int): Bitmap {
    return Bitmap.createScaledBitmap(
        this,
        width,
        Math.rint(((this.height.toFloat() / this.width.toFloat()) * width).toDouble()).toInt(),
        true
    )
}
