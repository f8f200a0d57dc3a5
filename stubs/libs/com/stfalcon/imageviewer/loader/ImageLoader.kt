// Stand-in for StfalconImageViewer's com.stfalcon.imageviewer.loader.ImageLoader (library not served
// here): loads one image of the viewer into the page's ImageView.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
