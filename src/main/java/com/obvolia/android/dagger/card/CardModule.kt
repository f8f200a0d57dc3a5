/*
 * Supplies the interactors used by the card graph: the nested Declarations interface aliases
 * implementations to interfaces with @Binds, while the outer class constructs three stores by hand
 * with @Provides. Including Declarations means installing CardModule also installs those aliases,
 * and every binding here is @ActivityScope, so a component carrying this module keeps one instance
 * of each.
 */
package com.obvolia.android.dagger.card

import app.attachment2.AttachmentService
import app.attachment2.AttachmentUploader
import app.card.members.BoardDao
import app.card.members.PrineTraSource
import app.cards2.CardDao
import app.component.CardDao as CardComponentsDao
import app.data.AppRepository
import app.data3.SyncRepository
import app.group6.GroupsRepository
import app.kanban.DataSource
import app.kanban.KanbanRepositoryImpl
import app.settings.OrganizationStore
import app.sync3.SyncApi
import app.sync3.SyncApiInteractor
import app.offline.SyncComponent
import app.data3.MemberSelectionStore
import task.assignee.AssigneeInteractor
import task.assignee.TaskAssigneeManager
import subtask.SubtaskInteractor
import subtask.SubtaskRepositoryAdapter
import com.obvolia.android.dagger.ActivityScope
import card.CardComponentsStore
import card.CardRepository
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        CardModule.Declarations::class
    ]

)
class CardModule {
    @Module
    interface Declarations {
        @Binds
        @ActivityScope
        fun provideKanbanInteractorInteractor(interactor: KanbanRepositoryImpl): DataSource

        @Binds
        @ActivityScope
        fun provideCardDetailInteractor(interactor: PrineTraSource): BoardDao

        @Binds
        @ActivityScope
        fun provideAttachmentInteractor(interactor: AttachmentUploader): AttachmentService

        @Binds
        @ActivityScope
        fun provideSelectAssigneeInteractor(interactor: TaskAssigneeManager): AssigneeInteractor

        @Binds
        @ActivityScope
        fun provideSubtaskInteractor(interactor: SubtaskRepositoryAdapter): SubtaskInteractor
    }

    /**
     * Takes the aliased app.component CardDao, not the app.cards2 CardDao that
     * provideSelectGroupsInteractor receives.
     */
    @ActivityScope
    @Provides
    fun provideCardComponentsInteractor(
        cardComponentsRepository: CardComponentsDao,
        userRepository: AppRepository
    ): CardRepository = CardComponentsStore(
        cardComponentsRepository = cardComponentsRepository,
        userRepository = userRepository
    )

    /**
     * The cardOfflineRepository parameter is handed to SyncApiInteractor as its syncComponent
     * argument.
     */
    @ActivityScope
    @Provides
    fun provideOfflineInteractor(
        cardOfflineRepository: SyncComponent
    ): SyncApi = SyncApiInteractor(
        syncComponent = cardOfflineRepository
    )

    /**
     * Named arguments let the call list cardRepository before organizationStore without mixing
     * them up.
     */
    @ActivityScope
    @Provides
    fun provideSelectGroupsInteractor(
        groupsRepository: GroupsRepository,
        userRepository: AppRepository,
        organizationStore: OrganizationStore,
        cardRepository: CardDao
    ): SyncRepository = MemberSelectionStore(
        groupsRepository = groupsRepository,
        userRepository = userRepository,
        cardRepository = cardRepository,
        organizationStore = organizationStore
    )

}
