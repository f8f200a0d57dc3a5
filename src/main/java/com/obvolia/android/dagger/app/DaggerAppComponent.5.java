package com.obvolia.android.dagger.app;

import android.content.Context;
import app.auth.AuthService;
import adminview.AdminPanelInjector;
import app.api.ChatApi;
import app.api.UserApi;
import auth.AuthRepository;
import app.bus.ScreenController;
import app.cards8.CardListStore;
import cardsearch.CardSearchInjector;
import app.chat2.ChatSyncRepository;
import com.obvolia.android.dagger.CommonAuthModule;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthInteractorFactory;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthRepositoryFactory;
import com.obvolia.android.dagger.admin.AdminComponent;
import com.obvolia.android.dagger.auth.AuthComponent;
import com.obvolia.android.dagger.auth.LoginComponent;
import com.obvolia.android.dagger.backgroundjob.BackgroundJobComponent;
import com.obvolia.android.dagger.backgroundservice.BackgroundServiceComponent;
import com.obvolia.android.dagger.card.CardComponent;
import com.obvolia.android.dagger.cardcreate.CardCreateComponent;
import com.obvolia.android.dagger.cards.CardsComponent;
import com.obvolia.android.dagger.cardsearch.CardSearchComponent;
import com.obvolia.android.dagger.chat.ChatComponent;
import com.obvolia.android.dagger.chat.ChatModule;
import com.obvolia.android.dagger.chatimage.ChatImageViewComponent;
import com.obvolia.android.dagger.editprofile.EditProfileComponent;
import com.obvolia.android.dagger.events.EventComponent;
import com.obvolia.android.dagger.groupcreate.GroupCreateComponent;
import com.obvolia.android.dagger.groupspace.GroupSpaceComponent;
import com.obvolia.android.dagger.kanban.KanbanComponent;
import com.obvolia.android.dagger.main.MainComponent;
import com.obvolia.android.dagger.media.MediaComponent;
import com.obvolia.android.dagger.my.MySpaceComponent;
import com.obvolia.android.dagger.network.NetworkComponent;
import com.obvolia.android.dagger.orgcreate.OrgCreateComponent;
import com.obvolia.android.dagger.player.PlayerComponent;
import com.obvolia.android.dagger.private_chat.ChatSearchComponent;
import com.obvolia.android.dagger.profile.ProfileComponent;
import com.obvolia.android.dagger.share.selectchatdialog.SelectChatDialogComponent;
import com.obvolia.android.dagger.teams.ChatsComponent;
import com.obvolia.android.dagger.trial.TrialComponent;
import com.obvolia.android.dagger.welcome.WelcomeComponent;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.ui.admin.presenter.AdminPanelPresenter;
import com.obvolia.android.ui.admin.view.AdminPanelFragment;
import com.obvolia.android.ui.cardsearch.CardSearchFragment;
import com.obvolia.android.ui.cardsearch.CardSearchPresenter;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgApplyFillPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgApplyLinkPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgCreatePresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgPendingPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgUserPresenter;
import com.obvolia.android.ui.login.presenter.neworg.OrgWelcomePresenter;
import com.obvolia.android.ui.login.questionnaire.OrgQuestionnaireFragment;
import com.obvolia.android.ui.login.questionnaire.OrgQuestionnairePresenter;
import com.obvolia.android.ui.login.view.noorg.OrgApplyFillFragment;
import com.obvolia.android.ui.login.view.noorg.OrgApplyLinkFragment;
import com.obvolia.android.ui.login.view.noorg.OrgCreateFragment;
import com.obvolia.android.ui.login.view.noorg.OrgPendingFragment;
import com.obvolia.android.ui.login.view.noorg.OrgWelcomeFragment;
import com.obvolia.android.ui.trial.TrialFullScreenDialog;
import com.obvolia.android.ui.trial.TrialFullScreenPresenter;
import com.obvolia.android.ui.userslimit.UserLimitScreenDialog;
import com.obvolia.android.ui.userslimit.UserLimitScreenPresenter;
import com.obvolia.android.ui.web.WebPresenter;
import data.UserRepository;
import app.emoji.model.ErrorMessageHandler;
import app.imagepicker.ImagePickerPreviewComponent;
import imageviewer.ImageViewerComponent;
import app.injection4.CardWithRelationsMapper;
import app.injection4.ProfileOverridesMapper;
import app.injection4.UserMapper;
import media.MediaObserver;
import app.navigation2.AppRouter;
import neworg.OrgApplyFillMembersInjector;
import neworg.OrgApplyLinkMembersInjector;
import login.mvp.OrgCreateMembersInjector;
import login.mvp.OrgPendingMembersInjector;
import neworg.OrgWelcomeMembersInjector;
import options.SettingsComponent;
import app.organization4.OrganizationController;
import injection2.MyOrgComponent;
import app.di4.OrganizationStatusSync;
import questionnaire.OrgQuestionnaireInjector;
import app.analytics2.UserQuizRepository;
import resources.ResourceManager;
import app.settings.AppSettings;
import app.settings.AuthStore;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;
import app.sync4.NetworkSyncStatusSource;
import trial.TrialFullScreenInjector;
import userslimit.UserLimitScreenInjector;

