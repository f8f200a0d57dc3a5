/*
 * Hosts organisation creation. onCreate injects the activity from the shared login component and
 * opens the create fragment on a fresh start. While the activity is resumed, the NavigatorHolder
 * drives a navigator that maps "LOGIN_ORG_CREATE_FRAGMENT" and "QUESTIONNAIRE_FRAGMENT" to
 * fragments. For "ORG_INVITE_LINK_ACTIVITY" it starts OrgInviteLinkActivity. The login component
 * is cleared when the activity finishes.
 */
package com.obvolia.android.ui.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.emoji.model.BaseActivity
import app.navigation2.ScreenNavigator
import app.ui.binding.ActivityAuthBinding
import app.util2.ActivityBindingHelper
import app.util2.ActivityViewBindingDelegate
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.loginComponent
import com.obvolia.android.dagger.auth.LoginComponent
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity
import com.obvolia.android.ui.login.questionnaire.OrgQuestionnaireFragment
import com.obvolia.android.ui.login.view.noorg.OrgCreateFragment
import javax.inject.Inject
import moxy.MvpView
import ru.terrakok.cicerone.NavigatorHolder
import net.obvolia.android.R

class OrgCreateActivity : BaseActivity(R.layout.activity_auth), MvpView {

    companion object {

        /**
         * Carries no extras; NewOrgActivity's navigator builds it for the "ORG_CREATE_ACTIVITY"
         * key.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, OrgCreateActivity::class.java)
        }
    }

    private val binding: ActivityAuthBinding
            by ActivityViewBindingDelegate.viewBinding(this, ActivityBindingHelper.emptyCallback(), OrgCreateActivityBinder())

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    /**
     * Uses ScreenNavigator rather than a slide navigator, and onCreate also calls it directly.
     */
    private val navigationCallbacks = object : ScreenNavigator(this, R.id.container) {

        override fun createFragment(screenKey: String?, data: Any?): Fragment? {

            return when (screenKey) {
                "LOGIN_ORG_CREATE_FRAGMENT" -> {
                    OrgCreateFragment.newInstance()
                }
                "QUESTIONNAIRE_FRAGMENT" -> {
                    OrgQuestionnaireFragment.newInstance()
                }
                else -> null

            }
        }

        override fun createIntent(context: Context, screenKey: String?, data: Any?): Intent? {
            return when (screenKey) {
                "ORG_INVITE_LINK_ACTIVITY" -> {
                    // Data must be a non-null Boolean, which is passed on to
                    // OrgInviteLinkActivity; any other data throws.
                    OrgInviteLinkActivity.createIntent(context, data as Boolean)
                }
                else -> super.createIntent(context, screenKey, data)
            }
        }
    }

    private var loginComponent: LoginComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A fresh start drops any login component left from before
        if (savedInstanceState == null) {
            ComponentManager
                .instance()
                .clearLoginComponent(null)
        }
        // Injected before super.onCreate so navigationHolder is ready before the base class runs.
        loginComponent = ComponentManager
            .instance()
            .loginComponent
            .apply {
                inject(this@OrgCreateActivity)
            }
        super.onCreate(savedInstanceState)
        // Skipped when restoring from a saved state, so the fragments that Android restores are
        // left as they were.
        if (savedInstanceState == null) {
            // Called on the navigator itself, because the holder only receives it later, in
            // onResume.
            navigationCallbacks.goto("LOGIN_ORG_CREATE_FRAGMENT")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped during a configuration change, so the recreated activity keeps the same login
        // component.
        if (isFinishing) {
            ComponentManager
                .instance()
                .clearLoginComponent(loginComponent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Commands sent while paused wait in Cicerone until onResume sets the navigator again.
        navigationHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigationCallbacks)
    }
}
