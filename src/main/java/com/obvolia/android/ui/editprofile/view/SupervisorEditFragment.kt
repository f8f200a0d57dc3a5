/*
 * Shows a contact list from which the user picks a supervisor. SupervisorEditPresenter supplies
 * the contacts and progress state through ISupervisorEditView, and it receives selections and back
 * navigation. The optional organization id travels as the ORG_ID argument set by newInstance. It
 * is copied into the presenter's supervisorId when the binder asks for the presenter. The adapter
 * is built in onViewCreated, so setContacts relies on the view already existing.
 */
package com.obvolia.android.ui.editprofile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.model.ListItem
import app.contacts.ui.ContactItemBase
import app.contacts.ui.ContactListAdapter
import app.emoji.model.HostAwareFragment
import app.extensions.hideKeyboard
import app.extensions.withArguments
import tr.StickyHeaderDecoration
import app.ui.binding.FragmentProfileSupervisorEditBinding
import app.extensions.FragmentViewBindingProperty
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.editProfileComponent
import com.obvolia.android.ui.editprofile.presenter.SupervisorEditPresenter
import moxy.presenter.InjectPresenter
import net.obvolia.android.R

class SupervisorEditFragment: HostAwareFragment(
    R.layout.fragment_profile_supervisor_edit
), ISupervisorEditView {

    @InjectPresenter
    lateinit var presenter: SupervisorEditPresenter
    private lateinit var itemsAdapter: ContactListAdapter
    private val bindingDelegate = FragmentViewBindingProperty(
        this, FragmentProfileSupervisorEditBinding::class
    )
    private val binding: FragmentProfileSupervisorEditBinding by bindingDelegate

    /**
     * Returns null when there are no arguments or ORG_ID was never put, as happens when
     * newInstance received a null orgId.
     */
    private fun getOrgId() = arguments?.get("ORG_ID") as Long?

    // Passes the organization id to the presenter before the binder receives it
    fun getPresenterForBinder(): SupervisorEditPresenter {
        // Runs whenever the binder asks for the presenter, so supervisorId follows the current
        // arguments and becomes null when the id is absent.
        presenter.supervisorId = getOrgId()
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager
            .instance()
            .editProfileComponent
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupContacts()
    }

    override fun onStop() {
        activity?.let { hideKeyboard(it) }
        super.onStop()
    }

    override fun setContacts(contacts: List<ContactItemBase>) {
        itemsAdapter.submitList(contacts)
    }

    override fun showProgress(show: Boolean) {
        // The list and the spinner are never visible together: show=true hides the contacts and
        // shows the progress, and false does the reverse.
        binding.contacts.visibility = if (show) View.GONE else View.VISIBLE
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitle(R.string.profile_edit_job_title)
            // The back arrow defers navigation to the presenter instead of popping the fragment
            // here.
            setNavigationOnClickListener { presenter.goBack() }
        }
    }

    private fun setupContacts() {
        itemsAdapter = ContactListAdapter(
            onUserClickListener = { item -> presenter.selectSupervisor(item) }
        )

        with(binding.contacts) {
            // A fixed size lets RecyclerView skip measuring itself again when the adapter contents
            // change.
            setHasFixedSize(true)

            val linearLayoutManager = LinearLayoutManager(activity)
            layoutManager = linearLayoutManager
            adapter = this@SupervisorEditFragment.itemsAdapter
            // The decoration receives the same layout manager and adapter instances the list uses,
            // together with binding.sticky.
            addItemDecoration(
                StickyHeaderDecoration(
                    linearLayoutManager, this@SupervisorEditFragment.itemsAdapter, binding.sticky
                )
            )
        }
    }

    companion object {

        fun newInstance(orgId: Long?): Fragment =
            SupervisorEditFragment().withArguments {
                // A null orgId leaves ORG_ID out of the bundle entirely, so getOrgId reads back
                // null.
                orgId?.let { putLong("ORG_ID", it) }
            }
    }
}
