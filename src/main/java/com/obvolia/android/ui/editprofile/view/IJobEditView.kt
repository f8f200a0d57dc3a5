/*
 * View contract for job search results; only the latest setFoundJobs call is replayed on reattach.
 */
package com.obvolia.android.ui.editprofile.view

import app.contacts.ui.FoundJobItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IJobEditView : MvpView {
	fun setFoundJobs(jobs: List<FoundJobItem>)
}
