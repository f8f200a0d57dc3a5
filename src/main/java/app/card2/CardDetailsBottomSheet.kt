/*
 * Shows a bottom sheet that renders BoardColumnBottomSheetDestination in Compose for a card and a
 * board whose ids travel in the fragment arguments. onAttach injects the factory from the card's
 * component, hands both ids to the presenter and starts collecting its events. A Refresh event
 * dismisses the sheet, and every other event is ignored.
 */
package app.card2

import app.boardcolumn.BoardColumnBottomSheetDestination
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvolia.android.dagger.ComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme.MainTheme

class CardDetailsBottomSheet : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<BoardPresenter> { viewModelFactory }

    companion object {
        /**
         * Construct the sheet through this so both ids are present; getLong on a missing key
         * returns 0.
         */
        fun newInstance(cardId: Long, boardId: Long): CardDetailsBottomSheet {
            val fragment = CardDetailsBottomSheet()
            val args = Bundle()
            args.putLong("CARD_ID", cardId)
            args.putLong("BOARD_ID", boardId)
            fragment.arguments = args
            return fragment
        }
    }
    private fun observeEffects() {
        lifecycleScope.launch {
            // collectLatest cancels handling of the previous event when a new one arrives, and
            // collection stops when lifecycleScope is cancelled.
            requireViewModel().eventFlow.collectLatest {
                when (it) {
                    is BoardAction.Refresh -> {
                        dismiss()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getBoardId(): Long {
        return requireArguments().getLong("BOARD_ID")
    }

    private fun getCardId(): Long {
        return requireArguments().getLong("CARD_ID")
    }

    private fun requireViewModel() = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before the viewModels delegate is first read, because the delegate
        // builds the presenter with viewModelFactory.
        ComponentManager.instance()
            .getCardComponent(getCardId())
            .inject(this)
        requireViewModel().setIds(getCardId(), getBoardId())
        observeEffects()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    BoardColumnBottomSheetDestination(requireViewModel())
                }
            }
        }
    }
}
