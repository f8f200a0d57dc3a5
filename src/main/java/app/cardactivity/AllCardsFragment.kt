/*
 * Hosts a Compose screen inside a fragment. Dependencies are injected when the fragment attaches,
 * and the view it creates renders the all-cards destination under the app theme, using the
 * injected view-model factory.
 */
package app.cardactivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cards.ui2.AllScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import javax.inject.Inject

class AllCardsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so viewModelFactory is set before onCreateView reads it;
        // reading the lateinit field any earlier throws.
        ComponentManager.instance().getCardsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MainTheme {
                AllScreenDestination(viewModelFactory)
            }
        }
    }

    companion object {
        fun newInstance(): AllCardsFragment =
            AllCardsFragment()
    }
}
