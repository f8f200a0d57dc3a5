/*
 * Hosts a bottom bar with three tabs (cards, chats, my), inflated from ViewBottomBarBinding and
 * attached to this layout. Callers wire each tab's overlay to a callback and call setSelectedTab
 * to swap the three icons between selected and normal drawables. They also push badge counts or
 * flags that show or hide the badges. On every resize the outline provider is rebuilt from the
 * current size.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ViewBottomBarBinding
import app.extensions.inflateBinding
import app.extensions.setClickListener
import app.extensions.setDebouncedClickListener
import net.obvolia.android.R
import outline.OrganizationStore
import app.ui.tabs.MainTab

class BottomBarView(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {
    val binding: ViewBottomBarBinding =
        inflateBinding(ViewBottomBarBinding::class, LayoutInflater.from(context), this, true)

    fun setCardsOverlayListener(listener: () -> Unit) {
        // Only the cards overlay goes through setDebouncedClickListener with 200L; chats and my
        // use setClickListener.
        binding.cardsOverlay.setDebouncedClickListener(200L) {
            listener()
        }
    }

    fun setChatsOverlayListener(listener: () -> Unit) {
        binding.chatsOverlay.setClickListener {
            listener()
        }
    }

    fun setMyOverlayListener(listener: () -> Unit) {
        binding.myOverlay.setClickListener {
            listener()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A new OrganizationStore is built from the new width and height on each size change.
        outlineProvider = OrganizationStore(w, h)
    }

    fun setSelectedTab(tab: MainTab) {
        binding.chatsImage.setImageResource(
            if (tab == MainTab.CHATS) R.drawable.ic_tab_chats_selected_36dp
            else R.drawable.ic_tab_chats_36dp
        )
        binding.myImage.setImageResource(
            if (tab == MainTab.MY) R.drawable.ic_tab_my_selected_36dp
            else R.drawable.ic_tab_my_36dp
        )
        binding.cardsImage.setImageResource(
            if (tab == MainTab.CARDS) R.drawable.ic_tab_cards_selected_36dp
            else R.drawable.ic_tab_cards_36dp
        )
        binding.cardsActiveBadge.isVisible = (tab == MainTab.CARDS)
    }


    fun setCardsBadgeCount(count: Int) {
        // A count of zero or below hides the badge but still sets its text: 0 hides it with text
        // "0", while 5 shows "5".
        binding.cardsBadge.isVisible = (count > 0)
        binding.cardsBadge.text = "$count"
    }

    fun setChatsBadgeCount(count: Int) {
        binding.chatsBadge.isVisible = (count > 0)
        binding.chatsBadge.text = "$count"
    }

    fun setMyBadge(isVisible: Boolean) {
        binding.myBadge.isVisible = isVisible
    }

}
