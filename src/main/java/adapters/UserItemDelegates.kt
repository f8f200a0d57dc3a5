/*
 * Builds an AdapterDelegate that draws UserChatSearchItem entries as user rows and reports taps as
 * a user id. A factory inflates ItemListCommonBinding. A binder holding the click callback fills
 * the title, subtitle and avatar in one of three ways: the user's own chat, an active member or an
 * inactive member. UserClickAction pairs the callback with the bound item so that a tap passes on
 * that item's user id.
 */
package adapters

import app.adapter.model.ListItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.extensions.inflate2
import app.extensions.loadOtherAvatar
import app.extensions.setClickListener
import nr.UserChatSearchItem
import app.ui.binding.ItemListCommonBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.obvolia.android.models.db.OrganizationStatus
import net.obvolia.android.R

object UserItemDelegates {

    fun createDelegate(clickListener: (Long) -> Unit): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<UserChatSearchItem, ListItem, ItemListCommonBinding>(
            UserItemBindingFactory::inflate
        ) {
            // Each binder keeps this view holder and the caller's callback, so every row reports
            // taps through the same clickListener.
            bind(UserItemBinder(this, clickListener)::bind)
        }
    }

    private object UserItemBindingFactory {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemListCommonBinding {
            return LayoutInflater.from(parent.context).inflate2<ItemListCommonBinding>(parent, false)
        }
    }

    private class UserItemBinder(
        private val binding: AdapterDelegateViewBindingViewHolder<UserChatSearchItem, ItemListCommonBinding>,
        private val clickListener: ((Long) -> Unit)
    ) {
        fun bind(list: List<*>) {
            val item = binding.item
            val bind = binding.binding

            val ctx = bind.root.context

            // The listener is set again on every bind, so a reused row reports the item bound now
            // and not one from an earlier position.
            binding.binding.root.setClickListener(UserClickAction(clickListener, item)::onClick)

            // The user's own chat gets a fixed title, an empty subtitle and the bookmark drawable
            // instead of a loaded avatar.
            if (item.profile.userModel.isMyChat) {
                bind.title.setText(ctx.getString(R.string.private_chat_with_me))
                bind.subtitle.setText("")
                bind.avatar.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.bookmark))
            } else {
                bind.title.setText(item.profile.userModel.fullName)

                bind.subtitle.setVisibility(View.VISIBLE)

                // Status is checked for currentOrgId. An active member gets full opacity and their
                // email, or the job title when email is null; for example, a null email and the
                // job title "Designer" show "Designer". Any other status dims the subtitle to half
                // opacity and shows the inactive-user text.
                val text = if (item.profile.getOrganizationStatus(item.currentOrgId) == OrganizationStatus.ACTIVE) {
                    bind.subtitle.setAlpha(1.0f)
                     item.profile.userModel.email ?: item.profile.getJobTitle(item.currentOrgId)
                } else {
                    bind.subtitle.setAlpha(0.5f)
                    ctx.getText(R.string.chat_inactive_user)
                }

                bind.subtitle.setText(text)

                // The avatar is loaded from the user model only in this branch, so the bookmark
                // drawable above is replaced when the row shows another user.
                bind.avatar.loadOtherAvatar(item.profile.userModel)
            }

        }
    }

    /**
     * Holds the item that was bound when the listener was set; onClick sends only that item's
     * profile.userModel.id to the callback.
     */
    private class UserClickAction(
        private val clickListener: (Long) -> Unit,
        private val item: UserChatSearchItem
    ) {
        fun onClick() {
            clickListener(item.profile.userModel.id)
        }
    }
}
