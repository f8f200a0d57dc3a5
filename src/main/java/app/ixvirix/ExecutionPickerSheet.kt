/*
 * Shows a bottom sheet that hosts a Compose Destination screen driven by ScheduleSheetPresenter.
 * It passes the chosen Execution back through a callback. newInstance stores the execution in the
 * arguments and the callback in a field. onAttach injects the factory, hands the execution to the
 * view model, reconciles the callback with the view model and starts collecting events. Picked
 * events call the callback, and Dismissed events close the sheet.
 */
package app.ixvirix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import solnotra.compose.Destination
import app.execution.Execution
import app.theme.MainTheme
import app.ui.dates.PickResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvolia.android.dagger.ComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 *
 * Bottom sheet picker for selecting an execution.
 *
 */
class ExecutionPickerSheet : BottomSheetDialogFragment() {

    /**
     * This must be injected before viewModel is first read, and onAttach does that first.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val owner: Lazy<ExecutionPickerSheet> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * The factory lambda reads viewModelFactory only on first access, so reading viewModel before
     * injection would throw. The view model is scoped to this fragment's own store.
     */
    private val viewModel: ScheduleSheetPresenter by createViewModelLazy(
        ScheduleSheetPresenter::class,
        { owner.value.viewModelStore },
        { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { viewModelFactory }
    )
    /**
     * Kept only in memory, not in the arguments bundle. It is set through newInstance, and a sheet
     * recreated after a rotation takes it back from the view model.
     */
    private var pickListener: ((Execution) -> Unit)? = null

    private fun collectSelections() {
        // The collecting coroutine is tied to the fragment's lifecycle and is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            viewModel.events.collectLatest {
                when (it) {
                    is PickResult.Picked -> {
                        // A Picked event does not dismiss the sheet. If no listener is set, the
                        // pick is ignored.
                        pickListener?.invoke(it.execution)
                    }
                    is PickResult.Dismissed -> {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance().getCardComponent(0L).inject(this)
        // This runs on every attach, including after recreation, and uses the execution from the
        // arguments bundle.
        viewModel.setExecution(getExecutionArgument())
        // If neither side holds a listener, later picks have nowhere to go.
        if (pickListener == null) pickListener = viewModel.pickListener else viewModel.pickListener = pickListener
        collectSelections()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val view = ComposeView(context)

        view.setContent {
            MainTheme {
                Destination(viewModel = viewModel)
            }
        }

        return view
    }

    private fun getExecutionArgument(): Execution {
        // Both calls throw when the sheet was not built through newInstance: requireArguments
        // throws if there are no arguments, and the cast throws if the key is missing.
        return requireArguments().getSerializable(EXECUTION) as Execution
    }

    companion object {

        const val EXECUTION = "ADD_TO_PLAN"

        fun newInstance(execution: Execution, pickListener: ((Execution) -> Unit)): ExecutionPickerSheet {
            val fragment = ExecutionPickerSheet()
            val args = Bundle()
            args.putSerializable(EXECUTION, execution)
            fragment.apply {
                arguments = args
                this.pickListener = pickListener
            }
            return fragment
        }
    }
}
