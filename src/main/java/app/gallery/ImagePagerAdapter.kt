/*
 * Supplies pager pages that show images from the list through the image loader. Every holder
 * created is kept in holders, so zoom queries and resets can find the holder last bound to a given
 * position, and setImages swaps the list and tells the pager to refresh.
 */
package app.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import pager.RecyclingPagerAdapter
import v7.k_2
import zoom.ZoomUtils

class ImagePagerAdapter(
		private val context: Context,
		_images: List<Any>,
		private val imageLoader: ImageLoader,
		private val zoomEnabled: Boolean
) : RecyclingPagerAdapter<ImagePagerAdapter.ImageViewHolder>() {

	/**
	 * Replaced by setImages; bind reads it by index, so bound positions must stay below its size.
	 */
	private var images = _images

	/**
	 * Lookups take the first holder here whose last bound position matches the one asked for.
	 */
	private val holders = mutableListOf<ImageViewHolder>()

	fun setImages(images: List<Any>) {
		this.images = images
		notifyDataSetChanged()
	}

	/**
	 * Returns null when no held holder is bound to the position; otherwise it returns Unit after
	 * resetting that holder's zoom.
	 */
	fun resetItemZoom(position: Int): Unit? {
		return holders.firstOrNull { it.position == position }?.resetZoom()
	}

	/**
	 * Returns false when no held holder is bound to the position.
	 */
	fun isZoomedAt(position: Int): Boolean {
		return holders.firstOrNull { it.position == position }?.isZoomed() ?: false
	}

	override fun getPageCount(): Int {
		return images.size
	}

	override fun createViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
		val imageView = k_2(context).apply {
			isEnabled = zoomEnabled
			// The pager may take over edge swipes only while the image is not zoomed
			setOnViewDragListener { _, _ ->
				setAllowParentInterceptOnEdge(scale == 1f)
			}
		}

		val holder = ImageViewHolder(imageView)
		holders += holder

		return holder
	}

	override fun bindViewHolder(holder: ImageViewHolder, position: Int) {
		holder.bind(position)
	}

	inner class ImageViewHolder(itemView: View) : RecyclingPagerAdapter.ViewHolder(itemView) {

		private val imageView = itemView as k_2

		fun bind(position: Int) {
			// Records the position before loading, so the position lookups above can find this
			// holder.
			super.setPosition(position)

			val image = images[position]

			imageLoader.load(imageView, image)
		}

		fun isZoomed(): Boolean {
			// A scale of exactly 1 counts as not zoomed.
			return imageView.scale > 1f
		}

		fun resetZoom() {
			ZoomUtils.resetZoom(imageView, true)
		}
	}
}
