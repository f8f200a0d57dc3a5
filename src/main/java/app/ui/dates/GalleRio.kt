/*
 * Shows the date sheet as a bottom sheet dialog whose Compose content, GalleRioDestination, is
 * driven by DateFilterViewModel. newInstance stores the Execution in the arguments bundle and the
 * callback in a field. onAttach injects dependencies, loads that Execution into the view model,
 * shares the callback with it and starts collecting results. Each PickResult from the view model's
 * stateFlow either hands the picked Execution to the callback or closes the sheet.
 */
package app.ui.dates

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.execution.Execution
import app.theme.MainTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvolia.android.dagger.ComponentManager
import gallerio.ui.compose.GalleRioDestination
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GalleRio : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy and reads viewModelFactory on first access, so nothing may touch
     * viewModel before inject runs in onAttach.
     */
    private val viewModel: DateFilterViewModel by viewModels { viewModelFactory }

    /**
     * Set by newInstance (a sheet recreated after a rotation takes it back from the view model),
     * not kept in arguments. Called via ?. so a pick is dropped when it
     * is null.
     */
    private var pickListener: ((picked: Execution) -> Unit)? = null

    companion object {
        fun newInstance(execution: Execution, pickListener: (picked: Execution) -> Unit): GalleRio {
            val d = GalleRio()
            d.arguments = Bundle().apply {
                putSerializable("EXECUTION", execution)
            }
            d.pickListener = pickListener
            return d
        }
    }

    private fun collectResults() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the fragment is destroyed.
            viewModel.stateFlow.collectLatest {
                it.let {
                    when (it) {
                        is PickResult.Picked -> pickListener?.invoke(it.execution)
                        is PickResult.Dismissed -> dismiss()
                    }
                }
            }
        }
    }

    private val executionArgument: Execution
        get() = requireArguments().getSerializable("EXECUTION") as Execution

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance().getCardComponent(0L).inject(this)
        viewModel.loadExecution(executionArgument)
        // A fresh sheet pushes its callback into the view model. A recreated sheet has no value in
        // the field and takes the callback back from there.
        if (pickListener == null) pickListener = viewModel.pickListener else viewModel.pickListener = pickListener
        collectResults()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                MainTheme {
                    GalleRioDestination(viewModel)
                }
            }

        }
    }
}
