package app.attachment3

import app.mvi.AndroidInjector

/**
 * One-off effects of the all-attachments screen, sent by AttachmentViewModel and shown once by
 * AllAttachmentsScreen.
 */
sealed class AllAttachmentsEffect : AndroidInjector {
    /** A toast with this string resource, e.g. after a link is copied. */
    data class ShowToast(val message: Int) : AllAttachmentsEffect()
}
