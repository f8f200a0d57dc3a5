package com.obvolia.android.dagger.app;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModel;
import api.GroupApi;
import api.LinkApi;
import app.di4.OrganizationApi;
import api.UserApi;
import auth.IAuthInteractor;
import authdata.IAuthRepository;
import app.emoji.model.HostPresenterInjector;
import cardjobinjection.CardAcceptDoneWorkerMembersInjector;
import cardjobinjection.CardAcceptSubtaskWorkerMembersInjector;
import cardjobinjection.CardAcceptWorkerMembersInjector;
import cardjobinjection.CardBackToWorkWorkerMembersInjector;
import cardjobinjection.CardDecideAssigneeWorkerMembersInjector;
import cardjobinjection.CardEditBlockWorkerMembersInjector;
import cardjobinjection.CardEditDueDateWorkerMembersInjector;
import cardjobinjection.CardEditEstimateWorkerMembersInjector;
import cardjobinjection.CardNextStatusWorkerMembersInjector;
import cardjobinjection.CardPreviousStatusWorkerMembersInjector;
import cardjobinjection.CardSaveWorkerMembersInjector;
import cardjobinjection.CardUnblockWorkerMembersInjector;
import chat.ChatInteractor;
import com.google.common.collect.ImmutableMap;
import com.obvolia.android.dagger.CommonAuthModule;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthInteractorFactory;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthRepositoryFactory;
import com.obvolia.android.dagger.backgroundjob.BackgroundJobComponent;
import com.obvolia.android.dagger.editprofile.EditProfileComponent;
import com.obvolia.android.dagger.events.EventComponent;
import com.obvolia.android.dagger.share.selectchatdialog.SelectChatDialogComponent;
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager;
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager_MembersInjector;
import com.obvolia.android.dagger.utils.listeners.WebSocketInitializing;
import com.obvolia.android.data.background.socket.SocketEventListener;
import com.obvolia.android.data.background.socket.WebSocketClient;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.data.jobs.BillingCheckWorker;
import com.obvolia.android.data.jobs.ChatReadWorker;
import com.obvolia.android.data.jobs.DownloadMediaWorker;
import com.obvolia.android.data.jobs.FetchLinkWorker;
import com.obvolia.android.data.jobs.RemoteConfigUpdateWorker;
import com.obvolia.android.data.jobs.SetTimezoneWorker;
import com.obvolia.android.data.jobs.card.CardAcceptDoneWorker;
import com.obvolia.android.data.jobs.card.CardAcceptSubtaskWorker;
import com.obvolia.android.data.jobs.card.CardAcceptWorker;
import com.obvolia.android.data.jobs.card.CardBackToWorkWorker;
import com.obvolia.android.data.jobs.card.CardDecideAssigneeWorker;
import com.obvolia.android.data.jobs.card.CardEditBlockWorker;
import com.obvolia.android.data.jobs.card.CardEditDueDateWorker;
import com.obvolia.android.data.jobs.card.CardEditEstimateWorker;
import com.obvolia.android.data.jobs.card.CardNextStatusWorker;
import com.obvolia.android.data.jobs.card.CardPreviousStatusWorker;
import com.obvolia.android.data.jobs.card.CardSaveWorker;
import com.obvolia.android.data.jobs.card.CardUnblockWorker;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkFragment;
import com.obvolia.android.ui.editprofile.view.DepartmentEditFragment;
import com.obvolia.android.ui.editprofile.view.JobEditFragment;
import com.obvolia.android.ui.editprofile.view.OrgProfileEditFragment;
import com.obvolia.android.ui.editprofile.view.ProfileAdministrateFragment;
import com.obvolia.android.ui.editprofile.view.ProfileEditFragment;
import com.obvolia.android.ui.editprofile.view.SkillsEditFragment;
import com.obvolia.android.ui.editprofile.view.SupervisorEditFragment;
import com.obvolia.android.ui.services.FirebaseCMService;
import com.obvolia.android.ui.share.selectchat.presenter.ChatSelectionPresenter;
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.injection3.BillingCheckWorkerMembersInjector;
import app.injection3.ChatReadWorkerMembersInjector;
import app.injection3.DownloadMediaWorkerMembersInjector;
import app.injection3.FetchLinkWorkerMembersInjector;
import app.injection3.RemoteConfigUpdateWorkerMembersInjector;
import app.injection3.SetTimezoneWorkerMembersInjector;
import links.LinkRepository;
import navigation.ScreenNavigationManager;
import network.ServiceFactory;
import notifications.NotificationPushHandler;
import okhttp3.OkHttpClient;
import injection2.MyOrgComponent;
import app.organization.link.OrgInviteLinkActivityInjector;
import orglink.OrgInviteLinkViewModel;
import app.organization.link.OrgInviteViewModelInjector;
import app.prefs.PreferenceStore;
import pushdata.NotificationDataSource;
import pushservice.FirebaseCMServiceMembersInjector;
import app.remoteconfig.ConfigInteractor;
import routing.CoreRouterNavigationManager;
import selectchat.ISelectChatDialogInteractor;
import selectchat.SelectChatDialogInteractor_Factory;
import selectchatinjection.SelectChatDialogFragmentMembersInjector;
import session.SessionEvents;
import app.settings.AppSettings;
import settings.AuthSettings;
import settings.GroupSettings;
import settings.SyncSettings;
import settings.UserSettings;
import socketevents.SocketEventDispatcher;
import app.socket.BoardSocketHandler;
import app.socket.CardComponentsSocketHandler;
import app.socket.CardSocketHandler;
import app.socket.ChatSocketHandler;
import sockethandlers.ChatUnreadIncrementSocketHandler;
import app.socket.GroupSocketHandler;
import app.socket.MessageSocketHandler;
import app.socket.OrganizationSocketHandler;
import socketmapping.SocketPayloadMapper;
import sync.SyncInteractor;
import syncdata.SyncRepository;
import app.di4.BoardSyncInteractor;
import app.di4.CardComponentsSyncInteractor;
import app.di4.CardSyncInteractor;
import syncinteractors.GroupSyncInteractor;
import syncinteractors.MessageSocketInteractor;
import syncinteractors.OrganizationSyncInteractor;
import syncstate.SyncStateStore;
import viewmodel.TodoViewModelFactory;
import java.util.Map;

