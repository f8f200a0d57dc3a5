/*
 * Splash screen activity that gets its dependencies by injection, hands its presenter the link
 * from the launching intent's data, and receives Cicerone navigation commands only while resumed.
 * Injection in onCreate runs before super.onCreate, where Moxy creates presenters, so the injected
 * presenter is already set when initPresenter is asked for it. A custom navigator maps the
 * NEW_ORG_ACTIVITY key to NewOrgActivity and passes every other key to ScreenNavigator.
 */
package com.obvolia.android.ui.splashscreen.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.login.view.NewOrgActivity
import com.obvolia.android.ui.splashscreen.presenter.SplashPresenter
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.terrakok.cicerone.NavigatorHolder
import app.navigation2.ScreenNavigator

class SplashScreenActivity : MvpAppCompatActivity(), ISplashView {
    @Inject
    lateinit var navigationHolder: NavigatorHolder

    companion object Launcher {

        fun createIntent(
            context: Context,
        ): Intent {
            val intent = Intent(context, SplashScreenActivity::class.java)
            return intent
        }

    }

    /**
     * Null when the activity was started without a data URI, as with createIntent, which sets
     * none.
     */
    private val dataString: String?
        get() = intent.data?.toString()

    @Inject
    @InjectPresenter
    lateinit var presenter: SplashPresenter

    @ProvidePresenter
    fun initPresenter(): SplashPresenter {
        // The possibly null link is handed over before the presenter is returned to Moxy.
        presenter.setLink(dataString)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val componentManager = ComponentManager.instance()
        componentManager.getNetworkComponent().authComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The navigator is set here and removed in onPause, so it is attached only between
        // onResume and onPause.
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigationHolder.removeNavigator();
    }

    private val navigator = object : ScreenNavigator(this, 0) {
        override fun createIntent(context: Context, screenKey: String?, data: Any?): Intent? {
            // For this key data must be a String or null, otherwise the cast throws
            // ClassCastException.
            when (screenKey) {
                "NEW_ORG_ACTIVITY" ->
                    return NewOrgActivity.createIntent(
                        context, data as String?)
            }
            return super.createIntent(context, screenKey, data)
        }
    }
}
