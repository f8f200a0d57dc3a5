/*
 * Hands each attachment list it receives to the view's setAttachments as is, without copying or
 * filtering it.
 */
package com.obvolia.android.ui.card.detail

import app.attachment4.AttachmentItem

internal class SetAttachmentsRef(private val view: ICardDetailView) : (MutableList<out AttachmentItem>) -> Unit {
    override fun invoke(p1: MutableList<out AttachmentItem>) = view.setAttachments(p1)
}
