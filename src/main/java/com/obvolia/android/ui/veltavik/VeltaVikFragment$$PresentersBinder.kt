/*
 * Lets Moxy create the presenter for VeltaVikFragment and attach it. Moxy gets the presenter
 * through providePresenter, which calls the fragment's own factory, and bind then stores it in the
 * fragment's presenter field.
 */
package com.obvolia.android.ui.veltavik

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `VeltaVikFragment$$PresentersBinder` : PresenterBinder<VeltaVikFragment>() {

    override fun getPresenterFields(): List<PresenterField<in VeltaVikFragment>> {
        // Sized for the single presenter field this fragment declares.
        val presenterFields = ArrayList<PresenterField<in VeltaVikFragment>>(1)
        presenterFields.add(PresenterFieldBinder())
        return presenterFields
    }

    open inner class PresenterFieldBinder : PresenterField<VeltaVikFragment>(
        "presenter",
        null,
        VeltaVikPresenter::class.java

    ) {

        /**
         * The cast depends on providePresenter always returning a VeltaVikPresenter.
         */
        override fun bind(target: VeltaVikFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as VeltaVikPresenter
        }

        override fun providePresenter(delegate: VeltaVikFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
