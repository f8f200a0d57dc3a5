/*
 * Binds UserGroupsViewModel as a plain ViewModel, unscoped and without a map key.
 */
package com.obvolia.android.dagger.profile

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import app.search3.UserGroupsViewModel

@Module
abstract class ProfileViewModelModule {

    @Binds
    abstract fun bindViewModel(viewmodel: UserGroupsViewModel): ViewModel
}
