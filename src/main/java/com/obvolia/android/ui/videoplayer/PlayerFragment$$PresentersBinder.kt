package com.obvolia.android.ui.videoplayer

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which fragment field holds the presenter and how to obtain it:
 * the fragment's @ProvidePresenter method.
 */
class `PlayerFragment$$PresentersBinder` :
    PresenterBinder<PlayerFragment>() {

    inner class PlayerPresenterField :
        PresenterField<PlayerFragment>(
            "presenter",
            null,
            PlayerPresenter::class.java
        ) {
        override fun bind(target: PlayerFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlayerPresenter
        }

        override fun providePresenter(target: PlayerFragment): MvpPresenter<*> =
            target.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in PlayerFragment>> =
        arrayListOf(PlayerPresenterField())
}
