/*
 * Builds the attachment interactor as an AttachmentRepositoryImpl. The app.api AttachmentApi is
 * aliased to AttachmentService so that it can sit beside app.attachments.AttachmentApi.
 */
package com.obvolia.android.dagger.attachment

import app.attachments.AttachmentApi
import app.attachments3.AttachmentInteractor
import app.attachments3.AttachmentRepositoryImpl
import app.messages.MessageStore
import app.api.AttachmentApi as AttachmentService
import app.settings.OrganizationStore

class AttachmentModule {

    fun provideInteractor(
        repository: AttachmentApi,
        messagesRepository: MessageStore,
        attachmentService: AttachmentService,
        organizationStore: OrganizationStore
    ): AttachmentInteractor {
        // Arguments are positional, so their order must match the constructor's parameter order.
        return AttachmentRepositoryImpl(repository, messagesRepository, attachmentService,organizationStore)
    }
}
