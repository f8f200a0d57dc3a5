/*
 * Hosts the invite-link screen as a single fragment. The creating intent carries a boolean flag,
 * and onCreate passes it to the navigator on first launch. The navigator is attached to the
 * injected holder only while the activity is resumed.
 */
package com.obvolia.android.refactoring.feature.myorg.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.emoji.model.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obvolia.android.app.App
import app.ui.binding.ActivityFragmentBinding
import javax.inject.Inject
import app.navigation2.ScreenNavigator
import net.obvolia.android.R
import ru.terrakok.cicerone.NavigatorHolder

class OrgInviteLinkActivity : BaseActivity(R.layout.activity_fragment){

    private val binding by viewBinding(
        ActivityFragmentBinding::bind
    )

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    /**
     * Places fragments into the container view. The only key it resolves is the one navigated to
     * in onCreate, and the Boolean cast relies on onCreate sending isFromOrgCreate as the data.
     * Any other key yields null.
     */
    private val fragmentFactory = object : ScreenNavigator(this, R.id.container) {
        override fun createFragment(screenKey: String?, data: Any?): Fragment? {
            return when(screenKey){
                "ORG_INVITE_LINK_FRAGMENT" -> {
                    OrgInviteLinkFragment.newInstance(data as Boolean)
                }
                else -> null
            }
        }
    }

    /**
     * A missing extra reads as false, for example when the activity is started without
     * createIntent.
     */
    private val isFromOrgCreate: Boolean
        get() = intent.getBooleanExtra("IS_FROM_ORG_CREATE", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so navigationHolder is set before any later
        // lifecycle callback uses it.
        App.beagle.inject(this)
        super.onCreate(savedInstanceState)

        // Navigates only on first creation. After recreation the restored fragment state is kept
        // instead of opening the screen again.
        if (savedInstanceState == null) {
            fragmentFactory.navigateTo("ORG_INVITE_LINK_FRAGMENT", isFromOrgCreate)
        }
    }

    companion object {
        fun createIntent(context: Context, isFromOrgCreate: Boolean) = Intent(context, OrgInviteLinkActivity::class.java).apply {
            putExtra("IS_FROM_ORG_CREATE", isFromOrgCreate)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the navigator is bound only while the activity is in the
        // foreground.
        navigationHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(fragmentFactory)
    }
}
