/*
 * Connects FormattedTextActivity's four presenter properties to Moxy. getPresenterFields gives
 * Moxy one descriptor per property. For each descriptor, Moxy calls providePresenter to get an
 * instance and then bind to store it back into the activity property, cast to the concrete
 * presenter type.
 */
package com.obvolia.android.ui.common.formatting

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter
import com.obvolia.android.ui.common.presenter.SelectFilePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FormattedTextActivity$$PresentersBinder` : PresenterBinder<FormattedTextActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FormattedTextActivity>> = mutableListOf(
        PresentersBinderPresenterField(),
        ObserveImagePresenterField(),
        ObserveVideoPresenterField(),
        SelectFilePresenterField()
    )

    inner class PresentersBinderPresenterField : PresenterField<FormattedTextActivity>(
        "presenter",
        null,
        FormattedTextPresenter::class.java
    )
    {
        override fun bind(`object`: FormattedTextActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type arrives, so the
            // class passed to the constructor must match this cast.
            `object`.presenter = presenter as FormattedTextPresenter
        }

        override fun providePresenter(delegateTag: FormattedTextActivity): MvpPresenter<*> {
            // Creation is delegated to the activity's @ProvidePresenter method, which fills the
            // activity's own presenter with the intent extras and returns it.
            return delegateTag.createFormattedTextPresenter()
        }
    }

    inner class ObserveImagePresenterField : PresenterField<FormattedTextActivity>(
        "observeImagePresenter",
        null,
        ObserveMediaPresenter::class.java
    )
    {
        override fun bind(`object`: FormattedTextActivity, presenter: MvpPresenter<*>) {
            `object`.observeImagePresenter = presenter as ObserveMediaPresenter
        }

        override fun providePresenter(delegateTag: FormattedTextActivity): MvpPresenter<*> {
            // The activity sets the image presenter up for multiple selection under its screen tag
            // before returning it.
            return delegateTag.createImagePresenter()
        }
    }

    inner class ObserveVideoPresenterField : PresenterField<FormattedTextActivity>(
        "observeVideoPresenter",
        null,
        ObserveVideoPresenter::class.java)
    {
        override fun bind(`object`: FormattedTextActivity, presenter: MvpPresenter<*>) {
            `object`.observeVideoPresenter = presenter as ObserveVideoPresenter
        }

        override fun providePresenter(delegateTag: FormattedTextActivity): MvpPresenter<*> {
            // This follows the same pattern as the image field, using the activity's video
            // provider.
            return delegateTag.createVideoPresenter()
        }
    }

    inner class SelectFilePresenterField : PresenterField<FormattedTextActivity>(
        "selectFilePresenter",
        null,
        SelectFilePresenter::class.java)
    {
        override fun bind(`object`: FormattedTextActivity, presenter: MvpPresenter<*>) {
            `object`.selectFilePresenter = presenter as SelectFilePresenter
        }

        override fun providePresenter(delegateTag: FormattedTextActivity): MvpPresenter<*> {
            // Unlike the other three fields, this one builds a new SelectFilePresenter here
            // instead of asking the activity for one, so it gets no extra setup.
            return SelectFilePresenter()
        }
    }
}
