/*
 * Renders a bundle item as a nested RecyclerView whose rows are drawn by the supplied delegates.
 * Each holder owns one lazily built adapter that registers every delegate. On bind, the
 * constructor config picks a linear or flexbox layout, and the bundle's own config styles the
 * container and may cut the list to a visible count behind a "more" button. Unbind clears the
 * adapter from the RecyclerView, so bind sets it again each time.
 */
package app.bundle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.adapter.model.ListUpdateAdapter
import app.extensions.inflate2
import app.extensions.setClickListener
import app.ui.binding.BundleItemBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import delegates.TypedAdapterDelegate
import net.obvolia.android.R

class NestedListDelegate(
    private val itemDelegates: List<AdapterDelegate<List<ListItem>>>,
    private val config: CommonBundleConfig? = null,
) : TypedAdapterDelegate<ItemsBundle, ListItem, NestedListDelegate.NestedListHolder>() {

    override fun createViewHolder(parent: ViewGroup): NestedListHolder = parent.context
        .run {
            LayoutInflater.from(this).inflate2<BundleItemBinding>(parent = parent)
                .let { NestedListHolder(it) }
        }

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean =
        item is ItemsBundle

    override fun bindItem(
        item: ItemsBundle,
        viewHolder: NestedListHolder,
        payloads: List<Any?>,
    ) {
        viewHolder.bind(item)
    }

    override fun unbindViewHolder(viewHolder: NestedListHolder) {
        viewHolder.unbind()
    }

    inner class NestedListHolder(
        private val binding: BundleItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder and reused across binds, so its delegates are registered only
         * once.
         */
        private val adapter by lazy { NestedListAdapter() }

        private fun obtainAdapter(): NestedListAdapter = adapter

        /**
         * A new layout manager is set on every bind; useLine true gives a vertical list, and
         * anything else, a null config included, gives flexbox.
         */
        private fun setupLayoutManager(config: CommonBundleConfig?) {
            with(binding.recyclerView) {
                layoutManager = if (config?.useLine == true) {
                    LinearLayoutManager(context)
                } else {
                    FlexboxLayoutManager(context).also { applyFlexConfig(it, config) }
                }
            }
        }

        private fun applyFlexConfig(manager: FlexboxLayoutManager, config: CommonBundleConfig?) {
            config?.justifyContent?.let { manager.justifyContent = it }
        }

        fun bind(item: ItemsBundle) = with(binding) {
            var list = item.items as List<ListItem>
            recyclerView.adapter = obtainAdapter()

            setupLayoutManager(config)

            // Reset first because holders are recycled and a previous bundle may have shown the
            // button.
            moreButton.isVisible = false
            item.config?.let { config ->
                config.background?.let(layoutCommon::setBackgroundResource) ?: layoutCommon.setBackgroundResource(R.color.white_transparency)
                config.cornerColor?.let { layoutTop.setBackgroundResource(it) } ?: layoutTop.setBackgroundResource(R.color.white_transparency)
                // Show only the first items until "more" is pressed
                config.visibleCount?.takeIf { it < item.items.size }?.let {
                    moreButton.isVisible = true
                    // Pressing the button hides it and submits the whole list again.
                    moreButton.setClickListener {
                        moreButton.isVisible = false
                        adapter.submitList(item.items as List<ListItem>)
                    }
                    list = list.take(it)
                }
            }

            adapter.submitList(list)
        }

        fun unbind() {
            binding.recyclerView.adapter = null
        }

        private inner class NestedListAdapter : ListUpdateAdapter() {
            init {
                itemDelegates.forEach(delegatesManager::addDelegate)
            }
        }
    }

}
