package com.obvolia.android.dagger.app;

import analytics.events.AnalyticsVisitor;
import attachments.AttachmentStoreFactory;
import background.BackgroundServiceFactory;
import cache.CachingProvider;
import cards.CardStoreFactory;
import priberel.CardTabRepositoryFactory;
import app.chat.media.ChatMediaFragmentInjector;
import app.chat.sync.ChatRepository;
import chats.ChatStoreFactory;
import app.chat.viewstate.ChatActivityInjector;
import clipboard.ClipboardProviderFactory;
import com.google.gson.Gson;
import com.obvolia.android.data.db.LinkDao;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity;
import com.obvolia.android.ui.card.create.CardCreateActivity;
import com.obvolia.android.ui.chat.view.ChatActivity;
import com.obvolia.android.ui.group.create.view.GroupCreateActivity;
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity;
import com.obvolia.android.ui.media.view.ChatMediaFragment;
import com.obvolia.android.ui.mediapicker.MediaPickerDialogFragment;
import com.obvolia.android.ui.mediapicker.MediaPickerPresenter;
import com.obvolia.android.ui.profile.ProfileActivity;
import common.BaseActivityInjector;
import common.ErrorHandlerFactory;
import app.component3.DeviceContactSource;
import app.ui.groupcreate.GroupCreateActivityInjector;
import group.repository.GroupRepository;
import app.ui.groupspace.GroupSpaceActivityInjector;
import inject.InstanceProvider;
import jobs.BackgroundJobFactory;
import launch.PerLaunchStoreFactory;
import litemode.LiteModeCounterInteractorFactory;
import mappers.ChatAdditionalInfoMapper;
import mappers.ChatWithCardAdditionalInfoMapper;
import mappers.GroupLocalMapperFactory;
import app.injection4.MessageSendMapper;
import app.injection4.PushMapper;
import media.MediaObserver;
import media.MediaProviderFactory;
import app.injection4.Merger;
import messages.MessageModelLiteMapperFactory;
import messages.MessageModelMapper;
import messages.MessageModelMapper2Factory;
import app.navigation2.ModalSheetController;
import app.organization.link.OrgInviteLinkActivityInjector;
import picker.MediaPickerDialogFragmentInjector;
import prefs.AccountPrefs;
import prefs.PrefsStoreFactory;
import prefs.UserPrefs;
import profile.ProfileActivityInjector;
import routing.NavigationHolder;
import session.CleanRepository;
import app.di2.ShortcutsManager;
import app.sync2.MessageCallback;
import app.analytics.AnalyticStore;

public final class DaggerAppComponent {

  /**
   * Providers for the whole app graph. Fields without CachingProvider hand out whatever their
   * factory returns on each get(); cached ones return a single shared instance for the life of
   * this component.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * These fields are assigned only inside initialize, so reading one before initialize has run
     * yields null.
     */
    private InstanceProvider attachmentStoreProvider;

    private InstanceProvider backgroundJobProvider;

    private InstanceProvider backgroundServiceProvider;

    private InstanceProvider bindClipboardProvider;

    private InstanceProvider bindMediaProvider;

    private InstanceProvider cardStoreProvider;

    private InstanceProvider cardTabRepositoryProvider;

    private InstanceProvider chatStoreProvider;

    private InstanceProvider clipboardProvider;

    private InstanceProvider errorHandlerProvider;

    private InstanceProvider groupLocalMapperProvider;

    private InstanceProvider liteModeCounterInteractorProvider;

    private InstanceProvider mediaProvider;

    private InstanceProvider messageModelLiteMapperProvider;

    private InstanceProvider messageModelMapper2Provider;

    private InstanceProvider perLaunchStoreProvider;

    private InstanceProvider prefsStoreProvider;

    private InstanceProvider provideAllEventsBusProvider;

    private InstanceProvider provideAttachmentMapperProvider;

    private InstanceProvider provideAuthClientProvider;

    private InstanceProvider provideAuthDelegateProvider;

    private InstanceProvider provideBeagleProvider;

    private InstanceProvider provideBottomSheetRouterProvider;

    private InstanceProvider provideCardDeleteEventBusProvider;

    private InstanceProvider provideChatAdditionalInfoMapperProvider;

    private InstanceProvider provideChatDeleteEventBusProvider;

    private InstanceProvider provideChatLocalMapperProvider;

    private InstanceProvider provideChatLocalToGroupUiMapperProvider;

