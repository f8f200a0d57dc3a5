/*
 * Connects the six presenter properties of CardDetailFragment to Moxy. getPresenterFields returns
 * one PresenterField per property, and each field gives the property name as its tag, null as the
 * second argument, and the presenter class. Through providePresenter the library gets a presenter,
 * in most cases from one of the fragment's own provide methods. Through bind it passes a presenter
 * back, which is cast to the concrete type and assigned to the matching fragment property. A
 * presenter of any other class would make that cast throw ClassCastException.
 */
package com.obvolia.android.ui.card.detail

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter
import com.obvolia.android.ui.common.presenter.SelectFilePresenter
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardDetailFragment$$PresentersBinder` : PresenterBinder<CardDetailFragment>() {
    /**
     * The tag "presenter" is the same name as the fragment property this field assigns in bind.
     */
    inner class CardDetailPresenterField : PresenterField<CardDetailFragment>(
        "presenter",
        null,
        CardDetailPresenter::class.java
    ) {
        override fun bind(o: CardDetailFragment, presenter: MvpPresenter<*>) {
            o.presenter = (presenter as CardDetailPresenter)
        }

        override fun providePresenter(o: CardDetailFragment): MvpPresenter<*> {
            return o.provideCardDetailPresenter()
        }
    }

    /**
     * The tag and property are observeImagePresenter while the declared class is
     * ObserveMediaPresenter, so bind casts to the media type.
     */
    inner class ObserveImagePresenterField : PresenterField<CardDetailFragment>(
        "observeImagePresenter",
        null,
        ObserveMediaPresenter::class.java
    ) {
        override fun bind(o: CardDetailFragment, presenter: MvpPresenter<*>) {
            o.observeImagePresenter = (presenter as ObserveMediaPresenter)
        }

        override fun providePresenter(o: CardDetailFragment): MvpPresenter<*> {
            return o.provideObserveImagePresenter()
        }
    }

    inner class ObserveVideoPresenterField : PresenterField<CardDetailFragment>(
        "observeVideoPresenter",
        null,
        ObserveVideoPresenter::class.java
    ) {
        override fun bind(o: CardDetailFragment, presenter: MvpPresenter<*>) {
            o.observeVideoPresenter = (presenter as ObserveVideoPresenter)
        }

        override fun providePresenter(o: CardDetailFragment): MvpPresenter<*> {
            return o.provideObserveVideoPresenter()
        }
    }

    inner class SelectFilePresenterField : PresenterField<CardDetailFragment>(
        "selectFilePresenter",
        null,
        SelectFilePresenter::class.java
    ) {
        override fun bind(o: CardDetailFragment, presenter: MvpPresenter<*>) {
            o.selectFilePresenter = (presenter as SelectFilePresenter)
        }

        /**
         * Unlike the other five fields, this one builds its presenter with the no-argument
         * constructor instead of asking the fragment.
         */
        override fun providePresenter(o: CardDetailFragment): MvpPresenter<*> {
            return SelectFilePresenter()
        }
    }

    inner class LinkPresenterField : PresenterField<CardDetailFragment>(
        "linkPresenter",
        null,
        LinkPresenter::class.java
    ) {
        override fun bind(o: CardDetailFragment, presenter: MvpPresenter<*>) {
            o.linkPresenter = (presenter as LinkPresenter)
        }

        override fun providePresenter(o: CardDetailFragment): MvpPresenter<*> {
            return o.provideLinkPresenter()
        }
    }

    inner class ImageViewPresenterField : PresenterField<CardDetailFragment>(
        "imageViewPresenter",
        null,
        ImageViewPresenter::class.java
    ) {
        override fun bind(o: CardDetailFragment, presenter: MvpPresenter<*>) {
            o.imageViewPresenter = (presenter as ImageViewPresenter)
        }

        override fun providePresenter(o: CardDetailFragment): MvpPresenter<*> {
            return o.provideImageViewPresenter()
        }
    }

    /**
     * Each call builds new field instances, and a presenter property missing from this list is
     * never provided or bound by this binder.
     */
    override fun getPresenterFields(): List<PresenterField<in CardDetailFragment>> {
        return listOf(
            CardDetailPresenterField(),
            ObserveImagePresenterField(),
            ObserveVideoPresenterField(),
            SelectFilePresenterField(),
            LinkPresenterField(),
            ImageViewPresenterField()
        )
    }
}
