/*
 * Lets Moxy fill BoardsPickerDialogFragment's one presenter property. getPresenterFields returns a
 * single binding. Its providePresenter asks the fragment's createPresenter for an instance, and
 * its bind stores the result in the fragment.
 */
package com.obvolia.android.ui.kanban.boardspicker

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `BoardsPickerDialogFragment$$PresentersBinder` :
    PresenterBinder<BoardsPickerDialogFragment>() {

    inner class BoardsPickerPresenterField :
        PresenterField<BoardsPickerDialogFragment>(
            "presenter",
            null,
            BoardsPickerPresenter::class.java
        ) {
        override fun bind(target: BoardsPickerDialogFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BoardsPickerPresenter
        }

        /**
         * Moxy calls this only when it holds no presenter under this tag, so one instance is
         * reused.
         */
        override fun providePresenter(target: BoardsPickerDialogFragment): MvpPresenter<*> =
            target.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in BoardsPickerDialogFragment>> =
        arrayListOf(BoardsPickerPresenterField())
}
