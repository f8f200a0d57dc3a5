package com.obvolia.android.dagger.app;

import admin.AdminInteractor_Factory;
import android.content.Context;
import application.App_MembersInjector;
import appstate.AppStateHolder;
import attachment.AttachmentRepository_Factory;
import base.ActivityHelper;
import base.BaseActivity_MembersInjector;
import board.BoardRepository_Factory;
import card.CardRepository_Factory;
import cardcomponents.CardComponentsRepository_Factory;
import cardcreate.CardCreateRepository_Factory;
import cards.CardRepositoryREFACH_Factory;
import com.obvolia.android.app.App;
import com.obvolia.android.dagger.network.ApiModule;
import com.obvolia.android.dagger.network.ApiModule_ProvideAttachmentServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideBoardServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideCardComponentsServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideCardServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideChatServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideDownloadServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideFeedServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideGroupServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideMessageServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideOrganizationServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideSubtaskServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideTaskServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideUpgradeServiceFactory;
import com.obvolia.android.dagger.network.ApiModule_ProvideUserServiceFactory;
import com.obvolia.android.dagger.network.NetworkComponent;
import com.obvolia.android.dagger.network.RepositoryModule;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideAdminRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideBackgroundServiceRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideCardOfflineRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideChatRepoFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideChatsRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideCompositeInsertDelegateFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideGroupRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideGroupsRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideMessagesRepoFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideNetworkStateProviderFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideNetworkStateRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideOrganizationRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideSocketRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideTaskRepositoryFactory;
import com.obvolia.android.dagger.network.RetrofitModule;
import com.obvolia.android.dagger.network.RetrofitModule_ProvideDownloadRetrofitFactory;
import com.obvolia.android.dagger.network.RetrofitModule_ProvideRetrofitFactory;
import com.obvolia.android.dagger.network.RetrofitModule_ProvideUploadRetrofitFactory;
import com.obvolia.android.dagger.network.WebSocketModule;
import com.obvolia.android.dagger.network.WebSocketModule_ProvideExceptionSocketDelegateFactory;
import com.obvolia.android.dagger.network.WebSocketModule_ProvideSocketFactory;
import com.obvolia.android.dagger.network.WebSocketModule_ProvideSocketReconnectDelegateFactory;
import com.obvolia.android.dagger.network.WebSocketModule_ProvidesSocketManagerFactory;
import com.obvolia.android.ui.main.presenter.MainActivityPresenter;
import com.obvolia.android.ui.main.view.MainActivity;
import com.obvolia.android.ui.web.WebActivity;
import connectivity.INetworkStateRepository;
import app.sync4.SyncContactsInteractor;
import counter.UnreadCounter;
import main.MainActivity_MembersInjector;
import mapper.UserEntityMapper_Factory;
import mapper.UserResponseMapper_Factory;
import app.navigation2.AppRouter;
import navigation.NavigatorHolder;
import network.INetworkStateProvider;
import notification.NotificationBadgeShowDelegate_Factory;
import notification.NotificationInteractor;
import notification.NotificationInteractor_Factory;
import app.organization3.OrganizationInteractor;
import organization.OrganizationInteractor_Factory;
import prefs.PreferenceStorage;
import provider.Provider;
import resources.ResourceManager;
import scope.ScopedProvider;
import app.settings.AppSettings;
import app.settings.AuthStore;
import app.settings.OrganizationStore;
import app.settings.TimestampStore;
import subtask.SubtaskRepository_Factory;
import tooltip.TooltipInteractor_Factory;
import user.UserRepository_Factory;
import web.WebActivity_MembersInjector;

public final class DaggerAppComponent {