public final class DaggerAppComponent {

    /**
     * Fills the members of workers constructed elsewhere. Repositories are fetched through static
     * accessors on the parent components, each taking the component instance. This class holds no
     * state beyond its two parent references.
     */
    private static final class BackgroundJobComponentImpl implements BackgroundJobComponent {
        private final AppComponentImpl appComponentImpl;

        private final NetworkComponentImpl networkComponentImpl;

        private final BackgroundJobComponentImpl backgroundJobComponentImpl = this;

        private BackgroundJobComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
        }

        /**
         * The worker is changed in place and returned so the call can be chained.
         */
        private BillingCheckWorker injectBillingCheckWorker(BillingCheckWorker worker) {
            BillingCheckWorkerMembersInjector.injectBillingService(worker, NetworkComponentImpl.billingService(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(BillingCheckWorker worker) {
            injectBillingCheckWorker(worker);
        }

        private CardAcceptDoneWorker injectCardAcceptDoneWorker(CardAcceptDoneWorker worker) {
            CardAcceptDoneWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardAcceptDoneWorker worker) {
            injectCardAcceptDoneWorker(worker);
        }

        private CardAcceptSubtaskWorker injectCardAcceptSubtaskWorker(CardAcceptSubtaskWorker worker) {
            CardAcceptSubtaskWorkerMembersInjector.injectCardComponentsRepository(worker, NetworkComponentImpl.cardComponentsRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardAcceptSubtaskWorker worker) {
            injectCardAcceptSubtaskWorker(worker);
        }

        private CardAcceptWorker injectCardAcceptWorker(CardAcceptWorker worker) {
            CardAcceptWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardAcceptWorker worker) {
            injectCardAcceptWorker(worker);
        }

        private CardBackToWorkWorker injectCardBackToWorkWorker(CardBackToWorkWorker worker) {
            CardBackToWorkWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardBackToWorkWorker worker) {
            injectCardBackToWorkWorker(worker);
        }

        private CardDecideAssigneeWorker injectCardDecideAssigneeWorker(CardDecideAssigneeWorker worker) {
            CardDecideAssigneeWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardDecideAssigneeWorker worker) {
            injectCardDecideAssigneeWorker(worker);
        }

        private CardEditBlockWorker injectCardEditBlockWorker(CardEditBlockWorker worker) {
            CardEditBlockWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardEditBlockWorker worker) {
            injectCardEditBlockWorker(worker);
        }

        private CardEditDueDateWorker injectCardEditDueDateWorker(CardEditDueDateWorker worker) {
            CardEditDueDateWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardEditDueDateWorker worker) {
            injectCardEditDueDateWorker(worker);
        }

        private CardEditEstimateWorker injectCardEditEstimateWorker(CardEditEstimateWorker worker) {
            CardEditEstimateWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardEditEstimateWorker worker) {
            injectCardEditEstimateWorker(worker);
        }

        private CardNextStatusWorker injectCardNextStatusWorker(CardNextStatusWorker worker) {
            CardNextStatusWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardNextStatusWorker worker) {
            injectCardNextStatusWorker(worker);
        }

        private CardPreviousStatusWorker injectCardPreviousStatusWorker(CardPreviousStatusWorker worker) {
            CardPreviousStatusWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardPreviousStatusWorker worker) {
            injectCardPreviousStatusWorker(worker);
        }

        private CardSaveWorker injectCardSaveWorker(CardSaveWorker worker) {
            CardSaveWorkerMembersInjector.injectCardRepository(worker, NetworkComponentImpl.cardRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardSaveWorker worker) {
            injectCardSaveWorker(worker);
        }

        private CardUnblockWorker injectCardUnblockWorker(CardUnblockWorker worker) {
            CardUnblockWorkerMembersInjector.injectTaskRepository(worker, NetworkComponentImpl.taskRepository(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(CardUnblockWorker worker) {
            injectCardUnblockWorker(worker);
        }

        private ChatReadWorker injectChatReadWorker(ChatReadWorker worker) {
            ChatReadWorkerMembersInjector.injectChatRepository(worker, NetworkComponentImpl.chatRepository(networkComponentImpl));
            // The provider is raw, so get() returns Object and the cast to the concrete type is
            // needed. A wrong type fails here with ClassCastException.
            ChatReadWorkerMembersInjector.injectDatabase(worker, (TgzDatabase) AppComponentImpl.tgzDatabaseProvider(appComponentImpl).get());
            return worker;
        }

        @Override
        public void inject(ChatReadWorker worker) {
            injectChatReadWorker(worker);
        }

        private DownloadMediaWorker injectDownloadMediaWorker(DownloadMediaWorker worker) {
            DownloadMediaWorkerMembersInjector.injectDownloadService(worker, NetworkComponentImpl.downloadService(networkComponentImpl));
            return worker;
        }

        @Override
        public void inject(DownloadMediaWorker worker) {
            injectDownloadMediaWorker(worker);
        }

        private FetchLinkWorker injectFetchLinkWorker(FetchLinkWorker worker) {
            FetchLinkWorkerMembersInjector.injectLinkService(worker, linkRepository());
            return worker;
        }

        @Override
        public void inject(FetchLinkWorker worker) {
            injectFetchLinkWorker(worker);
        }

        /**
         * Builds a new repository on every call, so each FetchLinkWorker injection gets its own
         * LinkRepository. It is built from the preference store, the link parser and LinkApi.
         */
        private LinkRepository linkRepository() {
            return new LinkRepository((PreferenceStore) AppComponentImpl.preferenceStoreProvider(appComponentImpl).get(), AppComponentImpl.linkParser(appComponentImpl), (LinkApi) NetworkComponentImpl.linkApiProvider(networkComponentImpl).get());
        }

        private RemoteConfigUpdateWorker injectRemoteConfigUpdateWorker(RemoteConfigUpdateWorker worker) {
            RemoteConfigUpdateWorkerMembersInjector.injectRemoteConfig(worker, (ConfigInteractor) AppComponentImpl.remoteConfigProvider(appComponentImpl).get());
            return worker;
        }

        @Override
        public void inject(RemoteConfigUpdateWorker worker) {
            injectRemoteConfigUpdateWorker(worker);
        }

        private SetTimezoneWorker injectSetTimezoneWorker(SetTimezoneWorker worker) {
            SetTimezoneWorkerMembersInjector.injectTimezoneClock(worker, NetworkComponentImpl.userRepository(networkComponentImpl));
            SetTimezoneWorkerMembersInjector.injectTimezoneRepository(worker, (AppSettings) AppComponentImpl.settingsStoreProvider(appComponentImpl).get());
            return worker;
        }

        @Override
        public void inject(SetTimezoneWorker worker) {
            injectSetTimezoneWorker(worker);
        }
    }

    private static final class EditProfileComponentImpl implements EditProfileComponent {
        private Provider editProfileInteractorProvider;

        private Provider bindsEditProfileInteractorProvider;

        private final AppComponentImpl appComponentImpl;

        private final NetworkComponentImpl networkComponentImpl;

        private final CommonAuthModule commonAuthModule;

        private final EditProfileComponentImpl editProfileComponentImpl = this;

        private EditProfileComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
            this.commonAuthModule = new CommonAuthModule();
            initialize();
        }

        @Override
        public void inject(DepartmentEditFragment fragment) {
            injectDepartmentEditFragment(fragment);
        }

        @Override
        public void inject(JobEditFragment fragment) {
            injectJobEditFragment(fragment);
        }

        @Override
        public void inject(OrgProfileEditFragment fragment) {
            injectOrgProfileEditFragment(fragment);
        }

        @Override
        public void inject(ProfileAdministrateFragment fragment) {
            injectProfileAdministrateFragment(fragment);
        }

        @Override
        public void inject(ProfileEditFragment fragment) {
            injectProfileEditFragment(fragment);
        }

        @Override
        public void inject(SkillsEditFragment fragment) {
            injectSkillsEditFragment(fragment);
        }

        @Override
        public void inject(SupervisorEditFragment fragment) {
            injectSupervisorEditFragment(fragment);
        }
    }

    /**
     * Supplies the view model factory for the invite-link fragment and the navigation presenters
     * for its host activity.
     */
    private static final class OrgLinkComponentImpl implements MyOrgComponent {
        private final AppComponentImpl appComponentImpl;

        private Provider orgInviteLinkViewModelProvider;

        /**
         * Guava's ImmutableMap rejects null keys and values. orgInviteLinkViewModelProvider must
         * already hold a provider when this runs, or NullPointerException is thrown here. The map
         * is rebuilt on each call and holds a single entry, so the factory fed from it can only
         * serve OrgInviteLinkViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider>of(OrgInviteLinkViewModel.class, orgInviteLinkViewModelProvider);
        }

        private OrgInviteLinkFragment injectOrgInviteLinkFragment(OrgInviteLinkFragment fragment) {
            OrgInviteViewModelInjector.injectFactory(fragment, todoViewModelFactory());
            return fragment;
        }

        private OrgInviteLinkActivity injectOrgInviteLinkActivity(OrgInviteLinkActivity activity) {
            // The activity receives two presenters through two injectors: a
            // ScreenNavigationManager and then a CoreRouterNavigationManager. Both are fetched
            // from app-level providers on every injection.
            HostPresenterInjector.injectPresenter(activity, (ScreenNavigationManager) AppComponentImpl.screenNavigationManagerProvider(appComponentImpl).get());
            OrgInviteLinkActivityInjector.injectPresenter(activity, (CoreRouterNavigationManager) AppComponentImpl.coreRouterNavigationManagerProvider(appComponentImpl).get());
            return activity;
        }

        private TodoViewModelFactory todoViewModelFactory() {
            return new TodoViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

    /**
     * Every private method in this class constructs a new object on each call, and nothing here is
     * memoized. Only objects obtained through a provider's get() can be shared between calls, and
     * whether they are depends on those providers.
     */
    private static final class EventComponentImpl implements EventComponent {
        private final AppComponentImpl appComponentImpl;

        private final NetworkComponentImpl networkComponentImpl;

        private final CommonAuthModule commonAuthModule;

        private final EventComponentImpl eventComponentImpl = this;

        private EventComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
            // Each component instance gets its own CommonAuthModule. Both iAuthRepository() and
            // iAuthInteractor() go through this one module instance.
            this.commonAuthModule = new CommonAuthModule();
        }

        /**
         * This builds a new interactor on every call. It is reached from groupSocketHandler() and
         * again from syncRepository(), so the socket path and the sync path never share an
         * instance. The organization, card, board and card-components interactors below follow the
         * same rule.
         */
        private GroupSyncInteractor groupSyncInteractor() {
            return new GroupSyncInteractor(NetworkComponentImpl.groupRepository(this.networkComponentImpl), NetworkComponentImpl.cardRepository(this.networkComponentImpl), (GroupSettings) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get());
        }

        private GroupSocketHandler groupSocketHandler() {
            return new GroupSocketHandler(groupSyncInteractor(), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        /**
         * The object from settingsStoreProvider is cast here to AuthSettings. Elsewhere in this
         * file it is cast to GroupSettings, UserSettings, SyncSettings and AppSettings, so it must
         * implement all of them. A missing interface shows up as ClassCastException at injection
         * time, not at build time.
         */
        private IAuthRepository iAuthRepository() {
            return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule, (AuthSettings) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get(), (ServiceFactory) NetworkComponentImpl.serviceFactoryProvider(this.networkComponentImpl).get(), (OkHttpClient) AppComponentImpl.okHttpClientProvider(this.appComponentImpl).get(), AppComponentImpl.deviceInfo(this.appComponentImpl), (Context) AppComponentImpl.contextProvider(this.appComponentImpl).get());
        }

        private NotificationPushHandler notificationPushHandler() {
            return new NotificationPushHandler((NotificationDataSource) NetworkComponentImpl.notificationDataSourceProvider(this.networkComponentImpl).get(), iAuthInteractor(), (NotificationManagerCompat) AppComponentImpl.notificationManagerProvider(this.appComponentImpl).get(), (AppSettings) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get());
        }

        private FirebaseCMService injectFirebaseCMService(FirebaseCMService service) {
            FirebaseCMServiceMembersInjector.injectNotificationFromPushConverter(service, AppComponentImpl.notificationFromPushConverter(this.appComponentImpl));
            FirebaseCMServiceMembersInjector.injectNotificationHandler(service, notificationPushHandler());
            // iAuthInteractor() runs twice in one injection: once inside notificationPushHandler()
            // and once here. The service and its notification handler therefore hold two separate
            // interactors, each built on its own IAuthRepository. State kept in one is not seen by
            // the other.
            FirebaseCMServiceMembersInjector.injectInteractor(service, iAuthInteractor());
            return service;
        }

        @Override
        public void inject(FirebaseCMService service) {
            injectFirebaseCMService(service);
        }

        private IAuthInteractor iAuthInteractor() {
            return CommonAuthModule_ProvideIAuthInteractorFactory.provideIAuthInteractor(commonAuthModule, AppComponentImpl.authDataStore(this.appComponentImpl), iAuthRepository(), NetworkComponentImpl.sessionRepository(this.networkComponentImpl), (UserSettings) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get(), (SessionEvents) AppComponentImpl.sessionEventsProvider(this.appComponentImpl).get(), NetworkComponentImpl.userRepository(this.networkComponentImpl));
        }

        private ChatInteractor chatInteractor() {
            return new ChatInteractor(NetworkComponentImpl.chatListRepository(this.networkComponentImpl), NetworkComponentImpl.chatRepository(this.networkComponentImpl), (NotificationManagerCompat) AppComponentImpl.notificationManagerProvider(this.appComponentImpl).get(), NetworkComponentImpl.memberRepository(this.networkComponentImpl), (UserSettings) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get());
        }

        private ChatSocketHandler chatSocketHandler() {
            return new ChatSocketHandler(chatInteractor(), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        /**
         * The manager is already constructed and is only filled in here. Each call builds a
         * complete new initializer with a fresh set of socket handlers.
         */
        private GraphListenerManager injectGraphListenerManager(GraphListenerManager manager) {
            GraphListenerManager_MembersInjector.injectWebsocketInitializer(manager, webSocketInitializing());
            return manager;
        }

        @Override
        public void inject(GraphListenerManager manager) {
            injectGraphListenerManager(manager);
        }

        private MessageSocketInteractor messageSocketInteractor() {
            return new MessageSocketInteractor(NetworkComponentImpl.chatRepository(this.networkComponentImpl), NetworkComponentImpl.userRepository(this.networkComponentImpl), NetworkComponentImpl.chatListRepository(this.networkComponentImpl));
        }

        private MessageSocketHandler messageSocketHandler() {
            return new MessageSocketHandler(messageSocketInteractor(), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        private ChatUnreadIncrementSocketHandler chatUnreadIncrementSocketHandler() {
            return new ChatUnreadIncrementSocketHandler(NetworkComponentImpl.chatListRepository(this.networkComponentImpl), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        private SyncInteractor syncInteractor() {
            return new SyncInteractor(syncRepository(), NetworkComponentImpl.userRepository(this.networkComponentImpl), NetworkComponentImpl.groupRepository(this.networkComponentImpl), NetworkComponentImpl.organizationRepository(this.networkComponentImpl), NetworkComponentImpl.employeeRepository(this.networkComponentImpl), (UserSettings) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get(), NetworkComponentImpl.cardRepository(this.networkComponentImpl), NetworkComponentImpl.memberRepository(this.networkComponentImpl), (SyncStateStore) AppComponentImpl.syncStateStoreProvider(this.appComponentImpl).get());
        }

        private SyncRepository syncRepository() {
            return new SyncRepository((TgzDatabase) AppComponentImpl.tgzDatabaseProvider(this.appComponentImpl).get(), AppComponentImpl.lastSyncStore(this.appComponentImpl), (OrganizationApi) NetworkComponentImpl.organizationApiProvider(this.networkComponentImpl).get(), (UserApi) NetworkComponentImpl.userApiProvider(this.networkComponentImpl).get(), NetworkComponentImpl.chatSyncRepository(this.networkComponentImpl), (SyncSettings) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get(), (GroupApi) NetworkComponentImpl.groupApiProvider(this.networkComponentImpl).get(), organizationSyncInteractor(), cardSyncInteractor(), boardSyncInteractor(), cardComponentsSyncInteractor(), groupSyncInteractor());
        }

        private OrganizationSyncInteractor organizationSyncInteractor() {
            return new OrganizationSyncInteractor(NetworkComponentImpl.userRepository(this.networkComponentImpl), NetworkComponentImpl.organizationRepository(this.networkComponentImpl), NetworkComponentImpl.employeeRepository(this.networkComponentImpl), NetworkComponentImpl.groupRepository(this.networkComponentImpl), NetworkComponentImpl.cardRepository(this.networkComponentImpl));
        }

        private OrganizationSocketHandler organizationSocketHandler() {
            return new OrganizationSocketHandler(organizationSyncInteractor(), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        private CardSyncInteractor cardSyncInteractor() {
            return new CardSyncInteractor(NetworkComponentImpl.cardRepository(this.networkComponentImpl), NetworkComponentImpl.taskRepository(this.networkComponentImpl), NetworkComponentImpl.userRepository(this.networkComponentImpl), NetworkComponentImpl.cardExtrasRepository(this.networkComponentImpl));
        }

        /**
         * Two distinct mapper instances are passed, each created with no arguments.
         */
        private CardSocketHandler cardSocketHandler() {
            return new CardSocketHandler(cardSyncInteractor(), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get(), new SocketPayloadMapper(), new SocketPayloadMapper());
        }

        private BoardSyncInteractor boardSyncInteractor() {
            return new BoardSyncInteractor(NetworkComponentImpl.boardRepository(this.networkComponentImpl));
        }

        private BoardSocketHandler boardSocketHandler() {
            return new BoardSocketHandler(boardSyncInteractor(), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get(), new SocketPayloadMapper());
        }

        private CardComponentsSyncInteractor cardComponentsSyncInteractor() {
            return new CardComponentsSyncInteractor(NetworkComponentImpl.cardComponentsRepository(this.networkComponentImpl));
        }

        private CardComponentsSocketHandler cardComponentsSocketHandler() {
            return new CardComponentsSocketHandler(cardComponentsSyncInteractor(), (SocketEventDispatcher) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        /**
         * Each call builds every handler anew, each with its own interactor chain, while all
         * handlers take the dispatcher from the same provider. Arguments are positional, so their
         * order must match the WebSocketInitializing constructor.
         */
        private WebSocketInitializing webSocketInitializing() {
            return new WebSocketInitializing((WebSocketClient) NetworkComponentImpl.webSocketClientProvider(this.networkComponentImpl).get(), socketEventListener(), messageSocketHandler(), chatSocketHandler(), groupSocketHandler(), chatUnreadIncrementSocketHandler(), organizationSocketHandler(), cardSocketHandler(), cardComponentsSocketHandler(), boardSocketHandler());
        }

        /**
         * syncInteractor() builds a whole new SyncRepository. That repository in turn builds its
         * own organization, card, board, card-components and group interactors, separate from
         * those held by the socket handlers above.
         */
        private SocketEventListener socketEventListener() {
            return new SocketEventListener(syncInteractor());
        }
    }

    /**
     * Provides the chat-selection dialog's presenter. The interactor is memoized once per
     * component instance, while presenters are built per fragment.
     */
    private static final class SelectChatDialogComponentImpl implements SelectChatDialogComponent {
        private final AppComponentImpl appComponentImpl;

        private Provider selectChatDialogInteractorProvider;

        private Provider provideInteractorProvider;

        private final NetworkComponentImpl networkComponentImpl;

        private final SelectChatDialogComponentImpl selectChatDialogComponentImpl = this;

        private SelectChatDialogComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
            // initialize() runs after both parent components are assigned, because it reads
            // providers from each of them.
            initialize();
        }

        /**
         * A new presenter is built for each injected fragment. The interactor inside it comes from
         * the memoized provider, so it is the same object for every fragment injected through this
         * component.
         */
        private ChatSelectionPresenter chatSelectionPresenter() {
            return new ChatSelectionPresenter((ISelectChatDialogInteractor) provideInteractorProvider.get());
        }

        private void initialize() {
            // The factory makes a new interactor on every get(). DoubleCheck.provider keeps the
            // first result, so every presenter built by this component instance shares one
            // interactor. Providers are passed in rather than instances, so none of the list
            // sources, DAOs or settings is resolved until that first get().
            provideInteractorProvider = DoubleCheck.provider(selectChatDialogInteractorProvider = SelectChatDialogInteractor_Factory.create(NetworkComponentImpl.chatListSourceProvider(networkComponentImpl), NetworkComponentImpl.groupListSourceProvider(this.networkComponentImpl), AppComponentImpl.chatDaoProvider(appComponentImpl), AppComponentImpl.userDaoProvider(appComponentImpl), AppComponentImpl.settingsStoreProvider(appComponentImpl)));
        }

        private SelectChatDialogFragment injectSelectChatDialogFragment(SelectChatDialogFragment fragment) {
            SelectChatDialogFragmentMembersInjector.injectPresenter(fragment, chatSelectionPresenter());
            return fragment;
        }

        @Override
        public void inject(SelectChatDialogFragment fragment) {
            injectSelectChatDialogFragment(fragment);
        }
    }
}
