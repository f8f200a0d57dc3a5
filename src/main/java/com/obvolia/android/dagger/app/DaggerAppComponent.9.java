package com.obvolia.android.dagger.app;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import app.api.ChatApi;
import app.api.FeedApi;
import app.api.MessageApi;
import app.auth.AuthService;
import authdata.IAuthRepository;
import app.emoji.model.ErrorMessageHandler;
import app.emoji.model.HostPresenterInjector;
import app.beagle.BeagleDebugController;
import app.bus.ScreenController;
import app.velvelix.CardsMainBottomSheetFragment;
import velvelix.CardsMainBottomSheetFragmentInjector;
import app.velvelix.HomeViewModel;
import velvelix.HomeViewModelFactory_Factory;
import chatlist.ChatListProvider_Factory;
import com.google.common.collect.ImmutableMap;
import com.obvolia.android.dagger.CommonAuthModule;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthInteractorFactory;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthRepositoryFactory;
import com.obvolia.android.dagger.auth.AuthComponent;
import com.obvolia.android.dagger.auth.LoginComponent;
import com.obvolia.android.dagger.main.MainComponent;
import com.obvolia.android.dagger.userfill.UserFillComponent;
import com.obvolia.android.dagger.welcome.WelcomeComponent;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.login.presenter.LoginActivityPresenter;
import com.obvolia.android.ui.login.presenter.LoginSuccessPresenter;
import com.obvolia.android.ui.login.presenter.NewOrgActivityPresenter;
import com.obvolia.android.ui.login.presenter.PhoneLoginPresenter;
import com.obvolia.android.ui.login.presenter.PhoneOkPresenter;
import com.obvolia.android.ui.login.presenter.newuser.UserFillPresenter;
import com.obvolia.android.ui.login.view.CodeLoginFragment;
import com.obvolia.android.ui.login.view.LoginActivity;
import com.obvolia.android.ui.login.view.NewOrgActivity;
import com.obvolia.android.ui.login.view.OrgCreateActivity;
import com.obvolia.android.ui.login.view.PhoneLoginFragment;
import com.obvolia.android.ui.login.view.PhoneOkFragment;
import com.obvolia.android.ui.login.view.SyncFragment;
import com.obvolia.android.ui.login.view.newuser.UserFillFragment;
import com.obvolia.android.ui.main.presenter.MainPagerPresenter;
import com.obvolia.android.ui.main.view.MainPagerFragment;
import com.obvolia.android.ui.splashscreen.presenter.SplashPresenter;
import com.obvolia.android.ui.splashscreen.view.SplashScreenActivity;
import com.obvolia.android.ui.welcome.WelcomeActivity;
import app.sync4.DataSync;
import datasync.DataSyncFactory_Factory;
import feedsync.AppRepositories_Factory;
import app.feed.sync.FeedSyncer;
import java.util.Map;
import launch.PerLaunchStore;
import app.attachment5.LocalStore;
import localstore.LocalStoreFactory_Factory;
import app.login.view.CodeLoginFragmentInjector;
import app.login.view.LoginActivityInjector;
import loginview.LoginProfileOkFragmentInjector;
import app.login.view.NewOrgActivityInjector;
import app.login.view.OrgCreateActivityInjector;
import app.login.view.PhoneLoginFragmentInjector;
import app.login.view.PhoneOkFragmentInjector;
import loginview.ProfileOkFragment;
import loginview.SyncFragmentInjector;
import mainpager.MainPagerPresenterFactory_Factory;
import app.main.compose.MainPagerFragmentInjector;
import media.MediaObserver;
import app.navigation2.AppRouter;
import navigation.BottomSheetRouter;
import navigator.ScreenNavigatorHolder;
import network.RetrofitClient;
import okhttp3.OkHttpClient;
import phonelogin.PhoneLoginInteractor;
import app.settings.AuthStore;
import app.settings.OrganizationStore;
import settings.SequenceStore;
import app.settings.UserSettingsStore;
import splash.SplashScreenActivityInjector;
import app.di4.BoardSyncInteractor;
import app.di4.CardComponentsSyncInteractor;
import app.di4.CardSyncInteractor;
import sync.ComposerFactory_Factory;
import app.di4.EventHandler;
import sync.HandlerFactory_Factory;
import sync.MessageSyncFactory_Factory;
import app.di4.OrganizationStatusSync;
import sync.ServiceFactory_Factory;
import sync.ViewPresenterFactory_Factory;
import userfill.UserFillInjector;
import app.di.PrimaryPresenterInjector;
import app.di.QuaternaryPresenterInjector;
import app.di.SecondaryPresenterInjector;
import app.di.TertiaryPresenterInjector;
import app.di.WelcomeActivityInjector;
import app.di.WelcomeFirstStepFragment;
import app.di.WelcomeSecondStepFragment;
import app.di.WelcomeThirdStepFragment;
import welcome.WelcomeZeroStepFragment;

