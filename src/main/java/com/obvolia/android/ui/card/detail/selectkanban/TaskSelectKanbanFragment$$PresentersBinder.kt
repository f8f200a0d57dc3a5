/*
 * Connects the fragment's presenter field for Moxy. One PresenterField named "presenter" gets its
 * instance from the fragment's providePresenter and writes it back into the fragment.
 */
package com.obvolia.android.ui.card.detail.selectkanban

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaskSelectKanbanFragment$$PresentersBinder` : PresenterBinder<TaskSelectKanbanFragment>() {

    override fun getPresenterFields(): List<PresenterField<in TaskSelectKanbanFragment>> {
        // A new single-element list is built on every call.
        return arrayListOf<PresenterField<in TaskSelectKanbanFragment>>(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<TaskSelectKanbanFragment>("presenter", null, SelectKanbanPresenter::class.java) {

        override fun bind(target: TaskSelectKanbanFragment, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        override fun providePresenter(delegated: TaskSelectKanbanFragment): MvpPresenter<*> {
            return createPresenter(delegated)
        }

        private fun bindPresenter(target: TaskSelectKanbanFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter given is not a
            // SelectKanbanPresenter.
            target.presenter = presenter as SelectKanbanPresenter
        }

        private fun createPresenter(target: TaskSelectKanbanFragment) : MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
