/*
 * Lists the Moxy presenter fields of ChatFileMediaFragment: its own file presenter field first,
 * followed by the fields that BaseChatMediaFragment's binder returns. The fragment therefore gets
 * both its ChatMediaFilePresenter and the inherited link presenter.
 */
package com.obvolia.android.ui.media.view

import com.obvolia.android.ui.media.presenter.ChatMediaFilePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Presenters binder
class `ChatFileMediaFragment$$PresentersBinder` : PresenterBinder<ChatFileMediaFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatFileMediaFragment>> {
        val list = ArrayList<PresenterField<in ChatFileMediaFragment>>(1)
        val listField0 = FilePresenterField()
        list.add(listField0)
        // The list starts with capacity 1 but grows: one own field plus the base binder's one
        // field gives two entries.
        list.addAll(`BaseChatMediaFragment$$PresentersBinder`().getPresenterFields())
        return list
    }


    inner class FilePresenterField : PresenterField<ChatFileMediaFragment>(
        "presenter",
        null,
        ChatMediaFilePresenter::class.java) {

        fun setPresenter(viewGen: ChatFileMediaFragment, presenter: MvpPresenter<*>) {
            viewGen.presenter = presenter as ChatMediaFilePresenter
        }

        /**
         * Returns the fragment's current presenter property rather than constructing a new
         * instance.
         */
        fun resolvePresenter(viewGen: ChatFileMediaFragment): MvpPresenter<*> = viewGen.getPresenterInstance()

        override fun bind(target: ChatFileMediaFragment, presenter: MvpPresenter<*>) = setPresenter(target, presenter)
        override fun providePresenter(delegated: ChatFileMediaFragment): MvpPresenter<*> = resolvePresenter(delegated)
    }
}