/**
 * Holds the component implementations. Each one keeps the app and network components it was built
 * with and reads shared bindings through their static accessors, so a child component sees the
 * same app-level bindings as its parent.
 */
public final class DaggerAppComponent {

    /**
     * Login-flow bindings. Presenters and sync helpers here are built anew on every call, so two
     * screens injected one after the other never share a presenter instance.
     */
    private static final class LoginComponentImpl implements LoginComponent {
        private rx.a_2 bindsLoginInteractorProvider;
        private final LoginComponentImpl loginComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NetworkComponentImpl networkComponentImpl;

        /**
         * Fills the fields of the given fragment in place and returns that same instance. The
         * presenter is a fresh object for each injection.
         */
        private CodeLoginFragment injectCodeLoginFragment(CodeLoginFragment fragment) {
            CodeLoginFragmentInjector.injectPresenter(fragment, codeLoginPresenter());
            CodeLoginFragmentInjector.injectStore(fragment,
                    (BeagleDebugController) AppComponentImpl.getBeagleDebugControllerProvider(appComponentImpl).get());
            return fragment;
        }

        /**
         * The activity gets the host router, the navigator holder and its own presenter. All three
         * injections run on every call, so re-injecting the same activity replaces each value.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            HostPresenterInjector.injectPresenter(activity,
                    (BottomSheetRouter) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            LoginActivityInjector.injectViewModelFactory(activity,
                    (ScreenNavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
            LoginActivityInjector.injectPresenter(activity, loginActivityPresenter());
            return activity;
        }

        private NewOrgActivity injectNewOrgActivity(NewOrgActivity activity) {
            HostPresenterInjector.injectPresenter(activity,
                    (BottomSheetRouter) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            NewOrgActivityInjector.injectViewModelFactory(activity,
                    (ScreenNavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
            NewOrgActivityInjector.injectPresenter(activity, newOrgActivityPresenter());
            return activity;
        }

        /**
         * Unlike the other login activities, this one receives only the host router and the
         * navigator holder. No presenter is set here.
         */
        private OrgCreateActivity injectOrgCreateActivity(OrgCreateActivity activity) {
            HostPresenterInjector.injectPresenter(activity,
                    (BottomSheetRouter) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            OrgCreateActivityInjector.injectViewModelFactory(activity,
                    (ScreenNavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
            return activity;
        }

        private PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment fragment) {
            PhoneLoginFragmentInjector.injectPresenter(fragment, phoneLoginPresenter());
            PhoneLoginFragmentInjector.injectNavigator(fragment,
                    (BeagleDebugController) AppComponentImpl.getBeagleDebugControllerProvider(appComponentImpl).get());
            return fragment;
        }

        private PhoneOkFragment injectPhoneOkFragment(PhoneOkFragment fragment) {
            PhoneOkFragmentInjector.injectPresenter(fragment, phoneOkPresenter());
            return fragment;
        }

        /**
         * This fragment receives only the app router. It gets no presenter from this component.
         */
        private ProfileOkFragment injectProfileOkFragment(ProfileOkFragment fragment) {
            LoginProfileOkFragmentInjector.injectRouter(fragment,
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get());
            return fragment;
        }

        /**
         * A new presenter on every call. The router comes from the app component and is the same
         * provider every login presenter reads.
         */
        private LoginActivityPresenter loginActivityPresenter() {
            return new LoginActivityPresenter((AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    iAuthInteractor());
        }

        private NewOrgActivityPresenter newOrgActivityPresenter() {
            return new NewOrgActivityPresenter((AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    syncInteractor(), iAuthInteractor());
        }

        /**
         * Builds a fresh instance on every call. Each FeedSyncer made by syncRepository()
         * therefore gets its own copy rather than a shared one.
         */
        private OrganizationStatusSync organizationSyncInteractor() {
            return new OrganizationStatusSync(NetworkComponentImpl.getUserRepository(networkComponentImpl),
                    NetworkComponentImpl.getIChatsRepository(networkComponentImpl),
                    NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepository(networkComponentImpl),
                    NetworkComponentImpl.getCardRepository(networkComponentImpl));
        }

        private PhoneLoginPresenter phoneLoginPresenter() {
            // The value from bindsLoginInteractorProvider is cast to PhoneLoginInteractor here and
            // in phoneOkPresenter(). The cast is checked only at run time, so a binding of another
            // type fails at injection rather than at compile time.
            return new PhoneLoginPresenter((PhoneLoginInteractor) bindsLoginInteractorProvider.get(),
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    (ErrorMessageHandler) AppComponentImpl.getErrorMessageHandlerProvider(appComponentImpl).get(),
                    AppComponentImpl.getIAnalyticsManager(appComponentImpl),
                    (Context) AppComponentImpl.getContextProvider(appComponentImpl).get());
        }

        private PhoneOkPresenter phoneOkPresenter() {
            return new PhoneOkPresenter((AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    iAuthInteractor(), (PhoneLoginInteractor) bindsLoginInteractorProvider.get());
        }

        /**
         * The prefs store provider is cast to OrganizationStore here. Elsewhere the same provider
         * is cast to SequenceStore, AuthStore and UserSettingsStore, so the object it returns must
         * implement all four, or the matching call throws ClassCastException.
         */
        private DataSync syncInteractor() {
            return new DataSync(syncRepository(), NetworkComponentImpl.getUserRepository(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepository(networkComponentImpl),
                    NetworkComponentImpl.getIChatsRepository(networkComponentImpl),
                    NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl),
                    (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
                    NetworkComponentImpl.getCardRepository(networkComponentImpl),
                    NetworkComponentImpl.getISocketRepository(networkComponentImpl),
                    (PerLaunchStore) AppComponentImpl.getPerLaunchStoreProvider(appComponentImpl).get());
        }

        /**
         * Each call builds a new FeedSyncer together with five new sync helpers. Two callers of
         * syncRepository() never share sync state through these objects.
         */
        private FeedSyncer syncRepository() {
            return new FeedSyncer((TgzDatabase) AppComponentImpl.getDbProvider(appComponentImpl).get(),
                    AppComponentImpl.getIChatStore(appComponentImpl),
                    (ChatApi) NetworkComponentImpl.getChatServiceProvider(networkComponentImpl).get(),
                    (MessageApi) NetworkComponentImpl.getMessageServiceProvider(networkComponentImpl).get(),
                    NetworkComponentImpl.getICompositeInsertDelegate(networkComponentImpl),
                    (SequenceStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
                    (FeedApi) NetworkComponentImpl.getFeedServiceProvider(networkComponentImpl).get(),
                    organizationSyncInteractor(), cardSyncInteractor(), boardSyncInteractor(),
                    cardComponentsSyncInteractor(), groupSyncInteractor());
        }

        /**
         * Passes this component as the parent, so the user-fill component shares this login
         * component's app and network components.
         */
        @Override
        public UserFillComponent userFillComponent() {
            return new UserFillComponentImpl(appComponentImpl, networkComponentImpl, loginComponentImpl);
        }
    }

    /**
     * User-fill bindings, created as a child of a login component.
     */
    private static final class UserFillComponentImpl implements UserFillComponent {
        private rx.a_2 bindsInteractorProvider;
        private rx.a_2 userFillInteractorProvider;
        private final UserFillComponentImpl userFillComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NetworkComponentImpl networkComponentImpl;
        private final LoginComponentImpl loginComponentImpl;

        /**
         * The constructor calls initialize(), so bindsInteractorProvider is set before any inject
         * call can read it. Moving initialization elsewhere would let userFillPresenter() call
         * get() on null.
         */
        private UserFillComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl,
                LoginComponentImpl loginComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
            this.loginComponentImpl = loginComponentImpl;
            initialize();
        }

        private void initialize() {
            // The assignment inside the argument keeps the plain factory in
            // userFillInteractorProvider and the wrapped result in bindsInteractorProvider.
            // Presenters read only the wrapped one.
            bindsInteractorProvider = uv.a_2.a(userFillInteractorProvider = LocalStoreFactory_Factory.create(
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl)));
        }

        private UserFillFragment injectUserFillFragment(UserFillFragment fragment) {
            UserFillInjector.injectPresenter(fragment, userFillPresenter());
            UserFillInjector.injectObservePresenter(fragment, observeMediaPresenter());
            return fragment;
        }

        private ObserveMediaPresenter observeMediaPresenter() {
            return new ObserveMediaPresenter(
                    (MediaObserver) AppComponentImpl.getMediaObserverProvider(appComponentImpl).get());
        }

        /**
         * The LocalStore comes from bindsInteractorProvider. That cast is checked at run time,
         * like the other provider casts here.
         */
        private UserFillPresenter userFillPresenter() {
            return new UserFillPresenter((LocalStore) bindsInteractorProvider.get(),
                    (ErrorMessageHandler) AppComponentImpl.getErrorMessageHandlerProvider(appComponentImpl).get(),
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    AppComponentImpl.getIAnalyticsManager(appComponentImpl));
        }

        @Override
        public void inject(UserFillFragment fragment) {
            injectUserFillFragment(fragment);
        }
    }

    /**
     * Welcome-flow bindings. The activity gets the host router and the navigator holder. Each step
     * fragment gets the app router and the analytics manager through its own injector class.
     */
    private static final class WelcomeComponentImpl implements WelcomeComponent {
        private final WelcomeComponentImpl welcomeComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NetworkComponentImpl networkComponentImpl;

        private WelcomeComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
        }

        @Override
        public void inject(WelcomeActivity activity) {
            injectWelcomeActivity(activity);
        }

        @Override
        public void inject(WelcomeFirstStepFragment fragment) {
            injectWelcomeFirstStepFragment(fragment);
        }

        @Override
        public void inject(WelcomeSecondStepFragment fragment) {
            injectWelcomeSecondStepFragment(fragment);
        }

        @Override
        public void inject(WelcomeThirdStepFragment fragment) {
            injectWelcomeThirdStepFragment(fragment);
        }

        @Override
        public void inject(WelcomeZeroStepFragment fragment) {
            injectWelcomeZeroStepFragment(fragment);
        }

        private WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
            HostPresenterInjector.injectPresenter(activity,
                    (BottomSheetRouter) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            WelcomeActivityInjector.injectWelcomeDependency(activity,
                    (ScreenNavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
            return activity;
        }

        /**
         * The four step fragments follow the same pattern through separate injector classes, so a
         * change to one step's injection does not carry over to the others.
         */
        private WelcomeFirstStepFragment injectWelcomeFirstStepFragment(WelcomeFirstStepFragment fragment) {
            PrimaryPresenterInjector.injectCallback(fragment,
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get());
            PrimaryPresenterInjector.injectView(fragment, AppComponentImpl.getIAnalyticsManager(appComponentImpl));
            return fragment;
        }

        private WelcomeSecondStepFragment injectWelcomeSecondStepFragment(WelcomeSecondStepFragment fragment) {
            SecondaryPresenterInjector.injectCallback(fragment,
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get());
            SecondaryPresenterInjector.injectView(fragment, AppComponentImpl.getIAnalyticsManager(appComponentImpl));
            return fragment;
        }

        private WelcomeThirdStepFragment injectWelcomeThirdStepFragment(WelcomeThirdStepFragment fragment) {
            TertiaryPresenterInjector.injectCallback(fragment,
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get());
            TertiaryPresenterInjector.injectView(fragment, AppComponentImpl.getIAnalyticsManager(appComponentImpl));
            return fragment;
        }

        private WelcomeZeroStepFragment injectWelcomeZeroStepFragment(WelcomeZeroStepFragment fragment) {
            QuaternaryPresenterInjector.injectCallback(fragment,
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get());
            QuaternaryPresenterInjector.injectView(fragment, AppComponentImpl.getIAnalyticsManager(appComponentImpl));
            return fragment;
        }
    }

    /**
     * Splash-screen bindings. This component creates its own CommonAuthModule, so any module state
     * is not shared with the module held by MainComponentImpl.
     */
    private static final class AuthComponentImpl implements AuthComponent {
        private final AuthComponentImpl authComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NetworkComponentImpl networkComponentImpl;
        private final CommonAuthModule commonAuthModule;

        private AuthComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
            commonAuthModule = new CommonAuthModule();
        }

        /**
         * Each call builds a new AuthService together with a new IAuthRepository. The splash
         * presenter therefore gets auth objects that no other screen holds.
         */
        private AuthService iAuthInteractor() {
            return CommonAuthModule_ProvideIAuthInteractorFactory.provideIAuthInteractor(commonAuthModule,
                    AppComponentImpl.getICleanRepository(appComponentImpl), iAuthRepository(),
                    NetworkComponentImpl.getIBackgroundJobRepository(networkComponentImpl),
                    (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
                    (ScreenController) AppComponentImpl.getScreenControllerProvider(appComponentImpl).get(),
                    NetworkComponentImpl.getUserRepository(networkComponentImpl));
        }

        /**
         * The prefs store provider is cast to AuthStore here, one of the four store types it must
         * satisfy.
         */
        private IAuthRepository iAuthRepository() {
            return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule,
                    (AuthStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
                    (RetrofitClient) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(),
                    (OkHttpClient) AppComponentImpl.getAuthClientProvider(appComponentImpl).get(),
                    AppComponentImpl.getIAnalyticsManager(appComponentImpl),
                    (Context) AppComponentImpl.getContextProvider(appComponentImpl).get());
        }

        /**
         * The presenter is injected before the navigator holder. Both are set on every call.
         */
        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity activity) {
            SplashScreenActivityInjector.injectPresenter(activity, splashPresenter());
            SplashScreenActivityInjector.injectNavigator(activity,
                    (ScreenNavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
            return activity;
        }

        private SplashPresenter splashPresenter() {
            return new SplashPresenter((AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    iAuthInteractor());
        }

        @Override
        public void inject(SplashScreenActivity activity) {
            injectSplashScreenActivity(activity);
        }
    }

    /**
     * Main-screen bindings. The provider fields are assigned once in initialize(). The
     * direct-construction methods below build new objects on every call and do not go through
     * those providers.
     */
    private static final class MainComponentImpl implements MainComponent {
        private rx.a_2 bindMainInteractorProvider;
        private rx.a_2 boardSyncInteractorProvider;
        private rx.a_2 cardComponentsSyncInteractorProvider;
        private rx.a_2 cardSyncInteractorProvider;
        private rx.a_2 cardsMainBottomSheetViewModelProvider;
        private rx.a_2 groupSyncInteractorProvider;
        private rx.a_2 mainInteractorProvider;
        private rx.a_2 mainPagerPresenterProvider;
        private rx.a_2 organizationSyncInteractorProvider;
        private rx.a_2 provideIAuthInteractorProvider;
        private rx.a_2 provideIAuthRepositoryProvider;
        private rx.a_2 syncInteractorProvider;
        private rx.a_2 syncRepositoryProvider;
        private final MainComponentImpl mainComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NetworkComponentImpl networkComponentImpl;
        private final CommonAuthModule commonAuthModule;

        /**
         * commonAuthModule must be created before initialize() runs, because the auth factories
         * there capture the field's current value. Swapping these two lines would hand them null.
         */
        private MainComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.networkComponentImpl = networkComponentImpl;
            commonAuthModule = new CommonAuthModule();
            initialize();
        }

        @Override
        public void inject(SyncFragment fragment) {
            injectSyncFragment(fragment);
        }

        @Override
        public void inject(MainPagerFragment fragment) {
            injectMainPagerFragment(fragment);
        }

        @Override
        public void inject(CardsMainBottomSheetFragment fragment) {
            injectCardsMainBottomSheetFragment(fragment);
        }

        private BoardSyncInteractor boardSyncInteractor() {
            return new BoardSyncInteractor(NetworkComponentImpl.getBoardRepository(networkComponentImpl));
        }

        private CardComponentsSyncInteractor cardComponentsSyncInteractor() {
            return new CardComponentsSyncInteractor(
                    NetworkComponentImpl.getCardComponentsRepository(networkComponentImpl));
        }

        private CardSyncInteractor cardSyncInteractor() {
            return new CardSyncInteractor(NetworkComponentImpl.getCardRepository(networkComponentImpl),
                    NetworkComponentImpl.getITaskRepository(networkComponentImpl),
                    NetworkComponentImpl.getUserRepository(networkComponentImpl),
                    NetworkComponentImpl.getAttachmentRepository(networkComponentImpl));
        }

        private EventHandler groupSyncInteractor() {
            return new EventHandler(NetworkComponentImpl.getGroupsRepository(networkComponentImpl),
                    NetworkComponentImpl.getCardRepository(networkComponentImpl),
                    (UserSettingsStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
        }

        /**
         * The order of assignments matters. Each provider field is read at the moment it is passed
         * on, so a field used before it is assigned hands null to its factory. For example, the
         * five sync providers must be set before the AppRepositories_Factory call, and the auth
         * repository provider before the auth interactor provider.
         */
        private void initialize() {
            // The wrapped provider in bindMainInteractorProvider is shared by the main pager
            // presenter and the HomeViewModel factory below. mainInteractorProvider keeps the
            // plain factory.
            bindMainInteractorProvider = uv.a_2.a(mainInteractorProvider = ChatListProvider_Factory.create(
                    NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl),
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl),
                    NetworkComponentImpl.getOrganizationInteractorProvider(networkComponentImpl),
                    AppComponentImpl.getResourceManagerProvider(appComponentImpl)));
            organizationSyncInteractorProvider = ViewPresenterFactory_Factory.create(
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getOrganizationRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl));
            cardSyncInteractorProvider = ComposerFactory_Factory.create(
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getTaskRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl));
            boardSyncInteractorProvider = MessageSyncFactory_Factory.create(
                    NetworkComponentImpl.getBoardRepositoryProvider(networkComponentImpl));
            cardComponentsSyncInteractorProvider = ServiceFactory_Factory.create(
                    NetworkComponentImpl.getCardComponentsRepositoryProvider(networkComponentImpl));
            groupSyncInteractorProvider = HandlerFactory_Factory.create(
                    NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl),
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
            // syncRepositoryProvider is assigned inline and immediately passed into
            // DataSyncFactory_Factory. It consumes the organization, card, board, card-component
            // and group sync providers assigned above.
            syncInteractorProvider = DataSyncFactory_Factory.create(syncRepositoryProvider = AppRepositories_Factory.create(
                    AppComponentImpl.getDbProvider(appComponentImpl),
                    AppComponentImpl.getIChatStoreProvider(appComponentImpl),
                    NetworkComponentImpl.getChatServiceProvider(networkComponentImpl),
                    NetworkComponentImpl.getMessageServiceProvider(networkComponentImpl),
                    NetworkComponentImpl.getCompositeInsertDelegateProvider(networkComponentImpl),
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl),
                    NetworkComponentImpl.getFeedServiceProvider(networkComponentImpl),
                    organizationSyncInteractorProvider, cardSyncInteractorProvider, boardSyncInteractorProvider,
                    cardComponentsSyncInteractorProvider, groupSyncInteractorProvider),
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getOrganizationRepositoryProvider(networkComponentImpl),
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl),
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getSocketRepositoryProvider(networkComponentImpl),
                    AppComponentImpl.getPerLaunchStoreProvider(appComponentImpl));
            // Must stay ahead of the next assignment, which takes provideIAuthRepositoryProvider
            // as an argument.
            provideIAuthRepositoryProvider = CommonAuthModule_ProvideIAuthRepositoryFactory.create(commonAuthModule,
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl),
                    NetworkComponentImpl.getRetrofitProvider(networkComponentImpl),
                    AppComponentImpl.getAuthClientProvider(appComponentImpl),
                    AppComponentImpl.getIAnalyticsManagerProvider(appComponentImpl),
                    AppComponentImpl.getContextProvider(appComponentImpl));
            provideIAuthInteractorProvider = CommonAuthModule_ProvideIAuthInteractorFactory.create(commonAuthModule,
                    AppComponentImpl.getICleanRepositoryProvider(appComponentImpl), provideIAuthRepositoryProvider,
                    NetworkComponentImpl.getBackgroundJobRepositoryProvider(networkComponentImpl),
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl),
                    AppComponentImpl.getScreenControllerProvider(appComponentImpl),
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl));
            // Depends on bindMainInteractorProvider, syncInteractorProvider and
            // provideIAuthInteractorProvider, so it has to come after all of them.
            mainPagerPresenterProvider = uv.a_2.a(MainPagerPresenterFactory_Factory.create(bindMainInteractorProvider,
                    AppComponentImpl.getIAnalyticsManagerProvider(appComponentImpl), syncInteractorProvider,
                    provideIAuthInteractorProvider, AppComponentImpl.getPrefsStoreProvider(appComponentImpl),
                    AppComponentImpl.getRouterProvider(appComponentImpl),
                    AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl),
                    AppComponentImpl.getLiteModeCounterInteractorProvider(appComponentImpl)));
            // Reuses bindMainInteractorProvider, so the view model and the pager presenter are fed
            // from the same wrapped provider.
            cardsMainBottomSheetViewModelProvider = HomeViewModelFactory_Factory.create(bindMainInteractorProvider,
                    AppComponentImpl.getRouterProvider(appComponentImpl));
        }

