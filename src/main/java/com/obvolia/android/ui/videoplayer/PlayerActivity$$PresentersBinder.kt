/*
 * Moxy reads getPresenterFields to learn of the activity's single presenter field, gets the
 * presenter through providePresenter, which calls the activity's createPresenter, and passes it to
 * bind, which writes it into the activity's presenter field.
 */
package com.obvolia.android.ui.videoplayer

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which activity field holds the presenter and how to obtain it:
 * the activity's @ProvidePresenter method.
 */
class `PlayerActivity$$PresentersBinder` :
    PresenterBinder<PlayerActivity>() {

    inner class PlayerActivityPresenterField :
        PresenterField<PlayerActivity>(
            "presenter",
            null,
            PlayerActivityPresenter::class.java
        ) {
        override fun bind(target: PlayerActivity, presenter: MvpPresenter<*>) {
            // The cast holds because PlayerActivityPresenter is the presenter class given to this
            // field.
            target.presenter = presenter as PlayerActivityPresenter
        }

        override fun providePresenter(target: PlayerActivity): MvpPresenter<*> =
            target.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in PlayerActivity>> =
        arrayListOf(PlayerActivityPresenterField())
}
