/*
 * Connects three presenter properties of ProfileEditFragment to Moxy. getPresenterFields returns
 * one PresenterField for each property. Moxy gets each presenter either from its store or from
 * that field's providePresenter, then passes it to bind, which writes it into the fragment. The
 * tag strings presenter, cameraPresenter and mediaPresenter match the fragment properties that
 * each binding fills.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.ui.common.presenter.ObserveCameraPresenter
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.editprofile.presenter.ProfileEditPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter fields of ProfileEditFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `ProfileEditFragment$$PresentersBinder` : PresenterBinder<ProfileEditFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileEditFragment>> {
        // The capacity of 3 matches the three fields added below, and Moxy handles them in list
        // order. So the profile presenter is obtained before the camera and media presenters.
        val presenters = ArrayList<PresenterField<in ProfileEditFragment>>(3)
        presenters.add(ProfileEditPresenterField())
        presenters.add(ObserveCameraPresenterField())
        presenters.add(ObserveMediaPresenterField())
        return presenters
    }

    inner class ProfileEditPresenterField : PresenterField<ProfileEditFragment>("presenter", null, ProfileEditPresenter::class.java) {
        override fun bind(target: ProfileEditFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException for any other presenter type, so it
            // must agree with the class passed to this field's constructor.
            target.presenter = presenter as ProfileEditPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ProfileEditFragment): MvpPresenter<*> = delegated.provideProfilePresenter()
    }

    /**
     * This binding follows the same pattern as the one above. Its tag and class name the camera
     * presenter, and its provider is provideCameraPresenter.
     */
    inner class ObserveCameraPresenterField : PresenterField<ProfileEditFragment>("cameraPresenter", null, ObserveCameraPresenter::class.java) {
        override fun bind(target: ProfileEditFragment, presenter: MvpPresenter<*>) {
            // The cast has to match ObserveCameraPresenter, which is the class given to the
            // constructor above.
            target.cameraPresenter = presenter as ObserveCameraPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ProfileEditFragment): MvpPresenter<*> = delegated.provideCameraPresenter()
    }

    /**
     * This third binding fills mediaPresenter. Its class must stay ObserveMediaPresenter, or the
     * cast in bind will fail.
     */
    inner class ObserveMediaPresenterField : PresenterField<ProfileEditFragment>("mediaPresenter", null, ObserveMediaPresenter::class.java) {
        override fun bind(target: ProfileEditFragment, presenter: MvpPresenter<*>) {
            target.mediaPresenter = presenter as ObserveMediaPresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ProfileEditFragment): MvpPresenter<*> = delegated.provideMediaPresenter()
    }
}
