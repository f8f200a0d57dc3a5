package com.obvolia.android.ui.kanban.fragment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `KanbanFragment$$PresentersBinder` :
    PresenterBinder<KanbanFragment>() {

    inner class KanbanPresenterField :
        PresenterField<KanbanFragment>(
            "presenter",
            null,
            KanbanPresenter::class.java
        ) {
        override fun bind(target: KanbanFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as KanbanPresenter
        }

        override fun providePresenter(target: KanbanFragment): MvpPresenter<*> =
            target.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in KanbanFragment>> =
        arrayListOf(KanbanPresenterField())
}
