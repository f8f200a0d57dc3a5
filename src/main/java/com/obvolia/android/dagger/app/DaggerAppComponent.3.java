package com.obvolia.android.dagger.app;

import admin.AdminInteractor;
import android.content.Context;
import api.AdminApi;
import api.AttachmentApi;
import app.api.BoardApi;
import app.api.CardApi;
import app.api.ChatApi;
import app.api.FileDownloadApi;
import app.api.GroupApi;
import app.api.MessageApi;
import app.api.OptionApi;
import app.api.OrganizationApi;
import app.api.SubtaskApi;
import api.TaskApi;
import app.attachments.AttachmentRepository;
import app.di.providers.MetaInfoRepository;
import app.board.repository.BoardRepositoryImpl;
import bus.EventBus;
import app.cards2.CardRepositoryImpl;
import app.chat3.ChatDao;
import app.chat4.ChatRepository2;
import clipboard.ClipboardBinder;
import com.obvolia.android.app.App;
import com.obvolia.android.dagger.network.ApiModule;
import com.obvolia.android.dagger.network.NetworkComponent;
import com.obvolia.android.dagger.network.RepositoryModule;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideAdminRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideBackgroundServiceRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideCardOfflineRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideChatRepoFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideChatsRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideCompositeInsertDelegateFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideContactRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideDownloadRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideGroupRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideGroupsRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideMediaRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideMessagesRepoFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideOrganizationRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideSocketRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideTaskRepositoryFactory;
import com.obvolia.android.dagger.network.RetrofitModule;
import com.obvolia.android.dagger.network.WebSocketModule;
import com.obvolia.android.data.background.socket.WebSocketClient;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.ui.main.view.MainActivity;
import com.obvolia.android.ui.web.WebActivity;
import app.component.ComponentRepositoryImpl;
import no.ContactRepository;
import download.DownloadRepository;
import group.GroupRepository;
import app.group6.GroupsRepository;
import app.organization3.OrganizationInteractor;
import mapper.IMapperWithAdditional;
import mapper.IModelMapper;
import app.injection4.MessageSendMapper;
import app.injection4.PushMapper;
import messages.MediaRepository;
import merger.ILocalMergerOfUserModel;
import app.chat5.FullMessageMapper;
import app.messages.CompositeApi;
import app.messages.MessageStore;
import offline.SyncChatRepository;
import okhttp3.OkHttpClient;
import app.organization5.OrganizationRepository;
import prefs.ChatsPrefs;
import retrofit2.Retrofit;
import settings.CorePermissionsStore;
import settings.ServerConfig;
import app.settings.UserSettingsStore;
import socket.SocketRepository;
import storage.AttachmentStore;
import app.subscription.AdminRepository;
import app.sync4.SyncContactsInteractor;
import sync.SyncStatusInteractor;
import task.TaskRepository;
import app.data.UserRepository;

public final class DaggerAppComponent {

  /**
   * App-wide bindings; the nested network component reaches them only through the static accessors
   * below, passing this instance.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference handed to child builders so they resolve app-level bindings against this same
     * instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields are untyped; every read casts the result of get() to the type its consumer
     * needs.
     */
    private rx.a_2 provideSslIgnoreClientProvider;

    private rx.a_2 provideChatDeleteEventBusProvider;

    private rx.a_2 provideChatAdditionalInfoMapperProvider;

    private rx.a_2 provideChatWithCardAdditionalInfoMapperProvider;

    private rx.a_2 provideChatLocalToGroupUiMapperProvider;

    private rx.a_2 provideAuthDelegateProvider;

    private rx.a_2 provideCardDeleteEventBusProvider;

    private rx.a_2 provideCleanRepoProvider;

    private rx.a_2 provideBeagleProvider;

    private rx.a_2 provideBottomSheetRouterProvider;

    // Static accessors through which the nested components reach this component's bindings.
    static rx.a_2 getProvideAuthDelegateProvider(AppComponentImpl impl) {
      return impl.provideAuthDelegateProvider;
    }

    static ILocalMergerOfUserModel getLocalMergerOfUserModel(AppComponentImpl impl) {
      return impl.localMergerOfUserModel();
    }

