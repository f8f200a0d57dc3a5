/*
 * Renders one vote option per row with up and down counters, lets the user cast, switch or
 * withdraw a vote, and reports each step as an action through the ViewActions given to the
 * constructor. isForViewType accepts VoteOptionItem, onCreateViewHolder inflates
 * VoteOptionBinding, and onBindViewHolder routes through bindVoteItem to VoteViewHolder.bind. bind
 * sets the starting look from the item's own vote and then keeps the state in the views
 * themselves. Which overlay is enabled tells the click handlers which side is currently chosen,
 * and the shown counts live in local variables that the handlers capture.
 */
package detail

import actions.ViewActions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvolia.android.ui.card.detail.ICardDetailView
import app.extensions.inflate2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.ui.binding.VoteOptionBinding
import app.adapter.model.ListItem
import net.obvolia.android.R
import app.item.VoteOptionItem

class VoteItemAdapter(private val viewActions: ViewActions) : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    inner class VoteViewHolder(private val binding: VoteOptionBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private fun onCardClicked(adapter: VoteItemAdapter, item: VoteOptionItem) =
                adapter.viewActions.accept(ICardDetailView.Action.OnVoteOptionClick(item.id))

        fun bind(item: VoteOptionItem) {
            val adapter: VoteItemAdapter = this@VoteItemAdapter
            val context: Context = binding.root.context
            // These are var because the click listeners below capture them and change them on each
            // tap, so the shown counts can move away from the item's values until the next bind
            // resets them from getScoreUp and getScoreDown.
            var up: Int = item.getScoreUp()
            var down: Int = item.getScoreDown()
            binding.text.text = item.getText()
            binding.voteUpCount.setText(up.toString())
            binding.voteDownCount.setText(down.toString())
            // The colors are resolved once per bind and reused by both the starting state and the
            // click handlers.
            val white: Int = ContextCompat.getColor(context, R.color.white)
            val upColor: Int = ContextCompat.getColor(context, R.color.voteUpColor)
            val downColor: Int = ContextCompat.getColor(context, R.color.voteDownColor)
            val vote: Int = item.getMyVote()
            // 1 = voted up, -1 = voted down, 0 = not voted; the chosen side is disabled
            when (vote) {
                0 -> {
                    binding.voteUpOverlay.isEnabled = true
                    binding.voteDownOverlay.isEnabled = true
                    binding.voteUpIcon.visibility = View.VISIBLE
                    binding.voteDownIcon.visibility = View.VISIBLE
                    binding.voteUpCount.setTextColor(upColor)
                    binding.voteDownCount.setTextColor(downColor)
                    binding.divider.setBackgroundResource(R.drawable.background_vote_divider)
                }
                1 -> {
                    binding.voteUpOverlay.isEnabled = false
                    binding.voteDownOverlay.isEnabled = true
                    binding.voteUpIcon.visibility = View.GONE
                    binding.voteDownIcon.visibility = View.VISIBLE
                    binding.voteUpCount.setTextColor(white)
                    binding.voteDownCount.setTextColor(downColor)
                    binding.divider.setBackgroundResource(R.drawable.background_vote_divider_disabled)
                }
                -1 -> {
                    binding.voteUpOverlay.isEnabled = true
                    binding.voteDownOverlay.isEnabled = false
                    binding.voteUpIcon.visibility = View.VISIBLE
                    binding.voteDownIcon.visibility = View.GONE
                    binding.voteUpCount.setTextColor(upColor)
                    binding.voteDownCount.setTextColor(white)
                    binding.divider.setBackgroundResource(R.drawable.background_vote_divider_disabled)
                }
            }
            // If the down overlay is enabled, down is not the current choice, so the tap adds an
            // up vote: the up count rises by one, the up overlay is disabled and its icon hidden.
            // Otherwise a down vote is active and the tap withdraws it, lowering the down count
            // and restoring the down side while the up overlay stays as it was. Both paths send
            // OnVoteClick with 1.
            binding.voteUpOverlay.setOnClickListener {
                if (binding.voteDownOverlay.isEnabled) {
                    binding.voteUpOverlay.isEnabled = false
                    binding.voteUpCount.setText((++up).toString())
                    binding.voteUpCount.setTextColor(white)
                    binding.voteUpIcon.visibility = View.GONE
                    binding.divider.setBackgroundResource(R.drawable.background_vote_divider_disabled)
                    adapter.viewActions.accept(ICardDetailView.Action.OnVoteClick(item.id, 1))
                } else {
                    binding.voteDownCount.setText((--down).toString())
                    binding.voteDownOverlay.isEnabled = true
                    binding.voteDownCount.setTextColor(downColor)
                    binding.voteDownIcon.visibility = View.VISIBLE
                    binding.divider.setBackgroundResource(R.drawable.background_vote_divider)
                    adapter.viewActions.accept(ICardDetailView.Action.OnVoteClick(item.id, 1))
                }
            }
            // This mirrors the up handler but sends 0. Example: bound with myVote 1, up 3 and down
            // 2, the up overlay is disabled, so a tap here takes the else branch. It shows up as
            // 2, re-enables the up side and resets the divider, while the down count stays at 2.
            binding.voteDownOverlay.setOnClickListener {
                if (binding.voteUpOverlay.isEnabled) {
                    binding.voteDownOverlay.isEnabled = false
                    binding.voteDownCount.setText((++down).toString())
                    binding.voteDownCount.setTextColor(white)
                    binding.voteDownIcon.visibility = View.GONE
                    binding.divider.setBackgroundResource(R.drawable.background_vote_divider_disabled)
                    adapter.viewActions.accept(ICardDetailView.Action.OnVoteClick(item.id, 0))
                } else {
                    binding.voteUpCount.setText((--up).toString())
                    binding.voteUpOverlay.isEnabled = true
                    binding.voteUpCount.setTextColor(upColor)
                    binding.voteUpIcon.visibility = View.VISIBLE
                    binding.divider.setBackgroundResource(R.drawable.background_vote_divider)
                    adapter.viewActions.accept(ICardDetailView.Action.OnVoteClick(item.id, 0))
                }
            }
            // A tap on the row itself reports OnVoteOptionClick with the option's id, separate
            // from the vote actions above.
            binding.root.setOnClickListener { onCardClicked(adapter, item) }
        }
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return isVoteItem(
                item as ListItem,
                items!!,
                position
        )
    }

    /**
     * These casts rely on isVoteItem having accepted the item; payloads are passed along but bind
     * redraws the whole row.
     */
    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bindVoteItem(
                item as VoteOptionItem,
                holder as VoteViewHolder,
                payloads!!
        )
    }

    protected open fun isVoteItem(item: ListItem, items: List<Any?>, position: Int): Boolean {
        return item is VoteOptionItem
    }

    protected open fun bindVoteItem(item: VoteOptionItem, viewHolder: VoteViewHolder, payloads: List<Any?>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): VoteViewHolder {
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding: VoteOptionBinding = (inflate2(VoteOptionBinding::class, inflater, parent, false) as VoteOptionBinding)
        return VoteViewHolder(binding)
    }

    private companion object {
        const val VIEW_TYPE = 8
    }
}
