/*
 * Turns each REST interface into a Retrofit service proxy. The Retrofit instance comes from the
 * parent graph, because neither NetworkComponent module provides one. Every method is
 * NetworkScope, so each proxy is created on first request and then shared by the NetworkComponent
 * and all its child graphs. Calls on a proxy become HTTP requests through that Retrofit's base
 * URL, client and converters.
 */
package com.obvolia.android.dagger.network

import app.api.AttachmentApi
import app.api.BoardApi
import app.api.CardApi
import app.api.ChatApi
import app.api.FeedApi
import app.api.FileDownloadApi
import app.api.GroupApi
import app.api.MessageApi
import app.api.OptionApi
import app.api.OrganizationApi
import app.api.PaymentApi
import app.api.SubtaskApi
import app.api.TaskApi
import app.api.UserApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Suppress("UNUSED")
@Module
class ApiModule {
    /**
     * Retrofit.create throws if the given class is not an interface, so a bad API type fails on
     * first injection rather than at build time.
     */
    @NetworkScope
    @Provides
    fun provideAttachmentService(retrofit: Retrofit): AttachmentApi = retrofit.create(AttachmentApi::class.java)

    @NetworkScope
    @Provides
    fun provideBoardService(retrofit: Retrofit): BoardApi = retrofit.create(BoardApi::class.java)

    /**
     * Dagger keys this binding on the OptionApi return type; the method name plays no part in
     * resolution.
     */
    @NetworkScope
    @Provides
    fun provideCardComponentsService(retrofit: Retrofit): OptionApi = retrofit.create(OptionApi::class.java)

    @NetworkScope
    @Provides
    fun provideCardService(retrofit: Retrofit): CardApi = retrofit.create(CardApi::class.java)

    @NetworkScope
    @Provides
    fun provideChatService(retrofit: Retrofit): ChatApi = retrofit.create(ChatApi::class.java)

    @NetworkScope
    @Provides
    fun provideDownloadService(retrofit: Retrofit): FileDownloadApi = retrofit.create(FileDownloadApi::class.java)

    @NetworkScope
    @Provides
    fun provideFeedService(retrofit: Retrofit): FeedApi = retrofit.create(FeedApi::class.java)

    @NetworkScope
    @Provides
    fun provideGroupService(retrofit: Retrofit): GroupApi = retrofit.create(GroupApi::class.java)

    @NetworkScope
    @Provides
    fun provideMessageService(retrofit: Retrofit): MessageApi = retrofit.create(MessageApi::class.java)

    @NetworkScope
    @Provides
    fun provideOrganizationService(retrofit: Retrofit): OrganizationApi =
        retrofit.create(OrganizationApi::class.java)

    @NetworkScope
    @Provides
    fun provideSubtaskService(retrofit: Retrofit): SubtaskApi = retrofit.create(SubtaskApi::class.java)

    @NetworkScope
    @Provides
    fun provideTaskService(retrofit: Retrofit): TaskApi = retrofit.create(TaskApi::class.java)

    /**
     * Binds PaymentApi, again matched by return type alone.
     */
    @NetworkScope
    @Provides
    fun provideUpgradeService(retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)

    @NetworkScope
    @Provides
    fun provideUserService(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)
}
