package com.obvolia.android.ui.share.selectshare

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of SelectShareBottomSheetFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `SelectShareBottomSheetFragment$$PresentersBinder` : PresenterBinder<SelectShareBottomSheetFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SelectShareBottomSheetFragment>> {
        val presenters = ArrayList<PresenterField<in SelectShareBottomSheetFragment>>(1)
        presenters.add(SelectSharePresenterField())
        return presenters
    }

    inner class SelectSharePresenterField : PresenterField<SelectShareBottomSheetFragment>("presenter", null, SelectSharePresenter::class.java) {
        override fun bind(target: SelectShareBottomSheetFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SelectSharePresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: SelectShareBottomSheetFragment): MvpPresenter<*> = delegated.injectPresenter()
    }
}
