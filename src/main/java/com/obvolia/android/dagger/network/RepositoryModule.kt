/*
 * Supplies repository and data-source interfaces to the Dagger graph in two ways. The @Provides
 * methods build implementations by hand from API services, the TgzDatabase, stores, mappers and
 * ScreenController buses. The nested Declarations interface maps classes Dagger can already build
 * onto their interfaces. Some providers feed others: the CompositeApi from
 * provideCompositeInsertDelegate goes into the media and message repositories, and the ItemSource
 * from provideNetworkStateProvider goes into provideNetworkStateRepository. No provider here
 * carries a scope, so each injection point gets a new object, and state is shared only through the
 * dependencies passed in. Several packages declare the same simple names, so some types are
 * aliased on import or written fully qualified.
 */
package com.obvolia.android.dagger.network

import android.content.Context
import app.api.BoardApi
import app.api.ChatApi
import app.api.FileDownloadApi
import app.api.GroupApi
import app.api.MessageApi
import app.api.OrganizationApi
import app.api.PaymentApi
import app.api.TaskApi
import app.attachments.AttachmentApi
import app.attachments.AttachmentRepository
import app.board.repository.BoardRepositoryImpl
import app.board.repository.CardRepository
import app.bus.ScreenController
import app.card.CardActions
import app.card.draft.CardDraftRepository
import app.card.draft.CardEditView
import app.cards2.AbstractMarker
import app.cards2.CardDao
import app.cards2.CardRepositoryImpl
import app.cards2.Marker
import app.ralredor.DefaultCardTabStore
import app.ralredor.SyncStorage
import app.chat.sync.ChatSource
import app.chat2.ChatSyncRepository
import app.chat3.ChatDao as ChatRepo
import app.chat4.ChatsRepository
import app.component.ComponentRepositoryImpl
import app.component3.ComponentProvider
import no.ContactRepository
import no.ContactsLoader
import app.data.AppRepository
import app.download.AttachmentRepository as DownloadRepository
import app.download.RemoteDataSource
import app.group5.GroupRepositoryImpl
import app.group5.GroupRepository as GroupRepositoryFromGroup5
import app.group6.GroupsRepository
import app.group6.GroupRepositoryImpl as GroupsRepositoryImpl
import app.injection4.Merger
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatModel
import app.injection4.MessageMapper
import app.injection4.MessageSendMapper
import app.injection4.ModelMapper
import app.itemfeed.ItemRepository
import app.items.ConnectivityObserver
import app.items.ItemSource
import app.sync2.MessageCallback
import app.messages.CompositeApi
import app.messages.CompositeInserter
import app.messages.SerialBreakFindDelegate
import app.messages.MessageRepository
import app.messaging.MessageActions
import app.messaging.MessageDispatcher
import app.network.NetworkStateAdapter
import app.network.SessionComponentProvider
import app.offline.SyncComponent
import app.offline.UserRepository
import app.organization5.OrganizationRepository
import app.organization5.OrganizationRepositoryImpl
import app.results.ResultSource
import app.results.SocketAdapter
import app.settings.AppSettings
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import app.subscription.AdminRepository
import app.subscription.SubscriptionManager
import app.subtask.ChannelRepository
import app.subtask.SubtaskRepositoryImpl
import app.tasks.TaskRepositoryImpl
import analytics.events.AnalyticsVisitor
import background.ServiceProvider
import com.obvolia.android.data.background.socket.WebSocketClient
import com.obvolia.android.data.db.TgzDatabase
import dagger.Binds
import dagger.Module
import dagger.Provides
import group.repository.GroupRepository
import messages.MediaRepository
import messages.MediaRepository2

@Module(
    includes = [
        RepositoryModule.Declarations::class
    ]
)
/**
 * The provider methods are instance methods, so Dagger needs a module instance; it can create one
 * itself through the no-argument constructor.
 */
class RepositoryModule {

    @Provides
    fun provideAdminRepository(
        upgradeService: PaymentApi,
        organizationStore: OrganizationStore
    ): AdminRepository =
        SubscriptionManager(upgradeService, organizationStore)

    @Provides
    fun provideBackgroundServiceRepository(backgroundServiceProvider: ServiceProvider): MessageActions =
        MessageDispatcher(
            backgroundServiceProvider
        )

