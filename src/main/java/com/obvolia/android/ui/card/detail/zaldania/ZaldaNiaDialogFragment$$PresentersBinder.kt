/*
 * Connects ZaldaNiaDialogFragment to Moxy's presenter storage through one field tagged "presenter"
 * with a null id. Through providePresenter, Moxy gets a new ZaldaNiaPresenter from the fragment's
 * createPresenter. bind casts the presenter it holds back to ZaldaNiaPresenter and assigns it to
 * the fragment's lateinit presenter property, throwing ClassCastException for any other type.
 */
package com.obvolia.android.ui.card.detail.zaldania

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ZaldaNiaDialogFragment$$PresentersBinder` : PresenterBinder<ZaldaNiaDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ZaldaNiaDialogFragment>> {
        return mutableListOf(FragmentPresenterField())
    }

    inner class FragmentPresenterField : PresenterField<ZaldaNiaDialogFragment>(
        "presenter",
        null,
        ZaldaNiaPresenter::class.java
    ) {
        override fun bind(target: ZaldaNiaDialogFragment, presenter: MvpPresenter<*>) {
            assignPresenter(target, presenter)
        }

        override fun providePresenter(target: ZaldaNiaDialogFragment): MvpPresenter<*> {
            return newPresenter(target)
        }

        fun assignPresenter(target: ZaldaNiaDialogFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ZaldaNiaPresenter
        }

        fun newPresenter(target: ZaldaNiaDialogFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
