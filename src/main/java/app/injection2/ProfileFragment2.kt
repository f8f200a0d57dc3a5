/*
 * Hosts the organization users screen in a Compose view. Dagger first injects the view model
 * factory in onAttach. The lazily created view model then uses that factory, and the Compose
 * content renders the users destination inside MainTheme.
 */
package app.injection2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.orgusers.OrgUsersScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import javax.inject.Inject

class ProfileFragment2 : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, so it depends on viewModelFactory having been injected in onAttach
     * before onCreateView reads it.
     */
    private val viewModel: ProfileViewModel2 by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before any access to viewModel, otherwise reading the lateinit factory
        // throws.
        ComponentManager.instance().mySpaceComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenViewModel = viewModel
        val context = requireContext()
        return ComposeView(context).apply{
            setContent {
                MainTheme {
                    OrgUsersScreenDestination(screenViewModel)
                }
            }
        }
    }
}
