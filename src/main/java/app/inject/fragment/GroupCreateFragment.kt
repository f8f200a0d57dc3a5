/*
 * Hosts the group-create structure screen. On attach, a component from ComponentManager injects
 * the view-model factory. onCreateView then resolves the view model through that factory and hands
 * it to a Compose destination wrapped in MainTheme. Injection has to come before the first read of
 * viewModel.
 */
package app.inject.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import group.create.ui.GroupCreateStructureScreenDestination
import javax.inject.Inject

class GroupCreateFragment : Fragment() {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This is created lazily on first access and scoped to this fragment. The lambda reads the
     * lateinit factory at that moment, so reading it before onAttach throws.
     */
    private val viewModel by viewModels<GroupCreateViewModel>(
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance().getGroupCreateComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is resolved before the compose view is built
        val groupCreateViewModel = viewModel
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    GroupCreateStructureScreenDestination(groupCreateViewModel)
                }
            }
        }
    }
}
