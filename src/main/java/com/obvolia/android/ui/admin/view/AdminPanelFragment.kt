/*
 * Shows a list of users that an admin can approve or reject. Moxy gets the presenter through
 * providePresenter, and the presenter then drives the screen through IAdminPanelView: list items
 * go to the adapter and approval results go to an animated banner. Taps come back through the
 * adapter's OrgUserDelegate to presenter.moderateUser, and a rejection must first pass a
 * confirmation dialog.
 */
package com.obvolia.android.ui.admin.view

import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import app.adapter.model.ListItem
import app.adapter.model.ListUpdateAdapter
import adapterdelegates.createHighlightDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.emoji.model.HostAwareFragment
import app.dialogs.DialogFactory
import app.extensions.FragmentViewBindingProperty
import app.extensions.animateAppearDisappear
import extensions.setStatusBarColor
import app.extensions.showFragmentToastText
import ui.orguser.OrgUserDelegate
import ui.orguser.PlaceholderDelegate
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.adminComponent
import app.ui.binding.FragmentAdminPanelBinding
import com.obvolia.android.ui.admin.presenter.AdminPanelPresenter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class AdminPanelFragment : HostAwareFragment(R.layout.fragment_admin_panel), IAdminPanelView {
    @InjectPresenter
    lateinit var presenter: AdminPanelPresenter

    /**
     * The binding reads the fragment's view, so any member that uses it needs the view to exist.
     */
    private val binding by FragmentViewBindingProperty(this, FragmentAdminPanelBinding::class)

    /**
     * Lazy, so the adapter is built once per fragment instance on first use and is reused if the
     * view is recreated.
     */
    private val adapter by lazy {
        UserListAdapter()
    }

    companion object {
        fun create(): AdminPanelFragment = AdminPanelFragment()
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        activity?.setStatusBarColor(
            R.color.colorPrimaryDark
        )
        // Replaces all systemUiVisibility flags with the light-status-bar flag, so status bar
        // icons draw dark over the colour set just above.
        activity?.window?.decorView?.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        toolbar.setTitle(getString(R.string.admin_panel_pending_title))
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        binding.list.run {
            setHasFixedSize(true)
            adapter = this@AdminPanelFragment.adapter
        }
    }

    private fun showRejectConfirmation(userId: Long) {
        // The trailing lambda is the only path in this class that sends a rejection, with status
        // false, to the presenter.
        DialogFactory.buildAlertDialog(requireContext(),
            messageResId = R.string.admin_panel_pending_confirm_reject) {
            presenter.moderateUser(userId, false)
        }.show()
    }

    /**
     * Called through AdminPanelFragment$$PresentersBinder; inject(this) must assign presenter, or
     * returning the lateinit field throws UninitializedPropertyAccessException.
     */
    @ProvidePresenter
    fun providePresenter(): AdminPanelPresenter {
        ComponentManager.instance().adminComponent.inject(this)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    override fun setItems(users: List<ListItem>) {
        adapter.submitList(users)
    }

    /**
     * isApproved picks the banner's status, and then the banner animates in and out; userId is not
     * used here.
     */
    override fun setUserApproved(userId: Long, isApproved: Boolean) {
        binding.approveRejectWarningPlank.run {
            setApproveStatus(isApproved)
            animateAppearDisappear()
        }
    }

    /**
     * Shows no warning itself; it only asks the presenter to reload the user list.
     */
    override fun showUpgradeWarning() {
       presenter.refreshUsers()
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }

    inner class UserListAdapter : ListUpdateAdapter() {

        init {
            // Approving is applied at once, rejecting asks for confirmation first
            delegatesManager.addDelegate(OrgUserDelegate { userId, status ->
                if (status) {
                    presenter.moderateUser(userId, status)
                } else {
                    showRejectConfirmation(userId)
                }
            })
            // The cast is unchecked, so the delegate's item type is not verified at runtime.
            @Suppress("UNCHECKED_CAST")
            delegatesManager.addDelegate(createHighlightDelegate() as AdapterDelegate<List<ListItem>>)
            delegatesManager.addDelegate(PlaceholderDelegate())
        }
    }
}
