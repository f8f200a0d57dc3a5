/*
 * Hosts the favorites screen in a fragment by returning a Compose view that renders
 * FavoriteScreenDestination inside MainTheme and hands it the injected view model factory.
 */
package cards.favorite.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.favorite.FavoriteScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import javax.inject.Inject

/**
 * Избранное.
 */
class FavoriteFragment : Fragment() {
    companion object {
        fun newInstance(): FavoriteFragment = FavoriteFragment()
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the lateinit factory is set by the time the content reads
        // it; injecting any later would throw on access.
        ComponentManager.instance().getCardsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    FavoriteScreenDestination(viewModelFactory)
                }
            }
        }
    }
}
