package com.obvolia.android.dagger.groupcreate

import com.obvolia.android.dagger.ActivityScope
import dagger.Binds
import dagger.Module
import app.invite.GroupInviteInteractor
import app.invite.InviteManager

/**
 * The binding is activity-scoped, so all GroupInviteInteractor requests in one activity graph
 * share one InviteManager.
 */
@Module
abstract class SelectUserModule {
    //"bridges dependencies (similar to @Provides). Unlike the "real" @Provides methods, however, they are abstract."
    @ActivityScope
    @Binds
    abstract fun bindSelectUserInteractor(interactor: InviteManager): GroupInviteInteractor
}
