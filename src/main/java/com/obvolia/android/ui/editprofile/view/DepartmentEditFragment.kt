/*
 * Shows the department search screen. Text changes in the search field go to
 * DepartmentEditPresenter, which answers through setFoundDepartments: matches appear in a list,
 * and an empty result shows a not-found container instead. Tapping a row selects that department,
 * the add button submits the current query as a new department, and the toolbar arrow goes back.
 * The organization id travels in the fragment arguments. Dagger injection runs before
 * super.onCreate, so the lateinit presenter is set before createPresenter reads it.
 */
package com.obvolia.android.ui.editprofile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.emoji.model.HostAwareFragment
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.editProfileComponent
import com.obvolia.android.ui.editprofile.presenter.DepartmentEditPresenter
import app.contacts.ui.DepartmentAdapter
import app.contacts.ui.FoundDepartmentItem
import app.ui.binding.ProfileDepartmentEditFragmentBinding as FragmentProfileDepartmentEditBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.hideKeyboard
import app.extensions.setClickListener
import app.extensions.withArguments
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class DepartmentEditFragment : HostAwareFragment(R.layout.fragment_profile_department_edit),
		IDepartmentEditView {
	
	companion object {
		private const val ORG_ID = "ORG_ID"
		
		/**
		 * A null orgId stores no argument, so the orgId getter later returns null.
		 */
		fun newInstance(orgId: Long?): Fragment = DepartmentEditFragment().withArguments {
			orgId?.let {
				putLong(ORG_ID, it)
			}
		}
	}
	
	@InjectPresenter
	lateinit var presenter: DepartmentEditPresenter
	
	lateinit var adapter: DepartmentAdapter
	private val binding: FragmentProfileDepartmentEditBinding by
	FragmentViewBindingProperty(this, FragmentProfileDepartmentEditBinding::class)
	
	/**
	 * Read from the arguments on every access, so createPresenter copies whatever id the fragment
	 * was created with.
	 */
	private val orgId: Long?
		get() = arguments?.get(ORG_ID) as Long?
	
	@ProvidePresenter
	fun createPresenter() = presenter.apply { orgId = this@DepartmentEditFragment.orgId }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		ComponentManager.instance().editProfileComponent.inject(this)
		super.onCreate(savedInstanceState)
	}
	
	override fun onStop() {
		// Closes the soft keyboard the search field may have opened; this step is skipped when the
		// fragment has no activity.
		activity?.let { hideKeyboard(it) }
		super.onStop()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
		setupViews()
	}
	
	private fun setupToolbar() {
		with(binding.toolbar) {
			setTitle(R.string.profile_edit_department_title)
			setNavigationOnClickListener { presenter.goBack() }
		}
	}
	
	private fun setupViews() {
		adapter = DepartmentAdapter {
			presenter.selectDepartment(it)
		}
		
		with(binding) {
			foundDepartments.apply {
				val manager = LinearLayoutManager(this@DepartmentEditFragment.context)
				// The divider orientation follows the manager, which is vertical here.
				addItemDecoration(DividerItemDecoration(this@DepartmentEditFragment.context, manager.orientation))
				layoutManager = manager
				// The next step turns off change animations so that rows updated by submitList are
				// rebound without a cross-fade. The cast assumes the default SimpleItemAnimator.
				adapter = this@DepartmentEditFragment.adapter
				(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			}
			
			// The presenter receives the whole stream and owns its subscription. queryTextChanges
			// emits the current text first.
			presenter.observeSearchQuery(departmentEdit.queryTextChanges())
			
			addDepartmentButton.setClickListener {
				// Reads the query at tap time, so an empty field submits an empty name.
				presenter.addDepartment(departmentEdit.query.toString())
			}
		}
	}
	
	override fun setFoundDepartments(departments: List<FoundDepartmentItem>) {
		adapter.submitList(departments)
		
		with(binding) {
			// Exactly one of the two views is visible: an empty list shows the not-found container
			// and hides the list.
			departmentNotFoundContainer.visibility = if (departments.isEmpty()) View.VISIBLE else View.GONE
			foundDepartments.visibility = if (departments.isEmpty()) View.GONE else View.VISIBLE
		}
	}
}
