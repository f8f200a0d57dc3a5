package com.obvolia.android.dagger.groupspace

import chat.ChatRepository
import chat.ProfileInteractor
import dagger.Binds
import dagger.Module
import groupdata.DataSource
import app.group.GroupMemberRepository

/**
 * Requests for DataSource get GroupMemberRepository, and requests for ProfileInteractor get
 * ChatRepository.
 */
@Module
abstract class GroupSpaceModule {

    //"bridges dependencies (similar to @Provides). Unlike the "real" @Provides methods, however, they are abstract."
    @Binds
    abstract fun provideGroupSpaceInteractor(groupSpaceInteractor: GroupMemberRepository): DataSource

    @Binds
    abstract fun bindUserInteractor(interactor: ChatRepository): ProfileInteractor
}
