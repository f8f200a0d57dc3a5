package com.obvolia.android.dagger.app;
import com.obvolia.android.dagger.attachment.AttachmentModule;
import com.obvolia.android.dagger.attachment.AttachmentModule_ProvideInteractorFactory;
import com.obvolia.android.dagger.card.CardComponent;
import com.obvolia.android.dagger.card.CardModule;
import com.obvolia.android.dagger.chat.ChatIdModule;
import com.obvolia.android.dagger.chatfragment.ChatFragmentBusModule;
import com.obvolia.android.dagger.chatfragment.ChatFragmentComponent;
import com.obvolia.android.dagger.chatimage.ChatImageViewComponent;
import com.obvolia.android.dagger.groupcreate.GroupCreateComponent;
import com.obvolia.android.dagger.groupspace.GroupIdModule;
import com.obvolia.android.dagger.groupspace.GroupSpaceComponent;
import com.obvolia.android.dagger.kanban.KanbanComponent;
import com.obvolia.android.dagger.kanban.KanbanModule;
import com.obvolia.android.dagger.media.MediaComponent;
import com.obvolia.android.dagger.network.ApiModule;
import com.obvolia.android.dagger.network.NetworkComponent;
import com.obvolia.android.dagger.network.RepositoryModule;
import com.obvolia.android.dagger.network.RetrofitModule;
import com.obvolia.android.dagger.network.WebSocketModule;
import com.obvolia.android.dagger.player.PlayerComponent;
import com.obvolia.android.dagger.player.PlayerModule;
import com.obvolia.android.dagger.profile.ProfileComponent;
import com.obvolia.android.dagger.profile.ProfileModule;
import com.obvolia.android.models.ui.MediaType;
import com.obvolia.android.ui.common.select_user.SelectUserPresenter;
import com.obvolia.android.ui.group.create.presenter.GroupCreateUsersPresenter;
import com.obvolia.android.ui.group.create.view.GroupCreateActivity;
import com.obvolia.android.ui.group.create.view.GroupCreateUsersFragment;
import com.obvolia.android.ui.link.presenter.LinkPresenter;
import com.obvolia.android.ui.media.presenter.ChatMediaFilePresenter;
import com.obvolia.android.ui.media.presenter.ChatMediaImagePresenter;
import com.obvolia.android.ui.media.presenter.ChatMediaLinkPresenter;
import com.obvolia.android.ui.media.view.BaseChatMediaFragment;
import com.obvolia.android.ui.media.view.ChatFileMediaFragment;
import com.obvolia.android.ui.media.view.ChatImageMediaFragment;
import com.obvolia.android.ui.media.view.ChatLinkMediaFragment;
import com.obvolia.android.ui.newconversation.presenter.NewConversationPresenter;
import com.obvolia.android.ui.newconversation.view.NewConversationFragment;
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;