    private InstanceProvider provideChatWithCardAdditionalInfoMapperProvider;

    private InstanceProvider provideCleanRepoProvider;

    private InstanceProvider provideClientProvider;

    private InstanceProvider provideConfigInteractorProvider;

    private InstanceProvider provideContextProvider;

    private InstanceProvider provideDbProvider;

    private InstanceProvider provideDownloadClientProvider;

    private InstanceProvider provideDownloadProgressEventBusProvider;

    private InstanceProvider provideDownloadProgressInterceptorProvider;

    private InstanceProvider provideFirebaseAnalyticsProvider;

    private InstanceProvider provideFirebaseConfigProvider;

    private InstanceProvider provideFirebaseLoggerProvider;

    private InstanceProvider provideGroupDeleteEventBusProvider;

    private InstanceProvider provideGroupStoreProvider;

    private InstanceProvider provideGsonForUploadProvider;

    private InstanceProvider provideGsonProvider;

    private InstanceProvider provideHandlerSchedulerProvider;

    private InstanceProvider provideLinkDaoProvider;

    private InstanceProvider provideLinkStoreProvider;

    private InstanceProvider provideListScrollEventBusProvider;

    private InstanceProvider provideLoggingInterceptorProvider;

    private InstanceProvider provideManagerProvider;

    private InstanceProvider provideMessageMapperProvider;

    private InstanceProvider provideMessageMergerProvider;

    private InstanceProvider provideMessageSendMapperProvider;

    private InstanceProvider provideMessageStoreProvider;

    private InstanceProvider provideNavigationHolderProvider;

    private InstanceProvider provideNotificationBuilderProvider;

    private InstanceProvider provideNotificationManagerCompatProvider;

    private InstanceProvider provideNotificationUIFromModelProvider;

    private InstanceProvider provideOrgDeleteEventBusProvider;

    private InstanceProvider providePaginatorSchedulerProvider;

    private InstanceProvider providePerLaunchStoreProvider;

    private InstanceProvider providePhoneNumberUitlsProvider;

    private InstanceProvider provideProjectCreateEventBusProvider;

    private InstanceProvider provideResourceManagerProvider;

    private InstanceProvider provideRouterProvider;

    private InstanceProvider provideSharedPrefsProvider;

    private InstanceProvider provideShortcutBuilderProvider;

    private InstanceProvider provideSocketCommandDelegateProvider;

    private InstanceProvider provideSocketEventBusProvider;

    private InstanceProvider provideSocketMessageFactoryProvider;

    private InstanceProvider provideSslIgnoreClientProvider;

    private InstanceProvider provideStoreProvider;

    private InstanceProvider provideUploadClientProvider;

    private InstanceProvider provideUploadProgressEventBusProvider;

    private InstanceProvider provideUserMergerProvider;

    /**
     * The modules are kept as fields because the per-call helpers below call the modules' static
     * provide methods directly instead of going through a provider.
     */
    private final MergerModule mergerModule;

    private final MapperModule mapperModule;

    private final DatabaseModule databaseModule;

