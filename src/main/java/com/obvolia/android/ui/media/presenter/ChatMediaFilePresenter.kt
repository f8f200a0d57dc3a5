/*
 * Presenter for the chat's file tab. Opening a file first asks the interactor for its URL and then
 * has the router open it on the main thread. If that lookup fails, the error is logged and the
 * view shows a localized error message. Listing, paging and mapping come from the base presenter.
 */
package com.obvolia.android.ui.media.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import app.attachments4.ImageItem
import app.emoji.model.ErrorMessageHandler
import app.injection4.ModelMapper
import app.media.paging.PaginationContract
import app.navigation2.AppRouter
import com.obvolia.android.ui.media.view.IChatFileListView
import app.logging.Logger
import moxy.InjectViewState
import net.obvolia.android.R
import app.resources.ResourceManager

@InjectViewState
class ChatMediaFilePresenter(
        private val router                  : AppRouter,
        fileMapper                          : ModelMapper,
        interactor                          : PaginationContract,
        errorHandler                        : ErrorMessageHandler,
        private val resourceManager         : ResourceManager
) : BaseChatMediaListPresenter<IChatFileListView>(interactor, errorHandler, fileMapper) {

    override fun openFile(id: Long) {
        // The URL is fetched asynchronously, so opening happens only after the lookup succeeds;
        // the disposable is kept so the request can be cancelled with the presenter.
        interactor.getFileUrl(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { url -> router.openUrl(url) },
                        {
                            Logger.e(it)
                            viewState.showError(resourceManager.getString(R.string.chat_open_media_error))
                        }
                )
                .let(::addDisposable)
    }

    override fun openImage2(imageItem: ImageItem) {
    }
}
