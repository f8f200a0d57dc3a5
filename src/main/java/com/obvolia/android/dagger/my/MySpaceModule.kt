/*
 * Maps concrete classes onto the interfaces requested inside MySpaceComponent, without provider
 * bodies.
 */
package com.obvolia.android.dagger.my

import androidx.lifecycle.ViewModel
import app.injection2.ProfileViewModel2
import app.model.BaseCompletable
import app.model.MySpaceInteractor
import chat.ChatRepository
import chat.ProfileInteractor
import com.obvolia.android.dagger.MySpaceScope
import dagger.Binds
import dagger.Module

@Suppress("UNUSED")
@Module
abstract class MySpaceModule {
    /**
     * MySpaceScope makes one ChatRepository serve as ProfileInteractor per component instance.
     */
    @MySpaceScope
    @Binds
    abstract fun provideProfileInteractor(profileInteractor: ChatRepository): ProfileInteractor

    @MySpaceScope
    @Binds
    abstract fun provideMySpaceInteractor(mySpaceInteractor: BaseCompletable): MySpaceInteractor

    /**
     * Lets ProfileViewModel2 be injected as a plain ViewModel; no scope is added here.
     */
    @Binds
    abstract fun bindViewModel(viewmodel: ProfileViewModel2): ViewModel
}