    static rx.a_2 getProvideBeagleProvider(AppComponentImpl impl) {
      return impl.provideBeagleProvider;
    }

    static IModelMapper getMapperOfChatModelAndChatWithInfo(AppComponentImpl impl) {
      return impl.mapperOfChatModelAndChatWithInfo();
    }

    static rx.a_2 getProvideBottomSheetRouterProvider(AppComponentImpl impl) {
      return impl.provideBottomSheetRouterProvider;
    }

    static IMapperWithAdditional getMapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo(
        AppComponentImpl impl) {
      return impl.mapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo();
    }

    static rx.a_2 getProvideCardDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideCardDeleteEventBusProvider;
    }

    static FullMessageMapper getMessageModelMapper(AppComponentImpl impl) {
      return impl.messageModelMapper();
    }

    static rx.a_2 getProvideChatAdditionalInfoMapperProvider(AppComponentImpl impl) {
      return impl.provideChatAdditionalInfoMapperProvider;
    }

    static MessageSendMapper getMessageSendMapper(AppComponentImpl impl) {
      return impl.messageSendMapper();
    }

    static rx.a_2 getProvideChatDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideChatDeleteEventBusProvider;
    }

    static PushMapper getNotificationModelFromPush(AppComponentImpl impl) {
      return impl.notificationModelFromPush();
    }

    static rx.a_2 getProvideChatLocalToGroupUiMapperProvider(AppComponentImpl impl) {
      return impl.provideChatLocalToGroupUiMapperProvider;
    }

    static rx.a_2 getProvideChatWithCardAdditionalInfoMapperProvider(AppComponentImpl impl) {
      return impl.provideChatWithCardAdditionalInfoMapperProvider;
    }

    static rx.a_2 getProvideCleanRepoProvider(AppComponentImpl impl) {
      return impl.provideCleanRepoProvider;
    }

    @Override
    public OkHttpClient sslIgnoreHttpClient() {
      // The provider field is untyped, so the cast is what fixes the return type; a binding of
      // another type fails here with ClassCastException.
      return (OkHttpClient) provideSslIgnoreClientProvider.get();
    }

    @Override
    public NetworkComponent.Builder getNetworkComponentBuilder() {
      // Every call returns a new builder bound to this component, so each NetworkComponent built
      // from it has its own network provider fields while sharing the app-level ones.
      return new NetworkComponentBuilder(appComponentImpl);
    }
  }

  /**
   * Child component holding the network-level providers; repositories and interactors are
   * assembled per call from its own providers and the app component's accessors.
   */
  private static final class NetworkComponentImpl implements NetworkComponent {
    private final RepositoryModule repositoryModule;

    /**
     * Parent used for every app-level binding such as the database, settings, stores and event
     * buses.
     */
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl = this;

    /**
     * Filled by initialize during construction; every field below is null before that.
     */
    private rx.a_2 provideRetrofitProvider;

    private rx.a_2 provideUpgradeServiceProvider;

    private rx.a_2 provideUserServiceProvider;

    private rx.a_2 provideAttachmentServiceProvider;

    private rx.a_2 attachmentRepositoryProvider;

    private rx.a_2 provideBoardServiceProvider;

    private rx.a_2 boardRepositoryProvider;

    private rx.a_2 provideCardComponentsServiceProvider;

    private rx.a_2 provideSubtaskServiceProvider;

    private rx.a_2 cardComponentsRepositoryProvider;

    private rx.a_2 provideCardServiceProvider;

    private rx.a_2 userRepositoryProvider;

    private rx.a_2 provideOrganizationRepositoryProvider;

    private rx.a_2 provideOrganizationServiceProvider;

    private rx.a_2 provideChatsRepositoryProvider;

    private rx.a_2 provideTaskRepositoryProvider;

    private rx.a_2 cardCreateRepositoryProvider;

    private rx.a_2 cardRepositoryProvider;

    private rx.a_2 adminInteractorProvider;

    private rx.a_2 tooltipInteractorProvider;

    private rx.a_2 provideTooltipInteractorProvider;

    private rx.a_2 cardRepositoryREFACHProvider;

    private rx.a_2 subtaskRepositoryProvider;

    private rx.a_2 provideAdminRepositoryProvider;

    private rx.a_2 provideChatRepoProvider;

    private rx.a_2 provideCompositeInsertDelegateProvider;

    private rx.a_2 provideMessageServiceProvider;

    private rx.a_2 provideMessagesRepoProvider;

    private rx.a_2 provideChatServiceProvider;

    private rx.a_2 notificationBadgeShowDelegateProvider;

    private rx.a_2 notificationInteractorProvider;

    private rx.a_2 organizationInteractorProvider;

    private rx.a_2 provideSocketProvider;

    private rx.a_2 provideSocketReconnectDelegateProvider;

    private rx.a_2 providesSocketManagerProvider;

    private rx.a_2 provideSocketRepositoryProvider;

    private rx.a_2 provideGroupsRepositoryProvider;

    private rx.a_2 provideDownloadRetrofitProvider;

    private rx.a_2 provideDownloadServiceProvider;

    private rx.a_2 provideGroupRepositoryProvider;

    private rx.a_2 provideGroupServiceProvider;

    private rx.a_2 provideTaskServiceProvider;

    private rx.a_2 provideUploadRetrofitProvider;

    private rx.a_2 provideBackgroundServiceRepositoryProvider;

    private rx.a_2 provideCardOfflineRepositoryProvider;

    private rx.a_2 provideExceptionSocketDelegateProvider;

    private rx.a_2 provideFeedServiceProvider;

    /**
     * initialize fills every provider field of this component; until it returns they are null, so
     * no inject or repository method may run from inside the constructor before that call.
     */
    private NetworkComponentImpl(AppComponentImpl appComponentImpl, ApiModule apiModuleParam,
        RetrofitModule retrofitModuleParam, WebSocketModule webSocketModuleParam,
        RepositoryModule repositoryModuleParam) {
      this.appComponentImpl = appComponentImpl;
      // Kept as a field because every RepositoryModule factory call below takes the module as its
      // first argument.
      this.repositoryModule = repositoryModuleParam;
      initialize(apiModuleParam, retrofitModuleParam, webSocketModuleParam, repositoryModuleParam);
    }

    @Override
    public void inject(App app) {
      // Delegates to injectApp, which sets the App's fields from this component.
      injectApp(app);
    }

    @Override
    public void inject(MainActivity activity) {
      // Delegates to injectMainActivity for the activity's fields.
      injectMainActivity(activity);
    }

    @Override
    public void inject(WebActivity activity) {
      // Delegates to injectWebActivity for the activity's fields.
      injectWebActivity(activity);
    }

    // Static accessors through which other classes of the component reach these bindings.
    static rx.a_2 getProvideTaskRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideTaskRepositoryProvider;
    }

    static rx.a_2 getProvideTooltipInteractorProvider(NetworkComponentImpl impl) {
      return impl.provideTooltipInteractorProvider;
    }

    static rx.a_2 getSubtaskRepositoryProvider(NetworkComponentImpl impl) {
      return impl.subtaskRepositoryProvider;
    }

    static rx.a_2 getUserRepositoryProvider(NetworkComponentImpl impl) {
      return impl.userRepositoryProvider;
    }

    static AdminInteractor getAdminInteractor(NetworkComponentImpl impl) {
      return impl.adminInteractor();
    }

    static AttachmentRepository getAttachmentRepository(NetworkComponentImpl impl) {
      return impl.attachmentRepository();
    }

    static BoardRepositoryImpl getBoardRepository(NetworkComponentImpl impl) {
      return impl.boardRepository();
    }

    static ComponentRepositoryImpl getCardComponentsRepository(NetworkComponentImpl impl) {
      return impl.cardComponentsRepository();
    }

    static CardRepositoryImpl getCardRepository(NetworkComponentImpl impl) {
      return impl.cardRepository();
    }

    static AdminRepository getIAdminRepository(NetworkComponentImpl impl) {
      return impl.iAdminRepository();
    }

    static MetaInfoRepository getIBackgroundJobRepository(NetworkComponentImpl impl) {
      return impl.iBackgroundJobRepository();
    }

    static SyncChatRepository getICardOfflineRepository(NetworkComponentImpl impl) {
      return impl.iCardOfflineRepository();
    }

    static ChatDao getIChatRepository(NetworkComponentImpl impl) {
      return impl.iChatRepository();
    }

    static ChatRepository2 getIChatsRepository(NetworkComponentImpl impl) {
      return impl.iChatsRepository();
    }

    static CompositeApi getICompositeInsertDelegate(NetworkComponentImpl impl) {
      return impl.iCompositeInsertDelegate();
    }

    static DownloadRepository getIDownloadRepository(NetworkComponentImpl impl) {
      return impl.iDownloadRepository();
    }

    static GroupRepository getIGroupRepository(NetworkComponentImpl impl) {
      return impl.iGroupRepository();
    }

    static GroupsRepository getIGroupsRepository(NetworkComponentImpl impl) {
      return impl.iGroupsRepository();
    }

    static MediaRepository getIMediaRepository(NetworkComponentImpl impl) {
      return impl.iMediaRepository();
    }

    static MessageStore getIMessagesRepository(NetworkComponentImpl impl) {
      return impl.iMessagesRepository();
    }

    static OrganizationRepository getIOrganizationRepository(NetworkComponentImpl impl) {
      return impl.iOrganizationRepository();
    }

    static SocketRepository getISocketRepository(NetworkComponentImpl impl) {
      return impl.iSocketRepository();
    }

    static TaskRepository getITaskRepository(NetworkComponentImpl impl) {
      return impl.iTaskRepository();
    }

    static OrganizationInteractor getOrganizationInteractor(NetworkComponentImpl impl) {
      return impl.organizationInteractor();
    }

    static SyncContactsInteractor getSyncContactsInteractor(NetworkComponentImpl impl) {
      return impl.syncContactsInteractor();
    }

    static SyncStatusInteractor getSyncStatusInteractor(NetworkComponentImpl impl) {
      return impl.syncStatusInteractor();
    }

    static rx.a_2 getAdminInteractorProvider(NetworkComponentImpl impl) {
      return impl.adminInteractorProvider;
    }

    static UserRepository getUserRepository(NetworkComponentImpl impl) {
      return impl.userRepository();
    }

    static rx.a_2 getAttachmentRepositoryProvider(NetworkComponentImpl impl) {
      return impl.attachmentRepositoryProvider;
    }

    static rx.a_2 getBoardRepositoryProvider(NetworkComponentImpl impl) {
      return impl.boardRepositoryProvider;
    }

    static rx.a_2 getCardComponentsRepositoryProvider(NetworkComponentImpl impl) {
      return impl.cardComponentsRepositoryProvider;
    }

    static rx.a_2 getCardCreateRepositoryProvider(NetworkComponentImpl impl) {
      return impl.cardCreateRepositoryProvider;
    }

    static rx.a_2 getCardRepositoryProvider(NetworkComponentImpl impl) {
      return impl.cardRepositoryProvider;
    }

    static rx.a_2 getCardRepositoryREFACHProvider(NetworkComponentImpl impl) {
      return impl.cardRepositoryREFACHProvider;
    }

    static rx.a_2 getNotificationInteractorProvider(NetworkComponentImpl impl) {
      return impl.notificationInteractorProvider;
    }

    static rx.a_2 getOrganizationInteractorProvider(NetworkComponentImpl impl) {
      return impl.organizationInteractorProvider;
    }

    /**
     * Builds a fresh AdminInteractor on every call, with its repositories obtained anew in the
     * same call; nothing here caches the result.
     */
    private AdminInteractor adminInteractor() {
      // The settings provider is cast to CorePermissionsStore, UserSettingsStore and ServerConfig
      // across these methods, so the single object it supplies must implement all three; a binding
      // that lacks one fails with ClassCastException at the call, not at build time.
      return new AdminInteractor((CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), iAdminRepository(), iOrganizationRepository(), userRepository());
    }

    private AttachmentRepository attachmentRepository() {
      // The settings provider is asked twice, once as UserSettingsStore and once as
      // CorePermissionsStore; the upload Retrofit, not the main one, comes from
      // provideUploadRetrofitProvider.
      return new AttachmentRepository((Context) AppComponentImpl.getContextProvider(appComponentImpl).get(), (Retrofit) provideUploadRetrofitProvider.get(), (AttachmentApi) provideAttachmentServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (AttachmentStore) AppComponentImpl.getAttachmentStoreProvider(appComponentImpl).get(), (ChatsPrefs) AppComponentImpl.getChatsPrefsProvider(appComponentImpl).get(), (CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private BoardRepositoryImpl boardRepository() {
      // Board repository takes the board API plus the settings object twice, as permissions store
      // and as user settings.
      return new BoardRepositoryImpl((TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (BoardApi) provideBoardServiceProvider.get(), (CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private ComponentRepositoryImpl cardComponentsRepository() {
      // The option API and subtask API come from separate providers, although both reach the same
      // component repository.
      return new ComponentRepositoryImpl((TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (OptionApi) provideCardComponentsServiceProvider.get(), (SubtaskApi) provideSubtaskServiceProvider.get());
    }

    private CardRepositoryImpl cardRepository() {
      // userRepository(), iChatsRepository() and iTaskRepository() are called inline, so each card
      // repository is built on its own freshly requested chain of those dependencies.
      return new CardRepositoryImpl((CardApi) provideCardServiceProvider.get(), (BoardApi) provideBoardServiceProvider.get(), userRepository(), iChatsRepository(), iTaskRepository(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (ServerConfig) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (ClipboardBinder) AppComponentImpl.getClipboardBinderProvider(appComponentImpl).get(), (EventBus) AppComponentImpl.getProvideCardDeleteEventBusProvider(appComponentImpl).get(), AppComponentImpl.getCardStore(appComponentImpl), (CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private AdminRepository iAdminRepository() {
      // The AdminApi passed to the admin repository is taken from provideUpgradeServiceProvider.
      return RepositoryModule_ProvideAdminRepositoryFactory.provideAdminRepository(repositoryModule, (AdminApi) provideUpgradeServiceProvider.get(), (CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private MetaInfoRepository iBackgroundJobRepository() {
      // The background job service comes straight from the app component rather than from a
      // provider field.
      return RepositoryModule_ProvideBackgroundServiceRepositoryFactory.provideBackgroundServiceRepository(repositoryModule, AppComponentImpl.getBackgroundJobService(appComponentImpl));
    }

    private SyncChatRepository iCardOfflineRepository() {
      // Offline card sync depends only on the database; no API provider is involved.
      return RepositoryModule_ProvideCardOfflineRepositoryFactory.provideCardOfflineRepository(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get());
    }

    private ChatDao iChatRepository() {
      // The chat-delete bus provider used here also feeds iGroupRepository and iGroupsRepository,
      // so all three read from the same provider for chat deletions.
      return RepositoryModule_ProvideChatRepoFactory.provideChatRepo(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (ChatsPrefs) AppComponentImpl.getChatsPrefsProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), AppComponentImpl.getMapperOfChatModelAndChatWithInfo(appComponentImpl), AppComponentImpl.getChatStore(appComponentImpl), (EventBus) AppComponentImpl.getProvideChatDeleteEventBusProvider(appComponentImpl).get(), (ChatApi) provideChatServiceProvider.get(), AppComponentImpl.getAnalyticsManager(appComponentImpl));
    }

    private ChatRepository2 iChatsRepository() {
      // Both chat mappers come from the app component, the second one combining chat, card and
      // info models.
      return RepositoryModule_ProvideChatsRepositoryFactory.provideChatsRepository(repositoryModule, (ChatApi) provideChatServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), AppComponentImpl.getChatStore(appComponentImpl), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (ServerConfig) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), AppComponentImpl.getMapperOfChatModelAndChatWithInfo(appComponentImpl), AppComponentImpl.getMapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo(appComponentImpl));
    }

    private CompositeApi iCompositeInsertDelegate() {
      // Needs both the chat store and the messages store from the app component, alongside chat
      // prefs.
      return RepositoryModule_ProvideCompositeInsertDelegateFactory.provideCompositeInsertDelegate(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), AppComponentImpl.getChatStore(appComponentImpl), (ChatsPrefs) AppComponentImpl.getChatsPrefsProvider(appComponentImpl).get(), AppComponentImpl.getMessagesStore(appComponentImpl));
    }

    private ContactRepository iContactRepository() {
      return RepositoryModule_ProvideContactRepositoryFactory.provideContactRepository(repositoryModule, AppComponentImpl.getDeviceContactSource(appComponentImpl));
    }

    private DownloadRepository iDownloadRepository() {
      return RepositoryModule_ProvideDownloadRepositoryFactory.provideDownloadRepository(repositoryModule, (Context) AppComponentImpl.getContextProvider(appComponentImpl).get(), (FileDownloadApi) provideDownloadServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get());
    }

    private GroupRepository iGroupRepository() {
      // Group repository reads permissions through the settings provider cast to
      // CorePermissionsStore.
      return RepositoryModule_ProvideGroupRepositoryFactory.provideGroupRepository(repositoryModule, (GroupApi) provideGroupServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), AppComponentImpl.getChatStore(appComponentImpl), AppComponentImpl.getGroupStore(appComponentImpl), (EventBus) AppComponentImpl.getProvideChatDeleteEventBusProvider(appComponentImpl).get());
    }

    private GroupsRepository iGroupsRepository() {
      // Two EventBus arguments of the same static type follow each other, chat-delete then
      // group-delete; swapping them still compiles, so keep the order matched to the factory's
      // parameter list.
      return RepositoryModule_ProvideGroupsRepositoryFactory.provideGroupsRepository(repositoryModule, (GroupApi) provideGroupServiceProvider.get(), (ChatApi) provideChatServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), AppComponentImpl.getGroupStore(appComponentImpl), AppComponentImpl.getChatStore(appComponentImpl), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (EventBus) AppComponentImpl.getProvideChatDeleteEventBusProvider(appComponentImpl).get(), (EventBus) AppComponentImpl.getGroupDeleteEventBusProvider(appComponentImpl).get());
    }

    private MediaRepository iMediaRepository() {
      // iCompositeInsertDelegate() is called here and again in iMessagesRepository, so the media
      // and message repositories each get the result of a separate call.
      return RepositoryModule_ProvideMediaRepositoryFactory.provideMediaRepository(repositoryModule, (MessageApi) provideMessageServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), iCompositeInsertDelegate());
    }

    private MessageStore iMessagesRepository() {
      // The message mapper is produced inline from the app component's mapper dependency on each
      // call, unlike the send mapper, which comes from the app component's accessor.
      return RepositoryModule_ProvideMessagesRepoFactory.provideMessagesRepo(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (MessageApi) provideMessageServiceProvider.get(), MapperModule_ProvideMessageMapperFactory.provideMessageMapper(AppComponentImpl.getMessageMapperDependency(appComponentImpl)), AppComponentImpl.getMessageSendMapper(appComponentImpl), AppComponentImpl.getMessagesStore(appComponentImpl), (EventBus) AppComponentImpl.getAllEventsBusProvider(appComponentImpl).get(), iCompositeInsertDelegate(), AppComponentImpl.getBackgroundJobLauncher(appComponentImpl), AppComponentImpl.getAnalyticsManager(appComponentImpl), (CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private OrganizationRepository iOrganizationRepository() {
      // Organization removals are published on the organization-delete bus, separate from the chat
      // and group buses.
      return RepositoryModule_ProvideOrganizationRepositoryFactory.provideOrganizationRepository(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (OrganizationApi) provideOrganizationServiceProvider.get(), (EventBus) AppComponentImpl.getOrganizationDeleteEventBusProvider(appComponentImpl).get());
    }

    private SocketRepository iSocketRepository() {
      // Socket repository wraps the WebSocketClient supplied by provideSocketProvider of this
      // component.
      return RepositoryModule_ProvideSocketRepositoryFactory.provideSocketRepository(repositoryModule, (WebSocketClient) provideSocketProvider.get());
    }

    private TaskRepository iTaskRepository() {
      // Task repository receives the board API as well as the task API, both from this component's
      // providers.
      return RepositoryModule_ProvideTaskRepositoryFactory.provideTaskRepository(repositoryModule, (TaskApi) provideTaskServiceProvider.get(), (BoardApi) provideBoardServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (CorePermissionsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }
  }
}
