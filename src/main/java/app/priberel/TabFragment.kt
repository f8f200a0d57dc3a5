/*
 * Hosts a Compose screen for one dashboard tab: the tab ordinal goes into fragment arguments,
 * Dagger injects the factory in onAttach, and onCreateView builds a ComposeView that hands the
 * view model and factory to the cards screen.
 */
package app.priberel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.cards.ui.CommonTasksLiteScreenDestination
import app.dashboard.DashboardTab
import app.extensions.withArguments
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.cardsComponent
import javax.inject.Inject

class TabFragment: Fragment() {

  companion object {
    /**
     * Stores the enum ordinal under "TAB"; reordering DashboardTab changes which tab a saved
     * ordinal means.
     */
    fun newInstance(tab: DashboardTab): TabFragment =
      TabFragment().withArguments { putInt("TAB", tab.ordinal) }
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private val viewModel: PribeRelViewModel by viewModels { viewModelFactory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must happen before viewModel is first read, since the viewModels delegate reads
    // viewModelFactory lazily on first access.
    ComponentManager.instance().cardsComponent.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The view model is resolved before the compose view is built
    val model = viewModel
    return ComposeView(requireContext()).apply {
      setContent {
        MainTheme {
          CommonTasksLiteScreenDestination(
            viewModel = model,
            viewModelFactory = viewModelFactory
          )
        }
      }
    }
  }
}
