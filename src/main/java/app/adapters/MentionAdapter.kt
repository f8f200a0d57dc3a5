/*
 * A RecyclerView adapter that lists mention suggestions, each row showing an optional avatar, a
 * description and an "@"-prefixed handle, and reports a tapped row's model through the constructor
 * callback. setItems fills the backing list and redraws everything. onCreateViewHolder builds a
 * UserMentionBinding and passes the same callback to each holder. bind then rewires the row on
 * every rebind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.AvatarDelegate
import app.extensions.inflate2
import app.extensions.replaceAll
import app.ui.binding.UserMentionBinding
import com.obvolia.android.models.ui.MentionModel

class MentionAdapter(private val onClickListener: (MentionModel) -> Unit) :
    RecyclerView.Adapter<MentionAdapter.MentionViewHolder>() {

    private val mentions = ArrayList<MentionModel>()

    /**
     * Passes the new list to replaceAll on the backing list, then calls notifyDataSetChanged so
     * every visible row is rebound.
     */
    fun setItems(list: List<MentionModel>) {
        mentions.replaceAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = mentions.size

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        holder.bind(mentions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val view = inflate2(UserMentionBinding::class, LayoutInflater.from(parent.context), parent, false)
        return MentionViewHolder(view, onClickListener)
    }

    class MentionViewHolder(
        private val binding: UserMentionBinding,
        private val onClickListener: (MentionModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(mentionModel: MentionModel) {
            // Set on every bind because holders are recycled, so a reused row reports the model it
            // now shows and not an earlier one.
            binding.root.setOnClickListener { onClickListener(mentionModel) }

            binding.avatar.apply {
                // GONE collapses the avatar space when there are no options, and it also resets a
                // recycled row that showed an avatar before.
                visibility = if (mentionModel.avatarOptions != null) View.VISIBLE else View.GONE
                mentionModel.avatarOptions?.let { opts ->
                    AvatarDelegate.createBuilder()
                        .setOptions(opts)
                        .setView(this)
                        .setFontSize(10)
                        .build()
                        .updateAvatar(false)
                }
            }
            binding.description.text = mentionModel.description
            // For example, a mention of "team" is shown as "@team".
            binding.mention.text = "@" + mentionModel.mention
        }
    }
}
