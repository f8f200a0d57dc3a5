package com.obvolia.android.dagger.app;

import tp.ZaldaNiaFragmentInjector;
import android.content.Context;
import assignee.TaskAssigneeInteractorFactory;
import app.attachments3.AttachmentInteractor;
import app.blockreason.BlockReasonInjector;
import cardattachment.AttachmentServiceFactory;
import cardattachment.CardAttachmentInteractor;
import carddetail.CardDetailInteractor;
import carddetail.CardDetailInteractorFactory;
import app.attachment.CardDetailFragmentInjector;
import cardview.CardViewModelFactory;
import rendanex.CardRendaNexFragmentInjector;
import rendanex.CardRendaNexTabsFragmentInjector;
import app.card2.CardDetailsBottomSheet;
import app.card2.ScreenFactory;
import app.card2.ViewModelHolder;
import com.google.gson.Gson;
import com.obvolia.android.dagger.attachment.AttachmentModule;
import com.obvolia.android.dagger.attachment.AttachmentModule_ProvideInteractorFactory;
import com.obvolia.android.dagger.card.CardComponent;
import com.obvolia.android.dagger.card.CardModule;
import com.obvolia.android.dagger.card.CardModule_ProvideCardComponentsInteractorFactory;
import com.obvolia.android.dagger.card.CardModule_ProvideOfflineInteractorFactory;
import com.obvolia.android.dagger.card.CardModule_ProvideSelectGroupsInteractorFactory;
import com.obvolia.android.dagger.player.PlayerComponent;
import com.obvolia.android.dagger.player.PlayerModule;
import com.obvolia.android.dagger.player.PlayerModule_ProvidePlayerActivityPresenterFactory;
import com.obvolia.android.dagger.player.PlayerModule_ProvidePlayerFactory;
import com.obvolia.android.dagger.player.PlayerModule_ProvidePlayerPresenterFactory;
import com.obvolia.android.dagger.player.PlayerModule_ProvideUiInteractorFactory;
import com.obvolia.android.ui.card.detail.CardDetailFragment;
import com.obvolia.android.ui.card.detail.CardDetailPresenter;
import com.obvolia.android.ui.card.detail.LocalCardAttachmentPresenter;
import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaDialogFragment;
import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaPresenter;
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment;
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonPresenter;
import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailFragment;
import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailPresenter;
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailFragment;
import com.obvolia.android.ui.card.detail.likes.CardLikesFragment;
import com.obvolia.android.ui.card.detail.members.PrineTraFragment;
import com.obvolia.android.ui.card.detail.members.PrineTraPresenter;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexFragment;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexPresenter;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsFragment;
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsPresenter;
import com.obvolia.android.ui.card.detail.members.followers.CardFollowersFragment;
import com.obvolia.android.ui.card.detail.members.followers.CardFollowersPresenter;
import com.obvolia.android.ui.card.detail.offline.CardDetailOfflineFragment;
import com.obvolia.android.ui.card.detail.offline.CardDetailOfflinePresenter;
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneeFragment;
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneeFragment2;
import com.obvolia.android.ui.card.detail.selectkanban.TaskSelectKanbanFragment;
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment;
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreateFragment;
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailFragment;
import com.obvolia.android.ui.common.formatting.FormattedTextActivity;
import com.obvolia.android.ui.common.formatting.FormattedTextPresenter;
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;
import com.obvolia.android.ui.videoplayer.PlayerActivity;
import com.obvolia.android.ui.videoplayer.PlayerActivityPresenter;
import com.obvolia.android.ui.videoplayer.PlayerFragment;
import com.obvolia.android.ui.videoplayer.PlayerPresenter;
import components.CardComponentsInteractor;
import config.AppConfig;
import core.ErrorHandler;
import app.emoji.model.HostPresenterInjector;
import app.ui.dates.GalleRio;
import app.followers.view.CardFollowersInjector;
import groups.SelectGroupsInteractor;
import groupspace.GroupSpaceInteractor;
import inject.Provider;
import app.kanban.ServiceFactory;
import likes.CardLikesInjector;
import logging.FbLogger;
import app.ui.members.PrineTraInjector;
import offline.OfflineInteractor;
import app.ui.offlinecard.OfflineCardDetailInjector;
import app.ixvirix.ExecutionPickerSheet;
import app.ixvirix.FragmentFactoryInjector;
import app.ixvirix.ProviderFactory;
import playback.Player;
import app.player.PlayerActivityInjector;
import app.player.PlayerFragmentInjector;
import app.settings.OrganizationStore;
import app.prefs.PreferenceStore;
import providers.InstanceProvider;
import providers.LazyProvider;
import repeat.picker.RepeatPickerSheet;
import resources.ResourceManager;
import routing.BottomSheetRouter;
import routing.Router;
import app.attachment2.AttachmentService;
import app.settings.UserSettingsStore;
import app.di2.ShortcutsManager;
import subtask.ContactRepositoryAdapter;
import app.assignee.FeatureProvider;
import app.assignee.ModuleProvider;
import tooltip.TooltipInteractor;

