/*
 * Chooses the first screen after launch. On first attach it clears the session, subscribes to the
 * profile fetch and the session start, and then routes. Biometrics leads to Welcome, PIN plus
 * registration leads to a link- or org-based screen, and everything else leads to Login. setLink
 * must be called before the first attach for the link to count.
 */
package com.obvolia.android.ui.splashscreen.presenter

import io.reactivex.rxkotlin.subscribeBy
import app.auth.AuthService
import app.navigation2.AppRouter
import app.ui.tabs.MainTab
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.splashscreen.view.ISplashView
import moxy.InjectViewState
import app.logging.Logger

@InjectViewState
class SplashPresenter(
  private val router: AppRouter,
  private val interactor: AuthService
) : RxPresenter<ISplashView>() {
  private var link: String? = null

  fun setLink(link: String?) {
    this.link = link
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()

    interactor.clearSession()
    addPresenterDisposable(
        interactor.fetchProfile()
            .subscribeBy(Logger.LoggerInstance::logError)
    )
    // The launch is counted before the intro check reads the count (nothing else starts a session).
    addPresenterDisposable(interactor.startSession().subscribeBy(Logger.LoggerInstance::logError))

    // Biometrics is checked first, so it wins even when a PIN is also enabled.
    if (interactor.isBiometricEnabled) {
      Logger.LoggerInstance.logInfo("Splash: Open Welcome screen")
      router.openWelcome()
    } else if (interactor.isPinEnabled && interactor.isRegistered) {
      if (link != null) {
        // Route by link contents
        if (link?.contains("invite") == true) {
          Logger.LoggerInstance.logInfo("Splash: Open No org screen with link")
          router.openNewOrg(link)
          return
        } else if (link?.contains("admin/users") == true) {
          Logger.LoggerInstance.logInfo("Splash: Open Main screen my space tab")
          router.openMain(MainTab.MY)
          return
        }
        // Any other link falls through to the default Main screen below.
        Logger.LoggerInstance.logInfo("Splash: Undefined link. Open Main screen")
      } else {
        // With no link, every status other than ACTIVE sends the user to the new-org screen.
        if (interactor.organizationStatus != OrganizationStatus.ACTIVE) {
          Logger.LoggerInstance.logInfo("Splash: Open No org screen")
          router.openNewOrg()
          return
        } else {
          Logger.LoggerInstance.logInfo("Splash: Open Main screen")
        }
      }
      // Only an unmatched link or an ACTIVE organization gets here, because the early returns
      // above stop the other branches.
      router.openMain()
    } else {
      Logger.LoggerInstance.logInfo("Splash: Open Login screen")
      router.openLogin()
    }
  }
}
