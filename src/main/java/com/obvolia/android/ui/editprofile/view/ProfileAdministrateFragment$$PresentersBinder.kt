package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.ui.editprofile.presenter.ProfileAdministratePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the @InjectPresenter field of ProfileAdministrateFragment. Moxy finds this class by the
 * view's class name plus "$$PresentersBinder".
 */
class `ProfileAdministrateFragment$$PresentersBinder` : PresenterBinder<ProfileAdministrateFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileAdministrateFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileAdministrateFragment>>(1)
        presenters.add(ProfileAdministratePresenterField())
        return presenters
    }

    inner class ProfileAdministratePresenterField : PresenterField<ProfileAdministrateFragment>("presenter", null, ProfileAdministratePresenter::class.java) {
        override fun bind(target: ProfileAdministrateFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileAdministratePresenter
        }

        // The view's @ProvidePresenter method for this presenter type.
        override fun providePresenter(delegated: ProfileAdministrateFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}
