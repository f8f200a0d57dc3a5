/*
 * Tells Moxy how to create and inject the one AdminPanelPresenter of an AdminPanelFragment. It
 * lists a single field named presenter, with a null tag.
 */
package com.obvolia.android.ui.admin.view

import com.obvolia.android.ui.admin.presenter.AdminPanelPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AdminPanelFragment$$PresentersBinder` : PresenterBinder<AdminPanelFragment>() {

    inner class PresenterFieldBinder : PresenterField<AdminPanelFragment>("presenter", null, AdminPanelPresenter::class.java) {
        override fun bind(target: AdminPanelFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type for
            // this field.
            target.presenter = presenter as AdminPanelPresenter

        }

        override fun providePresenter(target: AdminPanelFragment): MvpPresenter<*> {
            return target.providePresenter()

        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AdminPanelFragment>> =
            mutableListOf(PresenterFieldBinder())
}