        private CardsMainBottomSheetFragment injectCardsMainBottomSheetFragment(CardsMainBottomSheetFragment fragment) {
            CardsMainBottomSheetFragmentInjector.injectViewModelFactory(fragment, todoViewModelFactory());
            return fragment;
        }

        private MainPagerFragment injectMainPagerFragment(MainPagerFragment fragment) {
            // The presenter comes from mainPagerPresenterProvider, whereas SyncFragment's
            // presenter below is constructed anew on each injection.
            MainPagerFragmentInjector.injectPresenter(fragment, (MainPagerPresenter) mainPagerPresenterProvider.get());
            return fragment;
        }

        private SyncFragment injectSyncFragment(SyncFragment fragment) {
            SyncFragmentInjector.injectPresenter(fragment, loginSuccessPresenter());
            return fragment;
        }

        /**
         * Builds its DataSync through syncInteractor(), not through syncInteractorProvider. The
         * sync fragment and the main pager therefore obtain their DataSync by different paths.
         */
        private LoginSuccessPresenter loginSuccessPresenter() {
            return new LoginSuccessPresenter((AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    syncInteractor(), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
        }

        /**
         * Holds a single entry keyed by HomeViewModel, so other ViewModel classes find nothing
         * here. ImmutableMap.of rejects null values, so this may only be called after initialize()
         * has set cardsMainBottomSheetViewModelProvider.
         */
        private Map<Class<? extends ViewModel>, rx.a_2> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.of(HomeViewModel.class, cardsMainBottomSheetViewModelProvider);
        }

        /**
         * A new instance on every call, separate from whatever organizationSyncInteractorProvider
         * yields.
         */
        private OrganizationStatusSync organizationSyncInteractor() {
            return new OrganizationStatusSync(NetworkComponentImpl.getUserRepository(networkComponentImpl),
                    NetworkComponentImpl.getIChatsRepository(networkComponentImpl),
                    NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepository(networkComponentImpl),
                    NetworkComponentImpl.getCardRepository(networkComponentImpl));
        }

        /**
         * Same construction as the login component's version. The prefs store is cast to
         * OrganizationStore here, so the object behind that provider must implement it.
         */
        private DataSync syncInteractor() {
            return new DataSync(syncRepository(), NetworkComponentImpl.getUserRepository(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepository(networkComponentImpl),
                    NetworkComponentImpl.getIChatsRepository(networkComponentImpl),
                    NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl),
                    (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
                    NetworkComponentImpl.getCardRepository(networkComponentImpl),
                    NetworkComponentImpl.getISocketRepository(networkComponentImpl),
                    (PerLaunchStore) AppComponentImpl.getPerLaunchStoreProvider(appComponentImpl).get());
        }
    }
}
