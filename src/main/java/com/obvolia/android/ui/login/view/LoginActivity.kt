/*
 * Hosts the login flow. It takes the shared login DI component, injects itself, and while resumed
 * lets a screen-key navigator put login fragments into R.id.container. The component is replaced
 * only on a fresh start and released only when the activity really finishes, so it survives
 * configuration changes.
 */
package com.obvolia.android.ui.login.view

import app.util2.ActivityBindingHelper
import app.util2.ActivityViewBindingDelegate
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.emoji.model.BaseActivity
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import com.obvolia.android.dagger.auth.LoginComponent
import app.ui.binding.ActivityAuthBinding
import com.obvolia.android.ui.login.presenter.LoginActivityPresenter
import com.obvolia.android.ui.login.view.newuser.UserFillFragment
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.terrakok.cicerone.NavigatorHolder
import net.obvolia.android.R
import app.login.view.LoginProfileOkFragment
import app.navigation2.ScreenNavigator
import javax.inject.Inject

class LoginActivity : BaseActivity(R.layout.activity_auth), MvpView {

    @InjectPresenter
    lateinit var presenter: LoginActivityPresenter

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    private val binding: ActivityAuthBinding by ActivityViewBindingDelegate.create(
        this, ActivityBindingHelper.findRoot()
    ) { activity -> ActivityAuthBinding.bind(ActivityBindingHelper.rootView(activity)) }

    private var loginComponent: LoginComponent? = null

    // Used by the presenter binder to hand the injected presenter to Moxy
    fun providePresenter(): LoginActivityPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.FullScreenColored)
        // A null saved state means a fresh start, so any login component left from an earlier flow
        // is cleared before a new one is taken. On recreation the existing component is kept along
        // with its state.
        if (savedInstanceState == null) {
            ComponentManager.instance().clearLoginComponent(null)
        }
        loginComponent = ComponentManager.instance().loginComponent
        loginComponent!!.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change also destroys the activity, but only a real finish releases the
        // component.
        if (isFinishing) {
            ComponentManager.instance().clearLoginComponent(loginComponent)
        }
    }

    override fun onPause() {
        super.onPause()
        // The navigator is attached only between onResume and onPause. Cicerone holds commands
        // issued while no navigator is set and applies them once onResume sets it again.
        navigationHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigator)
    }

    private val navigator = object : ScreenNavigator(this, R.id.container) {
        // Maps each screen key to a new fragment instance; an unknown or null key yields null.
        override fun createFragment(screenKey: String?, data: Any?): Fragment? {
            return when (screenKey) {
                "LOGIN_CODE_FRAGMENT" -> CodeLoginFragment()
                "LOGIN_PROFILE_OK_FRAGMENT" -> LoginProfileOkFragment()
                "LOGIN_SYNC_FRAGMENT" -> SyncFragment()
                "LOGIN_PHONE_FRAGMENT" -> PhoneLoginFragment()
                "LOGIN_USER_FILL_FRAGMENT" -> UserFillFragment()
                "LOGIN_PHONE_OK_FRAGMENT" -> PhoneOkFragment()
                else -> null
            }
        }
    }
}
