package com.obvolia.android.dagger.app;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity;
import com.obvolia.android.ui.card.create.CardCreateActivity;
import com.obvolia.android.ui.chat.view.ChatActivity;
import com.obvolia.android.ui.group.create.view.GroupCreateActivity;
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity;
import com.obvolia.android.ui.media.presenter.ChatMediaPresenter;
import com.obvolia.android.ui.media.view.ChatMediaFragment;
import com.obvolia.android.ui.mediapicker.MediaPickerDialogFragment;
import com.obvolia.android.ui.profile.ProfileActivity;

import javax.inject.Provider;

import analytics.AnalyticsManager;
import app.analytics.AnalyticStore;
import app.bus.ScreenController;
import app.card.WorkJobScheduler;
import app.cards.CardStore;
import app.chat.sync.ChatRepository;
import app.component3.DeviceContactSource;
import app.di.providers.MetaInfoRepository;
import app.injection4.GroupMapper;
import app.links.Grouper;
import app.sync2.MessageCallback;
import app.navigation2.AppRouter;
import app.settings.AuthStore;
import app.settings.OrganizationStore;
import app.settings.ProfileStore;
import app.settings.SequenceStore;
import app.settings.UserSettingsStore;
import background.BackgroundServiceLauncher;
import dagger.internal.Preconditions;
import group.repository.GroupRepository;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import logging.FbLogger;
import session.CleanRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAppComponent {
  // The component is only reachable through builder(), and the build is done by AppComponentImpl.
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private NavigationModule navigationModule;

    private AuthNetworkModule authNetworkModule;

    private DatabaseModule databaseModule;

    private MapperModule mapperModule;

    private BusModule busModule;

    private MergerModule mergerModule;

    private StoreModule storeModule;

    private OkHttpModule okHttpModule;

    private RxModule rxModule;

    private AnalyticModule analyticModule;

    private NotificationModule notificationModule;

    private BeagleModule beagleModule;

    /**
     * Instances come only from DaggerAppComponent.builder(), so all module defaults are applied in
     * one place, build().
     */
    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws NullPointerException at once instead of falling back to the default in
      // build(). The same rule holds for every setter below.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder authNetworkModule(AuthNetworkModule authNetworkModule) {
      this.authNetworkModule = Preconditions.checkNotNull(authNetworkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder mapperModule(MapperModule mapperModule) {
      this.mapperModule = Preconditions.checkNotNull(mapperModule);
      return this;
    }

    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder mergerModule(MergerModule mergerModule) {
      this.mergerModule = Preconditions.checkNotNull(mergerModule);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder rxModule(RxModule rxModule) {
      this.rxModule = Preconditions.checkNotNull(rxModule);
      return this;
    }

    public Builder analyticModule(AnalyticModule analyticModule) {
      this.analyticModule = Preconditions.checkNotNull(analyticModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder beagleModule(BeagleModule beagleModule) {
      this.beagleModule = Preconditions.checkNotNull(beagleModule);
      return this;
    }

    /**
     * appModule is the only module without a no-argument fallback, so build() throws
     * IllegalStateException if it was never set. Every other module that was not supplied is
     * replaced by a fresh default instance.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (authNetworkModule == null) {
        this.authNetworkModule = new AuthNetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (mergerModule == null) {
        this.mergerModule = new MergerModule();
      }
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      if (analyticModule == null) {
        this.analyticModule = new AnalyticModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (beagleModule == null) {
        this.beagleModule = new BeagleModule();
      }
      return new AppComponentImpl(appModule, navigationModule, authNetworkModule, databaseModule, mapperModule, busModule, mergerModule, storeModule, okHttpModule, rxModule, analyticModule, notificationModule, beagleModule);
    }
  }

  // The Provider fields are raw, so each get() is cast to the expected type at the call site. A
  // wrong binding surfaces as a ClassCastException when that helper runs, not when the component
  // is built.
  private static final class AppComponentImpl implements AppComponent {
    private Provider attachmentStoreProvider;

    private Provider backgroundJobProvider;

    private Provider backgroundServiceProvider;

    private Provider bindClipboardProvider;

    private Provider bindMediaProvider;

    private Provider cardStoreProvider;

    private Provider cardTabRepositoryProvider;

    private Provider chatStoreProvider;

    private Provider clipboardProvider;

    private Provider errorHandlerProvider;

    private Provider groupLocalMapperProvider;

    private Provider liteModeCounterInteractorProvider;

    private Provider mediaProvider;

    private Provider messageModelLiteMapperProvider;

    private Provider messageModelMapper2Provider;

    private Provider perLaunchStoreProvider;

    private Provider prefsStoreProvider;

    private Provider provideAllEventsBusProvider;

    private Provider provideAttachmentMapperProvider;

    private Provider provideAuthClientProvider;

    private Provider provideAuthDelegateProvider;

    private Provider provideBeagleProvider;

    private Provider provideBottomSheetRouterProvider;

    private Provider provideCardDeleteEventBusProvider;

    private Provider provideChatAdditionalInfoMapperProvider;

    private Provider provideChatDeleteEventBusProvider;

    private Provider provideChatLocalMapperProvider;

    private Provider provideChatLocalToGroupUiMapperProvider;

    private Provider provideChatWithCardAdditionalInfoMapperProvider;

    private Provider provideCleanRepoProvider;

    private Provider provideClientProvider;

    private Provider provideConfigInteractorProvider;

    private Provider provideContextProvider;

    private Provider provideDbProvider;

    private Provider provideDownloadClientProvider;

    private Provider provideDownloadProgressEventBusProvider;

    private Provider provideDownloadProgressInterceptorProvider;

    private Provider provideFirebaseAnalyticsProvider;

    private Provider provideFirebaseConfigProvider;

    private Provider provideFirebaseLoggerProvider;

    private Provider provideGroupDeleteEventBusProvider;

    private Provider provideGroupStoreProvider;

    private Provider provideGsonForUploadProvider;

    private Provider provideGsonProvider;

    private Provider provideHandlerSchedulerProvider;

    private Provider provideLinkDaoProvider;

    private Provider provideLinkStoreProvider;

    private Provider provideListScrollEventBusProvider;

    private Provider provideLoggingInterceptorProvider;

    private Provider provideManagerProvider;

    private Provider provideMessageMapperProvider;

    private Provider provideMessageMergerProvider;

    private Provider provideMessageSendMapperProvider;

    private Provider provideMessageStoreProvider;

    private Provider provideNavigationHolderProvider;

    private Provider provideNotificationBuilderProvider;

    private Provider provideNotificationManagerCompatProvider;

    private Provider provideNotificationUIFromModelProvider;

    private Provider provideOrgDeleteEventBusProvider;

    private Provider providePaginatorSchedulerProvider;

    private Provider providePerLaunchStoreProvider;

    private Provider providePhoneNumberUitlsProvider;

    private Provider provideProjectCreateEventBusProvider;

    private Provider provideResourceManagerProvider;

    private Provider provideRouterProvider;

    private Provider provideSharedPrefsProvider;

    private Provider provideShortcutBuilderProvider;

    private Provider provideSocketCommandDelegateProvider;

    private Provider provideSocketEventBusProvider;

    private Provider provideSocketMessageFactoryProvider;

    private Provider provideSslIgnoreClientProvider;

    private Provider provideStoreProvider;

    private Provider provideUploadClientProvider;

    private Provider provideUploadProgressEventBusProvider;

    private Provider provideUserMergerProvider;

    /**
     * This is a reference to the component itself, kept for the helpers that need to reach back
     * into it.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final MergerModule mergerModule;

    private final MapperModule mapperModule;

    private final StoreModule storeModule;

    private final DatabaseModule databaseModule;

    private final AnalyticModule analyticModule;

    private final AuthNetworkModule authNetworkModule;

    /**
     * Only the six modules whose factories are called from the helper methods below are kept as
     * fields. The rest are handed to initialize and not retained.
     */
    private AppComponentImpl(AppModule appModuleParam,
        NavigationModule navigationModuleParam, AuthNetworkModule authNetworkModuleParam,
        DatabaseModule databaseModuleParam, MapperModule mapperModuleParam, BusModule busModule,
        MergerModule mergerModuleParam, StoreModule storeModuleParam, OkHttpModule okHttpModule,
        RxModule rxModuleParam, AnalyticModule analyticModuleParam,
        NotificationModule notificationModuleParam, BeagleModule beagleModuleParam) {
      this.mergerModule = mergerModuleParam;
      this.mapperModule = mapperModuleParam;
      this.storeModule = storeModuleParam;
      this.databaseModule = databaseModuleParam;
      this.analyticModule = analyticModuleParam;
      this.authNetworkModule = authNetworkModuleParam;
      // The module fields are assigned before initialize runs, so any helper called during setup
      // reads assigned modules rather than nulls.
      initialize(appModuleParam, navigationModuleParam, authNetworkModuleParam, databaseModuleParam, mapperModuleParam, busModule, mergerModuleParam, storeModuleParam, okHttpModule, rxModuleParam, analyticModuleParam, notificationModuleParam, beagleModuleParam);
    }

    /**
     * No members are injected into the Glide module, so this call has no effect.
     */
    @Override
    public void inject(GlideModule glideModule) {
    }

    @Override
    public void inject(OrgInviteLinkActivity activity) {
      injectOrgInviteLinkActivity(activity);
    }

    @Override
    public void inject(CardCreateActivity activity) {
      injectCardCreateActivity(activity);
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    @Override
    public void inject(GroupCreateActivity activity) {
      injectGroupCreateActivity(activity);
    }

    @Override
    public void inject(GroupSpaceActivity activity) {
      injectGroupSpaceActivity(activity);
    }

    @Override
    public void inject(ChatMediaFragment fragment) {
      injectChatMediaFragment(fragment);
    }

    @Override
    public void inject(MediaPickerDialogFragment fragment) {
      injectMediaPickerDialogFragment(fragment);
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    /**
     * Unscoped: every caller receives a new scheduler bound to the context from
     * provideContextProvider.
     */
    private WorkJobScheduler backgroundJobProvider() {
      return new WorkJobScheduler((Context) provideContextProvider.get());
    }

    private BackgroundServiceLauncher backgroundServiceProvider() {
      return new BackgroundServiceLauncher((Context) provideContextProvider.get());
    }

    private CardStore cardStore() {
      // A new CardStore is made per call. Its database, event bus and logger come from providers,
      // and whether those are shared depends on their scope.
      return new CardStore((TgzDatabase) provideDbProvider.get(), (ScreenController) provideCardDeleteEventBusProvider.get(), (FbLogger) provideFirebaseLoggerProvider.get());
    }

    private ChatMediaPresenter chatMediaPresenter() {
      return new ChatMediaPresenter((AppRouter) provideRouterProvider.get());
    }

    private ChatRepository chatStore() {
      // Each call builds a new repository, a new message store with its own link store, and a new
      // WorkJobScheduler. Two injections of ChatRepository therefore share nothing built here,
      // only what the Provider fields hand out.
      return new ChatRepository((TgzDatabase) provideDbProvider.get(), (ScreenController) provideChatDeleteEventBusProvider.get(), MapperModule_ProvideChatLocalMapperFactory.provideChatLocalMapper(mapperModule), iMessageStore());
    }

    private DeviceContactSource contactsProvider() {
      return new DeviceContactSource((Context) provideContextProvider.get(), (PhoneNumberUtil) providePhoneNumberUitlsProvider.get());
    }

    private GroupMapper groupLocalMapper() {
      return new GroupMapper((TgzDatabase) provideDbProvider.get());
    }

    private AnalyticsManager iAnalyticsManager() {
      // The manager and the store below each call get() on the same FirebaseAnalytics provider.
      // Each helper call still creates a new object.
      return AnalyticModule_ProvideManagerFactory.provideManager(analyticModule, (FirebaseAnalytics) provideFirebaseAnalyticsProvider.get());
    }

    private AnalyticStore iAnalyticsStore() {
      return AnalyticModule_ProvideStoreFactory.provideStore(analyticModule, (FirebaseAnalytics) provideFirebaseAnalyticsProvider.get());
    }

    // The prefs store implements each of the settings store interfaces passed here.
    private CleanRepository iCleanRepository() {
      // prefsStoreProvider is asked five times. Whether the five settings stores are one object
      // depends on how that provider is scoped. The background launcher and the analytics store
      // are always new objects per call.
      return AuthNetworkModule_ProvideCleanRepoFactory.provideCleanRepo(authNetworkModule, (AuthStore) prefsStoreProvider.get(), (OrganizationStore) prefsStoreProvider.get(), (ProfileStore) prefsStoreProvider.get(), backgroundServiceProvider(), (ScreenController) provideSocketEventBusProvider.get(), (NotificationManagerCompat) provideNotificationManagerCompatProvider.get(), (TgzDatabase) provideDbProvider.get(), iAnalyticsStore(), (SequenceStore) prefsStoreProvider.get(), (UserSettingsStore) prefsStoreProvider.get());
    }

    private GroupRepository iGroupStore() {
      // The group mapper passed here is created fresh for each store, even though both read the
      // same database provider.
      return StoreModule_ProvideGroupStoreFactory.provideGroupStore(storeModule, (TgzDatabase) provideDbProvider.get(), groupLocalMapper(), (ScreenController) provideGroupDeleteEventBusProvider.get());
    }

    private Grouper iLinkStore() {
      return StoreModule_ProvideLinkStoreFactory.provideLinkStore(storeModule, linkDao(), backgroundJobProvider());
    }

    private MessageCallback iMessageStore() {
      // The link store is created anew each time, so every message store gets its own Grouper and
      // WorkJobScheduler.
      return StoreModule_ProvideMessageStoreFactory.provideMessageStore(storeModule, MapperModule_ProvideMessageMapperFactory.provideMessageMapper(mapperModule), (MetaInfoRepository) attachmentStoreProvider.get(), localMergerOfMessageModel(), iLinkStore());
    }
  }
}
