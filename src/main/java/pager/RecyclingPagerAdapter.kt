/*
 * Provides a PagerAdapter that reuses page views through holders instead of creating a new view
 * for every page. instantiateItem takes a detached holder from a pool, or creates one, then
 * attaches it, binds it and restores that page's saved view hierarchy. destroyItem saves the
 * hierarchy and detaches the view, leaving the holder free for reuse. Per-page states live in a
 * SparseArray keyed by position, and the whole array travels through the adapter's own saveState
 * and restoreState. Subclasses supply holder creation, binding and the page count.
 */
package pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ConcurrentModificationException

abstract class RecyclingPagerAdapter : PagerAdapter() {

    companion object {
        private val TAG = RecyclingPagerAdapter::class.java.simpleName
    }

    /**
     * Pools are keyed by view type. instantiateItem only ever uses key 0.
     */
    private val recycledPools = SparseArray<HolderPool>()
    /**
     * Holds saved view states keyed by page position. It is a var because restoreState replaces
     * the whole array.
     */
    private var savedStates = SparseArray<Parcelable>()

    abstract class ViewHolder(val itemView: View) {

        companion object {
            private val TAG = ViewHolder::class.java.simpleName
        }

        var position: Int = 0
        // The pool uses this flag to decide whether a holder is free for reuse.
        var isAttached = false
            private set

        @Suppress("DEPRECATION")
        private fun extractState(parcelable: Parcelable?): SparseArray<Parcelable>? {
            if (parcelable != null) {
                if (parcelable is Bundle) {
                    if (parcelable.containsKey(TAG)) {
                        return parcelable.getSparseParcelableArray(TAG)
                    }
                }
            }
            return null
        }

        fun attachTo(parent: ViewGroup, position: Int) {
            isAttached = true
            this.position = position
            parent.addView(itemView)
        }

        fun detachFrom(parent: ViewGroup) {
            parent.removeView(itemView)
            isAttached = false
        }

        // A null or unrecognised parcelable leaves the view as it is.
        fun restoreState(parcelable: Parcelable?) {
            val array = extractState(parcelable)
            array?.let {
                itemView.restoreHierarchyState(it)
            }
        }

        // Wraps the hierarchy state in a Bundle under TAG so that extractState can recognise it
        // later.
        fun saveState(): Parcelable {
            val array = SparseArray<Parcelable>()
            itemView.saveHierarchyState(array)
            val bundle = Bundle()
            bundle.putSparseParcelableArray(TAG, array)
            return bundle
        }
    }

    private class HolderPool(private val owner: RecyclingPagerAdapter) {
        val holders = arrayListOf<RecyclingPagerAdapter.ViewHolder>()

        /**
         * Hands out the first detached holder, or creates one. The pool therefore grows only to
         * the largest number of pages attached at once.
         */
        fun obtainHolder(parent: ViewGroup, position: Int): RecyclingPagerAdapter.ViewHolder {
            holders.forEach { viewHolder ->
                if (!viewHolder.isAttached) {
                    return viewHolder
                }
            }
            val newHolder = owner.createViewHolder(parent, position)
            holders.add(newHolder)
            return newHolder
        }
    }

    /**
     * Collects attached holders from every pool. It throws if the pool map changes size during the
     * loop.
     */
    private fun getAttachedHolders(): List<RecyclingPagerAdapter.ViewHolder> {
        val holders = arrayListOf<RecyclingPagerAdapter.ViewHolder>()
        recycledPools.also {
            val size = it.size()
            for (i in 0 until size) {
                if (size != it.size()) {
                    throw ConcurrentModificationException()
                }
                val viewType = it.keyAt(i)
                val pool = it.valueAt(i)
                pool.holders.forEach { holder ->
                    if (holder.isAttached) {
                        holders.add(holder)
                    }
                }
            }
        }
        return holders
    }

    private fun toKey(position: Int):Int {
        return position
    }

    abstract fun createViewHolder(parent: ViewGroup, position: Int): RecyclingPagerAdapter.ViewHolder

    abstract fun bindViewHolder(holder: RecyclingPagerAdapter.ViewHolder, position: Int)


    abstract fun getPageCount(): Int

    /**
     * Stores the page's view state and detaches; the holder stays in its pool for reuse.
     */
    override fun destroyItem(parent: ViewGroup, position: Int, item: Any) {
        if (item is RecyclingPagerAdapter.ViewHolder) {
            // Saves the state before detaching so the view still holds its current hierarchy.
            savedStates.put(toKey(item.position), item.saveState())
            item.detachFrom(parent)
        }
    }

    override fun getCount(): Int {
        return getPageCount()
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
     * notifyDataSetChanged.
     */
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val viewType = 0
        val pool = recycledPools[viewType] ?: run {
            val pool = HolderPool(this)
            recycledPools.put(viewType, pool)
            pool
        }
        // Attach comes before bind, and restore comes last, so saved view state overrides freshly
        // bound values.
        val holder = pool.obtainHolder(parent, viewType)
        holder.attachTo(parent, position)
        bindViewHolder(holder, position)
        holder.restoreState(savedStates[toKey(position)])
        return holder
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        if (obj is RecyclingPagerAdapter.ViewHolder) {
            if (obj.itemView === view) {
                return true
            }
        }
        return false
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        if (parcelable is Bundle) {
            // Sets the class loader before reading so the nested parcelables can be unmarshalled.
            // A missing array falls back to an empty one.
            parcelable.classLoader = loader
            savedStates = parcelable.getSparseParcelableArray(TAG) ?: SparseArray()
        }
        super.restoreState(parcelable, loader)
    }

    override fun saveState(): Parcelable {
        // Pages that are already detached had their state stored in destroyItem, so only attached
        // pages need a fresh snapshot here.
        getAttachedHolders().forEach { holder ->
            savedStates.put(toKey(holder.position), holder.saveState())
        }
        val bundle = Bundle()
        bundle.putSparseParcelableArray(TAG, savedStates)
        return bundle
    }
}
