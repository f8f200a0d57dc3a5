/*
 * Shows the Compose members screen for one group and member type, both passed in fragment
 * arguments by newInstance. onAttach uses the group id to get a group-scoped component, injects
 * the factory, then has the presenter load that type; onCreateView binds the screen to the same
 * presenter.
 */
package app.groupmembers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.model.member.MemberType
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import groupmembers.ui.GroupMembersScreenDestination
import javax.inject.Inject

class GroupSpaceFragment : Fragment() {
    companion object {
        private const val GROUP_ID: String = "GROUP_ID"
        private const val GROUP_USERS_TYPE: String = "GROUP_USERS_TYPE"

        fun newInstance(groupId: Long, groupUserType: MemberType) =
            GroupSpaceFragment().apply {
                arguments = Bundle().apply {
                    putLong(GROUP_ID, groupId)
                    putSerializable(GROUP_USERS_TYPE, groupUserType)
                }
            }
    }
    /**
     * Falls back to 0 when arguments are absent, so the component is then requested for id 0.
     */
    private val groupId: Long get() = arguments?.getLong(GROUP_ID, 0L) ?: 0L

    /**
     * Null when the value is missing or not a MemberType; load receives that null unchanged.
     */
    private val groupUsersType: MemberType? get() = arguments?.getSerializable(GROUP_USERS_TYPE) as? MemberType

    private val viewModel: GroupMembersPresenter by viewModels { viewModelFactory }
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance().getGroupSpaceComponent(groupId).inject(this)
        viewModel.load(groupUsersType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    GroupMembersScreenDestination(viewModel)
                }
            }
        }
    }
}
