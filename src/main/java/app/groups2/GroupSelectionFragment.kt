/*
 * Hosts a Compose screen inside a Fragment. onAttach injects the view model factory through the
 * mySpaceComponent. onCreateView, which the fragment lifecycle runs later, first reads the lazily
 * created GroupListViewModel and then hands it to the WeltaLiaScreenWithViewModel destination
 * inside MainTheme.
 */
package app.groups2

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
import com.obvolia.android.dagger.mySpaceComponent
import javax.inject.Inject
import weltalia.ui.WeltaLiaScreenDestination

class GroupSelectionFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first read using the injected factory and kept for this fragment's lifetime;
     * reading it before onAttach would hit the uninitialized factory.
     */
    private val viewModel: GroupListViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ComponentManager.instance().mySpaceComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resolve the view model before the view exists.
        val viewModel = viewModel
        val composeView = ComposeView(requireContext())
        composeView.apply {
            setContent {
                MainTheme {
                    WeltaLiaScreenDestination.WeltaLiaScreenWithViewModel(
                        viewModel = viewModel,
                    )
                }
            }
        }
        return composeView
    }
}
