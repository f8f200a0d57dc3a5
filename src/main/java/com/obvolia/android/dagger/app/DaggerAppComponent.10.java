package com.obvolia.android.dagger.app;

import android.content.Context;
import app.api.AttachmentApi;
import app.api.ChatApi;
import app.api.FeedApi;
import app.api.MessageApi;
import app.attachments3.AttachmentInteractor;
import app.ui.boardspicker.BoardsPickerFragmentInjector;
import app.bus.ScreenController;
import app.chat6.ChatPresenterFactory;
import app.chat6.ContextPresenterFactory;
import app.chat6.EntityDao;
import app.chat6.ListActions;
import app.chat6.MessageService;
import app.chat6.NotificationPresenterFactory;
import app.chat6.SessionFactory;
import app.chat6.SyncDao;
import app.chat.viewstate.BaseChatFragmentInjector;
import app.chat.viewstate.ChatNavigationData;
import app.chat.viewstate.ChatViewInjector;
import app.clipboard.DatabaseFactory;
import com.obvolia.android.dagger.attachment.AttachmentModule;
import com.obvolia.android.dagger.attachment.AttachmentModule_ProvideInteractorFactory;
import com.obvolia.android.dagger.chat.ChatComponent;
import com.obvolia.android.dagger.chat.ChatIdModule;
import com.obvolia.android.dagger.chat.ChatModule;
import com.obvolia.android.dagger.chatfragment.ChatFragmentBusModule;
import com.obvolia.android.dagger.chatfragment.ChatFragmentBusModule_ProvideActionModeBusFactory;
import com.obvolia.android.dagger.chatfragment.ChatFragmentBusModule_ProvideChatMessageActionBusFactory;
import com.obvolia.android.dagger.chatfragment.ChatFragmentComponent;
import com.obvolia.android.dagger.chatimage.ChatImageViewComponent;
import com.obvolia.android.dagger.kanban.KanbanComponent;
import com.obvolia.android.dagger.kanban.KanbanModule;
import com.obvolia.android.dagger.kanban.KanbanModule_ProvideKanbanActivityPresenterFactory;
import com.obvolia.android.dagger.kanban.KanbanModule_ProvideKanbanInteractorFactory;
import com.obvolia.android.dagger.kanban.KanbanModule_ProvideKanbanPresenterFactory;
import com.obvolia.android.dagger.main.MainComponent;
import com.obvolia.android.dagger.player.PlayerComponent;
import com.obvolia.android.dagger.player.PlayerModule;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.ui.audio.AudioPresenter;
import com.obvolia.android.ui.chat.presenter.ActionModePresenter;
import com.obvolia.android.ui.chat.presenter.ChatActivityPresenter;
import com.obvolia.android.ui.chat.presenter.ChatFragmentPresenter;
import com.obvolia.android.ui.chat.presenter.ChatSendPresenter;
import com.obvolia.android.ui.chat.presenter.LocalAttachmentPresenter;
import com.obvolia.android.ui.chat.presenter.MentionPresenter;
import com.obvolia.android.ui.chat.view.BaseChatFragment;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter;
import com.obvolia.android.ui.kanban.activity.KanbanActivity;
import com.obvolia.android.ui.kanban.activity.KanbanActivityPresenter;
import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerDialogFragment;
import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerPresenter;
import com.obvolia.android.ui.kanban.fragment.KanbanFragment;
import com.obvolia.android.ui.kanban.fragment.KanbanPresenter;
import com.obvolia.android.ui.link.presenter.LinkPresenter;
import com.obvolia.android.ui.mentions.MentionsListFragment;
import com.obvolia.android.ui.mentions.MentionsListPresenter;
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;
import com.obvolia.android.ui.videoplayer.PlayerActivity;
import app.emoji.model.ErrorMessageHandler;
import app.emoji.model.HostPresenterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.kanban.DataSource;
import app.kanban3.KanbanPresenterInjector;
import app.kanban2.KanbanActivityInjector;
import app.link.LinkMentionService;
import media.MediaObserver;
import app.mention.MentionDataSource;
import mention.MentionInteractorFactory;
import mentionslist.MentionsListFragmentInjector;
import messaging.ChatActivityInjector;
import chat.ui.ChatImagesPresenter;
import messaging.LocalAttachmentInjector;
import chat.ui.MessageActionFormatter;
import app.navigation2.AppRouter;
import app.navigation2.ModalSheetController;
import app.prefs.PreferenceStore;
import chat.ProfileInteractor;
import chat.ProfileInteractorFactory;
import app.auth3.LinkSaver;
import resources.ResourceManager;
import routing.NavigatorHolder;
import app.settings.OrganizationStore;
import settings.SequenceStore;
import app.feed.sync.FeedSyncer;
import viewmodel.ViewModelFactory;

