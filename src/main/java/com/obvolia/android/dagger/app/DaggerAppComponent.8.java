package com.obvolia.android.dagger.app;

import android.content.Context;
import com.obvolia.android.dagger.CommonAuthModule;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthInteractorFactory;
import com.obvolia.android.dagger.CommonAuthModule_ProvideIAuthRepositoryFactory;
import com.obvolia.android.dagger.auth.LoginComponent;
import com.obvolia.android.dagger.backgroundservice.BackgroundServiceComponent;
import com.obvolia.android.dagger.editprofile.EditProfileComponent;
import com.obvolia.android.dagger.private_chat.ChatSearchComponent;
import com.obvolia.android.dagger.private_chat.ChatSearchModule;
import com.obvolia.android.dagger.private_chat.ChatSearchModule_ProvideSearchInteractorFactory;
import com.obvolia.android.dagger.teams.ChatsComponent;
import com.obvolia.android.data.background.service.BackgroundJobService;
import com.obvolia.android.ui.veltavik.VeltaVikFragment;
import com.obvolia.android.ui.veltavik.VeltaVikPresenter;
import com.obvolia.android.ui.chats.presenter.ChatsPresenter;
import com.obvolia.android.ui.chats.view.ChatsFragment;
import com.obvolia.android.ui.chatsearch.ChatSearchFragment;
import com.obvolia.android.ui.chatsearch.ChatSearchPresenter;
import com.obvolia.android.ui.common.MainMenuPresenter;
import com.obvolia.android.ui.common.presenter.ObserveCameraPresenter;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.editprofile.presenter.DepartmentEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.JobEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.OrgProfileEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.ProfileAdministratePresenter;
import com.obvolia.android.ui.editprofile.presenter.ProfileEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.SkillsEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.SupervisorEditPresenter;
import com.obvolia.android.ui.editprofile.view.DepartmentEditFragment;
import com.obvolia.android.ui.editprofile.view.JobEditFragment;
import com.obvolia.android.ui.editprofile.view.OrgProfileEditFragment;
import com.obvolia.android.ui.editprofile.view.ProfileAdministrateFragment;
import com.obvolia.android.ui.editprofile.view.ProfileEditFragment;
import com.obvolia.android.ui.editprofile.view.SkillsEditFragment;
import com.obvolia.android.ui.editprofile.view.SupervisorEditFragment;
import com.obvolia.android.ui.login.presenter.CodeLoginPresenter;
import com.obvolia.android.ui.login.view.CodeLoginFragment;
import com.obvolia.android.ui.login.view.LoginActivity;
import com.obvolia.android.ui.login.view.NewOrgActivity;
import com.obvolia.android.ui.login.view.OrgCreateActivity;
import com.obvolia.android.ui.login.view.PhoneLoginFragment;
import com.obvolia.android.ui.login.view.PhoneOkFragment;
import app.editprofile.binding.DepartmentEditInjector;
import app.editprofile.binding.JobEditInjector;
import app.editprofile.binding.OrgProfileEditInjector;
import app.editprofile.binding.ProfileAdministrateInjector;
import app.editprofile.binding.ProfileEditInjector;
import app.editprofile.binding.SkillsEditFragmentMembersInjector;
import app.editprofile.binding.SupervisorEditInjector;
import app.navigation2.AppRouter;
import app.profile.ProfileService;
import app.profile.SessionFactory;
import app.auth.AuthService;
import auth.AuthRepository;
import app.settings.OrganizationStore;
import app.settings.AuthStore;
import app.settings.AppSettings;
import app.settings.UserSettingsStore;
import app.data2.SettingsStorage;
import app.data2.ApiClientProvider;
import app.bus.ScreenController;
import app.chat.ChatsInteractorFactory;
import app.chat.ChatsInteractor;
import app.chatsearch.ChatSearchFragmentInjector;
import app.search.DataSource;
import app.presenter.NavigationHelper;
import app.emoji.model.ErrorMessageHandler;
import app.di.providers.MetaInfoRepository;
import app.outbox.OutboxSender;
import app.network.NetworkStateAdapter;
import app.items.ConnectivityObserver;
import app.veltavik.VeltaVikFragmentInjector;
import app.di4.BoardSyncInteractor;
import app.di4.CardComponentsSyncInteractor;
import app.di4.CardSyncInteractor;
import app.di4.EventHandler;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.settings2.SettingsViewModelFactory;
import app.settings2.SettingsFragmentInjector;
import app.login.view.LoginProfileOkFragment;
import chats.ChatsFragmentInjector;
import injection.BackgroundJobInjector;
import media.MediaObserver;
import settings.SettingsInteractorFactory;
import viewmodel.ViewModelFactory;
import component.SettingsComponent;
import inject.Provider;
import resources.ResourceManager;
import api.ServiceFactory;
import scope.ScopedProvider;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent {

  /**
   * Subcomponent for the profile-editing screens. Every edit presenter reads ProfileService from
   * the one scoped wrapper built in initialize(), and each presenter is built anew per injection.
   */
  private static final class EditProfileComponentImpl implements EditProfileComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private Provider editProfileInteractorProvider;

    private Provider bindsEditProfileInteractorProvider;

    private final CommonAuthModule commonAuthModule;

    private void initialize() {
      // The session factory is fed the same prefs-store provider that other parts of this file
      // cast to AuthStore, OrganizationStore, AppSettings and UserSettingsStore. That object must
      // implement all of those types, or a cast fails at runtime.
      this.editProfileInteractorProvider = SessionFactory.create(NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getOrganizationRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));

      // Presenters read this wrapped provider, never the raw factory above, so whatever scoping
      // ScopedProvider applies holds for all seven edit presenters in this component.
      this.bindsEditProfileInteractorProvider = ScopedProvider.provider(editProfileInteractorProvider);

    }

    private DepartmentEditFragment injectDepartmentEditFragment(DepartmentEditFragment instance) {
      DepartmentEditInjector.injectPresenter(instance, departmentEditPresenter());
      return instance;
    }

    private JobEditFragment injectJobEditFragment(JobEditFragment instance) {
      JobEditInjector.injectPresenter(instance, jobEditPresenter());
      return instance;
    }

    private OrgProfileEditFragment injectOrgProfileEditFragment(OrgProfileEditFragment instance) {
      OrgProfileEditInjector.injectPresenter(instance, orgProfileEditPresenter());
      return instance;
    }

    private ProfileAdministrateFragment injectProfileAdministrateFragment(
        ProfileAdministrateFragment instance) {
      ProfileAdministrateInjector.injectPresenter(instance, profileAdministratePresenter());
      return instance;
    }

    private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment instance) {
      ProfileEditInjector.injectPresenter(instance, profileEditPresenter());
      // The profile screen is the only one here that takes three members. The camera presenter has
      // no dependencies and is constructed directly, so each injection gets its own.
      ProfileEditInjector.injectMediaPresenter(instance, observeMediaPresenter());
      ProfileEditInjector.injectCameraPresenter(instance, new ObserveCameraPresenter());
      return instance;
    }

    private SkillsEditFragment injectSkillsEditFragment(SkillsEditFragment instance) {
      SkillsEditFragmentMembersInjector.injectPresenter(instance, skillsEditPresenter());
      return instance;
    }

    private SupervisorEditFragment injectSupervisorEditFragment(SupervisorEditFragment instance) {
      SupervisorEditInjector.injectPresenter(instance, supervisorEditPresenter());
      return instance;
    }

    /**
     * Not memoized: each call builds a new repository from the current provider values. Every
     * iAuthInteractor() call therefore gets a repository of its own.
     */
    private AuthRepository iAuthRepository() {
      return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule, (AuthStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (ServiceFactory) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(), (OkHttpClient) AppComponentImpl.getProvideAuthClientProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl), (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
    }

    private AuthService iAuthInteractor() {
      // Built per call, so each ProfileEditPresenter owns a separate auth interactor and
      // repository. Nothing here shares them across injections.
      return CommonAuthModule_ProvideIAuthInteractorFactory.provideIAuthInteractor(commonAuthModule, AppComponentImpl.getICleanRepository(appComponentImpl), iAuthRepository(), NetworkComponentImpl.getIBackgroundJobRepository(networkComponentImpl), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (ScreenController) AppComponentImpl.getProvideSocketEventBusProvider(appComponentImpl).get(), NetworkComponentImpl.getUserRepository(networkComponentImpl));
    }

    private DepartmentEditPresenter departmentEditPresenter() {
      return new DepartmentEditPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ProfileService) bindsEditProfileInteractorProvider.get());
    }

    private JobEditPresenter jobEditPresenter() {
      return new JobEditPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ProfileService) bindsEditProfileInteractorProvider.get());
    }

    private ObserveMediaPresenter observeMediaPresenter() {
      return new ObserveMediaPresenter((MediaObserver) AppComponentImpl.getBindMediaProvider(appComponentImpl).get());
    }

    private OrgProfileEditPresenter orgProfileEditPresenter() {
      // The organization UI mapper is obtained through the static factory method on every call,
      // not through a stored provider.
      return new OrgProfileEditPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ProfileService) bindsEditProfileInteractorProvider.get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), MapperModule_ProvideOrganizationUiMapperFactory.provideOrganizationUiMapper(AppComponentImpl.getMapperModule(appComponentImpl)), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private ProfileAdministratePresenter profileAdministratePresenter() {
      return new ProfileAdministratePresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ProfileService) bindsEditProfileInteractorProvider.get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), MapperModule_ProvideOrganizationUiMapperFactory.provideOrganizationUiMapper(AppComponentImpl.getMapperModule(appComponentImpl)));
    }

    private ProfileEditPresenter profileEditPresenter() {
      return new ProfileEditPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ProfileService) bindsEditProfileInteractorProvider.get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), iAuthInteractor(), MapperModule_ProvideOrganizationUiMapperFactory.provideOrganizationUiMapper(AppComponentImpl.getMapperModule(appComponentImpl)), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private SkillsEditPresenter skillsEditPresenter() {
      return new SkillsEditPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ProfileService) bindsEditProfileInteractorProvider.get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get());
    }

    private SupervisorEditPresenter supervisorEditPresenter() {
      return new SupervisorEditPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ProfileService) bindsEditProfileInteractorProvider.get());
    }
  }

  /**
   * Subcomponent for the settings screen. The fragment receives a ViewModelFactory rather than a
   * ViewModel, so creating the ViewModel is left to that factory.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final SettingsComponentImpl settingsComponentImpl = this;

    private Provider provideIAuthRepositoryProvider;

    private Provider provideIAuthInteractorProvider;

    private Provider settingsInteractorProvider;

    private Provider provideInteractorProvider;

    private Provider settingsViewModelProvider;

    private final CommonAuthModule commonAuthModule;

    /**
     * The three fields must be assigned before initialize(), because initialize() reads
     * appComponentImpl, networkComponentImpl and commonAuthModule.
     */
    private SettingsComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      this.commonAuthModule = new CommonAuthModule();
      initialize();

    }

    private void initialize() {
      // Order matters in this method. Each create() call takes the current field value, so a
      // provider must be assigned before any later line that passes it. Moving the interactor line
      // above this one would hand it null.
      this.provideIAuthRepositoryProvider = CommonAuthModule_ProvideIAuthRepositoryFactory.create(commonAuthModule, AppComponentImpl.getPrefsStoreProvider(appComponentImpl), NetworkComponentImpl.getRetrofitProvider(networkComponentImpl), AppComponentImpl.getProvideAuthClientProvider(appComponentImpl), AppComponentImpl.getProvideManagerProvider(appComponentImpl), AppComponentImpl.getProvideContextProvider(appComponentImpl));

      this.provideIAuthInteractorProvider = CommonAuthModule_ProvideIAuthInteractorFactory.create(commonAuthModule, AppComponentImpl.getProvideCleanRepoProvider(appComponentImpl), provideIAuthRepositoryProvider, NetworkComponentImpl.getIBackgroundJobRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getProvideSocketEventBusProvider(appComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl));

      this.settingsInteractorProvider = SettingsInteractorFactory.create(NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));

      // The settings ViewModel receives this wrapped provider, not settingsInteractorProvider, so
      // it gets whatever scoping ScopedProvider applies.
      this.provideInteractorProvider = ScopedProvider.provider(settingsInteractorProvider);

      // Takes seven providers and calls none of them here, so no dependency is resolved until the
      // ViewModel itself is requested.
      this.settingsViewModelProvider = SettingsViewModelFactory.create(AppComponentImpl.getProvideSocketEventBusProvider(appComponentImpl), provideIAuthInteractorProvider, provideInteractorProvider, AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getProvideManagerProvider(appComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl), AppComponentImpl.getProvideRouterProvider(appComponentImpl));

    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // A new factory and map are built on every injection, but they hold the same component-level
      // providers each time.
      SettingsFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel(
        ) {
      // SettingsViewModel is the only class registered. The factory built from this map has an
      // entry for no other ViewModel class.
      return ImmutableMap.of(SettingsViewModel.class, settingsViewModelProvider);
    }

    private ViewModelFactory todoViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Subcomponent for the chat lists. The card-chat and chat presenters both read ChatsInteractor
   * from the single scoped wrapper set up in initialize().
   */
  private static final class ChatsComponentImpl implements ChatsComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final ChatsComponentImpl chatsComponentImpl = this;

    private Provider chatsInteractorProvider;

    private ChatsComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      initialize();

    }

    private void initialize() {
      // The raw factory is wrapped at once and never stored, so no caller in this component can
      // get an unscoped ChatsInteractor.
      this.chatsInteractorProvider = ScopedProvider.provider(ChatsInteractorFactory.create(NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), AppComponentImpl.getProvideChatLocalToGroupUiMapperProvider(appComponentImpl), AppComponentImpl.getProvideChatAdditionalInfoMapperProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl)));

    }

    @Override
    public void inject(VeltaVikFragment fragment) {
      injectVeltaVikFragment(fragment);
    }

    @Override
    public void inject(ChatsFragment fragment) {
      injectChatsFragment(fragment);
    }

    private VeltaVikFragment injectVeltaVikFragment(VeltaVikFragment instance) {
      VeltaVikFragmentInjector.injectPresenter(instance, veltaVikPresenter());
      return instance;
    }

    private ChatsFragment injectChatsFragment(ChatsFragment instance) {
      ChatsFragmentInjector.injectPresenter(instance, chatsPresenter());
      // The chats fragment gets two presenters. The main-menu one is built fresh on each injection
      // from the sync-status interactor.
      ChatsFragmentInjector.injectMainMenuPresenter(instance, mainMenuPresenter());
      return instance;
    }

    private MainMenuPresenter mainMenuPresenter() {
      return new MainMenuPresenter(NetworkComponentImpl.getSyncStatusInteractor(networkComponentImpl));
    }

    private ChatsPresenter chatsPresenter() {
      // The list-scroll and project-create buses are both cast to ScreenController, yet they are
      // distinct providers and are passed as separate arguments. Their order must match the
      // constructor's parameters.
      return new ChatsPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ChatsInteractor) chatsInteractorProvider.get(), NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl), (NavigationHelper) NetworkComponentImpl.getProvideTooltipInteractorProvider(networkComponentImpl).get(), (ScreenController) AppComponentImpl.getProvideListScrollEventBusProvider(appComponentImpl).get(), (ScreenController) AppComponentImpl.getProvideProjectCreateEventBusProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private VeltaVikPresenter veltaVikPresenter() {
      return new VeltaVikPresenter((ChatsInteractor) chatsInteractorProvider.get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }
  }

  /**
   * Subcomponent for chat search. Its search interactor is scoped like the others, while the
   * presenter is rebuilt per injection.
   */
  private static final class ChatSearchComponentImpl implements ChatSearchComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final ChatSearchComponentImpl chatSearchComponentImpl = this;

    private Provider provideSearchInteractorProvider;

    private final ChatSearchModule chatSearchModule;

    private ChatSearchComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      // The module is created here with no arguments. It must exist before initialize() passes it
      // to the factory.
      this.chatSearchModule = new ChatSearchModule();
      initialize();

    }

    private void initialize() {
      this.provideSearchInteractorProvider = ScopedProvider.provider(ChatSearchModule_ProvideSearchInteractorFactory.create(chatSearchModule, NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl), AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getProvideChatLocalToGroupUiMapperProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl)));

    }

    @Override
    public void inject(ChatSearchFragment fragment) {
      injectChatSearchFragment(fragment);
    }

    private ChatSearchFragment injectChatSearchFragment(ChatSearchFragment instance) {
      ChatSearchFragmentInjector.injectPresenter(instance, chatSearchPresenter());
      return instance;
    }

    private ChatSearchPresenter chatSearchPresenter() {
      // The prefs-store value is cast to AppSettings here. The same provider is cast to other
      // store interfaces elsewhere in this file.
      return new ChatSearchPresenter((DataSource) provideSearchInteractorProvider.get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl), (AppSettings) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), NetworkComponentImpl.getSyncContactsInteractor(networkComponentImpl));
    }
  }

  /**
   * Subcomponent for the background job service. It has no initialize() and no stored providers,
   * so every injection builds a new OutboxSender, NetworkStateAdapter and ConnectivityObserver.
   */
  private static final class BackgroundServiceComponentImpl implements BackgroundServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final BackgroundServiceComponentImpl backgroundServiceComponentImpl = this;

    private BackgroundServiceComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;

    }

    @Override
    public void inject(BackgroundJobService service) {
      injectBackgroundJobService(service);
    }

    private BackgroundJobService injectBackgroundJobService(BackgroundJobService instance) {
      // The outbox sender and the worker both take the upload-progress bus from the same provider,
      // so progress published by one goes through what that provider returns to the other.
      BackgroundJobInjector.injectClient(instance, backgroundServiceInteractor());
      BackgroundJobInjector.injectVideoSource(instance, (MetaInfoRepository) AppComponentImpl.getAttachmentStoreProvider(appComponentImpl).get());
      BackgroundJobInjector.injectWorker(instance, (ScreenController) AppComponentImpl.getProvideUploadProgressEventBusProvider(appComponentImpl).get());
      return instance;
    }

    private NetworkStateAdapter networkStateRepository() {
      // A new ConnectivityObserver is created for each adapter. Nothing here shares one observer
      // between injections.
      return new NetworkStateAdapter(networkStateProvider());
    }

    private OutboxSender backgroundServiceInteractor() {
      return new OutboxSender(NetworkComponentImpl.getAttachmentRepository(networkComponentImpl), NetworkComponentImpl.getIMessagesRepository(networkComponentImpl), NetworkComponentImpl.getCardRepository(networkComponentImpl), networkStateRepository(), NetworkComponentImpl.getICardOfflineRepository(networkComponentImpl), (ScreenController) AppComponentImpl.getProvideUploadProgressEventBusProvider(appComponentImpl).get());
    }

    private ConnectivityObserver networkStateProvider() {
      // Built from the application-level context provider, not from the service instance being
      // injected.
      return new ConnectivityObserver((Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
    }
  }

  /**
   * Subcomponent for login and organization creation. The login interactor is scoped within it,
   * while the auth interactor is rebuilt on each call to iAuthInteractor().
   */
  private static final class LoginComponentImpl implements LoginComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final LoginComponentImpl loginComponentImpl = this;

    private Provider provideIAuthRepositoryProvider;

    private Provider loginInteractorProvider;

    private Provider bindsLoginInteractorProvider;

    private final CommonAuthModule commonAuthModule;

    private LoginComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      // The module and both parent references must be set before initialize(), which reads all
      // three.
      this.commonAuthModule = new CommonAuthModule();
      initialize();

    }

    private void initialize() {
      // Must stay first in initialize(): loginInteractorProvider below captures this field's value
      // when it is created.
      this.provideIAuthRepositoryProvider = CommonAuthModule_ProvideIAuthRepositoryFactory.create(commonAuthModule, AppComponentImpl.getPrefsStoreProvider(appComponentImpl), NetworkComponentImpl.getRetrofitProvider(networkComponentImpl), AppComponentImpl.getProvideAuthClientProvider(appComponentImpl), AppComponentImpl.getProvideManagerProvider(appComponentImpl), AppComponentImpl.getProvideContextProvider(appComponentImpl));

      // Also takes the Gson provider from the app component, alongside the auth repository
      // provider built above.
      this.loginInteractorProvider = ApiClientProvider.create(provideIAuthRepositoryProvider, AppComponentImpl.getProvideGsonProvider(appComponentImpl));

      // The code-login presenter reads SettingsStorage through this wrapper, so the scoping
      // applies to the login interactor as well.
      this.bindsLoginInteractorProvider = ScopedProvider.provider(loginInteractorProvider);

    }

    @Override
    public void inject(CodeLoginFragment fragment) {
      injectCodeLoginFragment(fragment);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(NewOrgActivity activity) {
      injectNewOrgActivity(activity);
    }

    @Override
    public void inject(OrgCreateActivity activity) {
      injectOrgCreateActivity(activity);
    }

    @Override
    public void inject(PhoneLoginFragment fragment) {
      injectPhoneLoginFragment(fragment);
    }

    @Override
    public void inject(PhoneOkFragment fragment) {
      injectPhoneOkFragment(fragment);
    }

    @Override
    public void inject(LoginProfileOkFragment fragment) {
      injectProfileOkFragment(fragment);
    }

    private AuthRepository iAuthRepository() {
      // Same construction as in the profile-editing component: a fresh repository on every call,
      // with no caching between them.
      return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule, (AuthStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (ServiceFactory) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(), (OkHttpClient) AppComponentImpl.getProvideAuthClientProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl), (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
    }

    private AuthService iAuthInteractor() {
      return CommonAuthModule_ProvideIAuthInteractorFactory.provideIAuthInteractor(commonAuthModule, AppComponentImpl.getICleanRepository(appComponentImpl), iAuthRepository(), NetworkComponentImpl.getIBackgroundJobRepository(networkComponentImpl), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (ScreenController) AppComponentImpl.getProvideSocketEventBusProvider(appComponentImpl).get(), NetworkComponentImpl.getUserRepository(networkComponentImpl));
    }

    private CodeLoginPresenter codeLoginPresenter() {
      // The SettingsStorage argument comes from the scoped login interactor, while the auth
      // interactor is newly built for this presenter.
      return new CodeLoginPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (SettingsStorage) bindsLoginInteractorProvider.get(), iAuthInteractor(), (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private BoardSyncInteractor boardSyncInteractor() {
      return new BoardSyncInteractor(NetworkComponentImpl.getBoardRepository(networkComponentImpl));
    }

    private CardSyncInteractor cardSyncInteractor() {
      return new CardSyncInteractor(NetworkComponentImpl.getCardRepository(networkComponentImpl), NetworkComponentImpl.getITaskRepository(networkComponentImpl), NetworkComponentImpl.getUserRepository(networkComponentImpl), NetworkComponentImpl.getAttachmentRepository(networkComponentImpl));
    }

    private CardComponentsSyncInteractor cardComponentsSyncInteractor() {
      return new CardComponentsSyncInteractor(NetworkComponentImpl.getCardComponentsRepository(networkComponentImpl));
    }

    private EventHandler groupSyncInteractor() {
      // Casts the prefs store to UserSettingsStore, so that object must also implement this
      // interface.
      return new EventHandler(NetworkComponentImpl.getGroupRepository(networkComponentImpl), NetworkComponentImpl.getCardRepository(networkComponentImpl), (UserSettingsStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }
  }
}
