// Stand-in for StfalconImageViewer's com.stfalcon.imageviewer.StfalconImageViewer and its Builder
// (library not served here): a full-screen dialog that pages through the images, each loaded by the
// caller's ImageLoader, with an optional overlay view, pinch zoom and a vertical fling that dismisses.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlin.math.abs

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val adapter = ImagesAdapter()
    private val pager = ViewPager(builder.context)
    private val dialog: Dialog

    init {
        val root = FrameLayout(builder.context)
        root.setBackgroundColor(builder.backgroundColor)
        root.setPadding(builder.containerPadding, builder.containerPadding, builder.containerPadding, builder.containerPadding)
        pager.adapter = adapter
        pager.pageMargin = builder.imageMargin
        pager.currentItem = builder.startPosition
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                builder.imageChangeListener?.invoke(position)
            }
        })
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.overlayView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val theme = if (builder.hiddenStatusBar) android.R.style.Theme_Black_NoTitleBar_Fullscreen
        else android.R.style.Theme_Black_NoTitleBar
        dialog = Dialog(builder.context, theme)
        dialog.setContentView(root)
        dialog.setOnDismissListener {
            builder.transitionView?.visibility = View.VISIBLE
            builder.dismissListener?.invoke()
        }
    }

    fun show(): StfalconImageViewer<T> {
        // The source image is hidden while the viewer stands in for it.
        builder.transitionView?.visibility = View.INVISIBLE
        dialog.show()
        return this
    }

    /**
     * Callers cannot close the viewer here, while StfalconImageViewer offers public dismiss() and
     * close().
     */
    private fun dismiss() {
        dialog.dismiss()
    }

    fun updateImages(images: List<T>) {
        builder.images = images
        adapter.notifyDataSetChanged()
    }

    private inner class ImagesAdapter : PagerAdapter() {

        override fun getCount(): Int = builder.images.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        // Pages are rebuilt on every update so a replaced list shows its own images.
        override fun getItemPosition(item: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            builder.imageLoader.loadImage(imageView, builder.images[position])
            attachGestures(imageView)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    private fun attachGestures(imageView: ImageView) {
        val scaleDetector = ScaleGestureDetector(builder.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Pinching scales the page about its centre with no panning or double-tap zoom,
                // unlike the library's PhotoView pages.
                val scale = (imageView.scaleX * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
                imageView.scaleX = scale
                imageView.scaleY = scale
                return true
            }
        })
        val flingDetector = GestureDetector(builder.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A quick vertical fling dismisses at once; in StfalconImageViewer the image
                // follows the drag and is dismissed past a distance threshold as the background
                // fades.
                if (imageView.scaleX == 1f && abs(velocityY) > abs(velocityX) * 2) {
                    dismiss()
                    return true
                }
                return false
            }
        })
        imageView.setOnTouchListener { _, event ->
            if (builder.zoomingAllowed) scaleDetector.onTouchEvent(event)
            if (builder.swipeToDismissAllowed) flingDetector.onTouchEvent(event)
            event.pointerCount > 1 || imageView.scaleX > 1f
        }
    }

    class Builder<T>(internal val context: Context, internal var images: List<T>, internal val imageLoader: ImageLoader<T>) {
        internal var startPosition = 0
        internal var backgroundColor = Color.BLACK
        internal var overlayView: View? = null
        internal var imageMargin = 0
        internal var containerPadding = 0
        internal var hiddenStatusBar = true
        internal var zoomingAllowed = true
        internal var swipeToDismissAllowed = true
        internal var transitionView: ImageView? = null
        internal var imageChangeListener: ((Int) -> Unit)? = null
        internal var dismissListener: (() -> Unit)? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun withBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun withOverlayView(view: View?) = apply { overlayView = view }

        fun withImageMarginPixels(marginPixels: Int) = apply { imageMargin = marginPixels }

        fun withContainerPaddingPixels(paddingPixels: Int) = apply { containerPadding = paddingPixels }

        fun withHiddenStatusBar(value: Boolean) = apply { hiddenStatusBar = value }

        fun allowZooming(value: Boolean) = apply { zoomingAllowed = value }

        fun allowSwipeToDismiss(value: Boolean) = apply { swipeToDismissAllowed = value }

        fun withTransitionFrom(imageView: ImageView?) = apply { transitionView = imageView }

        fun withImageChangeListener(listener: ((Int) -> Unit)?) = apply { imageChangeListener = listener }

        fun withDismissListener(listener: (() -> Unit)?) = apply { dismissListener = listener }

        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).show()
    }

    private companion object {
        const val MAX_SCALE = 4f
    }
}
