/*
 * Hosts a Compose screen in a fragment and gives it a view model built by an injected factory.
 * newInstance stores the id under USER_ID in the arguments. onAttach injects the factory and then
 * passes that id to selectCard, so the arguments must be set before attach. onCreateView draws
 * showScreen inside MainTheme.
 */
package app.cards.myplan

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
import com.obvolia.android.dagger.cardsComponent
import javax.inject.Inject
import myplan.ui.MyPlanScreenDestination as showScreen
import app.cards.myplan.MyPlanViewModel as TeamTasksViewModel

class MyPlanFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built lazily on first access, which is the selectCard call in onAttach, so that call must
     * stay after inject fills viewModelFactory.
     */
    private val viewModel: TeamTasksViewModel by viewModels { viewModelFactory }
    /**
     * Read anew on each access; requireArguments throws when no bundle was set, and a bundle
     * without the key gives 0.
     */
    private val userId: Long get() = requireArguments().getLong(USER_ID)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ComponentManager.instance().cardsComponent.inject(this)

        viewModel.selectCard(userId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    showScreen(viewModel)
                }
            }
        }
    }

    companion object {
        private const val USER_ID = "USER_ID"

        fun newInstance(userId: Long): MyPlanFragment {
            val fragment = MyPlanFragment()
            val bundle = Bundle()
            bundle.putLong(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
