/*
 * Lets Moxy obtain and attach the two presenters that ChatsFragment holds. Each PresenterField is
 * keyed by the name of a fragment property, gets a null tag, and carries the presenter class. When
 * Moxy needs an instance it calls providePresenter, which asks the fragment through
 * providePresenter or providePresenterMainMenu. Moxy then hands the resulting presenter to bind,
 * which casts it and stores it in the matching lateinit field. getPresenterFields returns both
 * fields, with ChatsPresenter first.
 */
package com.obvolia.android.ui.chats.view

import com.obvolia.android.ui.chats.presenter.ChatsPresenter
import com.obvolia.android.ui.common.MainMenuPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatsFragment$$PresentersBinder` : PresenterBinder<ChatsFragment>() {
    inner class ChatsPresenterField : PresenterField<ChatsFragment>("presenter", null, ChatsPresenter::class.java) {
        override fun bind(delegated: ChatsFragment, presenter: MvpPresenter<*>) = assignPresenter(delegated, presenter)
        override fun providePresenter(delegated: ChatsFragment): MvpPresenter<*> = presenterFor(delegated)
        fun assignPresenter(target: ChatsFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if Moxy hands over a presenter of any
            // other class.
            target.presenter = presenter as ChatsPresenter
        }

        fun presenterFor(target: ChatsFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
    inner class MainMenuPresenterField : PresenterField<ChatsFragment>("mainMenuPresenter", null, MainMenuPresenter::class.java) {
        override fun bind(delegated: ChatsFragment, presenter: MvpPresenter<*>) = assignPresenter(delegated, presenter)
        override fun providePresenter(delegated: ChatsFragment): MvpPresenter<*> = presenterFor(delegated)
        fun assignPresenter(target: ChatsFragment, presenter: MvpPresenter<*>) {
            target.mainMenuPresenter = presenter as MainMenuPresenter
        }

        fun presenterFor(target: ChatsFragment): MvpPresenter<*> {
            return target.providePresenterMainMenu()
        }
    }

    /**
     * A new list is built on every call; the capacity of 2 matches the two fields added.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ChatsFragment>> {
        val list = ArrayList<PresenterField<in ChatsFragment>>(2)
        list.add(ChatsPresenterField())
        list.add(MainMenuPresenterField())
        return list
    }
}