    // Wires up the providers of the component; singletons are wrapped in a caching provider.
    private void initialize(AppModule appModule, NavigationModule navigationModule, AuthNetworkModule authNetworkModule,
        DatabaseModule databaseModule, MapperModule mapperModule, BusModule busModule, MergerModule mergerModule,
        StoreModule storeModule, OkHttpModule okHttpModule, RxModule rxModule, AnalyticModule analyticModule,
        NotificationModule notificationModule, BeagleModule beagleModule) {
      // The logging interceptor provider is assigned inside this argument list. The client, upload
      // client and auth client built later reuse it, so this line must stay ahead of them.
      provideSslIgnoreClientProvider = CachingProvider.wrap(OkHttpModule_ProvideSslIgnoreClientFactory.create(okHttpModule,
          provideLoggingInterceptorProvider = OkHttpModule_ProvideLoggingInterceptorFactory.create(okHttpModule)));
      provideBottomSheetRouterProvider = CachingProvider.wrap(NavigationModule_ProvideBottomSheetRouterFactory.create(navigationModule));
      provideNavigationHolderProvider = CachingProvider.wrap(NavigationModule_ProvideNavigationHolderFactory.create(navigationModule));
      // The context provider is assigned here, nested in the shared-prefs call. Nearly every later
      // step passes provideContextProvider, so moving this line down would hand those factories
      // null.
      provideSharedPrefsProvider = CachingProvider.wrap(AppModule_ProvideSharedPrefsFactory.create(appModule,
          provideContextProvider = CachingProvider.wrap(AppModule_ProvideContextFactory.create(appModule))));
      // Gson depends on the socket message factory, which depends on the command delegate. The
      // socket message factory provider is kept in a field because the upload Gson reuses it.
      InstanceProvider gsonProvider = provideGsonProvider = CachingProvider.wrap(AppModule_ProvideGsonFactory.create(appModule,
          provideSocketMessageFactoryProvider = AppModule_ProvideSocketMessageFactoryFactory.create(appModule,
          provideSocketCommandDelegateProvider = AppModule_ProvideSocketCommandDelegateFactory.create(appModule))));
      // One cached prefs store serves as AccountPrefs and as UserPrefs. Casts to both types appear
      // below, so the stored object must implement both, or those casts throw ClassCastException.
      this.prefsStoreProvider = CachingProvider.wrap(PrefsStoreFactory.create(provideSharedPrefsProvider, gsonProvider));
      provideShortcutBuilderProvider = CachingProvider.wrap(AppModule_ProvideShortcutBuilderFactory.create(appModule));
      provideRouterProvider = CachingProvider.wrap(NavigationModule_ProvideRouterFactory.create(navigationModule));
      // Two providers are kept: the raw factory in mediaProvider and a cached wrapper in
      // bindMediaProvider. Consumers read the cached one, so they all share one MediaObserver.
      bindMediaProvider = CachingProvider.wrap(mediaProvider = MediaProviderFactory.create(provideContextProvider));
      // The database needs the prefs store, so it has to be built after it. Most stores, mappers
      // and mergers below read provideDbProvider.
      this.provideDbProvider = CachingProvider.wrap(DatabaseModule_ProvideDbFactory.create(databaseModule, provideContextProvider,
          this.prefsStoreProvider));
      // Not wrapped in CachingProvider, so no component-level caching applies to the background
      // service.
      backgroundServiceProvider = BackgroundServiceFactory.create(provideContextProvider);
      provideSocketEventBusProvider = CachingProvider.wrap(BusModule_ProvideSocketEventBusFactory.create(busModule));
      provideNotificationManagerCompatProvider = CachingProvider.wrap(NotificationModule_ProvideNotificationManagerCompatFactory.create(notificationModule,
          provideContextProvider));
      // The cast relies on create returning the concrete factory type, which is unwrapped.
      // Wrapping this provider in CachingProvider would make the cast fail.
      AnalyticModule_ProvideStoreFactory storeFactory = (AnalyticModule_ProvideStoreFactory) (provideStoreProvider = AnalyticModule_ProvideStoreFactory.create(analyticModule,
          provideFirebaseAnalyticsProvider = CachingProvider.wrap(AnalyticModule_ProvideFirebaseAnalyticsFactory.create(analyticModule,
          provideContextProvider))));
      // This local shadows the field with the same reference. It only shortens the argument list
      // below.
      InstanceProvider prefsStoreProvider = this.prefsStoreProvider;
      // The prefs store is passed six times because the clean-repo factory takes several
      // prefs-typed parameters and one object fills them all. The analytics store factory from the
      // step above is passed directly.
      AuthNetworkModule_ProvideCleanRepoFactory cleanRepoFactory = (AuthNetworkModule_ProvideCleanRepoFactory) (provideCleanRepoProvider = AuthNetworkModule_ProvideCleanRepoFactory.create(authNetworkModule,
          prefsStoreProvider, prefsStoreProvider, prefsStoreProvider, backgroundServiceProvider,
          provideSocketEventBusProvider, provideNotificationManagerCompatProvider, this.provideDbProvider,
          storeFactory, prefsStoreProvider, prefsStoreProvider));
      // The auth delegate needs the router and the clean repo, so it must come after both. The
      // HTTP clients below depend on it in turn.
      provideAuthDelegateProvider = CachingProvider.wrap(AuthNetworkModule_ProvideAuthDelegateFactory.create(authNetworkModule,
          provideRouterProvider, cleanRepoFactory, provideContextProvider));
      provideOrgDeleteEventBusProvider = CachingProvider.wrap(BusModule_ProvideOrgDeleteEventBusFactory.create(busModule));
      // Same cast rule as the analytics store: create must return an unwrapped
      // BackgroundJobFactory.
      BackgroundJobFactory backgroundJobFactory = (BackgroundJobFactory) (backgroundJobProvider = BackgroundJobFactory.create(provideContextProvider));
      // The raw per-launch factory and its cached wrapper are both kept, and only the wrapper
      // caches.
      providePerLaunchStoreProvider = CachingProvider.wrap(perLaunchStoreProvider = PerLaunchStoreFactory.create(this.provideDbProvider,
          provideAuthDelegateProvider, this.prefsStoreProvider, provideOrgDeleteEventBusProvider, backgroundJobFactory));
      // These locals shadow fields with identical references. The prefs store goes in twice
      // because the mapper takes AccountPrefs and UserPrefs separately.
      InstanceProvider provideDbProvider = this.provideDbProvider;
      InstanceProvider prefsProvider = this.prefsStoreProvider;
      provideChatAdditionalInfoMapperProvider = MapperModule_ProvideChatAdditionalInfoMapperFactory.create(mapperModule,
          provideDbProvider, prefsProvider, prefsProvider);
      provideChatDeleteEventBusProvider = CachingProvider.wrap(BusModule_ProvideChatDeleteEventBusFactory.create(busModule));
      provideChatLocalMapperProvider = MapperModule_ProvideChatLocalMapperFactory.create(mapperModule);
      provideMessageMapperProvider = MapperModule_ProvideMessageMapperFactory.create(mapperModule);
      // The attachment mapper factory is passed straight into the attachment store, so it must be
      // built before it.
      MapperModule_ProvideAttachmentMapperFactory attachmentMapperFactory = (MapperModule_ProvideAttachmentMapperFactory) (provideAttachmentMapperProvider = MapperModule_ProvideAttachmentMapperFactory.create(mapperModule));
      attachmentStoreProvider = CachingProvider.wrap(AttachmentStoreFactory.create(this.provideDbProvider, provideContextProvider, attachmentMapperFactory,
          backgroundJobProvider));
      provideMessageMergerProvider = MergerModule_ProvideMessageMergerFactory.create(mergerModule,
          this.provideDbProvider);
      // The link DAO provider is created inline from the database. The link store then feeds the
      // message store on the next step, so this order is required.
      StoreModule_ProvideLinkStoreFactory linkStoreFactory = (StoreModule_ProvideLinkStoreFactory) (provideLinkStoreProvider = StoreModule_ProvideLinkStoreFactory.create(storeModule,
          provideLinkDaoProvider = DatabaseModule_ProvideLinkDaoFactory.create(databaseModule,
          this.provideDbProvider), backgroundJobProvider));
      // The message store pulls together the message mapper, attachment store, message merger and
      // link store, all assigned above. It is itself not cached.
      StoreModule_ProvideMessageStoreFactory messageStoreFactory = (StoreModule_ProvideMessageStoreFactory) (provideMessageStoreProvider = StoreModule_ProvideMessageStoreFactory.create(storeModule,
          provideMessageMapperProvider, attachmentStoreProvider, provideMessageMergerProvider, linkStoreFactory));
      chatStoreProvider = ChatStoreFactory.create(this.provideDbProvider, provideChatDeleteEventBusProvider,
          provideChatLocalMapperProvider, messageStoreFactory);
      // Needs the logging interceptor, the prefs store and the auth delegate, so it must follow
      // their assignments.
      provideClientProvider = CachingProvider.wrap(OkHttpModule_ProvideClientFactory.create(okHttpModule,
          provideLoggingInterceptorProvider, this.prefsStoreProvider, provideAuthDelegateProvider));
      provideManagerProvider = AnalyticModule_ProvideManagerFactory.create(analyticModule,
          provideFirebaseAnalyticsProvider);
      provideResourceManagerProvider = CachingProvider.wrap(AppModule_ProvideResourceManagerFactory.create(appModule,
          provideContextProvider));
      // Cast to the concrete factory so it can be handed to the notification UI mapper on the next
      // step. Same rule: it must stay unwrapped.
      NotificationModule_ProvideNotificationBuilderFactory notificationBuilderFactory = (NotificationModule_ProvideNotificationBuilderFactory) (provideNotificationBuilderProvider = NotificationModule_ProvideNotificationBuilderFactory.create(notificationModule,
          provideContextProvider));
      provideNotificationUIFromModelProvider = MapperModule_ProvideNotificationUIFromModelFactory.create(mapperModule,
          provideContextProvider, provideResourceManagerProvider, notificationBuilderFactory);
      provideBeagleProvider = CachingProvider.wrap(BeagleModule_ProvideBeagleFactory.create(beagleModule));
      provideGroupDeleteEventBusProvider = CachingProvider.wrap(BusModule_ProvideGroupDeleteEventBusFactory.create(busModule));
      provideUploadClientProvider = CachingProvider.wrap(OkHttpModule_ProvideUploadClientFactory.create(okHttpModule,
          this.prefsStoreProvider, provideAuthDelegateProvider, provideLoggingInterceptorProvider));
      // Upload Gson reuses the socket message factory from the main Gson setup, but it is a
      // separate cached instance.
      provideGsonForUploadProvider = CachingProvider.wrap(AppModule_ProvideGsonForUploadFactory.create(appModule,
          provideSocketMessageFactoryProvider));
      errorHandlerProvider = CachingProvider.wrap(ErrorHandlerFactory.create(provideResourceManagerProvider));
      providePhoneNumberUitlsProvider = CachingProvider.wrap(AppModule_ProvidePhoneNumberUitlsFactory.create(appModule,
          provideContextProvider));
      // The group local mapper provider is left uncached. It is also exposed through
      // accessGroupLocalMapperProvider.
      GroupLocalMapperFactory groupLocalMapperFactory = (GroupLocalMapperFactory) (groupLocalMapperProvider = GroupLocalMapperFactory.create(this.provideDbProvider));
      provideGroupStoreProvider = StoreModule_ProvideGroupStoreFactory.create(storeModule, this.provideDbProvider, groupLocalMapperFactory,
          provideGroupDeleteEventBusProvider);
      provideUserMergerProvider = MergerModule_ProvideUserMergerFactory.create(mergerModule, this.provideDbProvider);
      provideListScrollEventBusProvider = CachingProvider.wrap(BusModule_ProvideListScrollEventBusFactory.create(busModule));
      bindClipboardProvider = CachingProvider.wrap(clipboardProvider = ClipboardProviderFactory.create(provideContextProvider));
      providePaginatorSchedulerProvider = CachingProvider.wrap(RxModule_ProvidePaginatorSchedulerFactory.create(rxModule));
      provideAllEventsBusProvider = CachingProvider.wrap(BusModule_ProvideAllEventsBusFactory.create(busModule));
      provideFirebaseLoggerProvider = CachingProvider.wrap(AppModule_ProvideFirebaseLoggerFactory.create(appModule,
          provideSharedPrefsProvider, provideGsonProvider));
      provideChatWithCardAdditionalInfoMapperProvider = MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory.create(mapperModule,
          this.provideDbProvider);
      // The card-delete bus is cached so the card store and any other subscriber share one bus.
      InstanceProvider cardDeleteEventBusProvider = provideCardDeleteEventBusProvider = CachingProvider.wrap(BusModule_ProvideCardDeleteEventBusFactory.create(busModule));
      cardStoreProvider = CardStoreFactory.create(this.provideDbProvider, cardDeleteEventBusProvider, provideFirebaseLoggerProvider);
      provideUploadProgressEventBusProvider = CachingProvider.wrap(BusModule_ProvideUploadProgressEventBusFactory.create(busModule));
      provideMessageSendMapperProvider = MapperModule_ProvideMessageSendMapperFactory.create(mapperModule,
          this.provideDbProvider);
      provideAuthClientProvider = CachingProvider.wrap(OkHttpModule_ProvideAuthClientFactory.create(okHttpModule,
          provideLoggingInterceptorProvider));
      liteModeCounterInteractorProvider = CachingProvider.wrap(LiteModeCounterInteractorFactory.create());
      provideChatLocalToGroupUiMapperProvider = MapperModule_ProvideChatLocalToGroupUiMapperFactory.create(mapperModule);
      messageModelMapper2Provider = MessageModelMapper2Factory.create(this.provideDbProvider, this.prefsStoreProvider);
      provideProjectCreateEventBusProvider = CachingProvider.wrap(BusModule_ProvideProjectCreateEventBusFactory.create(busModule));
      messageModelLiteMapperProvider = MessageModelLiteMapperFactory.create(this.prefsStoreProvider);
      provideHandlerSchedulerProvider = CachingProvider.wrap(RxModule_ProvideHandlerSchedulerFactory.create(rxModule));
      // Firebase config is cached on its own and then wrapped again inside the cached config
      // interactor.
      provideConfigInteractorProvider = CachingProvider.wrap(AnalyticModule_ProvideConfigInteractorFactory.create(analyticModule,
          provideFirebaseConfigProvider = CachingProvider.wrap(AnalyticModule_ProvideFirebaseConfigFactory.create(analyticModule)),
          this.prefsStoreProvider));
      // The download progress bus is cached and shared, but the interceptor built on it is not.
      // The download client wraps both, so it is built last in this chain.
      provideDownloadClientProvider = CachingProvider.wrap(OkHttpModule_ProvideDownloadClientFactory.create(okHttpModule,
          provideDownloadProgressInterceptorProvider = OkHttpModule_ProvideDownloadProgressInterceptorFactory.create(okHttpModule,
          provideDownloadProgressEventBusProvider = CachingProvider.wrap(BusModule_ProvideDownloadProgressEventBusFactory.create(busModule)))));
      cardTabRepositoryProvider = CachingProvider.wrap(CardTabRepositoryFactory.create(this.provideDbProvider));
    }

