/*
 * A Dagger factory that builds an AttachmentRepository from eight injected providers. get takes
 * one value from each provider and passes them, in constructor order, to newInstance, which calls
 * the constructor. create only stores the providers. Nothing is cached here, so each get builds a
 * new repository.
 */
package app.attachments;

import android.content.Context;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.AttachmentApi;

import app.chat2.ChatSyncRepository;

import app.di.providers.MetaInfoRepository;

import retrofit2.Retrofit;

import app.settings.OrganizationStore;

import app.settings.UserSettingsStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MessageServiceProvider implements Factory<AttachmentRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> sessionProvider;

  /**
   * Supplies app.api.AttachmentApi, which is the imported type, not the AttachmentApi interface
   * declared in this package.
   */
  private final Provider<AttachmentApi> cryptoProvider;

  private final Provider<TgzDatabase> databaseProvider;

  /**
   * The types say what each provider supplies: this one gives a UserSettingsStore, uploadProvider
   * a ChatSyncRepository and schedulerProvider an OrganizationStore.
   */
  private final Provider<UserSettingsStore> fileStoreProvider;

  private final Provider<MetaInfoRepository> metaInfoProvider;

  private final Provider<ChatSyncRepository> uploadProvider;

  private final Provider<OrganizationStore> schedulerProvider;

  public MessageServiceProvider(Provider<Context> contextProvider,
      Provider<Retrofit> sessionProvider, Provider<AttachmentApi> cryptoProvider,
      Provider<TgzDatabase> databaseProvider, Provider<UserSettingsStore> fileStoreProvider,
      Provider<MetaInfoRepository> metaInfoProvider, Provider<ChatSyncRepository> uploadProvider,
      Provider<OrganizationStore> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.cryptoProvider = cryptoProvider;
    this.databaseProvider = databaseProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.metaInfoProvider = metaInfoProvider;
    this.uploadProvider = uploadProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Resolves all eight providers on every call and builds a fresh repository from them; no result
   * is stored.
   */
  @Override
  public AttachmentRepository get() {
    return newInstance(contextProvider.get(), sessionProvider.get(), cryptoProvider.get(), databaseProvider.get(), fileStoreProvider.get(), metaInfoProvider.get(), uploadProvider.get(), schedulerProvider.get());
  }

  /**
   * Calls no provider; every dependency is resolved later, in get.
   */
  public static MessageServiceProvider create(Provider<Context> contextProvider,
      Provider<Retrofit> sessionProvider, Provider<AttachmentApi> cryptoProvider,
      Provider<TgzDatabase> databaseProvider, Provider<UserSettingsStore> fileStoreProvider,
      Provider<MetaInfoRepository> metaInfoProvider, Provider<ChatSyncRepository> uploadProvider,
      Provider<OrganizationStore> schedulerProvider) {
    return new MessageServiceProvider(contextProvider, sessionProvider, cryptoProvider, databaseProvider, fileStoreProvider, metaInfoProvider, uploadProvider, schedulerProvider);
  }

  /**
   * Argument order must match the AttachmentRepository constructor: context, Retrofit,
   * AttachmentApi, database, UserSettingsStore, MetaInfoRepository, ChatSyncRepository,
   * OrganizationStore.
   */
  public static AttachmentRepository newInstance(Context context, Retrofit session,
      AttachmentApi crypto, TgzDatabase database, UserSettingsStore fileStore,
      MetaInfoRepository metaInfo, ChatSyncRepository upload, OrganizationStore scheduler) {
    return new AttachmentRepository(context, session, crypto, database, fileStore, metaInfo, upload, scheduler);
  }
}
