/*
 * Supplies the app's mapper objects. Mappers that Dagger can construct are bound through @Binds in
 * the nested Declarations interface. The rest are built by hand in @Provides methods, fed with the
 * database, user and organization stores, Gson or notification helpers. Every binding is unscoped,
 * so each injection gets a new mapper.
 */
package com.obvolia.android.dagger.app

import android.content.Context
import androidx.core.app.NotificationCompat
import app.chat5.BasicMessageMapper
import app.chat5.DatabaseMessageMapper
import app.chat5.FullMessageMapper
import app.injection4.CardChatInfoMapper
import app.injection4.ChatInfoMapper
import app.injection4.ChatWithInfoMapper
import app.injection4.CompositeChatMapper
import app.injection4.FileAttachmentMapper
import app.injection4.GroupMapper
import app.injection4.Merger
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatModel
import app.injection4.MessageMapper
import app.injection4.MessageSendMapper
import app.injection4.ModelMapper
import app.injection4.OrganizationMapper
import app.injection4.ProfileOverridesMapper
import app.injection4.PushMapper
import app.injection4.PushNotificationFactory
import app.injection4.ServerChatMapper
import app.injection4.UserMapper
import app.injection4.UserOrganizationMapper
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import com.google.gson.Gson
import com.obvolia.android.data.db.TgzDatabase
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.resources.ResourceManager

@Module(includes = [MapperModule.Declarations::class])
class MapperModule {

    @Module
    interface Declarations {

        @Binds
        fun provideUserMapper(mapper: UserMapper): ModelMapper

        @Binds
        fun provideUserOrganizationMapper(mapper: ProfileOverridesMapper): ModelMapper

        @Binds
        fun provideMessageUiModelMapper(mapper: FullMessageMapper): ModelMapper

        @Binds
        fun provideMessageUiModelLiteMapper(mapper: BasicMessageMapper): ModelMapper

        @Binds
        fun provideMessageUiModel2Mapper(mapper: DatabaseMessageMapper): ModelMapper

        @Binds
        fun provideGroupLocalMapper(mapper: GroupMapper): ModelMapper
    }

    /**
     * Built by hand from the database plus the current-user and organization stores.
     */
    @Provides
    fun provideChatAdditionalInfoMapper(db: TgzDatabase,
                                        currentUserStore: UserSettingsStore,
                                        organizationStore: OrganizationStore): ModelMapper =
        ChatWithInfoMapper(db, currentUserStore, organizationStore)

    /**
     * The return type is inferred, so this binds MessageMapper itself rather than ModelMapper.
     */
    @Provides
	fun provideMessageMapper() = MessageMapper()

    @Provides
    fun provideCompositeObjectToChatModelMapper(): ModelMapper = CompositeChatMapper()

    @Provides
    fun provideChatLocalMapper(): ModelMapper = ServerChatMapper()

    @Provides
    fun provideChatLocalToGroupUiMapper(): ModelMapper = ChatInfoMapper()

    @Provides
    fun provideAttachmentMapper(): ModelMapper = FileAttachmentMapper()

    @Provides
    fun provideOrganizationUiMapper(): ModelMapper = OrganizationMapper()

    @Provides
    fun provideUserOrganizationMapper(): ModelMapper = UserOrganizationMapper()

    /**
     * Bound as MessageSendMapper, not ModelMapper, so injection sites must ask for that exact
     * type.
     */
    @Provides
    fun provideMessageSendMapper(db: TgzDatabase): MessageSendMapper = MessageSendMapper(db)

    @Provides
    fun provideNotificationFromPush(gson: Gson): PushMapper = PushMapper(gson)

    /**
     * Takes the Context, the ResourceManager and a NotificationCompat.Builder from the graph
     * instead of creating them.
     */
    @Provides
    fun provideNotificationUIFromModel(context: Context,
                                       resourceManager: ResourceManager,
                                       builder: NotificationCompat.Builder): PushNotificationFactory =
        PushNotificationFactory(context, resourceManager, builder)

    /**
     * The binding key includes the type arguments, so only sites asking for exactly
     * Merger<ChatModel, CardModel> receive CardChatInfoMapper.
     */
    @Provides
    fun provideChatWithCardAdditionalInfoMapper(db: TgzDatabase): Merger<ChatModel, CardModel> =
        CardChatInfoMapper(db)
}