    /**
     * This is app.offline.UserRepository, which is a different class from app.data.UserRepository
     * bound at the end of Declarations.
     */
    @Provides
    fun provideCardOfflineRepository(database: TgzDatabase): SyncComponent = UserRepository(database)

    /**
     * ChatRepo is the import alias for app.chat3.ChatDao. Both app.chat3 and app.chat4 declare a
     * ChatRepository, so each implementation is written fully qualified rather than imported.
     * Arguments are passed in the same order as the parameters.
     */
    @Provides
    fun provideChatRepo(
        db: TgzDatabase, perLaunchStore: ChatSyncRepository, currentUserStore: UserSettingsStore,
        mapper: ModelMapper, chatStore: ChatSource, chatDeleteRxBus: ScreenController,
        chatService: ChatApi, analyticsManager: AnalyticsVisitor
    ): ChatRepo =
        app.chat3.ChatRepository(db, perLaunchStore, currentUserStore, mapper, chatStore, chatDeleteRxBus, chatService, analyticsManager)

    /**
     * Dagger treats the generic arguments as part of the key, so the graph must bind exactly
     * Merger<ChatModel, CardModel> for chatWithCardInfoMapper.
     */
    @Provides
    fun provideChatsRepository(
        chatService: ChatApi, db: TgzDatabase,
        chatStore: ChatSource, userStore: UserSettingsStore, appSettingsStore: AppSettings,
        chatInfoMapper: ModelMapper, chatWithCardInfoMapper: Merger<ChatModel, CardModel>
    ): ChatsRepository =
        app.chat4.ChatRepository(
            chatService, db, chatStore,
            userStore, appSettingsStore, chatInfoMapper, chatWithCardInfoMapper
        )


    /**
     * Named arguments keep this call correct even if the parameter order changes. The result feeds
     * provideMediaRepository and provideMessagesRepo. Because this provider is unscoped, each of
     * them receives its own CompositeInserter.
     */
    @Provides
    fun provideCompositeInsertDelegate(
        db: TgzDatabase,
        chatStore: ChatSource,
        perLaunchStore: ChatSyncRepository,
        messageStore: MessageCallback
    ): CompositeApi = CompositeInserter(
        messageStore = messageStore,
        chatStore = chatStore,
        perLaunchStore = perLaunchStore,
        db = db
    )

    @Provides
    fun provideContactRepository(contactsProvider: ComponentProvider): ContactRepository =
        ContactsLoader(contactsProvider)

    @Provides
    fun provideDownloadRepository(
        context: Context,
        downloadService: FileDownloadApi, db: TgzDatabase
    ): RemoteDataSource =
        DownloadRepository(context, downloadService, db)

    /**
     * The groupStore parameter is group.repository.GroupRepository, while the return type is
     * app.group5.GroupRepository under an alias. These are two distinct types that share a simple
     * name.
     */
    @Provides
    fun provideGroupRepository(
        groupService: GroupApi, db: TgzDatabase, organizationStore: OrganizationStore,
        chatStore: ChatSource, groupStore: GroupRepository, chatDeleteBus: ScreenController
    ): GroupRepositoryFromGroup5 {
        return GroupRepositoryImpl(
            groupService, db, organizationStore,
            chatStore, groupStore, chatDeleteBus
        )
    }

    /**
     * GroupsRepositoryImpl is the alias for app.group6.GroupRepositoryImpl, not the app.group5
     * class used above. Neither ScreenController parameter has a qualifier, so Dagger fills
     * chatDeleteBus and groupDeleteBus from the same binding.
     */
    @Provides
    fun provideGroupsRepository(
        groupService: GroupApi,
        chatService: ChatApi,
        db: TgzDatabase,
        groupStore: GroupRepository,
        chatStore: ChatSource,
        userStore: UserSettingsStore,
        chatDeleteBus: ScreenController,
        groupDeleteBus: ScreenController
    ): GroupsRepository = GroupsRepositoryImpl(
        groupService,
        chatService,
        db,
        groupStore,
        chatStore,
        userStore,
        chatDeleteBus,
        groupDeleteBus
    )

