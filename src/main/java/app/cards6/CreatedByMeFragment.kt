/*
 * A fragment whose whole view is one Compose screen wrapped in the app theme. That screen receives
 * a view-model factory, which is injected when the fragment attaches.
 */
package app.cards6

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.theme.MainTheme
import cards.createdbyme.ui.CreatedByMeScreenDestination
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.cardsComponent
import javax.inject.Inject

class CreatedByMeFragment : Fragment() {

    companion object {
        fun create() = CreatedByMeFragment()
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injecting here, before onCreateView runs, means the lateinit factory is already set when
        // the content composes; reading it before injection would throw.
        ComponentManager.instance().cardsComponent.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // A new ComposeView is built on each onCreateView call, with no XML layout behind it.
        val composeView = ComposeView(requireContext()).apply {

            setContent {
                MainTheme {
                    CreatedByMeScreenDestination(viewModelFactory)
                }
            }

        }

        return composeView

    }

}
