package com.obvolia.android.ui.profile

import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter fields of ProfileFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileFragment>>(2)
        presenters.add(ProfileFragmentPresenterField())
        presenters.add(ImageViewPresenterField())
        return presenters
    }

    inner class ProfileFragmentPresenterField : PresenterField<ProfileFragment>("presenter", null, ProfileFragmentPresenter::class.java) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileFragmentPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    inner class ImageViewPresenterField : PresenterField<ProfileFragment>("imageViewPresenter", null, ImageViewPresenter::class.java) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.imageViewPresenter = presenter as ImageViewPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> = delegated.provideImagePresenter()
    }
}
