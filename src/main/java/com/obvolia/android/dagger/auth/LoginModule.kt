/*
 * Binds PhoneCodeSender as the SettingsStorage implementation, kept as one instance per
 * activity-scoped component that installs this module.
 */
package com.obvolia.android.dagger.auth

import app.data2.PhoneCodeSender
import app.data2.SettingsStorage
import com.obvolia.android.dagger.ActivityScope
import dagger.Binds
import dagger.Module

@Module
abstract class LoginModule {

    @Binds
    @ActivityScope
    abstract fun bindsLoginInteractor(interactor: PhoneCodeSender): SettingsStorage

}
