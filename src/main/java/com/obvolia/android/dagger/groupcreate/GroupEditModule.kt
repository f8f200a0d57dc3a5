/*
 * Binds the group-edit message sender, use case and repository interfaces to their
 * implementations, so screens in a component that includes this module can ask for the interface
 * type.
 */
package com.obvolia.android.dagger.groupcreate

import dagger.Binds
import dagger.Module
import app.usecase.GroupRepository as GroupEditInteractor
import app.usecase.GroupRepositoryImpl as GroupEditInteractorImpl
import app.group3.GroupRepository as GroupEditRepository
import app.group3.GroupRepositoryImpl as GroupEditRepositoryImpl
import app.messaging2.GroupAttachmentSender
import app.messaging2.MessageSender

@Module
abstract class GroupEditModule {
    //"bridges dependencies (similar to @Provides). Unlike the "real" @Provides methods, however, they are abstract."
    @Binds
    abstract fun bindGroupCreateInteractor(interactor: GroupAttachmentSender) : MessageSender

    @Binds
    abstract fun bindGroupEditInteractor(interactor: GroupEditInteractorImpl): GroupEditInteractor

    @Binds
    abstract fun bindGroupEditRepository(repository: GroupEditRepositoryImpl): GroupEditRepository
}
