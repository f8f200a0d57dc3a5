/*
 * Hosts the My space Compose screen in a fragment. onAttach injects viewModelFactory from
 * mySpaceComponent, the presenter is built lazily through that factory, and onCreateView returns a
 * ComposeView that draws MySpaceScreenDestination inside MainTheme.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.myspace.ui.MySpaceScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import javax.inject.Inject

class MySpaceFragment: Fragment() {

    companion object {
        fun create() = MySpaceFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate reads viewModelFactory only on first access, so that access must come after
     * onAttach has injected it.
     */
    private val viewModel: MySpacePresenter by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.instance().mySpaceComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading viewModel here fetches or creates the presenter once, before the composable
        // content runs.
        val presenter = viewModel
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    MySpaceScreenDestination(viewModel = presenter)
                }
            }
        }
    }

}
