/*
 * Shows followers in a RecyclerView. setFollowers swaps in a whole new list and calls
 * notifyDataSetChanged, so every visible row is bound again. Each row shows the follower's title,
 * loads an avatar through AvatarDelegate, and shows an "unfollowed" subtitle only when isFollowing
 * is false. A tap passes the follower's id to the callback given to the constructor.
 */
package app.followers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.AvatarDelegate
import app.extensions.inflate2
import app.follow.FollowerItem
import app.ui.binding.ItemListCommonBinding
import net.obvolia.android.R

class FollowersAdapter(
    private val onUserClickListener: ((Long) -> Unit)
) :
    RecyclerView.Adapter<FollowersAdapter.FollowerViewHolder>() {

    private var followers: List<FollowerItem> = emptyList()

    fun setFollowers(followers: List<FollowerItem>) {
        this.followers = followers
        notifyDataSetChanged()
    }

    inner class FollowerViewHolder(private val binding: ItemListCommonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(follower: FollowerItem) {
            binding.title.text = follower.title
            binding.subtitle.isVisible = !follower.isFollowing
            // The text is set even when the subtitle is hidden, so a recycled holder never shows
            // text left over from an earlier row.
            binding.subtitle.text = binding.root.context.getText(R.string.card_unfollowed)
            // The listener is replaced on every bind, so a recycled view reports the id of the
            // follower now bound to it, not an earlier one.
            binding.root.setOnClickListener { view ->
                onFollowerClicked(
                    follower,
                    view
                )
            }
            // The avatar is rebuilt from the current follower on each bind.
            AvatarDelegate.createBuilder()
                .setOptionsHolder(follower)
                .setView(binding.avatar)
                .build()
                .updateAvatar(false)
        }

        private fun onFollowerClicked(follower: FollowerItem, view: View) {
            onUserClickListener.invoke(follower.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FollowerViewHolder(parent.inflate2(false))
    }

    override fun getItemCount(): Int = followers.size

    override fun onBindViewHolder(holder: FollowerViewHolder, position: Int) {
        // position stays in range because getItemCount reads the same list.
        holder.bind(followers[position])
    }
}
