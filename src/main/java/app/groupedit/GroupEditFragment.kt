/*
 * Hosts the group edit screen as Compose content backed by a GroupEditPresenter. The group id
 * comes from fragment arguments and selects the group-space component that injects the factory in
 * onAttach. Data loading starts right after injection. onCreateView then renders the destination,
 * which receives the same presenter.
 */
package app.groupedit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import belriria.GroupSpaceEditScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import javax.inject.Inject

class GroupEditFragment : Fragment() {

    /**
     * Falls back to 0 when arguments are absent; Bundle.getLong also returns 0 for a missing key.
     */
    private val groupId: Long get() = arguments?.getLong("GROUP_ID") ?: 0
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: GroupEditPresenter by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, because the lazy viewModels delegate needs
        // viewModelFactory.
        ComponentManager.instance().getGroupSpaceComponent(groupId).inject(this)
        viewModel.loadData()
    }

    companion object {
        /**
         * Writes the same "GROUP_ID" key that groupId reads.
         */
        fun newInstance(groupId: Long): GroupEditFragment {
            return GroupEditFragment().apply {
                arguments = Bundle().apply {
                    putLong("GROUP_ID", groupId)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            MainTheme {
                GroupSpaceEditScreenDestination(viewModel = viewModel)
            }
        }
    }
}
