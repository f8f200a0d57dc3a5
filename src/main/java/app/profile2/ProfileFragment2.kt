/*
 * Hosts a Compose screen of common groups for a user in an organization. newInstance stores both
 * ids in the arguments. onAttach reads them back to build a profile component, which injects
 * viewModelFactory. The lazy viewModel uses that factory when the composed screen first reads it.
 */
package app.profile2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.extensions.withArguments
import app.search3.UserGroupsViewModel
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.dagger.profile.ProfileModule
import javax.inject.Inject
import profile.commongroups.ui.ProfileCommonGroupsScreenDestination

class ProfileFragment2 : Fragment() {

    /**
     * Falls back to 0 when arguments are null or ORG_ID is absent.
     */
    private val orgId: Long
        get() = arguments?.getLong(ORG_ID) ?: 0

    /**
     * Null when newInstance got no user id, since USER_ID is then never written.
     */
    private val userId: Long?
        get() = arguments?.get(USER_ID) as Long?

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<UserGroupsViewModel> { viewModelFactory }

    /**
     * Injection must finish here, before the composed content reads viewModel, or reading the
     * lateinit factory would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance()
            .networkComponent
            .profileComponentBuilder()
            .module(ProfileModule(userId, orgId))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    ProfileCommonGroupsScreenDestination(viewModel)
                }
            }
        }
    }

    companion object {
        private const val ORG_ID = "ORG_ID"
        private const val USER_ID = "USER_ID"

        /**
         * For example, newInstance(null, 7) stores only ORG_ID, so userId reads null and orgId
         * reads 7.
         */
        fun newInstance(userId: Long?, orgId: Long) =
            ProfileFragment2().withArguments {
                userId?.apply {
                    putLong(USER_ID, this)
                }
                putLong(ORG_ID, orgId)
            }
    }
}
