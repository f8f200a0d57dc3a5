/*
 * Connects SubTaskSelectAssigneeFragment2 to its presenter. Moxy takes the single descriptor from
 * getPresenterFields and asks it for a presenter through the fragment's createPresenter. It then
 * gives the result to bind, which writes the presenter property.
 */
package com.obvolia.android.ui.card.detail.selectassignee.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `SubTaskSelectAssigneeFragment2$$PresentersBinder` :
    PresenterBinder<SubTaskSelectAssigneeFragment2>() {

    inner class SubTaskSelectAssigneePresenter2Field :
        PresenterField<SubTaskSelectAssigneeFragment2>(
            "presenter",
            null,
            SubTaskSelectAssigneePresenter2::class.java
        ) {
        override fun bind(target: SubTaskSelectAssigneeFragment2, presenter: MvpPresenter<*>) {
            // Throws ClassCastException when handed a presenter of another class.
            target.presenter = presenter as SubTaskSelectAssigneePresenter2
        }

        /**
         * In this fragment the creating method is named createPresenter, not providePresenter.
         */
        override fun providePresenter(target: SubTaskSelectAssigneeFragment2): MvpPresenter<*> =
            target.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SubTaskSelectAssigneeFragment2>> =
        arrayListOf(SubTaskSelectAssigneePresenter2Field())
}
