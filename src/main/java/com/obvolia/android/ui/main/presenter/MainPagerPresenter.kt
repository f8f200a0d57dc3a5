/*
 * Presenter for the main pager screen: it turns view actions into tab switches or router
 * navigation, logs tab changes to analytics, and pushes badge counters and update warnings to the
 * view. Work started in onFirstViewAttach (chat refresh, socket events, the action stream) stays
 * active for the presenter's whole life. The subscriptions started in attachView (sync, counters,
 * online state, auth state) are tied to the attached view and are dropped on detach.
 */
package com.obvolia.android.ui.main.presenter

import analytics.events.AnalyticsVisitor
import analytics.events.BottomTab
import analytics.BottomTabEvent
import app.auth.AuthService
import app.velvelix.CardsMainBottomSheetFragment
import app.groups3.ChatListSource
import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.models.server.AppVersionsResponse
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.main.view.BadgeCountModel
import com.obvolia.android.ui.main.view.IMainView
import app.provider.UnreadCounter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.logging.Logger
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.navigation2.ModalSheetController
import io.reactivex.rxkotlin.subscribeBy
import app.settings.AppSettings
import app.sync4.SyncInteractor
import app.ui.tabs.MainTab
import io.reactivex.android.schedulers.AndroidSchedulers

@FragmentScope
@InjectViewState
class MainPagerPresenter(
  private val mainInteractor: ChatListSource,
  private val analyticsManager: AnalyticsVisitor,
  private val syncInteractor: SyncInteractor,
  private val authInteractor: AuthService,
  private val settingsStore: AppSettings,
  private val router: AppRouter,
  private val bottomSheetRouter: ModalSheetController,
  private val liteModeCounterInteractor: UnreadCounter
) : RxPresenter<IMainView>() {

  private companion object {
    // Version code of this build, compared against the versions reported by the server
    private const val CODE_UPDATED_TOGGLES = 7218
  }

  /**
   * This is null until the first selection, so the first tab chosen always differs from it and
   * always loads content.
   */
  var currentTab: MainTab? = null
    private set

  /**
   * The required version is checked first. With required 7300, the REQUIRED dialog shows. With
   * required 7000 and recommended 7300, the RECOMMENDED dialog shows only when isFirstLaunch is
   * true. If neither value exceeds 7218, nothing is shown.
   */
  private fun handleVersionsResponse(versions: AppVersionsResponse) {
    when {
      CODE_UPDATED_TOGGLES < versions.required.toInt() -> {
        viewState.showUpdateWarningDialog(IMainView.UpdateWarningKind.REQUIRED)
      }
      CODE_UPDATED_TOGGLES < versions.recommended.toInt() -> {
        if (settingsStore.isFirstLaunch()) {
          viewState.showUpdateWarningDialog(IMainView.UpdateWarningKind.RECOMMENDED)
          settingsStore.saveLastUpdateWarnTime(false)
        }
      }
    }
  }

  private fun trackTab(tab: MainTab) {
    // CHATS and MY map directly; every other tab, CARDS included, is reported as FEED.
    val newTab = when (tab) {
      MainTab.CHATS -> BottomTab.CHAT
      MainTab.MY -> BottomTab.MY
      else -> BottomTab.FEED
    }
    analyticsManager.visitEvent(BottomTabEvent(newTab))
  }

  private fun observeState(): Observable<Int> {
    return mainInteractor.observeChats()
  }

  private fun openBottomSheet() {
    bottomSheetRouter.showSheet(CardsMainBottomSheetFragment.FACTORY.create())
  }

  /**
   * clearRestartDisposables runs on every call, even when the same tab is selected again.
   * Reselecting a tab does nothing more, except for CARDS, which opens the bottom sheet.
   */
  private fun selectTab(tab: MainTab) {
    clearRestartDisposables()
    if (currentTab != tab) {
      currentTab = tab
      viewState.replaceOrSetContentFragment(tab)
      trackTab(tab)
    } else if (tab == MainTab.CARDS) {
      openBottomSheet()
    }
  }

  private fun handleAction(action: IMainView.Action) {
    when (action) {
      IMainView.Action.Chats -> selectTab(MainTab.CHATS)
      IMainView.Action.My -> selectTab(MainTab.MY)
      // Cards pushes Unit into router.events after selectTab on every Cards action, whether or not
      // the tab actually changed.
      IMainView.Action.Cards -> {
        selectTab(MainTab.CARDS)
        router.events.accept(Unit)
      }
      IMainView.Action.OrgInviteLink -> router.openActivity("ORG_INVITE_LINK_ACTIVITY", false)
      IMainView.Action.CreateGroup -> router.openScreen("GROUP_CREATE_ACTIVITY")
      IMainView.Action.Ignored -> Unit
      IMainView.Action.FavoriteCards -> router.openScreen("FAVORITE_CARDS_FRAGMENT")
      IMainView.Action.RepeatingCards -> router.openScreen("REPEATING_CARDS_FRAGMENT")
    }
  }

  fun openMainMenu() {
    router.openMenu()
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    addPresenterDisposable(mainInteractor.refresh().subscribeBy(onError = { Logger.e(it) }))
    addPresenterDisposable(syncInteractor.observeSocketEvents().subscribeBy(
      onError = { Logger.e(it) }
    ))
    // Every emission from the inherited actionSubject is cast to IMainView.Action and passed to
    // handleAction.
    addPresenterDisposable(actionSubject.subscribeBy(onNext = { handleAction(it as IMainView.Action) }))
  }

  override fun attachView(view: IMainView) {
    super.attachView(view)
    addDetachDisposable(syncInteractor.sync().subscribeOn(AndroidSchedulers.mainThread()).subscribeBy(
      onError = { Logger.e(it) },
      onComplete = { Unit }
    ))
    // combineLatest emits only after both sources have emitted once, then again on every change.
    // For example, typing 2 and chats 5 produce BadgeCountModel(2, 5) and pass 5 to
    // emitPrimaryCount. That call runs inside the combiner, before the switch to the main thread.
    addDetachDisposable(
      Observable.combineLatest(
        mainInteractor.observeTyping(),
        observeState(),
        BiFunction { typing: Int, chatWithMessages: Int ->
          liteModeCounterInteractor.emitPrimaryCount(chatWithMessages)
          BadgeCountModel(typing, chatWithMessages)
        }
      ).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ viewState.updateCounters(it) }, { Logger.e(it) })
    )
    addDetachDisposable(
      mainInteractor.observeOnline().observeOn(AndroidSchedulers.mainThread())
        .subscribe({ hasOnline -> viewState.updateMyBadge(hasOnline) }, { Logger.e(it) })
    )
    // The successful result is cast to AppVersionsResponse and drives the update-warning decision
    // in handleVersionsResponse.
    addDetachDisposable(authInteractor.getAuthState().subscribeOn(AndroidSchedulers.mainThread()).subscribeBy(
      onError = { Logger.e(it) },
      onSuccess = { handleVersionsResponse(it as AppVersionsResponse) }
    ))
  }
}