    /**
     * Each activity gets the shared bottom-sheet router and navigation holder. Both providers are
     * cached, so every activity sees the same instances.
     */
    private CardCreateActivity injectCardCreateActivity(CardCreateActivity activity) {
      BaseActivityInjector.injectBottomSheetRouter(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      CardCreateActivityInjector.injectNavigationHolder(activity, (NavigationHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private ChatActivity injectChatActivity(ChatActivity activity) {
      BaseActivityInjector.injectBottomSheetRouter(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      ChatActivityInjector.injectNavigationHolder(activity, (NavigationHolder) provideNavigationHolderProvider.get());
      // Only ChatActivity also receives the shortcut builder.
      ChatActivityInjector.injectShortcutBuilder(activity, (ShortcutsManager) provideShortcutBuilderProvider.get());
      return activity;
    }

    private ChatMediaFragment injectChatMediaFragment(ChatMediaFragment fragment) {
      // Each fragment gets a presenter built per call by chatMediaPresenter().
      ChatMediaFragmentInjector.injectPresenter(fragment, chatMediaPresenter());
      return fragment;
    }

    private GroupCreateActivity injectGroupCreateActivity(GroupCreateActivity activity) {
      BaseActivityInjector.injectBottomSheetRouter(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      GroupCreateActivityInjector.injectNavigationHolder(activity, (NavigationHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private GroupSpaceActivity injectGroupSpaceActivity(GroupSpaceActivity activity) {
      BaseActivityInjector.injectBottomSheetRouter(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      GroupSpaceActivityInjector.injectNavigationHolder(activity, (NavigationHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private MediaPickerDialogFragment injectMediaPickerDialogFragment(MediaPickerDialogFragment fragment) {
      // The presenter is new per injection, while its media observer and router are shared.
      MediaPickerDialogFragmentInjector.injectPresenter(fragment, mediaPickerPresenter());
      return fragment;
    }

    private OrgInviteLinkActivity injectOrgInviteLinkActivity(OrgInviteLinkActivity activity) {
      BaseActivityInjector.injectBottomSheetRouter(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      OrgInviteLinkActivityInjector.injectNavigationHolder(activity, (NavigationHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity activity) {
      BaseActivityInjector.injectBottomSheetRouter(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      ProfileActivityInjector.injectNavigationHolder(activity, (NavigationHolder) provideNavigationHolderProvider.get());
      // Same prefs store object cast to UserPrefs. It must implement UserPrefs.
      ProfileActivityInjector.injectUserPrefs(activity, (UserPrefs) prefsStoreProvider.get());
      return activity;
    }

    // Static accessors that hand the component's objects to code outside this class.
    static InstanceProvider accessGroupLocalMapperProvider(AppComponentImpl impl) {
      // Returns the provider itself, so callers resolve instances lazily through get().
      return impl.groupLocalMapperProvider;
    }

    static ChatRepository accessChatStore(AppComponentImpl impl) {
      return impl.chatStore();
    }

    static InstanceProvider accessLiteModeCounterInteractorProvider(AppComponentImpl impl) {
      return impl.liteModeCounterInteractorProvider;
    }

    static DeviceContactSource accessContactsProvider(AppComponentImpl impl) {
      return impl.contactsProvider();
    }

    /**
     * Exposes the module object itself, not something built from it.
     */
    static MapperModule accessMapperModule(AppComponentImpl impl) {
      return impl.mapperModule;
    }

    static AnalyticsVisitor accessIAnalyticsManager(AppComponentImpl impl) {
      return impl.iAnalyticsManager();
    }

    /**
     * Builds a LinkDao on each call directly from the module, bypassing provideLinkDaoProvider.
     * Only the database underneath is shared.
     */
    private LinkDao linkDao() {
      return DatabaseModule_ProvideLinkDaoFactory.provideLinkDao(databaseModule,
          (TgzDatabase) provideDbProvider.get());
    }

    /**
     * A new message merger is produced on every call. Only the database is shared.
     */
    private Merger localMergerOfMessageModel() {
      return MergerModule_ProvideMessageMergerFactory.provideMessageMerger(mergerModule,
          (TgzDatabase) provideDbProvider.get());
    }

    /**
     * Same per-call pattern for the user merger.
     */
    private Merger localMergerOfUserModel() {
      return MergerModule_ProvideUserMergerFactory.provideUserMerger(mergerModule,
          (TgzDatabase) provideDbProvider.get());
    }

    static InstanceProvider accessMessageModelLiteMapperProvider(AppComponentImpl impl) {
      return impl.messageModelLiteMapperProvider;
    }

    static AnalyticStore accessIAnalyticsStore(AppComponentImpl impl) {
      return impl.iAnalyticsStore();
    }

    /**
     * The prefs store is read twice, once cast as AccountPrefs and once as UserPrefs. Both casts
     * must succeed on the same object.
     */
    private ChatAdditionalInfoMapper mapperOfChatModelAndChatWithInfo() {
      return MapperModule_ProvideChatAdditionalInfoMapperFactory.provideChatAdditionalInfoMapper(mapperModule,
          (TgzDatabase) provideDbProvider.get(), (AccountPrefs) prefsStoreProvider.get(),
          (UserPrefs) prefsStoreProvider.get());
    }

    private ChatWithCardAdditionalInfoMapper mapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo() {
      return MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory.provideChatWithCardAdditionalInfoMapper(mapperModule,
          (TgzDatabase) provideDbProvider.get());
    }

    /**
     * A new presenter on each call. Its MediaObserver comes from the cached bindMediaProvider, not
     * from the raw mediaProvider.
     */
    private MediaPickerPresenter mediaPickerPresenter() {
      return new MediaPickerPresenter((MediaObserver) bindMediaProvider.get(),
          (ModalSheetController) provideBottomSheetRouterProvider.get());
    }

    /**
     * Constructed directly with new rather than through messageModelMapper2Provider. It needs the
     * database and the prefs store as AccountPrefs.
     */
    private MessageModelMapper messageModelMapper() {
      return new MessageModelMapper((TgzDatabase) provideDbProvider.get(), (AccountPrefs) prefsStoreProvider.get());
    }

    private MessageSendMapper messageSendMapper() {
      return MapperModule_ProvideMessageSendMapperFactory.provideMessageSendMapper(mapperModule,
          (TgzDatabase) provideDbProvider.get());
    }

    static InstanceProvider accessMessageModelMapper2Provider(AppComponentImpl impl) {
      return impl.messageModelMapper2Provider;
    }

    static CleanRepository accessICleanRepository(AppComponentImpl impl) {
      return impl.iCleanRepository();
    }

    /**
     * Uses the main cached Gson, not the upload Gson.
     */
    private PushMapper notificationModelFromPush() {
      return MapperModule_ProvideNotificationFromPushFactory.provideNotificationFromPush(mapperModule,
          (Gson) provideGsonProvider.get());
    }

    /**
     * Handing out the prefs provider lets outside code read the same shared prefs store.
     */
    static InstanceProvider accessPrefsStoreProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static GroupRepository accessIGroupStore(AppComponentImpl impl) {
      return impl.iGroupStore();
    }

    static InstanceProvider accessProvideAllEventsBusProvider(AppComponentImpl impl) {
      return impl.provideAllEventsBusProvider;
    }

    static MessageCallback accessIMessageStore(AppComponentImpl impl) {
      return impl.iMessageStore();
    }

    static InstanceProvider accessProvideAuthClientProvider(AppComponentImpl impl) {
      return impl.provideAuthClientProvider;
    }

    /**
     * Each call goes through linkDao(), so each call gets a freshly built DAO over the shared
     * database.
     */
    static LinkDao accessLinkDao(AppComponentImpl impl) {
      return impl.linkDao();
    }
  }
}
