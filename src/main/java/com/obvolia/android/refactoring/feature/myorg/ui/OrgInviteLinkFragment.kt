/*
 * Shows the organization invite-link Compose screen. The host passes a boolean through the
 * fragment arguments, and onAttach injects the view-model factory. onCreateView copies the flag
 * into the view model before rendering the screen with that view model under the app theme.
 */
package com.obvolia.android.refactoring.feature.myorg.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.orgLinkComponent
import app.extensions.withArguments
import invite.ui.InviteLinkScreen.inviteLinkDestination
import javax.inject.Inject
import app.organization.link.OrganizationLinkViewModel
import app.theme.MainTheme

class OrgInviteLinkFragment: Fragment() {

    /**
     * Must be injected before viewModel is first read. onAttach does this ahead of onCreateView.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<OrganizationLinkViewModel> {
        viewModelFactory
    }

    /**
     * Read from the bundle built by newInstance. Absent arguments give false.
     */
    private val isFromOrgCreate: Boolean
        get() = arguments?.getBoolean("IS_FROM_ORG_CREATE") ?: false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance().orgLinkComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Set on every view creation, so a recreated view re-applies the flag from the arguments
        // before the screen is composed.
        viewModel.closeRequested = isFromOrgCreate
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    inviteLinkDestination(viewModel)
                }
            }
        }
    }

    companion object {
        /**
         * Stores the flag under the same key that isFromOrgCreate reads.
         */
        fun newInstance(isFromOrgCreate: Boolean) = OrgInviteLinkFragment().withArguments {
            putBoolean("IS_FROM_ORG_CREATE", isFromOrgCreate)
        }
    }
}