import okhttp3.OkHttpClient;

/**
 * Holds the child component implementations. Each child keeps references to its parents and
 * resolves dependencies through their static accessors on demand.
 */
public final class DaggerAppComponent {

  /**
   * Parent of every feature component below. Each factory method hands the child both this
   * instance and the app component.
   */
  private static final class NetworkComponentImpl implements NetworkComponent {

    private rx.a_2 provideChatServiceProvider;

    private rx.a_2 provideGroupsRepositoryProvider;

    private rx.a_2 provideMessageServiceProvider;

    private rx.a_2 provideMessagesRepoProvider;

    private rx.a_2 provideOrganizationRepositoryProvider;

    private rx.a_2 provideRetrofitProvider;

    private rx.a_2 provideSocketProvider;

    private rx.a_2 provideSocketRepositoryProvider;

    private rx.a_2 provideUserServiceProvider;

    /**
     * This self-reference is passed to every child component, which reaches providers through the
     * static accessors on this instance rather than through fields of its own.
     */
    private final NetworkComponentImpl networkComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private NetworkSyncStatusSource syncStatusInteractor() {
      // Built anew on every call. The per-launch store result is cast to ChatSyncRepository, so
      // that binding must implement it or this throws at call time.
      return new NetworkSyncStatusSource((ChatSyncRepository) AppComponentImpl.getProvidePerLaunchStoreProvider(appComponentImpl).get(), namedINetworkStateRepository());
    }

    // Static accessors that let the other component implementations reach these providers.
    static rx.a_2 getGroupsRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideGroupsRepositoryProvider;
    }

    static rx.a_2 getMessageServiceProvider(NetworkComponentImpl impl) {
      return impl.provideMessageServiceProvider;
    }

