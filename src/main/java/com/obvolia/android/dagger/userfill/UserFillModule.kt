/*
 * Binds UserSessionManager as LocalStore; FragmentScope keeps one instance per component instance.
 */
package com.obvolia.android.dagger.userfill

import com.obvolia.android.dagger.FragmentScope
import dagger.Binds
import dagger.Module
import app.attachment5.LocalStore
import app.attachment5.UserSessionManager

@Module
abstract class UserFillModule {

    @FragmentScope
    @Binds
    abstract fun bindsInteractor(interactor: UserSessionManager): LocalStore
}
