/*
 * Routes URLs reported by the web screen's WebView. Card links open the card screen, back_to_app
 * goes back, and pay/success resets the chat sync repository. The checks run in order, so a URL
 * matching several markers takes only the first matching branch.
 */
package com.obvolia.android.ui.web

import android.net.Uri
import app.chat2.ChatSyncRepository
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.extensions.parseLastPathId
import moxy.InjectViewState
import app.navigation2.AppRouter

@InjectViewState
class WebPresenter(
    private val router: AppRouter,
    private val perLaunchStore: ChatSyncRepository
) : RxPresenter<IWebView>() {


    fun handleUrl(url: String, uri: Uri? = null) {

        if (url.contains("/card/")) {
            // arg is null when no Uri is passed.
            val arg  = uri?.let { it.parseLastPathId() }
            router.createFragment("CARD_ACTIVITY", Pair(arg, false))
        } else if (url.contains("back_to_app")) {
            router.goBack()
        } else if (url.contains("pay/success")) {
            perLaunchStore.reset()
        }
    }

}