    private UserRepository userRepository() {
      // A new UserRepository, UserMapper and ProfileOverridesMapper are made on every call. The
      // prefs store result is cast both to UserSettingsStore and to OrganizationStore, so that one
      // binding must implement both.
      return new UserRepository((TgzDatabase) AppComponentImpl.getProvideDbProvider(appComponentImpl).get(),
          (UserSettingsStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
          AppComponentImpl.getLocalMergerOfUserModel(appComponentImpl),
          AppComponentImpl.getChatStore(appComponentImpl),
          (UserApi) provideUserServiceProvider.get(),
          (ChatApi) provideChatServiceProvider.get(),
          AppComponentImpl.getIAnalyticsStore(appComponentImpl),
          new UserMapper(),
          new ProfileOverridesMapper(),
          (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
          (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
    }

    static rx.a_2 getMessagesRepoProvider(NetworkComponentImpl impl) {
      return impl.provideMessagesRepoProvider;
    }

    static rx.a_2 getOrganizationRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideOrganizationRepositoryProvider;
    }

    private WebPresenter webPresenter() {
      // The per-launch store result is cast to ChatSyncRepository here as well. A new presenter is
      // made on each call.
      return new WebPresenter(
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (ChatSyncRepository) AppComponentImpl.getProvidePerLaunchStoreProvider(appComponentImpl).get());
    }

    static rx.a_2 getRetrofitProvider(NetworkComponentImpl impl) {
      return impl.provideRetrofitProvider;
    }

    static rx.a_2 getSocketProvider(NetworkComponentImpl impl) {
      return impl.provideSocketProvider;
    }

    static rx.a_2 getSocketRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideSocketRepositoryProvider;
    }

    /**
     * Each factory method returns a new child or builder on every call. Nothing is cached, so two
     * calls give two independent sets of the unscoped objects those children build.
     */
    @Override
    public AdminComponent adminComponent() {
      return new AdminComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public AuthComponent authComponent() {
      return new AuthComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public BackgroundJobComponent backgroundJobComponent() {
      return new BackgroundJobComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public BackgroundServiceComponent backgroundServiceComponent() {
      return new BackgroundServiceComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public CardCreateComponent cardCreateComponent() {
      return new CardCreateComponentImpl(appComponentImpl, networkComponentImpl);
    }

    /**
     * A new builder on each call. It carries both parent references into the component it builds.
     */
    @Override
    public CardComponent.Builder cardDetailComponentBuilder() {
      return new CardComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public CardSearchComponent cardSearchComponent() {
      return new CardSearchComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public CardsComponent cardsComponent() {
      return new CardsComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public GroupCreateComponent.Builder chatCreateComponent() {
      return new GroupCreateComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public ChatImageViewComponent.Builder chatImageViewComponentBuilder() {
      return new ChatImageViewComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public ChatSearchComponent chatSearchComponent() {
      return new ChatSearchComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public EditProfileComponent editProfileComponent() {
      return new EditProfileComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public EventComponent eventComponent() {
      return new EventComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public GroupSpaceComponent.Builder groupSpaceComponentBuilder() {
      return new GroupSpaceComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public ImagePickerPreviewComponent imagePickerPreviewComponent() {
      return new ImagePickerPreviewComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public ImageViewerComponent imageViewerComponent() {
      return new ImageViewerComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public KanbanComponent.Builder kanbanComponentBuilder() {
      return new KanbanComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public LoginComponent loginComponent() {
      return new LoginComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public MainComponent mainComponent() {
      return new MainComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public MediaComponent.Builder mediaBuilder() {
      return new MediaComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public MySpaceComponent mySpaceComponent() {
      return new MySpaceComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public OrgCreateComponent orgCreateComponent() {
      return new OrgCreateComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public MyOrgComponent orgLinkComponent() {
      return new OrgLinkComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public PlayerComponent.Builder playerComponentBuilder() {
      return new PlayerComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public ChatComponent plus(ChatModule chatModule) {
      uv.d_2.b(chatModule);
      return new ChatComponentImpl(appComponentImpl, networkComponentImpl, chatModule);
    }

    @Override
    public ProfileComponent.Builder profileComponentBuilder() {
      return new ProfileComponentBuilder(appComponentImpl, networkComponentImpl);
    }

    @Override
    public SelectChatDialogComponent selectChatDialogComponent() {
      return new SelectChatDialogComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public SettingsComponent settingsComponent() {
      return new SettingsComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public ChatsComponent teamsComponent() {
      return new ChatsComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public TrialComponent trialComponent() {
      return new TrialComponentImpl(appComponentImpl, networkComponentImpl);
    }

    @Override
    public WelcomeComponent welcomeComponent() {
      return new WelcomeComponentImpl(appComponentImpl, networkComponentImpl);
    }
  }

  /**
   * Serves the trial and user-limit dialogs. Both presenters depend only on the organization
   * interactor from the network component.
   */
  private static final class TrialComponentImpl implements TrialComponent {

    private final TrialComponentImpl trialComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private TrialComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    private TrialFullScreenDialog injectTrialFullScreenDialog(TrialFullScreenDialog trialFullScreenDialog) {
      // A new presenter is built for every inject call. Two dialogs never share one.
      TrialFullScreenInjector.injectPresenter(trialFullScreenDialog, trialFullScreenPresenter());
      return trialFullScreenDialog;
    }

    private UserLimitScreenDialog injectUserLimitScreenDialog(UserLimitScreenDialog userLimitScreenDialog) {
      UserLimitScreenInjector.injectPresenter(userLimitScreenDialog, userLimitScreenPresenter());
      return userLimitScreenDialog;
    }

    private TrialFullScreenPresenter trialFullScreenPresenter() {
      // Each presenter asks the network component for the organization interactor separately.
      return new TrialFullScreenPresenter(NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl));
    }

    private UserLimitScreenPresenter userLimitScreenPresenter() {
      return new UserLimitScreenPresenter(NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl));
    }

    @Override
    public void inject(TrialFullScreenDialog trialFullScreenDialog) {
      injectTrialFullScreenDialog(trialFullScreenDialog);
    }

    @Override
    public void inject(UserLimitScreenDialog userLimitScreenDialog) {
      injectUserLimitScreenDialog(userLimitScreenDialog);
    }
  }

  /**
   * Serves the organization creation and joining screens. Unlike the sibling components, it owns a
   * module instance and builds a long chain of unscoped objects on each injection.
   */
  private static final class OrgCreateComponentImpl implements OrgCreateComponent {

    private final OrgCreateComponentImpl orgCreateComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final CommonAuthModule commonAuthModule;

    private OrgCreateComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      // One CommonAuthModule per component instance. Every auth object produced here goes through
      // it, and a second OrgCreateComponentImpl gets a separate module.
      this.commonAuthModule = new CommonAuthModule();
    }

    private AuthService iAuthInteractor() {
      // Each call also builds a fresh AuthRepository through iAuthRepository(), so two AuthService
      // objects never share a repository. Both factories receive the single CommonAuthModule held
      // by this component.
      return CommonAuthModule_ProvideIAuthInteractorFactory.provideIAuthInteractor(commonAuthModule,
          AppComponentImpl.getICleanRepository(appComponentImpl),
          iAuthRepository(),
          NetworkComponentImpl.getIBackgroundJobRepository(networkComponentImpl),
          (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
          (ScreenController) AppComponentImpl.getProvideSocketEventBusProvider(appComponentImpl).get(),
          NetworkComponentImpl.getUserRepository(networkComponentImpl));
    }

    private AuthRepository iAuthRepository() {
      // The prefs store is cast to AuthStore here. Together with the other casts in this
      // component, that one binding must implement AuthStore, OrganizationStore and AppSettings.
      // The OkHttpClient comes from the auth client provider of the app component, while the
      // Retrofit-side object comes from the network component.
      return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule,
          (AuthStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
          (py.t_2) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(),
          (OkHttpClient) AppComponentImpl.getProvideAuthClientProvider(appComponentImpl).get(),
          AppComponentImpl.getIAnalyticsManager(appComponentImpl),
          (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
    }

    private OrgApplyFillFragment injectOrgApplyFillFragment(OrgApplyFillFragment orgApplyFillFragment) {
      // The two presenters for this fragment are built independently. Each one creates its own
      // OrganizationController.
      OrgApplyFillMembersInjector.injectPresenter(orgApplyFillFragment, orgApplyFillPresenter());
      OrgApplyFillMembersInjector.injectOrgUserPresenter(orgApplyFillFragment, orgUserPresenter());
      return orgApplyFillFragment;
    }

    private OrgApplyLinkFragment injectOrgApplyLinkFragment(OrgApplyLinkFragment orgApplyLinkFragment) {
      OrgApplyLinkMembersInjector.injectPresenter(orgApplyLinkFragment, orgApplyLinkPresenter());
      OrgApplyLinkMembersInjector.injectOrgUserPresenter(orgApplyLinkFragment, orgUserPresenter());
      return orgApplyLinkFragment;
    }

    private OrgCreateFragment injectOrgCreateFragment(OrgCreateFragment orgCreateFragment) {
      // Injects three presenters. Only this fragment also receives an ObserveMediaPresenter.
      OrgCreateMembersInjector.injectPresenter(orgCreateFragment, orgCreatePresenter());
      OrgCreateMembersInjector.injectObserveImagePresenter(orgCreateFragment, observeMediaPresenter());
      OrgCreateMembersInjector.injectOrgUserPresenter(orgCreateFragment, orgUserPresenter());
      return orgCreateFragment;
    }

    private OrgPendingFragment injectOrgPendingFragment(OrgPendingFragment orgPendingFragment) {
      OrgPendingMembersInjector.injectPresenter(orgPendingFragment, orgPendingPresenter());
      OrgPendingMembersInjector.injectOrgUserPresenter(orgPendingFragment, orgUserPresenter());
      return orgPendingFragment;
    }

    private OrgQuestionnaireFragment injectOrgQuestionnaireFragment(OrgQuestionnaireFragment orgQuestionnaireFragment) {
      // This fragment gets only its questionnaire presenter. No OrgUserPresenter is injected,
      // unlike the other organization fragments here.
      OrgQuestionnaireInjector.injectPresenter(orgQuestionnaireFragment, orgQuestionnairePresenter());
      return orgQuestionnaireFragment;
    }

    private OrgWelcomeFragment injectOrgWelcomeFragment(OrgWelcomeFragment orgWelcomeFragment) {
      OrgWelcomeMembersInjector.injectPresenter(orgWelcomeFragment, orgWelcomePresenter());
      OrgWelcomeMembersInjector.injectOrgUserPresenter(orgWelcomeFragment, orgUserPresenter());
      return orgWelcomeFragment;
    }

    @Override
    public void inject(OrgApplyFillFragment orgApplyFillFragment) {
      injectOrgApplyFillFragment(orgApplyFillFragment);
    }

    @Override
    public void inject(OrgApplyLinkFragment orgApplyLinkFragment) {
      injectOrgApplyLinkFragment(orgApplyLinkFragment);
    }

    @Override
    public void inject(OrgCreateFragment orgCreateFragment) {
      injectOrgCreateFragment(orgCreateFragment);
    }

    @Override
    public void inject(OrgPendingFragment orgPendingFragment) {
      injectOrgPendingFragment(orgPendingFragment);
    }

    @Override
    public void inject(OrgQuestionnaireFragment orgQuestionnaireFragment) {
      injectOrgQuestionnaireFragment(orgQuestionnaireFragment);
    }

    @Override
    public void inject(OrgWelcomeFragment orgWelcomeFragment) {
      injectOrgWelcomeFragment(orgWelcomeFragment);
    }

    private ObserveMediaPresenter observeMediaPresenter() {
      // The media provider result is cast to MediaObserver, so the binding must implement it.
      return new ObserveMediaPresenter((MediaObserver) AppComponentImpl.getBindMediaProvider(appComponentImpl).get());
    }

    private OrgApplyFillPresenter orgApplyFillPresenter() {
      return new OrgApplyFillPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          orgCreateInteractor(),
          (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get());
    }

    private OrgApplyLinkPresenter orgApplyLinkPresenter() {
      return new OrgApplyLinkPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          orgCreateInteractor(),
          AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private OrganizationController orgCreateInteractor() {
      // The prefs store provider is read twice and cast to OrganizationStore and to AppSettings.
      // Its result must implement both types, or a ClassCastException is thrown when a presenter
      // is built, not when the component is created.
      return new OrganizationController((OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
          (AppSettings) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
          NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl),
          NetworkComponentImpl.getAttachmentRepository(networkComponentImpl),
          NetworkComponentImpl.getUserRepository(networkComponentImpl),
          organizationSyncInteractor());
    }

    /**
     * Building one OrgCreateFragment creates two OrganizationController objects (one here, one in
     * orgUserPresenter) and three OrganizationStatusSync objects (one inside each controller, plus
     * the one passed directly here). The presenter's own sync object is therefore not the one its
     * controller uses.
     */
    private OrgCreatePresenter orgCreatePresenter() {
      return new OrgCreatePresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(),
          orgCreateInteractor(),
          organizationSyncInteractor(),
          AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private OrgPendingPresenter orgPendingPresenter() {
      return new OrgPendingPresenter(NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl),
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }

    private OrgQuestionnairePresenter orgQuestionnairePresenter() {
      // The prefs store is cast to AppSettings here, which adds to the types that one binding must
      // implement.
      return new OrgQuestionnairePresenter((ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get(),
          (AppSettings) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
          quizInteractor(),
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private OrgUserPresenter orgUserPresenter() {
      // Each call builds its own OrganizationController and AuthService. The OrgUserPresenter
      // never shares these with the main presenter that is injected into the same fragment.
      return new OrgUserPresenter(orgCreateInteractor(),
          iAuthInteractor(),
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get());
    }

    private OrgWelcomePresenter orgWelcomePresenter() {
      return new OrgWelcomePresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private OrganizationStatusSync organizationSyncInteractor() {
      // Five repositories come from the network component. A new OrganizationStatusSync is made
      // each time this is called.
      return new OrganizationStatusSync(NetworkComponentImpl.getUserRepository(networkComponentImpl),
          NetworkComponentImpl.getIChatsRepository(networkComponentImpl),
          NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl),
          NetworkComponentImpl.getSyncDependency(networkComponentImpl),
          NetworkComponentImpl.getCardRepository(networkComponentImpl));
    }

    private UserQuizRepository quizInteractor() {
      // Wraps the user repository from the network component. It is rebuilt for each questionnaire
      // presenter.
      return new UserQuizRepository(NetworkComponentImpl.getUserRepository(networkComponentImpl));
    }
  }

  /**
   * Serves only the admin panel fragment.
   */
  private static final class AdminComponentImpl implements AdminComponent {

    private final AdminComponentImpl adminComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private AdminComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    private AdminPanelPresenter adminPanelPresenter() {
      // Takes both the admin and the organization interactors from the network component. A new
      // presenter is made on every inject call.
      return new AdminPanelPresenter(NetworkComponentImpl.getAdminInteractor(networkComponentImpl),
          NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl),
          (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(),
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private AdminPanelFragment injectAdminPanelFragment(AdminPanelFragment adminPanelFragment) {
      AdminPanelInjector.injectPresenter(adminPanelFragment, adminPanelPresenter());
      return adminPanelFragment;
    }

    @Override
    public void inject(AdminPanelFragment adminPanelFragment) {
      injectAdminPanelFragment(adminPanelFragment);
    }
  }

  /**
   * Serves only the card search fragment.
   */
  private static final class CardSearchComponentImpl implements CardSearchComponent {

    private final CardSearchComponentImpl cardSearchComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private CardSearchComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    private CardListStore cardSearchInteractor() {
      // A new CardListStore and CardWithRelationsMapper are made for every presenter. No store is
      // shared between two injected search fragments.
      return new CardListStore(NetworkComponentImpl.getCardRepository(networkComponentImpl),
          NetworkComponentImpl.getAttachmentRepository(networkComponentImpl),
          new CardWithRelationsMapper(),
          (UserSettingsStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }

    private CardSearchPresenter cardSearchPresenter() {
      // The search store built just above is handed only to this presenter.
      return new CardSearchPresenter(cardSearchInteractor(),
          NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl),
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private CardSearchFragment injectCardSearchFragment(CardSearchFragment cardSearchFragment) {
      CardSearchInjector.injectPresenter(cardSearchFragment, cardSearchPresenter());
      return cardSearchFragment;
    }

    @Override
    public void inject(CardSearchFragment cardSearchFragment) {
      injectCardSearchFragment(cardSearchFragment);
    }
  }
}
