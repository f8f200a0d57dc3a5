/*
 * Hosts the group-creation Compose screen and backs it with a view model built by an injected
 * factory. newInstance stores the launch options in the fragment arguments. onAttach injects
 * dependencies and then passes those options to the view model before the view is created.
 */
package app.group2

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
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.groupCreateComponent
import groupcreate.ui.GroupSpaceCreateScreenDestination
import javax.inject.Inject

class GroupCreateFragment : Fragment() {

    companion object {

        /**
         * Both values go into the bundle under the keys that onAttach and showKanbanAfterCreate
         * read back; a null structure is stored as null and later skipped by the safe cast.
         */
        fun newInstance(showKanbanAfterCreate: Boolean, structure: GroupTagType? = null): GroupCreateFragment {
            val fragment = GroupCreateFragment()
            val bundle = Bundle()
            bundle.putBoolean("show_kanban_after_create", showKanbanAfterCreate)
            bundle.putSerializable("structure", structure)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<GroupCreateViewModel> { viewModelFactory }
    /**
     * Falls back to false when no arguments bundle was set.
     */
    private val showKanbanAfterCreate: Boolean
        get() = arguments?.getBoolean("show_kanban_after_create") ?: false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the viewModel calls below, because the lazy viewModels delegate reads
        // viewModelFactory on first access.
        ComponentManager.instance().groupCreateComponent.inject(this)
        viewModel.setGroupMode(showKanbanAfterCreate)
        (arguments?.getSerializable("structure") as? GroupTagType)?.let { viewModel.setTag(it.toTag()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            MainTheme {
                GroupSpaceCreateScreenDestination(
                    viewModel = viewModel
                )
            }
        }
    }
}
