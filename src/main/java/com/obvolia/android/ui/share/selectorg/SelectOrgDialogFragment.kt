/*
 * Shows a bottom sheet that lists organizations and reports the tapped one to the parent fragment.
 * The fragment supplies its presenter by injecting itself and passing in the org id from its
 * arguments. The presenter then pushes rows through showItems into the adapter, and the adapter's
 * delegate sends a tap to saveOrg, which notifies the parent and closes the sheet.
 */
package com.obvolia.android.ui.share.selectorg

import app.adapter.model.ListItem
import app.adapter.model.ListUpdateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import app.ui.binding.OrgsPickerDialogBinding
import ui.dialog.BaseBottomSheetFragment
import app.extensions.inflate2
import app.extensions.withArguments
import com.obvolia.android.ui.login.view.noorg.model.OrgUiModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import selectorg.create as selectOrgDelegate
import orgselection.SelectOrgListener

class SelectOrgDialogFragment : BaseBottomSheetFragment(), SelectOrgView {

    @InjectPresenter
    lateinit var presenter: SelectOrgPresenter

    /**
     * This is null only when there is no arguments bundle, because Bundle.getLong returns 0 for a
     * missing key.
     */
    private val orgId: Long?
        get() = arguments?.getLong("org_id")

    private lateinit var binding: OrgsPickerDialogBinding
    private val adapter by lazy { OrgListAdapter() }

    companion object {
        fun newInstance(orgId: Long?) = SelectOrgDialogFragment().withArguments {
            orgId?.let { putLong("org_id", it) }
        }
    }

    private inner class OrgListAdapter : ListUpdateAdapter() {
        init {
            // It is an inner class so that the click lambda can reach the fragment's saveOrg.
            delegatesManager.addDelegate(selectOrgDelegate { item -> saveOrg(item) })
        }
    }

    private fun saveOrg(org: OrgUiModel) {
        (parentFragment as? SelectOrgListener)?.apply {
            onOrgSelected(org.id, org.title)
        }
        dismiss()
    }

    @ProvidePresenter
    fun initPresenter(): SelectOrgPresenter {
        // Injection must assign presenter before the next line reads it, or the lateinit access
        // throws.
        ComponentManager.instance().mySpaceComponent.inject(this)
        presenter.setSelectedOrgId(orgId)
        return presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrgsPickerDialogBinding::class.inflate2(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
    }

    override fun showItems(items: List<ListItem>) {
        adapter.submitList(items)
    }
}
