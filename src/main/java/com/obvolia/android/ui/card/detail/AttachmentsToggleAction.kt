/*
 * Invoked as a no-argument callback, it flips the attachments section of the card detail binding
 * between shown and hidden.
 */
package com.obvolia.android.ui.card.detail

import android.view.View
import app.ui.binding.CardDetailBinding as FragmentCardDetailBinding
import app.extensions.animateVisibility
import app.extensions.rotateChevron

internal class AttachmentsToggleAction(
    private val binding: FragmentCardDetailBinding
) : () -> Unit {

    override fun invoke() {
        // The scroll happens only when the section is not yet visible, so opening it first moves
        // the scroll view to the attachment block's top.
        if (binding.attachments.visibility != View.VISIBLE) {
            binding.scrollView.smoothScrollTo(0, binding.attachmentBlock.top)
        }
        binding.arrow.rotateChevron(binding.attachments.visibility == View.VISIBLE)
        binding.attachments.animateVisibility(!(binding.attachments.visibility == View.VISIBLE))
    }
}
