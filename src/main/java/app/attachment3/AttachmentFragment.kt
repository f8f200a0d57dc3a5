/*
 * Hosts the attachments screen as a Compose view inside a fragment. Dependencies are injected on
 * attach, and the view model starts loading images right away. The composable destination receives
 * the view model, renders its state and sends events back to it.
 */
package app.attachment3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import allattachments.ui.AllAttachmentsScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import javax.inject.Inject

class AttachmentFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access through the injected factory, so it must not be read before
     * inject runs in onAttach.
     */
    private val viewModel: AttachmentViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ComponentManager.instance().mySpaceComponent.inject(this)
        // Runs on every attach, so re-attaching resets the selection to IMAGE and rebuilds the
        // paging flow.
        viewModel.loadImages()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    AllAttachmentsScreenDestination(viewModel)
                }
            }
        }
    }

    companion object {
        fun newInstance(): AttachmentFragment {
            return AttachmentFragment()
        }
    }
}