import app.api.AttachmentApi;
import app.attachments3.AttachmentInteractor;
import app.emoji.model.ErrorMessageHandler;
import app.emoji.model.HostPresenterInjector;
import app.chat.viewstate.ChatNavigationData;
import conversation.NewConversationInteractor;
import app.ui.groupcreate.GroupCreateActivityInjector;
import app.ui.groupcreate.GroupCreateUsersInjector;
import app.group.create.OrgViewModelFactory;
import app.group.create.ViewModelMembersInjector;
import app.group2.PresenterFactory;
import app.group2.ViewModelFactoryInjector;
import groupstructure.AbstractViewModelFactory_Creator;
import app.inject.fragment.FragmentInjector;
import groupstructure.GroupCreateFragment;
import groupstructure.GroupCreateViewModel;
import app.invite.GroupInviteInteractor;
import invite.GroupInviteInteractorFactory;
import app.link.LinkMentionService;
import app.chat.media.AttachmentPayloadMapper;
import app.chat.media.BaseChatMediaFragmentInjector;
import app.chat.media.ChatFileMediaFragmentInjector;
import app.chat.media.ChatImageMediaFragmentInjector;
import app.chat.media.ChatLinkMediaFragmentInjector;
import app.chat.media.FileMessageMapper;
import app.chat.media.LinkMessageMapper;
import app.messaging2.ChatSenderProvider;
import app.navigation2.AppRouter;
import app.navigation2.ModalSheetController;
import newconversation.NewConversationFragmentInjector;
import app.media.paging.MediaPaginator;
import app.prefs.PreferenceStore;
import repository.GroupEditRepositoryFactory;
import resources.ResourceManager;
import app.settings.AppSettings;
import app.settings.OrganizationStore;
import app.auth3.LinkSaver;
import app.usecase.InteractorFactory;
import viewmodel.ViewModelFactory;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class DaggerAppComponent {

  /**
   * Holds the chatId and mediaType chosen in MediaComponentBuilder. Every presenter and paginator
   * it creates is tied to that one chat and media type for the component's lifetime.
   */
  private static final class MediaComponentImpl implements MediaComponent {

    private final MediaComponentImpl mediaComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final MediaType mediaType;

    private final Long chatId;

    private final AttachmentModule attachmentModule;

    private MediaComponentImpl(
        AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl,
        AttachmentModule attachmentModuleParam,
        Long chatIdParam,
        MediaType mediaTypeParam) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      this.mediaType = mediaTypeParam;
      this.chatId = chatIdParam;
      this.attachmentModule = attachmentModuleParam;
    }

    @Override
    public void inject(BaseChatMediaFragment fragment) {
      injectBaseChatMediaFragment(fragment);
    }

    @Override
    public void inject(ChatFileMediaFragment fragment) {
      injectChatFileMediaFragment(fragment);
    }

    @Override
    public void inject(ChatImageMediaFragment fragment) {
      injectChatImageMediaFragment(fragment);
    }

    @Override
    public void inject(ChatLinkMediaFragment f) {
      injectChatLinkMediaFragment(f);
    }

    /**
     * Not cached: each call builds a new LinkPresenter with its own LinkMentionService and
     * LinkSaver. Every injected fragment gets a separate instance.
     */
    private LinkPresenter linkPresenter() {
      return new LinkPresenter(
        (AppRouter) AppComponentImpl.appRouterProvider(appComponentImpl).get(),
        (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get(),
        linkInteractor(),
        NetworkComponentImpl.linkPreviewRepository(networkComponentImpl)
        );
    }

    /**
     * Passes this component's AttachmentModule instance. The builder creates a fresh
     * AttachmentModule for each MediaComponent, so module state is not shared between media
     * screens.
     */
    private AttachmentInteractor iAttachmentInteractor() {
      return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.attachmentRepository(networkComponentImpl), NetworkComponentImpl.uploadRepository(networkComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentApiProvider(networkComponentImpl).get(), (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get());
    }

    private ImageViewPresenter imageViewPresenter() {
      return new ImageViewPresenter(iAttachmentInteractor());
    }

    private LinkMentionService linkInteractor() {
      return new LinkMentionService(linkRepository(), NetworkComponentImpl.chatRepository(networkComponentImpl));
    }

    private LinkSaver linkRepository() {
      return new LinkSaver((PreferenceStore) AppComponentImpl.preferenceStoreProvider(appComponentImpl).get(), AppComponentImpl.linkStorage(appComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentApiProvider(networkComponentImpl).get());
    }

    private ChatMediaFilePresenter chatMediaFilePresenter() {
      return new ChatMediaFilePresenter((AppRouter) AppComponentImpl.appRouterProvider(appComponentImpl).get(), new AttachmentPayloadMapper(), mediaInteractor(), (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get(), (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get());
    }

    private ChatMediaImagePresenter chatMediaImagePresenter() {
      return new ChatMediaImagePresenter((AppRouter) AppComponentImpl.appRouterProvider(appComponentImpl).get(), mediaInteractor(), new FileMessageMapper(), (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get());
    }

    private ChatMediaLinkPresenter chatMediaLinkPresenter() {
      return new ChatMediaLinkPresenter(new LinkMessageMapper(), mediaInteractor(), (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get());
    }

    /**
     * Each presenter that calls this gets its own MediaPaginator. All of them share this
     * component's chatId and mediaType, which are fixed when the component is built.
     */
    private MediaPaginator mediaInteractor() {
      return new MediaPaginator(mediaType, NetworkComponentImpl.mediaRepository(networkComponentImpl), chatId, (cw.v_2) AppComponentImpl.schedulerProvider(appComponentImpl).get());
    }

    private BaseChatMediaFragment injectBaseChatMediaFragment(BaseChatMediaFragment instance) {
      BaseChatMediaFragmentInjector.injectLinkPresenter(instance, linkPresenter());
      return instance;
    }

    /**
     * The subtype injectors do not call injectBaseChatMediaFragment. Each one sets the base-class
     * link presenter itself. Dropping that line leaves the field unset on ChatFileMediaFragment,
     * ChatImageMediaFragment and ChatLinkMediaFragment.
     */
    private ChatFileMediaFragment injectChatFileMediaFragment(ChatFileMediaFragment instance) {
      BaseChatMediaFragmentInjector.injectLinkPresenter(instance, linkPresenter());
      ChatFileMediaFragmentInjector.injectPresenter(instance, chatMediaFilePresenter());
      return instance;
    }

    /**
     * Sets three members in order: the base link presenter, then the image presenter, then the
     * image view presenter. Each one is freshly created for this fragment.
     */
    private ChatImageMediaFragment injectChatImageMediaFragment(ChatImageMediaFragment instance) {
      BaseChatMediaFragmentInjector.injectLinkPresenter(instance, linkPresenter());
      ChatImageMediaFragmentInjector.injectPresenter(instance, chatMediaImagePresenter());
      ChatImageMediaFragmentInjector.injectImageViewPresenter(instance, imageViewPresenter());
      return instance;
    }

    private ChatLinkMediaFragment injectChatLinkMediaFragment(ChatLinkMediaFragment instance) {
      BaseChatMediaFragmentInjector.injectLinkPresenter(instance, linkPresenter());
      ChatLinkMediaFragmentInjector.injectPresenter(instance, chatMediaLinkPresenter());
      return instance;
    }
  }

  /**
   * Serves the group creation, group edit, group space and new conversation screens. The
   * view-model providers are created once in initialize(); the presenters are created anew on
   * every injection.
   */
  private static final class GroupCreateComponentImpl implements GroupCreateComponent {

    private final GroupCreateComponentImpl groupCreateComponentImpl = this;

    private final GroupIdModule groupIdModule;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private rx.a_2 selectUserInteractorProvider;

    private rx.a_2 bindSelectUserInteractorProvider;

    private rx.a_2 groupCreateInteractorProvider;

    private rx.a_2 groupEditRepositoryProvider;

    private rx.a_2 groupEditInteractorProvider;

    private rx.a_2 groupEditStructureViewModelProvider;

    private rx.a_2 groupSpaceCreateViewModelProvider;

    private rx.a_2 groupCreateStructureViewModelProvider;

    /**
     * initialize() runs last, after groupIdModule and the parent components are assigned. The
     * providers it creates read appComponentImpl and networkComponentImpl.
     */
    private GroupCreateComponentImpl(
        AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl,
        GroupIdModule groupIdModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      this.groupIdModule = groupIdModuleParam;
      initialize(groupIdModuleParam);
    }

    @Override
    public void inject(GroupCreateActivity instance) {
      injectGroupCreateActivity(instance);
    }

    @Override
    public void inject(GroupCreateUsersFragment instance) {
      injectGroupCreateUsersFragment(instance);
    }

    @Override
    public void inject(NewConversationFragment instance) {
      injectNewConversationFragment(instance);
    }

    @Override
    public void inject(GroupCreateFragment instance) {
      injectGroupCreateStructureFragment(instance);
    }

    @Override
    public void inject(groupedit.GroupCreateFragment fragment) {
      injectGroupEditStructureFragment(fragment);
    }

    @Override
    public void inject(groupspace.GroupCreateFragment fragment) {
      injectGroupSpaceCreateFragment(fragment);
    }

    private GroupCreateUsersPresenter groupCreateUsersPresenter() {
      return new GroupCreateUsersPresenter((AppRouter) AppComponentImpl.appRouterProvider(appComponentImpl).get());
    }

    private NewConversationInteractor newConversationInteractor() {
      return new NewConversationInteractor(NetworkComponentImpl.chatRepository(networkComponentImpl), (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get());
    }

    private NewConversationPresenter newConversationPresenter() {
      // The object from appSettingsProvider is cast to OrganizationStore here and to AppSettings
      // in newConversationInteractor(). It must implement both types, or one of the casts throws
      // ClassCastException.
      return new NewConversationPresenter((AppRouter) AppComponentImpl.appRouterProvider(appComponentImpl).get(), newConversationInteractor(), (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get(), (OrganizationStore) AppComponentImpl.appSettingsProvider(appComponentImpl).get(), NetworkComponentImpl.conversationRepository(networkComponentImpl));
    }

    /**
     * Order matters here: each provider is passed to later factories as it stands when they are
     * created. groupEditRepositoryProvider must be set before groupEditInteractorProvider and
     * groupCreateInteractorProvider, groupEditInteractorProvider before
     * groupEditStructureViewModelProvider, and selectUserInteractorProvider before
     * bindSelectUserInteractorProvider. Moving a line earlier would hand a still-null field to the
     * factory.
     */
    private void initialize(final GroupIdModule groupIdModuleParam) {
      this.groupCreateStructureViewModelProvider = AbstractViewModelFactory_Creator.create(AppComponentImpl.appRouterProvider(appComponentImpl));
      this.groupEditRepositoryProvider = GroupEditRepositoryFactory.create(NetworkComponentImpl.groupApiProvider(networkComponentImpl), AppComponentImpl.groupStoreProvider(appComponentImpl), AppComponentImpl.groupCacheProvider(appComponentImpl));
      this.groupEditInteractorProvider = InteractorFactory.create(NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), groupEditRepositoryProvider, NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), AppComponentImpl.currentUserProvider(appComponentImpl));
      this.groupEditStructureViewModelProvider = OrgViewModelFactory.create(AppComponentImpl.appRouterProvider(appComponentImpl), groupEditInteractorProvider, AppComponentImpl.errorMessageHandlerProvider(appComponentImpl));
      this.selectUserInteractorProvider = GroupInviteInteractorFactory.create(NetworkComponentImpl.contactRepositoryProvider(networkComponentImpl), NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl));
      this.bindSelectUserInteractorProvider = uv.a_2.a(selectUserInteractorProvider);
      this.groupCreateInteractorProvider = ChatSenderProvider.create(NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), groupEditRepositoryProvider);
      // Needs both bindSelectUserInteractorProvider and groupCreateInteractorProvider assigned
      // above, so this must stay last.
      this.groupSpaceCreateViewModelProvider = PresenterFactory.create(NetworkComponentImpl.spaceRepositoryProvider(networkComponentImpl), bindSelectUserInteractorProvider, groupCreateInteractorProvider, AppComponentImpl.spaceStoreProvider(appComponentImpl), AppComponentImpl.spaceCacheProvider(appComponentImpl), AppComponentImpl.errorMessageHandlerProvider(appComponentImpl), AppComponentImpl.appRouterProvider(appComponentImpl));
    }

    /**
     * Takes the group id from the module given to the builder. When none was given, the builder
     * supplies a default GroupIdModule.
     */
    private SelectUserPresenter selectUserPresenter() {
      return new SelectUserPresenter(groupIdModule.provideNullableId(), (GroupInviteInteractor) bindSelectUserInteractorProvider.get());
    }

    private GroupCreateActivity injectGroupCreateActivity(GroupCreateActivity instance) {
      HostPresenterInjector.injectPresenter(instance, (ModalSheetController) AppComponentImpl.modalSheetControllerProvider(appComponentImpl).get());
      GroupCreateActivityInjector.inject(instance, (ty.e_2) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Builds a new factory and map on each injection, but the map values are the component's
     * shared provider fields. Every fragment injected by this component therefore draws view
     * models from the same providers.
     */
    private ViewModelFactory todoViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * ImmutableMap.of throws on a repeated key or a null key or value. The two
     * GroupCreateViewModel keys come from different packages (groupstructure and groupspace), so
     * they are distinct Class objects and do not collide. All three providers are non-null only
     * because the constructor has already run initialize().
     */
    private Map<Class<? extends ViewModel>, rx.a_2> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, rx.a_2>of(GroupCreateViewModel.class, groupCreateStructureViewModelProvider, app.group.create.GroupEditViewModel.class, groupEditStructureViewModelProvider, groupspace.GroupCreateViewModel.class, groupSpaceCreateViewModelProvider);
    }

    private GroupCreateFragment injectGroupCreateStructureFragment(GroupCreateFragment instance) {
      FragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * The users presenter is injected before the select-user presenter. Both are new instances per
     * fragment.
     */
    private GroupCreateUsersFragment injectGroupCreateUsersFragment(GroupCreateUsersFragment instance) {
      GroupCreateUsersInjector.injectPresenter(instance, groupCreateUsersPresenter());
      GroupCreateUsersInjector.injectSelectUserPresenter(instance, selectUserPresenter());
      return instance;
    }

    private groupedit.GroupCreateFragment injectGroupEditStructureFragment(groupedit.GroupCreateFragment instance) {
      ViewModelMembersInjector.injectFactory(instance, todoViewModelFactory());
      return instance;
    }

    private groupspace.GroupCreateFragment injectGroupSpaceCreateFragment(groupspace.GroupCreateFragment instance) {
      ViewModelFactoryInjector.injectFactory(instance, todoViewModelFactory());
      return instance;
    }

    private NewConversationFragment injectNewConversationFragment(NewConversationFragment instance) {
      NewConversationFragmentInjector.injectPresenter(instance, newConversationPresenter());
      return instance;
    }
  }

  private static final class ChatFragmentComponentBuilder implements ChatFragmentComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final ChatComponentImpl chatComponentImpl;

    private Long chatId;

    private ChatNavigationData chatNavigationData;

    private ChatFragmentComponentBuilder(
        AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl,
        ChatComponentImpl chatComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      this.chatComponentImpl = chatComponentImpl;
    }

    /**
     * The primitive long is boxed into the Long field. Until this setter is called the field stays
     * null.
     */
    @Override
    public ChatFragmentComponentBuilder chatId(long chatId) {
      this.chatId = (Long) uv.d_2.b(chatId);
      return this;
    }

    @Override
    public ChatFragmentComponentBuilder chatNavigationData(
        ChatNavigationData chatNavigationData) {
      this.chatNavigationData = (ChatNavigationData) uv.d_2.b(chatNavigationData);
      return this;
    }

    /**
     * Unlike the id modules of the group builders, chatId and chatNavigationData have no default.
     * Both go through uv.d_2.a before the component is created. ChatFragmentBusModule is new for
     * each built component.
     */
    @Override
    public ChatFragmentComponent build() {
      uv.d_2.a(chatId, Long.class);
      uv.d_2.a(chatNavigationData, ChatNavigationData.class);
      return new ChatFragmentComponentImpl(appComponentImpl, networkComponentImpl, chatComponentImpl, new ChatFragmentBusModule(), chatId, chatNavigationData);
    }
  }

  private static final class ChatImageViewComponentBuilder implements ChatImageViewComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private ChatIdModule chatIdModule;

    private ChatImageViewComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public ChatImageViewComponentBuilder idModule(ChatIdModule chatIdModule) {
      this.chatIdModule = (ChatIdModule) uv.d_2.b(chatIdModule);
      return this;
    }

    /**
     * chatIdModule is optional. A missing one is replaced with a default module and stored in the
     * field, so later build() calls on the same builder reuse that instance. AttachmentModule, in
     * contrast, is new on every build.
     */
    @Override
    public ChatImageViewComponent build() {
      if (chatIdModule == null) {
        this.chatIdModule = new ChatIdModule();
      }
      return new ChatImageViewComponentImpl(appComponentImpl, networkComponentImpl, new AttachmentModule(), chatIdModule);
    }
  }

  private static final class KanbanComponentBuilder implements KanbanComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private KanbanModule kanbanModule;

    private KanbanComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public KanbanComponentBuilder module(KanbanModule kanbanModule) {
      this.kanbanModule = (KanbanModule) uv.d_2.b(kanbanModule);
      return this;
    }

    /**
     * KanbanModule has no default here. It must be supplied through module() before build().
     */
    @Override
    public KanbanComponent build() {
      uv.d_2.a(kanbanModule, KanbanModule.class);
      return new KanbanComponentImpl(appComponentImpl, networkComponentImpl, kanbanModule);
    }
  }

  private static final class PlayerComponentBuilder implements PlayerComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private PlayerModule playerModule;

    private PlayerComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public PlayerComponentBuilder module(PlayerModule playerModule) {
      this.playerModule = (PlayerModule) uv.d_2.b(playerModule);
      return this;
    }

    /**
     * PlayerModule has no default here. It must be supplied through module() before build().
     */
    @Override
    public PlayerComponent build() {
      uv.d_2.a(playerModule, PlayerModule.class);
      return new PlayerComponentImpl(appComponentImpl, networkComponentImpl, playerModule);
    }
  }

  private static final class CardComponentBuilder implements CardComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private Long cardId;

    private CardComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public CardComponentBuilder cardId(long cardId) {
      this.cardId = (Long) uv.d_2.b(cardId);
      return this;
    }

    /**
     * Only cardId comes from the caller. CardModule and AttachmentModule are created fresh for
     * each built component.
     */
    @Override
    public CardComponent build() {
      uv.d_2.a(cardId, Long.class);
      return new CardComponentImpl(appComponentImpl, networkComponentImpl, new CardModule(), new AttachmentModule(), cardId);
    }
  }

  private static final class GroupSpaceComponentBuilder implements GroupSpaceComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private GroupIdModule groupIdModule;

    private GroupSpaceComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public GroupSpaceComponentBuilder idModule(GroupIdModule groupIdModule) {
      this.groupIdModule = (GroupIdModule) uv.d_2.b(groupIdModule);
      return this;
    }

    @Override
    public GroupSpaceComponent build() {
      // Optional module. A missing one is defaulted and kept in the field, so repeated builds from
      // this builder share one GroupIdModule.
      if (groupIdModule == null) {
        this.groupIdModule = new GroupIdModule();
      }
      return new GroupSpaceComponentImpl(appComponentImpl, networkComponentImpl, groupIdModule);
    }
  }

  private static final class ProfileComponentBuilder implements ProfileComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private ProfileModule profileModule;

    private ProfileComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public ProfileComponentBuilder module(ProfileModule profileModule) {
      this.profileModule = (ProfileModule) uv.d_2.b(profileModule);
      return this;
    }

    /**
     * ProfileModule must come from module(). AttachmentModule is created new for each build.
     */
    @Override
    public ProfileComponent build() {
      uv.d_2.a(profileModule, ProfileModule.class);
      return new ProfileComponentImpl(appComponentImpl, networkComponentImpl, profileModule, new AttachmentModule());
    }
  }

  private static final class MediaComponentBuilder implements MediaComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private Long chatId;

    private MediaType mediaType;

    private MediaComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public MediaComponentBuilder chatId(long chatId) {
      this.chatId = (Long) uv.d_2.b(chatId);
      return this;
    }

    @Override
    public MediaComponentBuilder mediaType(MediaType mediaType) {
      this.mediaType = (MediaType) uv.d_2.b(mediaType);
      return this;
    }

    /**
     * Both chatId and mediaType must be set before build(). Each build gets its own
     * AttachmentModule, which MediaComponentImpl later passes to the attachment interactor.
     */
    @Override
    public MediaComponent build() {
      uv.d_2.a(chatId, Long.class);
      uv.d_2.a(mediaType, MediaType.class);
      return new MediaComponentImpl(appComponentImpl, networkComponentImpl, new AttachmentModule(), chatId, mediaType);
    }
  }

  private static final class GroupCreateComponentBuilder implements GroupCreateComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private GroupIdModule groupIdModule;

    private GroupCreateComponentBuilder(
        AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    @Override
    public GroupCreateComponentBuilder module(GroupIdModule groupIdModule) {
      this.groupIdModule = (GroupIdModule) uv.d_2.b(groupIdModule);
      return this;
    }

    @Override
    public GroupCreateComponent build() {
      // Same defaulting as the other group builders. A builder used twice without module() passes
      // the same default GroupIdModule to both components.
      if (groupIdModule == null) {
        this.groupIdModule = new GroupIdModule();
      }
      return new GroupCreateComponentImpl(appComponentImpl, networkComponentImpl, groupIdModule);
    }
  }

  private static final class NetworkComponentBuilder implements NetworkComponent.Builder {

    private final AppComponentImpl appComponentImpl;

    private NetworkComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Every build() creates new ApiModule, RetrofitModule, WebSocketModule and RepositoryModule
     * instances. Two builds never share module objects.
     */
    @Override
    public NetworkComponent build() {
      return new NetworkComponentImpl(appComponentImpl, new ApiModule(), new RetrofitModule(), new WebSocketModule(), new com.obvolia.android.dagger.network.RepositoryModule());
    }
  }
}
