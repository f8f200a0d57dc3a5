/*
 * Tells Moxy how to fill DepartmentEditFragment's presenter field. A single binding, registered as
 * "presenter", asks the fragment to build the presenter through createPresenter. It then writes
 * the instance Moxy hands back into the fragment's field, casting it to DepartmentEditPresenter.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.ui.editprofile.presenter.DepartmentEditPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DepartmentEditFragment$$PresentersBinder` : PresenterBinder<DepartmentEditFragment>() {
    inner class PresenterFieldBinding :
        PresenterField<DepartmentEditFragment>("presenter", null, DepartmentEditPresenter::class.java) {

        override fun bind(
            `object`: DepartmentEditFragment,
            presenter: MvpPresenter<*>
        ) {
            setPresenter(`object`, presenter)
        }

        fun setPresenter(
            `object`: DepartmentEditFragment,
            presenter: MvpPresenter<*>
        ) {

            // The cast throws ClassCastException if Moxy supplies a presenter of any other type.
            `object`.presenter = presenter as DepartmentEditPresenter
        }

        override fun providePresenter(`object`: DepartmentEditFragment): MvpPresenter<*>? {
            return providePresenterFor(`object`)
        }

        fun providePresenterFor(`object`: DepartmentEditFragment): MvpPresenter<*>? {
            // Delegates to the fragment's @ProvidePresenter method, so Moxy stores the injected
            // presenter with orgId already set.
            return `object`.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in DepartmentEditFragment>> {
        // The capacity of one matches the single presenter field.
        val fieldCollection: MutableList<PresenterField<in DepartmentEditFragment>> = ArrayList<PresenterField<in DepartmentEditFragment>>(1)
        fieldCollection.add(PresenterFieldBinding())
        return fieldCollection
    }
}