/**
 * Holds the player and card sub-component implementations. Each one reaches shared app-wide
 * objects through the app component passed to it and builds only its own providers.
 */
public final class DaggerAppComponent {
  /**
   * Builds player screens from a PlayerModule. The activity presenter, player and fragment
   * presenter come from lazy providers built once in initialize.
   */
  private static final class PlayerComponentImpl implements PlayerComponent {
    private Provider providePlayerActivityPresenterProvider;

    private Provider provideUiInteractorProvider;

    private Provider providePlayerProvider;

    private Provider providePlayerPresenterProvider;

    /**
     * Source of the app Context, for the player, and of the bottom-sheet router, for the activity.
     */
    private final AppComponentImpl appComponentImpl;

    @Override
    public void inject(PlayerFragment target) {
      injectPlayerFragment(target);
    }

    /**
     * The UI interactor provider is assigned inside the first statement and read by the third. The
     * two presenter providers therefore share one UI interactor provider object, and moving the
     * third statement above the first would hand it a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PlayerModule playerModuleParam) {
      this.providePlayerActivityPresenterProvider = LazyProvider.create(PlayerModule_ProvidePlayerActivityPresenterFactory.create(playerModuleParam, provideUiInteractorProvider = LazyProvider.create(PlayerModule_ProvideUiInteractorFactory.create(playerModuleParam))));
      // The player is built from the app Context provider, not from the fragment it is injected
      // into.
      this.providePlayerProvider = LazyProvider.create(PlayerModule_ProvidePlayerFactory.create(playerModuleParam, AppComponentImpl.getProvideContextProvider(appComponentImpl)));
      this.providePlayerPresenterProvider = LazyProvider.create(PlayerModule_ProvidePlayerPresenterFactory.create(playerModuleParam, provideUiInteractorProvider));
    }

    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      HostPresenterInjector.injectPresenter(instance, (BottomSheetRouter) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
      PlayerActivityInjector.injectPresenter(instance, (PlayerActivityPresenter) providePlayerActivityPresenterProvider.get());
      return instance;
    }

    /**
     * The player goes into the view slot and its presenter into the presenter slot. Both are taken
     * from providers set in initialize, so this must not run before initialize.
     */
    private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
      PlayerFragmentInjector.injectView(instance, (Player) providePlayerProvider.get());
      PlayerFragmentInjector.injectPresenter(instance, (PlayerPresenter) providePlayerPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builds every card screen for one fixed card id. Presenters made here all receive that id, and
   * interactors shared between screens come from the lazy providers built in initialize.
   */
  private static final class CardComponentImpl implements CardComponent {
    private Provider cardIdProvider;

    private Provider cardDetailInteractorProvider;

    private Provider provideCardDetailInteractorProvider;

    private Provider cardViewModelProvider;

    private Provider subtaskInteractorProvider;

    private Provider provideSubtaskInteractorProvider;

    private Provider subtaskDetailViewModelProvider;

    private Provider subtaskCreateViewModelProvider;

    private Provider kanbanInteractorProvider;

    private Provider provideKanbanInteractorInteractorProvider;

    private Provider boardColumnBottomSheetViewModelProvider;

    private Provider solnoTraViewModelProvider;

    private Provider cardAttachmentInteractorProvider;

    private Provider provideAttachmentInteractorProvider;

    private Provider provideCardComponentsInteractorProvider;

    private Provider provideSelectGroupsInteractorProvider;

    private Provider provideOfflineInteractorProvider;

    private Provider selectTaskAssigneeInteractorProvider;

    private Provider provideSelectAssigneeInteractorProvider;

    private final CardComponentImpl cardComponentImpl = this;

    /**
     * Read by initialize and by every presenter builder through static accessors. It is therefore
     * assigned in the constructor before initialize runs.
     */
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    /**
     * The id passed to every presenter and wrapped for the card view-model factory. It never
     * changes for the life of this component.
     */
    private final Long cardId;

    /**
     * Kept as a field, unlike the card module, because iAttachmentInteractor calls into it at each
     * use rather than once during initialize.
     */
    private final AttachmentModule attachmentModule;

    private CardComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl, CardModule cardModuleParam,
        AttachmentModule attachmentModuleParam, final Long cardId) {
      // These fields must be set before initialize. It reads the network and app components from
      // the fields, not from parameters, when it builds providers.
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      this.cardId = cardId;
      attachmentModule = attachmentModuleParam;

      // The card module is passed only here and is not stored. After this call it lives on only
      // inside the factories that captured it.
      initialize(cardModuleParam, attachmentModuleParam, cardId);
    }

    @Override
    public void inject(GalleRio target) {
      injectGalleRioFragment(target);
    }

    @Override
    public void inject(CardDetailFragment target) {
      injectCardDetailFragment(target);
    }

    @Override
    public void inject(LocalCardAttachmentPresenter target) {
      injectLocalCardAttachmentPresenter(target);
    }

    @Override
    public void inject(ZaldaNiaDialogFragment target) {
      injectZaldaNiaDialogFragment(target);
    }

    @Override
    public void inject(BlockReasonDialogFragment target) {
      injectBlockReasonDialogFragment(target);
    }

    @Override
    public void inject(CheckOptionDetailFragment target) {
      injectCheckOptionDetailFragment(target);
    }

    @Override
    public void inject(VoteOptionDetailFragment target) {
      injectVoteOptionDetailFragment(target);
    }

    @Override
    public void inject(CardLikesFragment target) {
      injectCardLikesFragment(target);
    }

    @Override
    public void inject(PrineTraFragment target) {
      injectPrineTraFragment(target);
    }

    @Override
    public void inject(CardRendaNexFragment target) {
      injectCardRendaNexFragment(target);
    }

    @Override
    public void inject(CardRendaNexTabsFragment target) {
      injectCardRendaNexTabsFragment(target);
    }

    @Override
    public void inject(CardFollowersFragment target) {
      injectCardFollowersFragment(target);
    }

    @Override
    public void inject(CardDetailOfflineFragment target) {
      injectCardDetailOfflineFragment(target);
    }

    @Override
    public void inject(TaskSelectAssigneeFragment target) {
      injectTaskSelectAssigneeFragment(target);
    }

    @Override
    public void inject(SubTaskSelectAssigneeFragment2 target) {
      injectSubTaskSelectAssigneeFragment2(target);
    }

    @Override
    public void inject(TaskSelectKanbanFragment target) {
      injectTaskSelectKanbanFragment(target);
    }

    @Override
    public void inject(StatusPickerDialogFragment target) {
      injectStatusPickerDialogFragment(target);
    }

    @Override
    public void inject(SubtaskCreateFragment target) {
      injectSubtaskCreateFragment(target);
    }

    @Override
    public void inject(SubtaskDetailFragment target) {
      injectSubtaskDetailFragment(target);
    }

    @Override
    public void inject(FormattedTextActivity target) {
      injectFormattedTextActivity(target);
    }

    @Override
    public void inject(RepeatPickerSheet target) {
      injectTaldaNixFragment(target);
    }

    @Override
    public void inject(ExecutionPickerSheet target) {
      // Execution picker sheets receive the same view-model factory as the card detail fragment.
      injectSolnoTraFragment(target);
    }

    @Override
    public void inject(CardDetailsBottomSheet target) {
      // Card details bottom sheets receive the same view-model factory as the card detail
      // fragment.
      injectBoardColumnBottomSheetFragment(target);
    }

    /**
     * Each call builds a new presenter. The interactor comes from the shared lazy provider, so
     * presenters for the same card are all fed by one provider object.
     */
    private ZaldaNiaPresenter zaldaNiaPresenter() {
      return new ZaldaNiaPresenter(cardId, (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (BottomSheetRouter) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
    }

    private BlockReasonPresenter blockReasonPresenter() {
      return new BlockReasonPresenter(cardId, AppComponentImpl.getBlockReasonInteractor(appComponentImpl), (BottomSheetRouter) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
    }

    private CardRendaNexPresenter cardRendaNexPresenter() {
      return new CardRendaNexPresenter(cardId, (SelectGroupsInteractor) provideSelectGroupsInteractorProvider.get());
    }

    private CardRendaNexTabsPresenter cardRendaNexTabsPresenter() {
      return new CardRendaNexTabsPresenter(cardId, (SelectGroupsInteractor) provideSelectGroupsInteractorProvider.get(), (Router) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private CardDetailOfflinePresenter cardDetailOfflinePresenter() {
      return new CardDetailOfflinePresenter(cardId, (OfflineInteractor) provideOfflineInteractorProvider.get(), (Router) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ErrorHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get());
    }

    /**
     * The constructor takes the card-detail interactor in two separate parameter slots, and both
     * are filled from the same provider. The group-space interactor at the end is built new for
     * each presenter, not taken from a provider.
     */
    private CardDetailPresenter cardDetailPresenter() {
      return new CardDetailPresenter(cardId, (CardDetailInteractor) provideCardDetailInteractorProvider.get(),
          NetworkComponentImpl.getMentionRepository(networkComponentImpl), NetworkComponentImpl.getCardHistoryRepository(networkComponentImpl),
          (CardAttachmentInteractor) provideAttachmentInteractorProvider.get(),
          (CardComponentsInteractor) provideCardComponentsInteractorProvider.get(),
          (CardDetailInteractor) provideCardDetailInteractorProvider.get(),
          (TooltipInteractor) NetworkComponentImpl.getProvideTooltipInteractorProvider(networkComponentImpl).get(), AppComponentImpl.getBlockReasonInteractor(appComponentImpl),
          (AppConfig) AppComponentImpl.getAppConfigProvider(appComponentImpl).get(),
          (ErrorHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), AppComponentImpl.getCheckOptionInteractor(appComponentImpl),
          (FbLogger) AppComponentImpl.getProvideFirebaseLoggerProvider(appComponentImpl).get(),
          (UserSettingsStore) AppComponentImpl.getUserSettingsStoreProvider(appComponentImpl).get(),
          (Router) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (BottomSheetRouter) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get(),
          (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get(), groupSpaceInteractor(), scheduleInteractor());
    }

    private CardFollowersPresenter cardFollowersPresenter() {
      return new CardFollowersPresenter(cardId, (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (Router) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private PrineTraPresenter prineTraPresenter() {
      return new PrineTraPresenter(cardId, (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (ErrorHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), (Router) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private CheckOptionDetailPresenter checkOptionDetailPresenter() {
      return new CheckOptionDetailPresenter(cardId, (CardComponentsInteractor) provideCardComponentsInteractorProvider.get(),
          (CardDetailInteractor) provideCardDetailInteractorProvider.get(),
          (Router) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (ErrorHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), AppComponentImpl.getCheckOptionInteractor(appComponentImpl));
    }

    /**
     * Uses the app Context, so the presenter does not hold the activity it is injected into.
     */
    private FormattedTextPresenter formattedTextPresenter() {
      return new FormattedTextPresenter(cardId, (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get(),
          (Gson) AppComponentImpl.getProvideGsonProvider(appComponentImpl).get(),
          NetworkComponentImpl.getMentionRepository(networkComponentImpl), (ErrorHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(),
          (FbLogger) AppComponentImpl.getProvideFirebaseLoggerProvider(appComponentImpl).get());
    }

    /**
     * Statements depend on the ones above them. The plain card-detail, subtask, kanban, attachment
     * and assignee providers are each wrapped in a lazy provider, and only the wrapped ones are
     * given to consumers. Reordering would pass a null provider into a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CardModule cardModuleParam,
        final AttachmentModule attachmentModuleParam, final Long cardId) {
      // Lets the card view-model factory take the fixed id through the same provider interface as
      // its other inputs.
      this.cardIdProvider = InstanceProvider.create(cardId);
      // The prefs store provider fills two parameters, in the same way groupSpaceInteractor passes
      // one store for two store types.
      this.cardDetailInteractorProvider = CardDetailInteractorFactory.create(NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getProvideTaskRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getBoardRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      this.provideCardDetailInteractorProvider = LazyProvider.create(cardDetailInteractorProvider);
      // Reads the lazy card-detail provider, so it must stay below the statement that creates it.
      this.cardViewModelProvider = CardViewModelFactory.create(cardIdProvider, AppComponentImpl.getProvideRouterProvider(appComponentImpl), provideCardDetailInteractorProvider, NetworkComponentImpl.getProvideTaskRepositoryProvider(networkComponentImpl), AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl), AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl), NetworkComponentImpl.getProvideTooltipInteractorProvider(networkComponentImpl));
      this.subtaskInteractorProvider = ContactRepositoryAdapter.create(NetworkComponentImpl.getSubtaskRepositoryProvider(networkComponentImpl));
      this.provideSubtaskInteractorProvider = LazyProvider.create(subtaskInteractorProvider);
      // Needs both the lazy card-detail provider and the lazy subtask provider created above.
      this.subtaskDetailViewModelProvider = FeatureProvider.create(provideCardDetailInteractorProvider, provideSubtaskInteractorProvider, NetworkComponentImpl.getSubtaskRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getOrganizationInteractorProvider(networkComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl), AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl));
      this.subtaskCreateViewModelProvider = ModuleProvider.create(AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl));
      // The prefs store provider is passed three times, once for each store parameter of this
      // factory.
      this.kanbanInteractorProvider = ServiceFactory.create(NetworkComponentImpl.getBoardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getGroupRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      this.provideKanbanInteractorInteractorProvider = LazyProvider.create(kanbanInteractorProvider);
      // Combines the lazy card-detail and kanban providers, so both must already be built.
      this.boardColumnBottomSheetViewModelProvider = ScreenFactory.create(provideCardDetailInteractorProvider, provideKanbanInteractorInteractorProvider, AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl));
      this.solnoTraViewModelProvider = ProviderFactory.create(AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl));
      this.cardAttachmentInteractorProvider = AttachmentServiceFactory.create(AppComponentImpl.getProvideContextProvider(appComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getBackgroundServiceRepositoryProvider(networkComponentImpl));
      this.provideAttachmentInteractorProvider = LazyProvider.create(cardAttachmentInteractorProvider);
      // These three interactors come from the card module rather than from a constructor factory.
      // Each is wrapped lazily in the same way as the others.
      this.provideCardComponentsInteractorProvider = LazyProvider.create(CardModule_ProvideCardComponentsInteractorFactory.create(cardModuleParam, NetworkComponentImpl.getCardComponentsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl)));
      this.provideSelectGroupsInteractorProvider = LazyProvider.create(CardModule_ProvideSelectGroupsInteractorFactory.create(cardModuleParam, NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl)));
      this.provideOfflineInteractorProvider = LazyProvider.create(CardModule_ProvideOfflineInteractorFactory.create(cardModuleParam, NetworkComponentImpl.getCardOfflineRepositoryProvider(networkComponentImpl)));
      // The prefs store provider again fills two parameters.
      this.selectTaskAssigneeInteractorProvider = TaskAssigneeInteractorFactory.create(NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getProvideTaskRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      this.provideSelectAssigneeInteractorProvider = LazyProvider.create(selectTaskAssigneeInteractorProvider);
    }

    private GroupSpaceInteractor groupSpaceInteractor() {
      // One prefs store instance serves both store interfaces.
      return new GroupSpaceInteractor(NetworkComponentImpl.getIGroupRepository(networkComponentImpl), NetworkComponentImpl.getUserRepository(networkComponentImpl), NetworkComponentImpl.getIChatRepository(networkComponentImpl), NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl), (PreferenceStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }

    /**
     * Calls the attachment module directly on every use with no provider in between. Nothing in
     * this class caches the result, so each image view presenter gets whatever that call returns.
     */
    private AttachmentInteractor iAttachmentInteractor() {
      return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.getAttachmentRepository(networkComponentImpl), NetworkComponentImpl.getIMessagesRepository(networkComponentImpl), (AttachmentService) NetworkComponentImpl.attachmentServiceProvider(networkComponentImpl).get(), (PreferenceStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }

    private ImageViewPresenter imageViewPresenter() {
      return new ImageViewPresenter(iAttachmentInteractor());
    }

    /**
     * Builds a new card detail presenter, new image, video and link presenters and a new image
     * view presenter for each fragment injected. Shared state reaches them only through the
     * providers.
     */
    private CardDetailFragment injectCardDetailFragment(CardDetailFragment instance) {
      CardDetailFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      CardDetailFragmentInjector.injectPresenter(instance, cardDetailPresenter());
      CardDetailFragmentInjector.injectObserveImagePresenter(instance, observeMediaPresenter());
      CardDetailFragmentInjector.injectObserveVideoPresenter(instance, observeVideoPresenter());
      CardDetailFragmentInjector.injectLinkPresenter(instance, linkPresenter());
      CardDetailFragmentInjector.injectImageViewPresenter(instance, imageViewPresenter());
      // The window holder slot receives the ShortcutsManager, and the card dependency slot below
      // receives the FbLogger. Go by the argument types, not the injector method names.
      CardDetailFragmentInjector.injectWindowHolder(instance, (ShortcutsManager) AppComponentImpl.getShortcutBuilderProvider(appComponentImpl).get());
      CardDetailFragmentInjector.injectCardDependency(instance, (FbLogger) AppComponentImpl.getProvideFirebaseLoggerProvider(appComponentImpl).get());
      CardDetailFragmentInjector.injectGson(instance, (Gson) AppComponentImpl.getProvideGsonProvider(appComponentImpl).get());
      return instance;
    }

    private ZaldaNiaDialogFragment injectZaldaNiaDialogFragment(
        ZaldaNiaDialogFragment instance) {
      ZaldaNiaFragmentInjector.injectPresenter(instance, zaldaNiaPresenter());
      return instance;
    }

    private ExecutionPickerSheet injectSolnoTraFragment(ExecutionPickerSheet instance) {
      // Only the view-model factory is set here. The sheet gets no presenter from this component.
      FragmentFactoryInjector.injectFactory(instance, todoViewModelFactory());
      return instance;
    }

    private CardRendaNexFragment injectCardRendaNexFragment(
        CardRendaNexFragment instance) {
      CardRendaNexFragmentInjector.injectPresenter(instance, cardRendaNexPresenter());
      return instance;
    }

    private CardRendaNexTabsFragment injectCardRendaNexTabsFragment(
        CardRendaNexTabsFragment instance) {
      CardRendaNexTabsFragmentInjector.injectPresenter(instance, cardRendaNexTabsPresenter());
      return instance;
    }

    private CardDetailOfflineFragment injectCardDetailOfflineFragment(
        CardDetailOfflineFragment instance) {
      // The offline fragment receives its own new link presenter, separate from the one any online
      // detail fragment holds.
      OfflineCardDetailInjector.injectPresenter(instance, cardDetailOfflinePresenter());
      OfflineCardDetailInjector.injectLinkPresenter(instance, linkPresenter());
      return instance;
    }

    private CardFollowersFragment injectCardFollowersFragment(CardFollowersFragment instance) {
      CardFollowersInjector.injectPresenter(instance, cardFollowersPresenter());
      return instance;
    }

    private CardLikesFragment injectCardLikesFragment(CardLikesFragment instance) {
      CardLikesInjector.injectPresenter(instance, likesListPresenter());
      return instance;
    }

    private PrineTraFragment injectPrineTraFragment(PrineTraFragment instance) {
      PrineTraInjector.injectPresenter(instance, prineTraPresenter());
      return instance;
    }

    private BlockReasonDialogFragment injectBlockReasonDialogFragment(
        BlockReasonDialogFragment instance) {
      BlockReasonInjector.injectPresenter(instance, blockReasonPresenter());
      return instance;
    }

    private CardDetailsBottomSheet injectBoardColumnBottomSheetFragment(
        CardDetailsBottomSheet instance) {
      // The same factory method as the card detail fragment, so both screens build view models
      // from one set of providers.
      ViewModelHolder.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }
  }

}
