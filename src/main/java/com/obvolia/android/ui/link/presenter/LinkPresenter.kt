/*
 * Turns taps on links in chat text into actions: mail, dial, profile, web page, video player, or
 * copying with a toast. Each handler takes the raw string from the view and passes it either to
 * AppRouter or to ChatRepository.remove, which is followed by a confirmation toast through
 * ILinkView. Only openMention is asynchronous.
 */
package com.obvolia.android.ui.link.presenter

import android.content.Intent
import android.net.Uri
import app.attachments2.LinkFormatter
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.link.view.ILinkView
import com.obvolia.android.ui.videoplayer.PlayerFragment
import app.extensions.withHttpScheme
import app.link.ChatRepository
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.organization3.ProfileRepository
import app.resources.ResourceManager

@InjectViewState
class LinkPresenter(
    private val router: AppRouter,
    private val resourceManager: ResourceManager,
    private val interactor: ChatRepository,
    private val orgInteractor: ProfileRepository,
) : RxPresenter<ILinkView>() {

    fun writeEmail(email: String) {
        router.sendEmail(email)
    }

    fun copyEmail(email: String) {
        // Every copy handler follows this pattern: the string goes to interactor.remove, then a
        // toast picked by content type is shown, with no check of any result.
        interactor.remove(email)
        viewState.showToast(resourceManager.getString(R.string.email_copied))
    }

    fun openMention(mention: String) {
        // The subscription is registered with the presenter so it is disposed with it; errors only
        // reach timber.log.Timber.Forest::e and the view is not told.
        addPresenterDisposable(interactor.observe(mention)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // The profile is opened by the id of the item emitted for the mention, not by the
                // mention text.
                router.openActivity("PROFILE_ACTIVITY", it.id)
            }, timber.log.Timber.Forest::e))
    }

    fun callPhone(url: String) {
        viewState.openUrlActivity(Intent(Intent.ACTION_DIAL).apply {
            // The number is prefixed unchanged, and ACTION_DIAL opens the dialer with it filled in
            // rather than placing the call.
            data = Uri.parse("tel:$url")
        })
    }

    fun copyPhone(url: String) {
        interactor.remove(url)
        viewState.showToast(resourceManager.getString(R.string.phone_copied))
    }

    fun copyText(text: String) {
        interactor.remove(text)
        viewState.showToast(resourceManager.getString(R.string.action_mode_text_copied))
    }

    fun openLink(url: String) {
        // Organization report links open as an internal web page
        if (url.contains("stat.org_report")) {
            // The incoming url is dropped here, and the page address is built from
            // orgInteractor.lastUpdate. The check above is a plain substring match anywhere in the
            // url.
            router.openWebPage(LinkFormatter.format(orgInteractor.lastUpdate))
        } else {
            router.openUrl(url.withHttpScheme())
        }
    }

    fun copyLink(url: String) {
        interactor.remove(url)
        viewState.showToast(resourceManager.getString(R.string.link_copied))
    }

    fun openPlayer(source: String) {
        router.openActivity("PLAYER_ACTIVITY", PlayerFragment.SourceType.Youtube(source))
    }
}
