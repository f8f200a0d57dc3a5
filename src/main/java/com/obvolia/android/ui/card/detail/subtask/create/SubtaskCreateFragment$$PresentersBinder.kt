/*
 * Supplies the subtask-creation fragment's presenter to Moxy and attaches it back to that
 * fragment. getPresenterFields returns a single field binding. That binding asks the fragment for
 * a new presenter through providePresenter. It then assigns the presenter Moxy hands over to the
 * fragment's presenter property.
 */
package com.obvolia.android.ui.card.detail.subtask.create

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SubtaskCreateFragment$$PresentersBinder` : PresenterBinder<SubtaskCreateFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SubtaskCreateFragment>> {
        return arrayListOf<PresenterField<in SubtaskCreateFragment>>(
            PresenterFieldBinding(),
        )
    }

    inner class PresenterFieldBinding : PresenterField<SubtaskCreateFragment>(
        "presenter",
        null,
        SubtaskCreatePresenter::class.java,
    ) {
        override fun bind(target: SubtaskCreateFragment, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        override fun providePresenter(target: SubtaskCreateFragment): MvpPresenter<*> = createPresenter(target)

        fun bindPresenter(
            target: SubtaskCreateFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast relies on the presenter being a SubtaskCreatePresenter, as the fragment's
            // providePresenter returns.
            target.presenter = presenter as SubtaskCreatePresenter
        }

        fun createPresenter(target: SubtaskCreateFragment): MvpPresenter<*> = target.providePresenter()
    }
}
