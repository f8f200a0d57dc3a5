/*
 * Builds the kanban presenters and data source for one board: the board id given at construction
 * goes to both presenters, and the data source is assembled from eight stores and repositories.
 * Every provider is KanbanScope, so within one KanbanComponent the activity presenter, the data
 * source and the board presenter are each created once and then shared. KanbanPresenter receives
 * that same shared data source rather than a new one.
 */
package com.obvolia.android.dagger.kanban

import com.obvolia.android.dagger.KanbanScope
import com.obvolia.android.ui.kanban.activity.KanbanActivityPresenter
import com.obvolia.android.ui.kanban.fragment.KanbanPresenter

import dagger.Module
import dagger.Provides

import app.board.repository.CardRepository

import app.cards2.CardDao

import app.kanban.DataSource as KanbanInteractor
import app.kanban.KanbanRepositoryImpl

import app.settings.UserSettingsStore
import app.settings.TimestampStore
import app.settings.OrganizationStore

import app.chat3.ChatDao

import app.emoji.model.ErrorMessageHandler

import app.navigation2.ModalSheetController
import app.navigation2.AppRouter

import app.group5.GroupRepository

import app.organization3.ProfileRepository

import app.resources.ResourceManager

@Module
class KanbanModule(private val boardId: Long) {

    @KanbanScope
    @Provides
    fun provideKanbanActivityPresenter(): KanbanActivityPresenter {
        return KanbanActivityPresenter(boardId)
    }

    @KanbanScope
    @Provides
    fun provideKanbanInteractor(
        boardRepository: CardRepository,
        cardRepository: CardDao,
        chatRepository: ChatDao,
        groupRepository: GroupRepository,
        organizationStore: OrganizationStore,
        resourceManager: ResourceManager,
        userStore: UserSettingsStore,
        kanbanStore: TimestampStore
    ): KanbanInteractor {
        // Arguments go in by position and must follow the order of the KanbanRepositoryImpl
        // constructor.
        return KanbanRepositoryImpl(
            boardRepository, cardRepository, chatRepository, groupRepository,
            organizationStore, resourceManager, userStore, kanbanStore
        )
    }

    @KanbanScope
    @Provides
    fun provideKanbanPresenter(
        router: AppRouter,
        kanbanInteractor: KanbanInteractor,
        orgInteractor: ProfileRepository,
        errorHandler: ErrorMessageHandler,
        bottomSheetRouter: ModalSheetController
    ): KanbanPresenter {
        // The router, which is this method's first parameter, goes in fourth here because the
        // order follows KanbanPresenter's constructor, not this parameter list.
        return KanbanPresenter(
            boardId, kanbanInteractor, orgInteractor, router,
            errorHandler, bottomSheetRouter
        )
    }
}
