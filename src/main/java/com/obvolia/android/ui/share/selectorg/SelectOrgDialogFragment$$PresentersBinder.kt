/*
 * Connects SelectOrgDialogFragment to its Moxy presenter. The single field binding gets a
 * SelectOrgPresenter from the fragment's initPresenter and then writes it into the fragment's
 * presenter property, so the presenter is built through the fragment's own injection before it is
 * assigned.
 */
package com.obvolia.android.ui.share.selectorg

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectOrgDialogFragment$$PresentersBinder` : PresenterBinder<SelectOrgDialogFragment>() {

    /**
     * The name "presenter" matches the fragment's field, and the casts below assume the target is
     * a SelectOrgDialogFragment.
     */
    inner class PresenterBinding :
        PresenterField<Any>("presenter", null, SelectOrgPresenter::class.java) {

        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            setPresenter(target as SelectOrgDialogFragment, presenter)
        }

        override fun providePresenter(delegated: Any): MvpPresenter<*> {
            return createPresenter(delegated as SelectOrgDialogFragment)
        }

        fun setPresenter(delegated: SelectOrgDialogFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as SelectOrgPresenter
        }

        fun createPresenter(delegated: SelectOrgDialogFragment): MvpPresenter<*> {
            return delegated.initPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in SelectOrgDialogFragment>> {
        return listOf(
            PresenterBinding()
        )
    }
}
