/*
 * Shows a bottom sheet that lists organizations along with an entry for creating one. The
 * presenter comes from the dagger component, and its item list reaches showItems, which can resize
 * the list and then refill the adapter. Taps on either kind of entry go to the presenter's
 * onOrgCreateClick or onOrgClick. showItems reads binding, so it relies on onCreateView having run
 * first.
 */
package com.obvolia.android.ui.my.orgspicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.adapter.model.AdapterDelegateBase
import app.adapter.model.ListItem2
import app.extensions.inflate2
import app.organization.OrgCreateAdapter
import app.organization.OrganizationAdapter
import app.ui.binding.OrgsPickerDialogBinding
import ui.dialog.BaseBottomSheetFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class OrgsPickerDialogFragment : BaseBottomSheetFragment(), OrgsPickerView {

    companion object {

        fun newInstance() = OrgsPickerDialogFragment()
    }

    @InjectPresenter
    lateinit var presenter: OrgsPickerPresenter

    private lateinit var binding: OrgsPickerDialogBinding

    /**
     * This is lazy because the adapter's init reads presenter, so it is built on first use in
     * onViewCreated, after presenter is set.
     */
    private val adapter by lazy { OrgsAdapter() }

    @ProvidePresenter
    fun injectPresenter(): OrgsPickerPresenter {
        // inject fills the presenter field, and this method then hands that same instance to Moxy.
        ComponentManager.instance().mySpaceComponent.inject(this)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = inflate2(OrgsPickerDialogBinding::class, inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        binding.recyclerView.adapter = adapter
    }

    override fun showItems(items: List<ListItem2>) {
        // Below five items this returns early and changes nothing, so a square layout set by an
        // earlier call stays in place.
        applySquareLayout(items)
        adapter.setItems(items)
        // The whole list is redrawn after its items are replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * Switches the organization list to a square (1:1) layout once there are at least five items
     */
    private fun applySquareLayout(items: List<ListItem2>) {
        if (items.size < 5) return

        val layoutParams = binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // A height of 0 is match-constraint in ConstraintLayout, and the dimension ratio needs it
        // to derive height from width.
        layoutParams.height = 0
        binding.recyclerView.layoutParams = layoutParams

        val constraintSet = ConstraintSet()
        // Cloning copies the layout's current constraints, so applyTo changes only the ratio and
        // keeps every other constraint.
        constraintSet.clone(binding.contentLayout)
        constraintSet.setDimensionRatio(binding.recyclerView.id, "1:1")
        constraintSet.applyTo(binding.contentLayout)
    }

    private inner class OrgsAdapter : AdapterDelegateBase() {

        init {
            // Each delegate gets a presenter method reference, and its click callback calls that
            // method.
            delegatesManager.addDelegate(OrgCreateAdapter(presenter::onOrgCreateClick))
            delegatesManager.addDelegate(OrganizationAdapter(presenter::onOrgClick))
        }
    }
}
