/*
 * View contract for department search results; only the latest setFoundDepartments call is kept
 * and replayed on reattach.
 */
package com.obvolia.android.ui.editprofile.view

import app.contacts.ui.FoundDepartmentItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IDepartmentEditView : MvpView {
	fun setFoundDepartments(departments: List<FoundDepartmentItem>)
}
