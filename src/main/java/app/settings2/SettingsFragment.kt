/*
 * Hosts the settings screen in a fragment. Dependencies are injected on attach, and the view model
 * is created lazily from the injected factory. The view is a Compose hierarchy that renders the
 * settings destination inside the app theme.
 */
package app.settings2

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
import javax.inject.Inject
import settings.ui.SettingsScreenDestination

/**
 * Settings screen
 */
class SettingsFragment  : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before viewModel is first read, because the lazy delegate reads
        // viewModelFactory and an uninitialized lateinit would throw.
        ComponentManager.instance().getSettingsComponent().inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                MainTheme {
                    SettingsScreenDestination(viewModel)
                }
            }
        }
    }

}
