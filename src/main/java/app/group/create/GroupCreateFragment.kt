/*
 * Hosts the group screen as a Compose view. newInstance stores the group id in the fragment
 * arguments. onAttach injects the view-model factory through the app component, then reads that id
 * and asks the view model to load the group. onCreateView draws the destination inside the main
 * theme. Injection must come before the viewModel delegate is first read, because the delegate
 * builds the view model with the injected factory.
 */
package app.group.create

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.groupedit.compose.drawDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import javax.inject.Inject

class GroupCreateFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: GroupEditViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = ComponentManager.instance()
        val component = appComponent.getGroupCreateComponent()
        component.inject(this)

        // requireArguments throws if no arguments were set, and getLong gives 0 when the key is
        // absent, so create the fragment through newInstance.
        val groupId = requireArguments().getLong(GROUP_ID)
        viewModel.loadGroup(groupId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    drawDestination(viewModel)
                }
            }
        }
    }

    companion object Factory {
        private const val GROUP_ID = "GROUP_ID"

        fun newInstance(groupId: Long): GroupCreateFragment {
            val fragment = GroupCreateFragment()
            val arguments = Bundle()
            arguments.putLong(GROUP_ID, groupId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
