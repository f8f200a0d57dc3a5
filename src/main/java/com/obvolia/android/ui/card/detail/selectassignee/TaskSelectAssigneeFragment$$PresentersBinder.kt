/*
 * Connects TaskSelectAssigneeFragment to its presenter for Moxy by reporting one presenter field
 * named "presenter", with no tag, of type TaskSelectAssigneePresenter. When Moxy supplies a
 * presenter, bind casts it and stores it in the fragment's field. providePresenter reads the
 * fragment's current presenter back through getPresenterForBinder.
 */
package com.obvolia.android.ui.card.detail.selectassignee

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaskSelectAssigneeFragment$$PresentersBinder` :
    PresenterBinder<TaskSelectAssigneeFragment>() {
    inner class PresenterFieldBinding :
        PresenterField<TaskSelectAssigneeFragment>(
            "presenter",
            null,
            TaskSelectAssigneePresenter::class.java
        ) {
        override fun bind(
            delegated: TaskSelectAssigneeFragment,
            presenter: MvpPresenter<*>
        ) {
            setPresenter(delegated, presenter)
        }

        override fun providePresenter(delegated: TaskSelectAssigneeFragment): MvpPresenter<*> {
            return getPresenter(delegated)
        }

        fun setPresenter(
            delegated: TaskSelectAssigneeFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            delegated.presenter = presenter as TaskSelectAssigneePresenter
        }

        fun getPresenter(delegated: TaskSelectAssigneeFragment): MvpPresenter<*> {
            // The fragment's presenter is lateinit, so calling this before bind throws
            // UninitializedPropertyAccessException.
            return delegated.getPresenterForBinder()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in TaskSelectAssigneeFragment>> {
        val presenterFields: MutableList<PresenterField<in TaskSelectAssigneeFragment>> =
            ArrayList<PresenterField<in TaskSelectAssigneeFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
