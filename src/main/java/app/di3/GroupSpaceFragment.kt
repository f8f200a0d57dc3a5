/*
 * Shows one group's details screen, built with Compose, inside a fragment. newInstance stores the
 * group id in the arguments. onAttach uses that id to get a component from ComponentManager,
 * injects the factory and then starts the presenter. onCreateView hosts the screen under MainTheme
 * and hands it that same presenter.
 */
package app.di3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.groupspace.ui.GroupSpaceDetailsScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import javax.inject.Inject

class GroupSpaceFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate builds the presenter on first access and reads viewModelFactory then, so
     * nothing may touch it before injection.
     */
    private val viewModel: GroupSpacePresenter by viewModels { viewModelFactory }

    /**
     * If the arguments or the key are missing, the id is 0L.
     */
    private val groupId: Long
        get() = arguments?.getLong(GROUP_ID_ARG_NAME, 0L) ?: 0L

    companion object {

        private const val GROUP_ID_ARG_NAME = "GROUP_ID"

        fun newInstance(groupId: Long) = GroupSpaceFragment().apply {
            arguments = Bundle().apply { putLong(GROUP_ID_ARG_NAME, groupId) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before viewModel.start() below, or the lazy delegate would read an
        // uninitialized lateinit factory.
        ComponentManager.instance().getGroupSpaceComponent(groupId)
            .inject(this)
        viewModel.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    GroupSpaceDetailsScreenDestination(viewModel)
                }
            }
        }
    }
}
