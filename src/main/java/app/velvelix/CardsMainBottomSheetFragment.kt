/*
 * Shows HomeViewModel's Compose content in a bottom sheet dialog and closes the sheet when the
 * view model emits BoardAction.Refresh. onAttach injects the factory first and only then starts
 * collecting events. The same fragment-scoped view model instance is passed to the composed
 * content and supplies the events.
 */
package app.velvelix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.card2.BoardAction
import vm.CardsMainBottomSheetDestination as cardsMainBottomSheetDestination
import app.theme.MainTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CardsMainBottomSheetFragment : BottomSheetDialogFragment() {

    companion object FACTORY {
        fun create(): CardsMainBottomSheetFragment = CardsMainBottomSheetFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Built lazily on first access with the injected factory, so it must not be touched before
     * inject(this) in onAttach has run.
     */
    private val homeViewModel by viewModels<HomeViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance().networkComponent.mainComponent().inject(this)
        observeSheetEvents()
    }

    private fun observeSheetEvents() {
        // Collection runs in the fragment's lifecycle scope. An event emitted while nothing
        // collects is lost, because the shared flow keeps no replay.
        lifecycleScope.launch {
            homeViewModel.events.collectLatest { action ->
                if (action is BoardAction.Refresh) dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MainTheme {
                cardsMainBottomSheetDestination(viewModel = homeViewModel)
            }
        }
    }
}