    /**
     * compositeInsertDelegate comes from provideCompositeInsertDelegate in this module.
     */
    @Provides
    fun provideMediaRepository(
        messageService: MessageApi,
        db: TgzDatabase,
        compositeInsertDelegate: CompositeApi
    ): MediaRepository =
        MediaRepository2(
            messageService, db, compositeInsertDelegate
        )

    /**
     * Arguments are positional and not in parameter order (messageSendMapper before messageMapper,
     * compositeInsertDelegate before eventBus), so they must follow MessageRepository's
     * constructor order. Each repository also gets its own new SerialBreakFindDelegate rather than an
     * injected one.
     */
    @Provides
    fun provideMessagesRepo(
        db: TgzDatabase, messageService: MessageApi,
        messageMapper: MessageMapper, messageSendMapper: MessageSendMapper,
        messageStore: MessageCallback, eventBus: ScreenController,
        compositeInsertDelegate: CompositeApi,
        backgroundJobProvider: CardActions,
        analyticsManager: AnalyticsVisitor,
        organizationStore: OrganizationStore
    ): app.messages.MessageStore =
        MessageRepository(
            db, messageService, messageSendMapper, messageMapper, messageStore,
            compositeInsertDelegate, eventBus, backgroundJobProvider, analyticsManager,
            SerialBreakFindDelegate(), organizationStore
        )

    /**
     * This provider and provideNetworkStateRepository form a chain: the ItemSource built here is
     * what NetworkStateAdapter wraps. Since both are unscoped, every SessionComponentProvider
     * wraps a fresh ConnectivityObserver.
     */
    @Provides
    fun provideNetworkStateProvider(context: Context): ItemSource =
        ConnectivityObserver(context)

    @Provides
    fun provideNetworkStateRepository(networkStateProvider: ItemSource): SessionComponentProvider =
        NetworkStateAdapter(
            networkStateProvider
        )

    @Provides
    fun provideOrganizationRepository(
        db: TgzDatabase, organizationService: OrganizationApi,
        orgDeleteRxBus: ScreenController
    ): OrganizationRepository =
        OrganizationRepositoryImpl(
            db, organizationService, orgDeleteRxBus
        )

    /**
     * The WebSocketClient comes from WebSocketModule.provideSocket, which is NetworkScope. As a
     * result, every SocketAdapter created within that scope shares one socket.
     */
    @Provides
    fun provideSocketRepository(webSocket: WebSocketClient): ResultSource =
        SocketAdapter(webSocket)

    /**
     * The return type is written as app.tasks.TaskApi because the imported TaskApi is
     * app.api.TaskApi, the service type of taskService.
     */
    @Provides
    fun provideTaskRepository(
        taskService: TaskApi,
        boardService: BoardApi,
        db: TgzDatabase,
        organizationStore: OrganizationStore
    ): app.tasks.TaskApi =
        TaskRepositoryImpl(taskService, boardService, db, organizationStore)

    @Module
    interface Declarations {

        @Binds
        fun provideAttachmentRepository(repository: AttachmentRepository): AttachmentApi

        @Binds
        fun provideBoardRepository(repository: BoardRepositoryImpl): CardRepository

        @Binds
        fun provideCardCreateRepository(repository: CardDraftRepository): CardEditView

        @Binds
        fun provideCardRepository(repository: CardRepositoryImpl): CardDao

        // The return type is qualified because the imported CardRepository is
        // app.board.repository.CardRepository, used by provideBoardRepository.
        @Binds
        fun provideCardRepositoryREFACH(repository: ItemRepository): app.itemfeed.CardRepository

        @Binds
        fun provideCardTabRepository(repository: DefaultCardTabStore): SyncStorage

        // This is app.component.CardDao, a different type from the imported app.cards2.CardDao
        // bound just above.
        @Binds
        fun provideComponentsRepository(repository: ComponentRepositoryImpl): app.component.CardDao

        @Binds
        fun provideRepeatableRepository(repository: AbstractMarker): Marker

        @Binds
        fun provideSubtaskRepository(repository: SubtaskRepositoryImpl): ChannelRepository

        @Binds
        fun provideUserRepository(repository: app.data.UserRepository): AppRepository
    }

}
