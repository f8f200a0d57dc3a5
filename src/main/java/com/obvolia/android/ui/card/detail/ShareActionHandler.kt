/*
 * Chooses between sharing and saving one attachment through the fragment, based on the action
 * string fixed at construction.
 */
package com.obvolia.android.ui.card.detail

import app.models.attachment.UiAttachmentInfo

internal class ShareActionHandler(
    private val action: String,
    private val fragment: CardDetailFragment,
    private val attachment: UiAttachmentInfo
) : () -> Unit {

    override operator fun invoke() {
        // Any action string that does not exactly match, case included, leads to saving.
        if (action == "ACTION_SHARE") {
            fragment.shareAttachment(attachment)
        } else {
            fragment.saveAttachment(attachment)
        }
    }
}
