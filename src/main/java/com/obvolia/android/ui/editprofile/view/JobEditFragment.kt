/*
 * Shows job search results for a profile, optionally scoped to an organization id taken from the
 * arguments. The search field's text stream, the add button and row clicks all go to
 * JobEditPresenter, which sends results back through setFoundJobs into JobAdapter. The presenter
 * is injected in onCreate and handed to Moxy by createPresenter once it has the organization id.
 */
package com.obvolia.android.ui.editprofile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.editProfileComponent
import app.ui.binding.ProfileJobEditBinding as FragmentProfileJobEditBinding
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.ui.editprofile.presenter.JobEditPresenter
import app.emoji.model.HostAwareFragment
import app.contacts.ui.JobAdapter
import app.contacts.ui.FoundJobItem
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.extensions.setClickListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class JobEditFragment :
    HostAwareFragment,
    IJobEditView {

    @InjectPresenter
    lateinit var presenter: JobEditPresenter

    /**
     * This is assigned in setupContent during onViewCreated, and setFoundJobs reads it, so results
     * arriving before the view exists would hit an unassigned lateinit.
     */
    lateinit var adapter: JobAdapter

    constructor() : super(R.layout.fragment_profile_job_edit) {
    }

    private val bindingDelegate = FragmentViewBindingProperty(this, FragmentProfileJobEditBinding::class)

    private val binding: FragmentProfileJobEditBinding by bindingDelegate

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.profile_edit_job_title)
        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackClick()
        }
    }

    private fun setupContent() {
        adapter = JobAdapter {
            presenter.onJobClick(it)
        }

        binding.run {
            val manager = LinearLayoutManager(context)
            foundJobs.addItemDecoration(
                DividerItemDecoration(
                    context,
                    manager.orientation
                )
            )
            foundJobs.layoutManager = manager
            foundJobs.adapter = adapter
            (foundJobs.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // queryTextChanges emits the current query on subscription and then every edit. It is
            // handed to the presenter unsubscribed.
            val userInputObservable = jobEdit.queryTextChanges()
            presenter.observeQueryChanges(userInputObservable)
            addJobButton.setClickListener {
                presenter.onAddJobClick(binding.jobEdit.query.toString())
            }
        }
    }

    /**
     * This is null when newInstance got a null id, because the key is then never written.
     */
    private val orgId: Long? get() = arguments?.get(ORG_ID) as Long?

    @ProvidePresenter
    fun createPresenter(): JobEditPresenter {
        presenter.setOrgId(orgId)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. createPresenter reads the lateinit presenter field
        // and throws if it is still unassigned when Moxy asks for a presenter.
        ComponentManager.instance().editProfileComponent.inject(this)
        super.onCreate(savedInstanceState)

    }

    override fun onStop() {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupContent()
    }

    override fun setFoundJobs(jobs: List<FoundJobItem>) {
        adapter.submitList(jobs)
        // An empty list swaps the list for the not-found container. For example, 0 items shows the
        // container and 3 items show the list.
        binding.jobNotFoundContainer.visibility = if (jobs.isEmpty()) View.VISIBLE else View.GONE
        binding.foundJobs.visibility = if (jobs.isEmpty()) View.GONE else View.VISIBLE
    }



    companion object {
        private val ORG_ID = "ORG_ID"

        fun newInstance(orgId: Long?): Fragment {
            return KeyboardUtils.withArguments(JobEditFragment()) {
                if (orgId != null) {
                    putLong(ORG_ID, orgId)
                }
            }
        }
    }


}
