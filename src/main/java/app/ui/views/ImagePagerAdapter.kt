/*
 * Feeds a ViewPager one page per link string. Each page inflates an image layout, loads its link
 * into the image through Glide and reports taps by page index to the click callback. The page view
 * itself is both added to the container and returned as the page key, which is how
 * isViewFromObject and destroyItem find it again.
 */
package app.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obvolia.android.dagger.app.GlideApp
import net.obvolia.android.R

class ImagePagerAdapter(private val context: Context,
                        private val links: List<String>,
                        private val clickListener: (index: Int) -> Unit) : PagerAdapter() {
    /**
     * Works because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, item: Any)
            = view == item

    override fun getCount()
            = links.size

    override fun instantiateItem(container: ViewGroup, position: Int)
            : Any {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, because the view is added to the container explicitly below.
        val itemView = inflater.inflate(R.layout.image_page, container, false) as ViewGroup

        // The divider colour is shown while loading and also if the load fails, with a cross-fade
        // once the image arrives.
        GlideApp
            .with(context)
            .load(links[position])
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.color.divider)
            .error(R.color.divider)
            .into(itemView.findViewById<ImageView>(R.id.pagerImage))
        itemView.setOnClickListener {
            // The position is captured per page, so each tap reports the index of its own link.
            clickListener(position)
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The key is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView(item as View)
    }
}
