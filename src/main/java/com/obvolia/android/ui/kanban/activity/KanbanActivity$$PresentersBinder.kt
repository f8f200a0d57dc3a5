/*
 * Lets Moxy fill KanbanActivity's single presenter property. The inner binding supplies the tag
 * and presenter class. When a new instance is needed, it takes one from the activity's
 * injectPresenter, and it assigns the presenter back.
 */
package com.obvolia.android.ui.kanban.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which activity field holds the presenter and how to obtain it:
 * the activity's @ProvidePresenter method.
 */
class `KanbanActivity$$PresentersBinder` :
    PresenterBinder<KanbanActivity>() {

    inner class KanbanActivityPresenterField :
        PresenterField<KanbanActivity>(
            "presenter",
            null,
            KanbanActivityPresenter::class.java
        ) {
        override fun bind(target: KanbanActivity, presenter: MvpPresenter<*>) {
            // Throws ClassCastException unless the presenter is a KanbanActivityPresenter.
            target.presenter = presenter as KanbanActivityPresenter
        }

        override fun providePresenter(target: KanbanActivity): MvpPresenter<*> =
            target.injectPresenter()
    }

    /**
     * One binding, so the list has one element.
     */
    override fun getPresenterFields(): List<PresenterField<in KanbanActivity>> =
        arrayListOf(KanbanActivityPresenterField())
}
