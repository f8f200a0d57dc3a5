package com.obvolia.android.ui.card.detail.likes

import com.obvolia.android.ui.userlist.view.`IUserListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `LikesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IUserListView$$State`()
}
