/*
 * Host presenter for the chat media screen with its image, document and link tabs. It builds the
 * tab list and reports a newly chosen type to the view, and its back action exits through the
 * router.
 */
package com.obvolia.android.ui.media.presenter

import app.files.items.FileTabItem
import app.navigation2.AppRouter
import com.obvolia.android.models.ui.MediaType
import com.obvolia.android.ui.media.view.IChatMediaView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ChatMediaPresenter(
    private val router: AppRouter
) : MvpPresenter<IChatMediaView>() {

    private var selectedType: MediaType? = null
    fun goBack() {
        router.exit()
    }

    /**
     * The three tabs are shown on every call, with exactly the tab matching type marked as
     * selected.
     */
    fun selectMediaType(type: MediaType) {

        val tabs = ArrayList<FileTabItem>()
        tabs.add(
            FileTabItem(
                type = MediaType.IMAGE,
                isSelected = type == MediaType.IMAGE
            )
        )
        tabs.add(
            FileTabItem(
                type = MediaType.DOCUMENT,
                isSelected = type == MediaType.DOCUMENT
            )
        )
        tabs.add(
            FileTabItem(
                type = MediaType.LINK,
                isSelected = type == MediaType.LINK
            )
        )
        viewState.showTabs(tabs)

        var newType: MediaType? = type
        // Choosing the type already selected redraws the tabs but does not report it again; since
        // selectedType starts as null, the first call always reports.
        if (selectedType == type) newType = null
        if (newType != null) {
            selectedType = newType
            viewState.onMediaTypeSelected(newType)
        }
    }
}
