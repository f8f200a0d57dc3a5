/*
 * Hosts the draft screen's Compose content inside a fragment. Dependencies are injected in
 * onAttach, so the view model factory is set before onCreateView builds a ComposeView. That view
 * then passes the factory to the screen composable inside MainTheme.
 */
package evnetix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cards.draft.DraftScreenDestination as createDraftScreen
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.cardsComponent
import javax.inject.Inject

class DraftFragment : Fragment() {

    companion object {

        fun newInstance() = DraftFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must run here, before onCreateView, because the lateinit factory is read when
        // the composable content is built.
        ComponentManager.instance().cardsComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MainTheme {
                // The screen obtains its view model from this injected factory.
                createDraftScreen(viewModelFactory = viewModelFactory)
            }
        }
    }
}
