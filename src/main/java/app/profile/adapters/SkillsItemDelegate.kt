/*
 * Renders a SkillsItem as chip views. With more than six skills, the collapsed row shows six chips
 * plus a "+N" counter, and a tap expands it to every skill. bind installs the tap handler and
 * draws once. Each tap flips the holder's expanded flag and calls showChips again. showChips
 * clears the chip container and rebuilds it.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileSkillsBinding
import app.extensions.inflate2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.profile.items.ProfileItem
import app.profile.items.SkillsItem
import net.obvolia.android.R

/**
 * Skills item ui.
 *
 */
class SkillsItemDelegate:
    AbsListItemAdapterDelegate<SkillsItem, ProfileItem, SkillsItemDelegate.SkillsViewHolder>() {

    override fun isForViewType(item: ProfileItem, items: MutableList<ProfileItem>, position: Int): Boolean = item is SkillsItem

    override fun onBindViewHolder(item: SkillsItem, viewHolder: SkillsViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SkillsViewHolder {
        val binding = ProfileSkillsBinding::class.inflate2(
            LayoutInflater.from(parent.context),
            parent,
            attachToParent = false
        )
        return SkillsViewHolder(binding)
    }

    /**
     * expanded defaults to false, so a newly created holder starts collapsed.
     */
    class SkillsViewHolder(private val binding: ProfileSkillsBinding, private var expanded: Boolean = false): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SkillsItem) {
            binding.skillsLayout.setOnClickListener {
                // The flag toggles only when there are more than MAX_CHIPS skills; with exactly
                // six every chip is already shown and a tap changes nothing.
                if (item.skills.size > MAX_CHIPS) {
                    expanded = !expanded
                    showChips(item, expanded = expanded)
                }
            }
            showChips(item, expanded = expanded)
        }

        private fun showChips(item: SkillsItem, expanded: Boolean) {
            val context = binding.root.context
            // showChips runs on every bind and every tap, so clearing first keeps chips from
            // piling up.
            binding.chipsInput.removeAllViews()
            // Example: 9 skills give 6 chips collapsed and 9 expanded; 4 skills give 4 either way.
            item.skills.take(
                n = if (!expanded && item.skills.size >= MAX_CHIPS) MAX_CHIPS else item.skills.size
            ).forEach {
                val chip = LayoutInflater.from(context).inflate(R.layout.skill_chip, null, false) as TextView
                // Each skill is cast to CharSequence, so a non-text element throws
                // ClassCastException.
                chip.text = it as CharSequence
                binding.chipsInput.addView(chip)
            }
            // With 9 skills collapsed this adds a "+3" chip; six or fewer skills add none.
            if (!expanded && item.skills.size > MAX_CHIPS) {
                val chipMore = LayoutInflater.from(context).inflate(R.layout.skill_chip_more, null, false) as TextView
                chipMore.text = "+${item.skills.size - MAX_CHIPS}"
                binding.chipsInput.addView(chipMore)
            }
        }

        companion object {
            // Number of chips shown while collapsed.
            private const val MAX_CHIPS = 6
        }
    }
}
