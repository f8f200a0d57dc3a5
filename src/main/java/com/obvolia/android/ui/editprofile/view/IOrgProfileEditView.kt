/*
 * Moxy view contract for editing an organization profile. The field setters use
 * AddToEndSingleStrategy, so only the latest call of each is kept and replayed when a view
 * reattaches. Hiding the keyboard, setting up field listeners, the confirmation dialog and toasts
 * run once and are not replayed. Showing and hiding the progress dialog share the
 * "progress_dialog" tag under a custom by-tag strategy.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IOrgProfileEditView : MvpView {
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun hideKeyboard()
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun initFieldListeners()
	
	@StateStrategyType(tag = "progress_dialog", value = AddToEndSingleByTagStateStrategy::class)
	fun showProgressDialog(tag: String, message: Int)
	
	@StateStrategyType(tag = "progress_dialog", value = AddToEndSingleByTagStateStrategy::class)
	fun hideProgressDialog(tag: String)
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showConfirmationDialog()
	
	fun setOrganization(organization: OrganizationUiModel)
	
	fun setEmail(email: String)
	fun setJob(job: String?)
	fun setDepartment(department: String?)
	fun setSupervisor(name: String?)
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showToast(message: String)
}