    /**
     * Holds one Provider per binding, wired in initialize. The inject methods and static accessors
     * read these fields, so they are null until initialize has run.
     */
    private static final class NetworkComponentImpl implements NetworkComponent {
        private Provider adminInteractorProvider;
        private Provider attachmentRepositoryProvider;
        private Provider boardRepositoryProvider;
        private Provider cardComponentsRepositoryProvider;
        private Provider cardCreateRepositoryProvider;
        private Provider cardRepositoryProvider;
        private Provider cardRepositoryREFACHProvider;
        private Provider notificationBadgeShowDelegateProvider;
        private Provider notificationInteractorProvider;
        private Provider organizationInteractorProvider;
        private Provider provideAdminRepositoryProvider;
        private Provider provideAttachmentServiceProvider;
        private Provider provideBackgroundServiceRepositoryProvider;
        private Provider provideBoardServiceProvider;
        private Provider provideCardComponentsServiceProvider;
        private Provider provideCardOfflineRepositoryProvider;
        private Provider provideCardServiceProvider;
        private Provider provideChatRepoProvider;
        private Provider provideChatServiceProvider;
        private Provider provideChatsRepositoryProvider;
        private Provider provideCompositeInsertDelegateProvider;
        private Provider provideDownloadRetrofitProvider;
        private Provider provideDownloadServiceProvider;
        private Provider provideExceptionSocketDelegateProvider;
        private Provider provideFeedServiceProvider;
        private Provider provideGroupRepositoryProvider;
        private Provider provideGroupServiceProvider;
        private Provider provideGroupsRepositoryProvider;
        private Provider provideMessageServiceProvider;
        private Provider provideMessagesRepoProvider;
        private Provider provideOrganizationRepositoryProvider;
        private Provider provideOrganizationServiceProvider;
        private Provider provideRetrofitProvider;
        private Provider provideSocketProvider;
        private Provider provideSocketReconnectDelegateProvider;
        private Provider provideSocketRepositoryProvider;
        private Provider provideSubtaskServiceProvider;
        private Provider provideTaskRepositoryProvider;
        private Provider provideTaskServiceProvider;
        private Provider provideTooltipInteractorProvider;
        private Provider provideUpgradeServiceProvider;
        private Provider provideUploadRetrofitProvider;
        private Provider provideUserServiceProvider;
        private Provider providesSocketManagerProvider;
        private Provider subtaskRepositoryProvider;
        private Provider tooltipInteractorProvider;
        private Provider userRepositoryProvider;
        private final AppComponentImpl appComponentImpl;
        /**
         * RepositoryModule is the one module kept as a field, because namedINetworkStateProvider
         * and namedINetworkStateRepository call into it after initialize. The other modules are
         * held only by the factories created in initialize.
         */
        private final RepositoryModule repositoryModule;

