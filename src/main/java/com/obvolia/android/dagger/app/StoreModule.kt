/*
 * Assembles the message, link and group stores from database access, mappers and a
 * ScreenController. It also declares which implementation stands behind four more repository
 * interfaces. The link store built here, backed by LinkDao and CardActions, is the Grouper that
 * the message syncer receives. The syncer also gets the attachment repository that Declarations
 * binds as MetaInfoRepository.
 */
package com.obvolia.android.dagger.app

import app.di.providers.AttachmentRepository
import app.di.providers.MetaInfoRepository
import app.cards.CardStore
import app.cards.CardStore2
import app.chat4.ChatRepository2
import app.chat.sync.ChatSource
import app.chat2.ChatRepository
import app.chat2.ChatSyncRepository
import app.links.Grouper
import app.links.MessageLinkRepository
import app.sync2.MessageCallback
import app.sync2.MessageSyncerImpl
import com.obvolia.android.data.db.LinkDao
import com.obvolia.android.data.db.TgzDatabase
import group.repository.GroupDbStore
import group.repository.GroupRepository
import app.injection4.MessageMapper
import app.injection4.ModelMapper
import app.bus.ScreenController
import app.card.CardActions
import messagesync.MessageSync

class StoreModule {

    fun provideMessageStore(
        messageMapper: MessageMapper,
        attachmentStore: MetaInfoRepository,
        messageMerger: MessageSync,
        linkStore: Grouper,
    ): MessageCallback {
        // Named arguments tie each dependency to its MessageSyncerImpl parameter; the injected
        // messageMapper becomes localMessageMapper.
        return MessageSyncerImpl(
            messageMerger = messageMerger,
            localMessageMapper = messageMapper,
            attachmentStore = attachmentStore,
            linkStore = linkStore
        )
    }

    fun provideLinkStore(
        linkDao: LinkDao,
        backgroundJobProvider: CardActions
    ): Grouper {
        return MessageLinkRepository(
            dao = linkDao,
            backgroundJobProvider = backgroundJobProvider
        )
    }

    fun provideGroupStore(
        db: TgzDatabase,
        localGroupMapper: ModelMapper,
        deleteGroupBus: ScreenController
    ): GroupRepository {
        // GroupDbStore takes the whole TgzDatabase and the ScreenController, which is named
        // deleteGroupBus here, as positional arguments.
        return GroupDbStore(
            db,
            localGroupMapper,
            deleteGroupBus
        )
    }

    /**
     * Each method maps one concrete repository to the interface that callers inject, without any
     * construction code.
     */
    interface Declarations {

        fun provideAttachmentStore(store: AttachmentRepository): MetaInfoRepository

        fun provideCardStore(store : CardStore) : CardStore2

        fun providePerLaunchStore(store: ChatRepository): ChatSyncRepository

        fun provideChatStore(store: ChatRepository2): ChatSource
    }
}
