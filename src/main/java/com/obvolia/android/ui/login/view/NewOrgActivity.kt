/*
 * Hosts the screens for a user who has no organisation. onCreate injects the activity from the
 * shared login component, and initPresenter gives the presenter the apply link read from the
 * intent. While the activity is resumed, its navigator is set on the injected NavigatorHolder.
 * That navigator maps screen keys to four organisation fragments and opens OrgCreateActivity for
 * "ORG_CREATE_ACTIVITY". The login component is cleared only when the activity is finishing.
 */
package com.obvolia.android.ui.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation2.SlideTransitionNavigator
import app.emoji.model.BaseActivity
import app.ui.binding.ActivityAuthBinding
import app.util2.ActivityBindingHelper
import app.util2.ActivityViewBindingDelegate
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import com.obvolia.android.dagger.auth.LoginComponent
import com.obvolia.android.ui.login.presenter.NewOrgActivityPresenter
import com.obvolia.android.ui.login.view.noorg.OrgApplyFillFragment
import com.obvolia.android.ui.login.view.noorg.OrgApplyLinkFragment
import com.obvolia.android.ui.login.view.noorg.OrgPendingFragment
import com.obvolia.android.ui.login.view.noorg.OrgWelcomeFragment
import com.obvolia.android.ui.login.view.noorg.model.OrgUiModel
import javax.inject.Inject
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import net.obvolia.android.R

class NewOrgActivity : BaseActivity(R.layout.activity_auth), MvpView {

    companion object {

        /**
         * Stores applyLink under the "LINK" extra, which the link property reads back; a null link
         * gives an absent value.
         */
        fun createIntent(context: Context, applyLink: String?): Intent {
            return Intent(context, NewOrgActivity::class.java)
                .putExtra("LINK", applyLink)
        }
    }

    /**
     * Built by NewOrgActivityBinder from the root view of the layout given to BaseActivity.
     */
    private val binding: ActivityAuthBinding
            by ActivityViewBindingDelegate.viewBinding(this, ActivityBindingHelper.emptyCallback(), NewOrgActivityBinder())

    /**
     * Read from the intent on every access, so it is null whenever the extra is missing.
     */
    private val link: String? get() = intent.getStringExtra("LINK")

    /**
     * initPresenter returns this injected instance, so the inject call in onCreate must have set
     * it first, or lateinit access throws.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: NewOrgActivityPresenter

    // Hands the link from the intent to the injected presenter
    @ProvidePresenter
    fun initPresenter(): NewOrgActivityPresenter {
        return presenter.apply {
            applyLink = link
        }
    }

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    /**
     * Holds fragments in R.id.container; the holder uses it only between onResume and onPause.
     */
    private val navigationCallbacks: Navigator = object : SlideTransitionNavigator(this, R.id.container) {

        override fun createFragment(screenKey: String?, data: Any?): Fragment? {
            // An unknown key yields a null fragment.
            return when (screenKey) {
                "LOGIN_ORG_APPLY_LINK_FRAGMENT" -> {
                    // Data for this key must be a String or null, otherwise the cast throws.
                    val applyLink = data as String?
                    OrgApplyLinkFragment.newInstance(applyLink)
                }
                "LOGIN_ORG_PENDING_FRAGMENT" -> {
                    OrgPendingFragment.newInstance()
                }
                "LOGIN_ORG_WELCOME_FRAGMENT" -> {
                    OrgWelcomeFragment.newInstance()
                }
                "LOGIN_ORG_APPLY_FILL_FRAGMENT" -> {
                    // Data must be a non-null OrgUiModel here; anything else throws.
                    OrgApplyFillFragment.newInstance(data as OrgUiModel)
                }
                else -> null
            }
        }

        // Only "ORG_CREATE_ACTIVITY" is handled here; every other key falls back to the base
        // navigator.
        override fun createIntent(context: Context, screenKey: String?, data: Any?): Intent? {
            return when (screenKey) {

                "ORG_CREATE_ACTIVITY" -> OrgCreateActivity.createIntent(context)
                else -> super.createIntent(context, screenKey, data)
            }
        }
    }

    /**
     * Kept so that onDestroy hands this exact component back to ComponentManager.
     */
    private var loginComponent: LoginComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the theme is in place before anything the base class
        // builds.
        this.setTheme(R.style.FullScreenColored)
        // A fresh start drops any login component left from before
        if (savedInstanceState == null) {
            ComponentManager
                .instance()
                .clearLoginComponent(null)
        }
        // Injecting before super.onCreate means presenter and navigationHolder are set by the time
        // the base class runs.
        loginComponent = ComponentManager
            .instance()
            .loginComponent
            .apply {
                inject(this@NewOrgActivity)
            }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy caused by a configuration change skips this, so the recreated activity with a
        // saved state reuses the same component.
        if (isFinishing) {
            ComponentManager
                .instance()
                .clearLoginComponent(loginComponent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cicerone keeps commands sent while no navigator is set, and onResume applies them once
        // it sets this navigator again.
        navigationHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigationCallbacks)
    }


}