        private void initialize(ApiModule module, RetrofitModule module1, WebSocketModule module2,
                RepositoryModule module3) {
            // Every factory here keeps the Provider objects it is handed at create time, so a
            // field must be assigned before any line that passes it. provideRetrofitProvider is
            // assigned inside this expression, which is why this statement has to stay first. Most
            // service providers further down read that field and would otherwise capture null.
            provideChatServiceProvider = ScopedProvider.of(ApiModule_ProvideChatServiceFactory.create(module,
                    provideRetrofitProvider = ScopedProvider.of(RetrofitModule_ProvideRetrofitFactory.create(module1,
                    AppComponentImpl.okHttpClientProvider(appComponentImpl), AppComponentImpl.gsonProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl)))));
            // Repository factories are stored bare, while the Api services and Retrofit instances
            // are wrapped in ScopedProvider.of. Keep that split when adding a binding, since it
            // decides whether get() goes through the scope wrapper.
            provideChatRepoProvider = RepositoryModule_ProvideChatRepoFactory.create(module3,
                    AppComponentImpl.databaseProvider(appComponentImpl), AppComponentImpl.preferenceStorageProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.eventBusProvider(appComponentImpl),
                    AppComponentImpl.perLaunchStoreProvider(appComponentImpl), AppComponentImpl.groupDeleteEventBusProvider(appComponentImpl),
                    provideChatServiceProvider, AppComponentImpl.messageMapperProvider(appComponentImpl));
            notificationBadgeShowDelegateProvider = ScopedProvider.of(NotificationBadgeShowDelegate_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            // Needs provideChatRepoProvider and notificationBadgeShowDelegateProvider from the
            // statements above; moving it earlier would pass null providers.
            notificationInteractorProvider = ScopedProvider.of(NotificationInteractor_Factory.create(provideChatRepoProvider,
                    AppComponentImpl.notificationStoreProvider(appComponentImpl), notificationBadgeShowDelegateProvider,
                    AppComponentImpl.settingsProvider(appComponentImpl)));
            provideUpgradeServiceProvider = ScopedProvider.of(ApiModule_ProvideUpgradeServiceFactory.create(module,
                    provideRetrofitProvider));
            provideOrganizationServiceProvider = ScopedProvider.of(ApiModule_ProvideOrganizationServiceFactory.create(module,
                    provideRetrofitProvider));
            provideUserServiceProvider = ScopedProvider.of(ApiModule_ProvideUserServiceFactory.create(module,
                    provideRetrofitProvider));
            provideGroupServiceProvider = ScopedProvider.of(ApiModule_ProvideGroupServiceFactory.create(module,
                    provideRetrofitProvider));
            provideUploadRetrofitProvider = ScopedProvider.of(RetrofitModule_ProvideUploadRetrofitFactory.create(module1,
                    AppComponentImpl.uploadOkHttpClientProvider(appComponentImpl), AppComponentImpl.uploadConverterProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl)));
            provideAttachmentServiceProvider = ScopedProvider.of(ApiModule_ProvideAttachmentServiceFactory.create(module,
                    provideRetrofitProvider));
            provideGroupRepositoryProvider = RepositoryModule_ProvideGroupRepositoryFactory.create(module3,
                    provideGroupServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.perLaunchStoreProvider(appComponentImpl),
                    AppComponentImpl.fileLinkSanitizerProvider(appComponentImpl), AppComponentImpl.groupDeleteEventBusProvider(appComponentImpl));
            // settingsProvider is passed twice because the same settings object fills two
            // different parameters of AttachmentRepository.
            attachmentRepositoryProvider = AttachmentRepository_Factory.create(AppComponentImpl.contextProvider(appComponentImpl),
                    provideUploadRetrofitProvider, provideAttachmentServiceProvider,
                    AppComponentImpl.databaseProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.fileStorageProvider(appComponentImpl), AppComponentImpl.preferenceStorageProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl));
            provideOrganizationRepositoryProvider = RepositoryModule_ProvideOrganizationRepositoryFactory.create(module3,
                    AppComponentImpl.databaseProvider(appComponentImpl), provideOrganizationServiceProvider,
                    AppComponentImpl.organizationStorageProvider(appComponentImpl));
            userRepositoryProvider = UserRepository_Factory.create(AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.userStoreProvider(appComponentImpl),
                    AppComponentImpl.perLaunchStoreProvider(appComponentImpl), provideUserServiceProvider, provideChatServiceProvider,
                    AppComponentImpl.contactStoreProvider(appComponentImpl), UserEntityMapper_Factory.create(), UserResponseMapper_Factory.create(), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.contextProvider(appComponentImpl));
            provideGroupsRepositoryProvider = RepositoryModule_ProvideGroupsRepositoryFactory.create(module3,
                    provideGroupServiceProvider, provideChatServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.fileLinkSanitizerProvider(appComponentImpl), AppComponentImpl.perLaunchStoreProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.groupDeleteEventBusProvider(appComponentImpl),
                    AppComponentImpl.chatDeleteEventBusProvider(appComponentImpl));
            // Reads five repository providers built above: organization, user, group, groups and
            // attachment. It must stay after all of them. settingsProvider is passed three times
            // because the same settings object fills three parameters.
            organizationInteractorProvider = OrganizationInteractor_Factory.create(AppComponentImpl.settingsProvider(appComponentImpl),
                    provideOrganizationRepositoryProvider, userRepositoryProvider, provideGroupRepositoryProvider,
                    provideGroupsRepositoryProvider, attachmentRepositoryProvider, AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl));
            provideMessageServiceProvider = ScopedProvider.of(ApiModule_ProvideMessageServiceFactory.create(module,
                    provideRetrofitProvider));
            provideCardServiceProvider = ScopedProvider.of(ApiModule_ProvideCardServiceFactory.create(module,
                    provideRetrofitProvider));
            provideBoardServiceProvider = ScopedProvider.of(ApiModule_ProvideBoardServiceFactory.create(module,
                    provideRetrofitProvider));
            provideChatsRepositoryProvider = RepositoryModule_ProvideChatsRepositoryFactory.create(module3,
                    provideChatServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.perLaunchStoreProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.eventBusProvider(appComponentImpl),
                    AppComponentImpl.chatStoreProvider(appComponentImpl));
            // The cast assumes create returns the concrete
            // RepositoryModule_ProvideTaskRepositoryFactory; any other Provider type would throw
            // ClassCastException here. factory and provideTaskRepositoryProvider are the same
            // object. provideTaskServiceProvider is assigned inline because
            // cardCreateRepositoryProvider reads it at the end of this method.
            RepositoryModule_ProvideTaskRepositoryFactory factory = (RepositoryModule_ProvideTaskRepositoryFactory) (provideTaskRepositoryProvider = RepositoryModule_ProvideTaskRepositoryFactory.create(module3,
                    provideTaskServiceProvider = ScopedProvider.of(ApiModule_ProvideTaskServiceFactory.create(module,
                    provideRetrofitProvider)), provideBoardServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl)));
            // Takes factory instead of reading provideTaskRepositoryProvider again; both refer to
            // the same object.
            cardRepositoryProvider = CardRepository_Factory.create(provideCardServiceProvider, provideBoardServiceProvider,
                    userRepositoryProvider, provideChatsRepositoryProvider, factory,
                    AppComponentImpl.databaseProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.cardStoreProvider(appComponentImpl),
                    AppComponentImpl.cardLinkProvider(appComponentImpl), AppComponentImpl.cardFileSavingDelegateProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl));
            boardRepositoryProvider = BoardRepository_Factory.create(AppComponentImpl.databaseProvider(appComponentImpl), provideBoardServiceProvider,
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            // tooltipInteractorProvider holds the bare factory, and
            // provideTooltipInteractorProvider holds the ScopedProvider wrapping that same
            // factory. Code that reads the bare field bypasses the wrapper.
            provideTooltipInteractorProvider = ScopedProvider.of(tooltipInteractorProvider = TooltipInteractor_Factory.create(AppComponentImpl.settingsProvider(appComponentImpl)));
            provideSubtaskServiceProvider = ScopedProvider.of(ApiModule_ProvideSubtaskServiceFactory.create(module,
                    provideRetrofitProvider));
            subtaskRepositoryProvider = SubtaskRepository_Factory.create(AppComponentImpl.databaseProvider(appComponentImpl), provideSubtaskServiceProvider);
            provideBackgroundServiceRepositoryProvider = RepositoryModule_ProvideBackgroundServiceRepositoryFactory.create(module3,
                    AppComponentImpl.workManagerProvider(appComponentImpl));
            provideCardComponentsServiceProvider = ScopedProvider.of(ApiModule_ProvideCardComponentsServiceFactory.create(module,
                    provideRetrofitProvider));
            cardComponentsRepositoryProvider = CardComponentsRepository_Factory.create(AppComponentImpl.databaseProvider(appComponentImpl),
                    provideCardComponentsServiceProvider, provideSubtaskServiceProvider);
            provideCardOfflineRepositoryProvider = RepositoryModule_ProvideCardOfflineRepositoryFactory.create(module3,
                    AppComponentImpl.databaseProvider(appComponentImpl));
            provideCompositeInsertDelegateProvider = RepositoryModule_ProvideCompositeInsertDelegateFactory.create(module3,
                    AppComponentImpl.databaseProvider(appComponentImpl), AppComponentImpl.perLaunchStoreProvider(appComponentImpl),
                    AppComponentImpl.preferenceStorageProvider(appComponentImpl), AppComponentImpl.messageStoreProvider(appComponentImpl));
            provideMessagesRepoProvider = RepositoryModule_ProvideMessagesRepoFactory.create(module3,
                    AppComponentImpl.databaseProvider(appComponentImpl), provideMessageServiceProvider,
                    AppComponentImpl.messageStatusStoreProvider(appComponentImpl), AppComponentImpl.memberStoreProvider(appComponentImpl),
                    AppComponentImpl.messageStoreProvider(appComponentImpl), AppComponentImpl.chatMessagesProvider(appComponentImpl),
                    provideCompositeInsertDelegateProvider, AppComponentImpl.pendingMessagesProvider(appComponentImpl),
                    AppComponentImpl.messageMapperProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            provideExceptionSocketDelegateProvider = WebSocketModule_ProvideExceptionSocketDelegateFactory.create(module2,
                    AppComponentImpl.authControlProvider(appComponentImpl));
            provideSocketReconnectDelegateProvider = WebSocketModule_ProvideSocketReconnectDelegateFactory.create(module2);
            providesSocketManagerProvider = WebSocketModule_ProvidesSocketManagerFactory.create(module2,
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.okHttpClientProvider(appComponentImpl));
            // provideSocketProvider is assigned inline and takes the three socket delegate
            // providers above, so those must already be set when this runs.
            provideSocketRepositoryProvider = RepositoryModule_ProvideSocketRepositoryFactory.create(module3,
                    provideSocketProvider = ScopedProvider.of(WebSocketModule_ProvideSocketFactory.create(module2,
                    AppComponentImpl.socketOkHttpClientProvider(appComponentImpl), AppComponentImpl.gsonProvider(appComponentImpl),
                    provideExceptionSocketDelegateProvider, provideSocketReconnectDelegateProvider,
                    providesSocketManagerProvider)));
            provideAdminRepositoryProvider = RepositoryModule_ProvideAdminRepositoryFactory.create(module3,
                    provideUpgradeServiceProvider, AppComponentImpl.settingsProvider(appComponentImpl));
            adminInteractorProvider = AdminInteractor_Factory.create(AppComponentImpl.settingsProvider(appComponentImpl), provideAdminRepositoryProvider,
                    provideOrganizationRepositoryProvider, userRepositoryProvider);
            provideFeedServiceProvider = ScopedProvider.of(ApiModule_ProvideFeedServiceFactory.create(module,
                    provideRetrofitProvider));
            // provideDownloadRetrofitProvider is assigned only here, inline. Unlike the main and
            // upload Retrofit providers, it is built from the download client and Gson with no
            // settings provider.
            provideDownloadServiceProvider = ScopedProvider.of(ApiModule_ProvideDownloadServiceFactory.create(module,
                    provideDownloadRetrofitProvider = ScopedProvider.of(RetrofitModule_ProvideDownloadRetrofitFactory.create(module1,
                    AppComponentImpl.downloadOkHttpClientProvider(appComponentImpl), AppComponentImpl.gsonProvider(appComponentImpl)))));
            cardRepositoryREFACHProvider = CardRepositoryREFACH_Factory.create(AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            // Kept last because it needs attachmentRepositoryProvider,
            // provideBackgroundServiceRepositoryProvider and the inline-assigned
            // provideTaskServiceProvider.
            cardCreateRepositoryProvider = CardCreateRepository_Factory.create(AppComponentImpl.contextProvider(appComponentImpl),
                    AppComponentImpl.databaseProvider(appComponentImpl), provideCardServiceProvider, provideTaskServiceProvider,
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl),
                    attachmentRepositoryProvider, provideBackgroundServiceRepositoryProvider,
                    AppComponentImpl.eventBusProvider(appComponentImpl));
        }

        /**
         * Fills the two injected fields and returns the same App instance it was given.
         * notificationInteractorProvider must already be set, or get() throws
         * NullPointerException.
         */
        private App injectApp(App app) {
            App_MembersInjector.injectNotificationInteractor(app, (NotificationInteractor) notificationInteractorProvider.get());
            App_MembersInjector.injectAppStateHolder(app, (AppStateHolder) AppComponentImpl.appStateHolderProvider(appComponentImpl).get());
            return app;
        }

        private MainActivity injectMainActivity(MainActivity activity) {
            // The BaseActivity field is injected before the subclass fields, the same order as in
            // injectWebActivity.
            BaseActivity_MembersInjector.injectNavigatorHolder(activity, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
            MainActivity_MembersInjector.injectPresenter(activity, mainActivityPresenter());
            MainActivity_MembersInjector.injectResourceManager(activity, (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get());
            return activity;
        }

        private WebActivity injectWebActivity(WebActivity activity) {
            BaseActivity_MembersInjector.injectNavigatorHolder(activity, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
            WebActivity_MembersInjector.injectResourceManager(activity, (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get());
            // The settings provider's object is cast here and below to AppSettings,
            // OrganizationStore, TimestampStore and AuthStore. Each cast works only while that one
            // object implements all of these types.
            WebActivity_MembersInjector.injectAuthStore(activity, (AuthStore) AppComponentImpl.settingsProvider(appComponentImpl).get());
            WebActivity_MembersInjector.injectPresenter(activity, webPresenter());
            return activity;
        }

        // Accessors that expose this component's providers to the rest of the generated component.
        static Provider attachmentServiceProvider(NetworkComponentImpl impl) {
            return impl.provideAttachmentServiceProvider;
        }

        static Provider backgroundServiceRepositoryProvider(NetworkComponentImpl impl) {
            return impl.provideBackgroundServiceRepositoryProvider;
        }

        static Provider cardOfflineRepositoryProvider(NetworkComponentImpl impl) {
            return impl.provideCardOfflineRepositoryProvider;
        }

        static Provider chatRepoProvider(NetworkComponentImpl impl) {
            return impl.provideChatRepoProvider;
        }

        /**
         * A new presenter is built on every call, and injectMainActivity calls this once per
         * activity, so presenters are not shared between activities.
         */
        private MainActivityPresenter mainActivityPresenter() {
            return new MainActivityPresenter((Context) AppComponentImpl.contextProvider(appComponentImpl).get(), adminInteractor(),
                    (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(),
                    (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get(),
                    (PreferenceStorage) AppComponentImpl.preferenceStorageProvider(appComponentImpl).get(),
                    (AppSettings) AppComponentImpl.settingsProvider(appComponentImpl).get(),
                    (OrganizationStore) AppComponentImpl.settingsProvider(appComponentImpl).get(),
                    (androidx.core.app.n_2) AppComponentImpl.notificationHelperProvider(appComponentImpl).get(), organizationInteractor(),
                    (ActivityHelper) AppComponentImpl.activityHelperProvider(appComponentImpl).get(),
                    (UnreadCounter) AppComponentImpl.unreadCounterProvider(appComponentImpl).get(),
                    (AppStateHolder) AppComponentImpl.appStateHolderProvider(appComponentImpl).get());
        }

        static Provider chatServiceProvider(NetworkComponentImpl impl) {
            return impl.provideChatServiceProvider;
        }

        /**
         * No field caches this result. Each call goes straight to the module with the context, and
         * namedINetworkStateRepository calls this again for every repository it builds.
         */
        private INetworkStateProvider namedINetworkStateProvider() {
            return RepositoryModule_ProvideNetworkStateProviderFactory.provideNetworkStateProvider(repositoryModule,
                    (Context) AppComponentImpl.contextProvider(appComponentImpl).get());
        }

        private INetworkStateRepository namedINetworkStateRepository() {
            return RepositoryModule_ProvideNetworkStateRepositoryFactory.provideNetworkStateRepository(repositoryModule,
                    namedINetworkStateProvider());
        }

        static Provider chatsRepositoryProvider(NetworkComponentImpl impl) {
            return impl.provideChatsRepositoryProvider;
        }

        /**
         * Built directly on every call rather than through organizationInteractorProvider, so each
         * caller gets its own OrganizationInteractor. The same settings object is cast three times
         * to fill the AppSettings, OrganizationStore and TimestampStore parameters.
         */
        private OrganizationInteractor organizationInteractor() {
            return new OrganizationInteractor((AppSettings) AppComponentImpl.settingsProvider(appComponentImpl).get(), iOrganizationRepository(),
                    userRepository(), iGroupRepository(), iGroupsRepository(), attachmentRepository(),
                    (OrganizationStore) AppComponentImpl.settingsProvider(appComponentImpl).get(),
                    (TimestampStore) AppComponentImpl.settingsProvider(appComponentImpl).get());
        }

        static Provider compositeInsertDelegateProvider(NetworkComponentImpl impl) {
            return impl.provideCompositeInsertDelegateProvider;
        }

        static Provider feedServiceProvider(NetworkComponentImpl impl) {
            return impl.provideFeedServiceProvider;
        }

        static Provider groupRepositoryProvider(NetworkComponentImpl impl) {
            return impl.provideGroupRepositoryProvider;
        }

        static Provider groupServiceProvider(NetworkComponentImpl impl) {
            return impl.provideGroupServiceProvider;
        }

        private SyncContactsInteractor syncContactsInteractor() {
            return new SyncContactsInteractor(iContactRepository());
        }
    }
}
