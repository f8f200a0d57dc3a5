/*
 * Tells Moxy that JobEditFragment has one presenter field, named presenter and of type
 * JobEditPresenter, and how to fill it.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.ui.editprofile.presenter.JobEditPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `JobEditFragment$$PresentersBinder` : PresenterBinder<JobEditFragment>() {
    override fun getPresenterFields(): List<PresenterField<in JobEditFragment>> = arrayListOf(JobPresenterField())

    inner class JobPresenterField: PresenterField<JobEditFragment>("presenter", null, JobEditPresenter::class.java) {
        override fun bind(target: JobEditFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as JobEditPresenter }
        // Moxy gets the instance from createPresenter, which sets the organization id on the
        // injected presenter first, and bind then stores it back into the field.
        override fun providePresenter(target: JobEditFragment): MvpPresenter<*> = target.createPresenter()
    }
}
