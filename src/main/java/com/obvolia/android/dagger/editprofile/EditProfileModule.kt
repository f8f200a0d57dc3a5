/*
 * Declares an abstract binding, scoped to EditProfileScope, that returns ProfileInteractorImpl as
 * ProfileService.
 */
package com.obvolia.android.dagger.editprofile

import com.obvolia.android.dagger.EditProfileScope
import app.profile.ProfileInteractorImpl
import app.profile.ProfileService

abstract class EditProfileModule {

    @EditProfileScope
    abstract fun bindsEditProfileInteractor(interactor: ProfileInteractorImpl): ProfileService
}
