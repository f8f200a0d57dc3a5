/*
 * Provides the application Context, the app-wide helpers built from it, and the two Gson
 * instances. Socket command parsing is wired as a chain: EventDeserializer is the
 * CommandConverter, CommandDeserializer wraps it as the AttachmentJsonAdapter, and both Gson
 * builders register that adapter for SocketMessage. Apart from the Context, which is always the
 * same constructor argument, each injection builds a fresh object because no provider is scoped.
 */
package com.obvolia.android.dagger.app

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.di2.ShortcutsManager
import app.network.events.CommandConverter
import app.network.events.EventDeserializer
import app.serialization.AttachmentDeserializer
import app.serialization.AttachmentJsonAdapter
import app.serialization.CommandDeserializer
import app.serialization.DataEnvelopeAdapterFactory
import app.serialization.EntityIdDeserializer
import app.serialization.FeedExtraDeserializer
import app.serialization.MetaInfoTypeAdapter
import app.serialization.TextFormattingDeserializer
import app.socket2.SocketMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.server.AttachmentServer
import com.obvolia.android.models.server.FeedEntityId
import com.obvolia.android.models.server.FeedExtra
import com.obvolia.android.ui.common.formatting.TextFormattedStyleListable
import dagger.Module
import dagger.Provides
import typeadapters.ModelTypeAdapterFactory
import logging.FbLogger
import logging.FbLoggerImpl
import app.resources.ResourceManager
import app.resources.ResourceManagerImpl
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

@Module
class AppModule constructor(private val context: Context) {

    @Provides
    fun provideContext(): Context = context

    /**
     * Uses the package's default SharedPreferences file, the same one any other code reading
     * default preferences sees.
     */
    @Provides
    fun provideSharedPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)


    @Provides
    fun provideFirebaseLogger(prefs: SharedPreferences, gson: Gson): FbLogger =
        FbLoggerImpl()

    @Provides
    fun provideResourceManager(context: Context): ResourceManager =
            ResourceManagerImpl(context)

    /**
     * Uses the module's own context field directly; it is the same object provideContext returns.
     */
    @Provides
    fun provideShortcutBuilder(): ShortcutsManager =
        ShortcutsManager(context)

    /**
     * CommandDeserializer receives the CommandConverter bound below, so replacing the converter
     * changes how socket messages are parsed by both Gson instances.
     */
    @Provides
    fun provideSocketMessageFactory(commandFactory: CommandConverter): AttachmentJsonAdapter =
            CommandDeserializer(commandFactory)

    @Provides
    fun provideSocketCommandDelegate(): CommandConverter =
            EventDeserializer()

    /**
     * The anonymous TypeToken subclass captures the SocketMessage type, so the adapter is
     * registered for exactly that type. The general adapter factories are added first, then
     * per-type deserializers for attachments, feed ids, feed extras and text formatting.
     */
    @Provides
    fun provideGson(socketMessageFactory: AttachmentJsonAdapter): Gson {
        val socketType = object : TypeToken<SocketMessage>() {}.type
        return GsonBuilder()
            .registerTypeAdapterFactory(ModelTypeAdapterFactory())
            .registerTypeAdapterFactory(DataEnvelopeAdapterFactory())
            .registerTypeAdapter(socketType, socketMessageFactory)
            .registerTypeAdapter(AttachmentServer::class.java, AttachmentDeserializer())
            .registerTypeAdapter(FeedEntityId::class.java, EntityIdDeserializer())
            .registerTypeAdapter(FeedExtra::class.java, FeedExtraDeserializer())
            .registerTypeAdapter(TextFormattedStyleListable::class.java, TextFormattingDeserializer())
            .create()
    }

    /**
     * Differs from provideGson in two ways: DataEnvelopeAdapterFactory is left out, and
     * MetaInfoTypeAdapter is added for MetaInfo. Every other registration is the same.
     */
    @Provides
    fun provideGsonForUpload(socketMessageFactory: AttachmentJsonAdapter): Gson {
        val socketType = object : TypeToken<SocketMessage>() {}.type
        return GsonBuilder()
            .registerTypeAdapterFactory(ModelTypeAdapterFactory())
            .registerTypeAdapter(socketType, socketMessageFactory)
            .registerTypeAdapter(MetaInfo::class.java, MetaInfoTypeAdapter())
            .registerTypeAdapter(AttachmentServer::class.java, AttachmentDeserializer())
            .registerTypeAdapter(FeedEntityId::class.java, EntityIdDeserializer())
            .registerTypeAdapter(FeedExtra::class.java, FeedExtraDeserializer())
            .registerTypeAdapter(TextFormattedStyleListable::class.java, TextFormattingDeserializer())
            .create()
    }

    /**
     * No return type is written, so the binding is for the PhoneNumberUtil that createInstance
     * returns; each injection creates a new one.
     */
    @Provides
    fun providePhoneNumberUitls(context: Context) =
        PhoneNumberUtil.createInstance(context)
}