/**
 * Holds the component implementations as static nested classes. Each child component keeps
 * references to the app and network components it was built from and reads their providers through
 * static accessors.
 */
public final class DaggerAppComponent {
  /**
   * Assembles sync and view-model objects from providers owned by the app and network components.
   */
  private static final class MainComponentImpl implements MainComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    /**
     * Builds a new FeedSyncer on every call. The database, API services and sequence store are
     * resolved with get() now. The chat store and composite-insert providers are passed
     * unresolved, so FeedSyncer decides when, and how often, to resolve them.
     */
    private FeedSyncer syncRepository() {
      return new FeedSyncer((TgzDatabase) AppComponentImpl.getProvideDbProvider(appComponentImpl).get(), AppComponentImpl.getChatStoreProvider(appComponentImpl), (ChatApi) NetworkComponentImpl.getChatServiceProvider(networkComponentImpl).get(), (MessageApi) NetworkComponentImpl.getMessageServiceProvider(networkComponentImpl).get(), NetworkComponentImpl.getProvideCompositeInserProvider(networkComponentImpl), (SequenceStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (FeedApi) NetworkComponentImpl.getFeedServiceProvider(networkComponentImpl).get(), organizationSyncInteractor(), cardSyncInteractor(), boardSyncInteractor(), cardComponentsSyncInteractor(), groupSyncInteractor());
    }

    /**
     * Builds a new factory on every call over the class-to-provider map.
     */
    private ViewModelFactory todoViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Chat-level component. Interactors wrapped in DoubleCheck here are shared by every fragment
   * component built from this instance.
   */
  private static final class ChatComponentImpl implements ChatComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    /**
     * Passed to the fragment component builder, so fragment components reach this instance's
     * scoped providers rather than fresh ones.
     */
    private final ChatComponentImpl chatComponentImpl = this;

    private final AttachmentModule attachmentModule;

    /**
     * Fields come in pairs: a plain factory that builds a new object on every get(), and a
     * DoubleCheck wrapper of it that the rest of the graph reads. Only the wrapper gives one
     * shared instance per component.
     */
    private Provider chatInteractorProvider;

    private Provider provideChatInteractorProvider;

    private Provider profileInteractorProvider;

    private Provider provideUserInteractorProvider;

    private Provider messageSendInteractorProvider;

    private Provider provideSendInteractorProvider;

    private Provider messageInteractorProvider;

    private Provider provideInteractorProvider;

    /**
     * Both parent components must be assigned before initialize() runs. initialize() reads their
     * providers, and reversing the order would pass null and fail.
     */
    private ChatComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl, ChatModule chatModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      attachmentModule = new AttachmentModule();
      initialize(chatModuleParam);
    }

    @Override
    public void inject(ChatActivityPresenter chatActivityPresenter) {
      injectChatActivityPresenter(chatActivityPresenter);
    }

    @Override
    public void inject(LocalAttachmentPresenter localAttachmentPresenter) {
      injectLocalAttachmentPresenter(localAttachmentPresenter);
    }

