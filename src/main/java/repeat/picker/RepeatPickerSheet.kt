/*
 * Shows a bottom sheet where the user picks a repeat setting, drawn in Compose from a
 * RepeatViewModel. newInstance puts the starting RepeatingCardCell in the arguments bundle and
 * keeps the callback only on the fragment object. On attach, the fragment is injected, gives the
 * view model the cell once, and collects effects that either report a pick or close the sheet.
 */
package repeat.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.theme.MainTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvolia.android.dagger.ComponentManager
import cell.RepeatingCardCell
import java.util.Collections
import java.util.WeakHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import taldanix.ui.TaldaNixDestination as TaldaNixUi

class RepeatPickerSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(
            repeats: RepeatingCardCell,
            pickListener: (RepeatingCardCell) -> Unit
        ): RepeatPickerSheet {
            val sheet = RepeatPickerSheet()
            val bundle = Bundle()
            bundle.putSerializable(REPEATS, repeats)
            sheet.arguments = bundle
            // The callback is held only in memory, not in the bundle, and is called with a safe
            // call, so a null listener means picks are ignored.
            sheet.pickListener = pickListener
            return sheet
        }

        private const val REPEATS = "REPEATS"

        /** View models already given the arguments; a retained one keeps the user's choices. */
        private val seededModels: MutableSet<RepeatViewModel> = Collections.newSetFromMap(WeakHashMap())
    }

    /**
     * Read from the arguments on each access; the cast throws if the arguments were never set.
     */
    private val repeats: RepeatingCardCell get() = requireArguments().getSerializable(REPEATS) as RepeatingCardCell

    private var pickListener: ((RepeatingCardCell) -> Unit)? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<RepeatViewModel> { viewModelFactory }

    private fun collectState() {
        // Bound to the fragment's lifecycle, so collection stops when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.effectFlow.collectLatest { event ->
                if (event is RepeatEffect.PickedRepeating) {
                    pickListener?.invoke(event.value)
                } else if (event is RepeatEffect.Empty){
                    dismiss()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is touched, since its factory is this injected field.
        ComponentManager.instance().getCardComponent(0L).inject(this)
        // add returns true only the first time this view model is seen, so a retained view model
        // keeps its state instead of being reset.
        if (seededModels.add(viewModel)) {
            viewModel.setRepeats(repeats)
        }
        collectState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MainTheme {
                TaldaNixUi(viewModel)
            }
        }
    }
}
