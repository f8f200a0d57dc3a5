/*
 * Presenter for the chat's link tab, which adds nothing to the base list loading and mapping;
 * opening a file or an image has no action here.
 */
package com.obvolia.android.ui.media.presenter

import app.attachments4.ImageItem
import app.emoji.model.ErrorMessageHandler
import app.injection4.ModelMapper
import app.media.paging.PaginationContract
import com.obvolia.android.ui.media.view.IChatMediaListView
import moxy.InjectViewState

@InjectViewState
class ChatMediaLinkPresenter(
    linkMapper: ModelMapper,
    interactor: PaginationContract,
    errorHandler: ErrorMessageHandler
) : BaseChatMediaListPresenter<IChatMediaListView>(interactor, errorHandler, linkMapper) {

    override fun openImage2(imageItem: ImageItem) {
    }

    override fun openFile(id: Long) {
    }
}