    @Override
    public void inject(MentionsListFragment mentionsListFragment) {
      injectMentionsListFragment(mentionsListFragment);
    }

    /**
     * Static accessors let sibling nested classes, such as the fragment component, reach this
     * component's private scoped providers.
     */
    static Provider getProvideChatInteractorProvider(ChatComponentImpl impl) {
      return impl.provideChatInteractorProvider;
    }

    static Provider getProvideInteractorProvider(ChatComponentImpl impl) {
      return impl.provideInteractorProvider;
    }

    static Provider getProvideSendInteractorProvider(ChatComponentImpl impl) {
      return impl.provideSendInteractorProvider;
    }

    /**
     * Builds a new AttachmentInteractor on every call; it is not shared.
     */
    static AttachmentInteractor attachmentInteractor(ChatComponentImpl impl) {
      return impl.iAttachmentInteractor();
    }

    static LinkMentionService getLinkInteractor(ChatComponentImpl impl) {
      return impl.linkInteractor();
    }

    /**
     * Providers are raw types, so each get() below returns Object and is cast at the use site. A
     * binding of the wrong type surfaces as a ClassCastException at injection time, not at compile
     * time.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatModule chatModuleParam) {
      // The network and app providers are passed in unresolved. Nothing is created here; objects
      // are built on the first get().
      this.chatInteractorProvider = NotificationPresenterFactory.create(NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), AppComponentImpl.getProvideNotificationManagerCompatProvider(appComponentImpl), NetworkComponentImpl.getSocketRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      // Memoizes the first get() for the life of this component. ChatActivityPresenter and
      // MentionsListPresenter therefore receive the same EntityDao.
      this.provideChatInteractorProvider = DoubleCheck.provider(this.chatInteractorProvider);
      this.profileInteractorProvider = ProfileInteractorFactory.create(NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      this.provideUserInteractorProvider = DoubleCheck.provider(this.profileInteractorProvider);
      this.messageSendInteractorProvider = ContextPresenterFactory.create(AppComponentImpl.getProvideContextProvider(appComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getBackgroundServiceRepositoryProvider(networkComponentImpl), AppComponentImpl.getProvideMessageSendMapperProvider(appComponentImpl));
      this.provideSendInteractorProvider = DoubleCheck.provider(this.messageSendInteractorProvider);
      this.messageInteractorProvider = SessionFactory.create(NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), AppComponentImpl.getProvidePaginatorSchedulerProvider(appComponentImpl));
      this.provideInteractorProvider = DoubleCheck.provider(this.messageInteractorProvider);
    }

    /**
     * Every collaborator here except the organization interactor comes from a get() on a provider,
     * so the chat dao, profile and send interactors are the shared per-component instances.
     */
    private ChatActivityPresenter injectChatActivityPresenter(
        ChatActivityPresenter chatActivityPresenter) {
      ChatActivityInjector.setChatDao(chatActivityPresenter, (EntityDao) provideChatInteractorProvider.get());
      ChatActivityInjector.setRouter(chatActivityPresenter, (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
      ChatActivityInjector.setResourceManager(chatActivityPresenter, (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get());
      ChatActivityInjector.setProfileInteractor(chatActivityPresenter, (ProfileInteractor) provideUserInteractorProvider.get());
      ChatActivityInjector.setSendInteractor(chatActivityPresenter, (MessageService) provideSendInteractorProvider.get());
      ChatActivityInjector.setOrgInteractor(chatActivityPresenter, NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl));
      return chatActivityPresenter;
    }

    private LocalAttachmentPresenter injectLocalAttachmentPresenter(
        LocalAttachmentPresenter localAttachmentPresenter) {
      // Uses a new AttachmentInteractor per injected presenter, unlike the shared chat, profile
      // and send interactors.
      LocalAttachmentInjector.setAttachmentInteractor(localAttachmentPresenter, iAttachmentInteractor());
      LocalAttachmentInjector.setErrorHandler(localAttachmentPresenter, (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get());
      return localAttachmentPresenter;
    }

    private MentionsListFragment injectMentionsListFragment(
        MentionsListFragment mentionsListFragment) {
      MentionsListFragmentInjector.setPresenter(mentionsListFragment, mentionsListPresenter());
      return mentionsListFragment;
    }

    @Override
    public ChatFragmentComponent.Builder fragmentComponentBuilder() {
      // Each call returns a new builder. Fragment components built from it share this chat
      // component's scoped interactors but get their own buses.
      return new ChatFragmentComponentBuilder(appComponentImpl, networkComponentImpl, chatComponentImpl);
    }

    /**
     * The same construction appears in ChatImageViewComponentImpl. The two components never share
     * an instance, and each call here creates another.
     */
    private AttachmentInteractor iAttachmentInteractor() {
      return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.getAttachmentRepository(networkComponentImpl), NetworkComponentImpl.getIMessagesRepository(networkComponentImpl), (AttachmentApi) NetworkComponentImpl.getAttachmentServiceProvider(networkComponentImpl).get(), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }

    /**
     * A new LinkMentionService and LinkSaver are built on each call, so every LinkPresenter gets
     * its own pair.
     */
    private LinkMentionService linkInteractor() {
      return new LinkMentionService(linkRepository(), NetworkComponentImpl.getUserRepository(networkComponentImpl));
    }

    private LinkSaver linkRepository() {
      return new LinkSaver((PreferenceStore) AppComponentImpl.getBindClipboardProvider(appComponentImpl).get(), AppComponentImpl.getLinkDao(appComponentImpl), (AttachmentApi) NetworkComponentImpl.getAttachmentServiceProvider(networkComponentImpl).get());
    }

    private MentionsListPresenter mentionsListPresenter() {
      return new MentionsListPresenter((EntityDao) provideChatInteractorProvider.get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }
  }

  /**
   * Per-fragment component. Its buses and its action-mode and mention interactors are scoped to
   * one instance, so one fragment's presenters share them.
   */
  private static final class ChatFragmentComponentImpl implements ChatFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final ChatComponentImpl chatComponentImpl;

    private final ChatFragmentComponentImpl chatFragmentComponentImpl = this;

    /**
     * The two bus providers are wrapped in DoubleCheck, so ChatSendPresenter, ActionModePresenter
     * and ChatFragmentPresenter in one fragment receive the same ScreenController objects.
     * Dropping the wrapper would give each presenter a separate bus, and their events would not
     * reach each other.
     */
    private Provider provideActionModeBusProvider;

    private Provider provideChatMessageActionBusProvider;

    private Provider chatIdProvider;

    private Provider actionModeRepositoryProvider;

    private Provider bindActionModeRepoProvider;

    private Provider actionModeInteractorProvider;

    private Provider bindsActionModeInteractorProvider;

    private Provider userMentionInteractorProvider;

    private Provider bindsUserMentionInteractorProvider;

    private final ChatNavigationData chatNavigationData;

    /**
     * The same chatId reaches presenters directly through this field and reaches the action-mode
     * interactor through chatIdProvider.
     */
    private final Long chatId;

    private ChatFragmentComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl, ChatComponentImpl chatComponentImpl,
        ChatFragmentBusModule chatFragmentBusModuleParam, Long chatId,
        ChatNavigationData chatNavigationData) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      this.chatComponentImpl = chatComponentImpl;
      this.chatNavigationData = chatNavigationData;
      this.chatId = chatId;
      initialize(chatFragmentBusModuleParam, chatId, chatNavigationData);
    }

    @Override
    public void inject(BaseChatFragment baseChatFragment) {
      injectBaseChatFragment(baseChatFragment);
    }

    /**
     * Order matters: chatIdProvider and bindActionModeRepoProvider must be assigned before
     * ChatPresenterFactory.create reads them. Otherwise the interactor factory captures null
     * providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatFragmentBusModule chatFragmentBusModuleParam,
        final Long chatId, final ChatNavigationData chatNavigationData) {
      this.provideActionModeBusProvider = DoubleCheck.provider(ChatFragmentBusModule_ProvideActionModeBusFactory.create(chatFragmentBusModuleParam));
      this.provideChatMessageActionBusProvider = DoubleCheck.provider(ChatFragmentBusModule_ProvideChatMessageActionBusFactory.create(chatFragmentBusModuleParam));
      // Wraps the fixed chatId, so every get() yields that same Long.
      this.chatIdProvider = InstanceFactory.create(chatId);
      // Combines the database provider and the clipboard binding. The result is scoped on the next
      // line, so one repository serves the whole fragment.
      this.actionModeRepositoryProvider = DatabaseFactory.create(AppComponentImpl.getProvideDbProvider(appComponentImpl), AppComponentImpl.getBindClipboardProvider(appComponentImpl));
      this.bindActionModeRepoProvider = DoubleCheck.provider(this.actionModeRepositoryProvider);
      this.actionModeInteractorProvider = ChatPresenterFactory.create(chatIdProvider, NetworkComponentImpl.getAdminInteractorProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), bindActionModeRepoProvider, AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getGroupRepositoryProvider(networkComponentImpl));
      this.bindsActionModeInteractorProvider = DoubleCheck.provider(this.actionModeInteractorProvider);
      this.userMentionInteractorProvider = MentionInteractorFactory.create(AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl));
      this.bindsUserMentionInteractorProvider = DoubleCheck.provider(this.userMentionInteractorProvider);
    }

    /**
     * Every presenter below except the buses' users is built new on each call. Injecting the same
     * fragment twice replaces all presenters, while the scoped buses and interactors stay the same
     * objects.
     */
    private BaseChatFragment injectBaseChatFragment(BaseChatFragment baseChatFragment) {
      BaseChatFragmentInjector.setLinkPresenter(baseChatFragment, linkPresenter());
      BaseChatFragmentInjector.setSendPresenter(baseChatFragment, chatSendPresenter());
      BaseChatFragmentInjector.setActionModePresenter(baseChatFragment, actionModePresenter());
      BaseChatFragmentInjector.setMentionsPresenter(baseChatFragment, mentionPresenter());
      BaseChatFragmentInjector.setObserveImagePresenter(baseChatFragment, observeMediaPresenter());
      BaseChatFragmentInjector.setObserveVideoPresenter(baseChatFragment, observeVideoPresenter());
      BaseChatFragmentInjector.setImageViewPresenter(baseChatFragment, imageViewPresenter());
      BaseChatFragmentInjector.setAudioPresenter(baseChatFragment, audioPresenter());
      BaseChatFragmentInjector.setPresenter(baseChatFragment, chatFragmentPresenter());
      return baseChatFragment;
    }

    /**
     * Reads the send interactor from the parent chat component, so it is the same instance held by
     * ChatActivityPresenter in that chat component.
     */
    private ChatSendPresenter chatSendPresenter() {
      return new ChatSendPresenter(chatNavigationData, (MessageService) ChatComponentImpl.getProvideSendInteractorProvider(chatComponentImpl).get(), (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get(), (ScreenController) provideActionModeBusProvider.get(), (ScreenController) provideChatMessageActionBusProvider.get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), messageActionFormDelegate(), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    /**
     * Builds a new formatter per ChatSendPresenter.
     */
    private MessageActionFormatter messageActionFormDelegate() {
      return new MessageActionFormatter((ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get());
    }

    private LinkPresenter linkPresenter() {
      return new LinkPresenter((AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get(), ChatComponentImpl.getLinkInteractor(chatComponentImpl), NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl));
    }

    /**
     * Takes both buses, plus the scoped action-mode interactor of this fragment and the chat-level
     * EntityDao.
     */
    private ActionModePresenter actionModePresenter() {
      return new ActionModePresenter(chatId, (ListActions) bindsActionModeInteractorProvider.get(), (EntityDao) ChatComponentImpl.getProvideChatInteractorProvider(chatComponentImpl).get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ScreenController) provideActionModeBusProvider.get(), (ScreenController) provideChatMessageActionBusProvider.get(), (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }

    private MentionPresenter mentionPresenter() {
      return new MentionPresenter(chatId, (MentionDataSource) bindsUserMentionInteractorProvider.get());
    }

    /**
     * The media and video observers resolve the same bindMedia provider; whether both get one
     * object depends on that provider's scope.
     */
    private ObserveMediaPresenter observeMediaPresenter() {
      return new ObserveMediaPresenter((MediaObserver) AppComponentImpl.getBindMediaProvider(appComponentImpl).get());
    }

    private ObserveVideoPresenter observeVideoPresenter() {
      return new ObserveVideoPresenter((MediaObserver) AppComponentImpl.getBindMediaProvider(appComponentImpl).get());
    }

    private ImageViewPresenter imageViewPresenter() {
      return new ImageViewPresenter(ChatComponentImpl.attachmentInteractor(chatComponentImpl));
    }

    private AudioPresenter audioPresenter() {
      return new AudioPresenter((Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
    }

    private ChatFragmentPresenter chatFragmentPresenter() {
      return new ChatFragmentPresenter(chatId, (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (SyncDao) ChatComponentImpl.getProvideInteractorProvider(chatComponentImpl).get(), (MessageService) ChatComponentImpl.getProvideSendInteractorProvider(chatComponentImpl).get(), (EntityDao) ChatComponentImpl.getProvideChatInteractorProvider(chatComponentImpl).get(), AppComponentImpl.getMessageModelMapper(appComponentImpl), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), chatNavigationData, (ScreenController) provideActionModeBusProvider.get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }
  }

  /**
   * Builds its own AttachmentInteractor from the module it was given. It shares no attachment
   * state with ChatComponentImpl.
   */
  private static final class ChatImageViewComponentImpl implements ChatImageViewComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final ChatImageViewComponentImpl chatImageViewComponentImpl = this;

    private final ChatIdModule chatIdModule;

    private final AttachmentModule attachmentModule;

    /**
     * Takes the attachment module from the caller instead of creating one, unlike
     * ChatComponentImpl.
     */
    private ChatImageViewComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl, AttachmentModule attachmentModuleParam,
        ChatIdModule chatIdModule) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      this.chatIdModule = chatIdModule;
      this.attachmentModule = attachmentModuleParam;
    }

    @Override
    public void inject(com.obvolia.android.ui.chat.view.ChatImageViewer chatImageViewer) {
      injectChatImageViewer(chatImageViewer);
    }

    /**
     * Reads the chat id from the module on each call, and builds a new attachment interactor for
     * every presenter.
     */
    private ChatImagesPresenter chatImagesPresenter() {
      return new ChatImagesPresenter(chatIdModule.provideChatId(), iAttachmentInteractor(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get());
    }

    private com.obvolia.android.ui.chat.view.ChatImageViewer injectChatImageViewer(
        com.obvolia.android.ui.chat.view.ChatImageViewer chatImageViewer) {
      ChatViewInjector.setInputPresenter(chatImageViewer, chatImagesPresenter());
      return chatImageViewer;
    }

    private AttachmentInteractor iAttachmentInteractor() {
      return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.getAttachmentRepository(networkComponentImpl), NetworkComponentImpl.getIMessagesRepository(networkComponentImpl), (AttachmentApi) NetworkComponentImpl.getAttachmentServiceProvider(networkComponentImpl).get(), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }
  }

  /**
   * Kanban component. The activity presenter, interactor and fragment presenter are each one
   * instance per component.
   */
  private static final class KanbanComponentImpl implements KanbanComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final KanbanComponentImpl kanbanComponentImpl = this;

    private Provider provideKanbanActivityPresenterProvider;

    private Provider provideKanbanInteractorProvider;

    private Provider provideKanbanPresenterProvider;

    /**
     * Parent components are assigned before initialize() because it reads their providers.
     */
    private KanbanComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl, KanbanModule kanbanModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      initialize(kanbanModuleParam);
    }

    @Override
    public void inject(KanbanActivity activity) {
      injectKanbanActivity(activity);
    }

    @Override
    public void inject(BoardsPickerDialogFragment boardsPickerDialogFragment) {
      injectBoardsPickerDialogFragment(boardsPickerDialogFragment);
    }

    @Override
    public void inject(KanbanFragment kanbanFragment) {
      injectKanbanFragment(kanbanFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final KanbanModule kanbanModuleParam) {
      this.provideKanbanActivityPresenterProvider = DoubleCheck.provider(KanbanModule_ProvideKanbanActivityPresenterFactory.create(kanbanModuleParam));
      // The prefs store provider fills three separate parameters, so one store object backs all
      // three roles.
      this.provideKanbanInteractorProvider = DoubleCheck.provider(KanbanModule_ProvideKanbanInteractorFactory.create(kanbanModuleParam, NetworkComponentImpl.getBoardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getGroupRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl)));
      // Must follow the previous line: it captures provideKanbanInteractorProvider. If the order
      // were swapped it would capture null, and the presenter factory would fail on first get().
      this.provideKanbanPresenterProvider = DoubleCheck.provider(KanbanModule_ProvideKanbanPresenterFactory.create(kanbanModuleParam, AppComponentImpl.getProvideRouterProvider(appComponentImpl), provideKanbanInteractorProvider, NetworkComponentImpl.getOrganizationInteractorProvider(networkComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl), AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl)));
    }

    /**
     * Runs the bottom-sheet router injection first, then the activity presenter and the navigator
     * holder.
     */
    private KanbanActivity injectKanbanActivity(KanbanActivity activity) {
      HostPresenterInjector.injectPresenter(activity, (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
      KanbanActivityInjector.injectPresenter(activity, (KanbanActivityPresenter) provideKanbanActivityPresenterProvider.get());
      KanbanActivityInjector.injectComponent(activity, (NavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
      return activity;
    }

    private BoardsPickerDialogFragment injectBoardsPickerDialogFragment(
        BoardsPickerDialogFragment boardsPickerDialogFragment) {
      BoardsPickerFragmentInjector.injectPresenter(boardsPickerDialogFragment, boardsPickerPresenter());
      return boardsPickerDialogFragment;
    }

    /**
     * Every KanbanFragment injected by one component gets the same KanbanPresenter.
     */
    private KanbanFragment injectKanbanFragment(KanbanFragment kanbanFragment) {
      KanbanPresenterInjector.injectPresenter(kanbanFragment, (KanbanPresenter) provideKanbanPresenterProvider.get());
      return kanbanFragment;
    }

    /**
     * A new picker presenter per dialog, backed by the same scoped kanban interactor that
     * KanbanPresenter uses.
     */
    private BoardsPickerPresenter boardsPickerPresenter() {
      return new BoardsPickerPresenter((DataSource) provideKanbanInteractorProvider.get(), (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
    }
  }

  /**
   * Player component. Parent components are assigned before initialize() for the same reason as in
   * the other components.
   */
  private static final class PlayerComponentImpl implements PlayerComponent {
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final PlayerComponentImpl playerComponentImpl = this;

    private Provider provideUiInteractorProvider;

    private Provider providePlayerProvider;

    private Provider providePlayerPresenterProvider;

    private Provider providePlayerActivityPresenterProvider;

    private PlayerComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl, PlayerModule playerModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      initialize(playerModuleParam);
    }

    @Override
    public void inject(PlayerActivity activity) {
      injectPlayerActivity(activity);
    }
  }
}
