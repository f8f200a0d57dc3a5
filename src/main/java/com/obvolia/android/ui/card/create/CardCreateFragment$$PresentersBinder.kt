/*
 * Lets Moxy create and attach the presenter of CardCreateFragment. The binder reports one field,
 * tagged "presenter" with no presenter id. providePresenter obtains the instance from the
 * fragment's createPresenter, and bind writes it back into the fragment's presenter property.
 */
package com.obvolia.android.ui.card.create

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardCreateFragment$$PresentersBinder` : PresenterBinder<CardCreateFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CardCreateFragment>> {
        val presenterFields = ArrayList<PresenterField<in CardCreateFragment>>(1)
        presenterFields.add(CardCreatePresenterField())
        return presenterFields
    }

    inner class CardCreatePresenterField : PresenterField<CardCreateFragment>(
        "presenter",
        null,
        CardCreatePresenter::class.java
    ) {

        override fun bind(target: CardCreateFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardCreatePresenter
        }

        override fun providePresenter(delegateTarget: CardCreateFragment): MvpPresenter<*> {
            return delegateTarget.createPresenter()
        }

    }

}
