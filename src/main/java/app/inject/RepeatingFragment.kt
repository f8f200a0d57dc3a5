/*
 * Hosts the repeating screen inside a Compose view. Dependencies are injected when the fragment
 * attaches, and the view then renders RepeatingScreenDestination inside MainTheme, passing the
 * injected view-model factory so the screen can create its view models.
 */
package app.inject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.cardsComponent
import javax.inject.Inject
import app.repeating.RepeatingScreenDestination
import app.theme.MainTheme

class RepeatingFragment : Fragment() {

    companion object {
        fun newInstance(): RepeatingFragment = RepeatingFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView builds content that reads
        // viewModelFactory, because reading the lateinit field before it is set throws.
        ComponentManager.instance()
            .cardsComponent
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is built in code rather than inflated, so the inflater and container go unused.
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    RepeatingScreenDestination(viewModelFactory)
                }
            }
        }
    }
}
