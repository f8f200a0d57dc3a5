package com.obvolia.android.ui.photoview.presenter

import com.obvolia.android.ui.photoview.view.`IImageView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `ImageViewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IImageView$$State`()
}
