package com.obvolia.android.dagger.app;
import com.obvolia.android.dagger.attachment.AttachmentModule;
import com.obvolia.android.dagger.attachment.AttachmentModule_ProvideInteractorFactory;
import com.obvolia.android.dagger.card.CardComponent;
import com.obvolia.android.dagger.groupspace.GroupIdModule;
import com.obvolia.android.dagger.groupspace.GroupIdModule_ProvideGroupIdFactory;
import com.obvolia.android.dagger.groupspace.GroupSpaceComponent;
import com.obvolia.android.dagger.profile.ProfileComponent;
import com.obvolia.android.dagger.profile.ProfileModule;
import com.obvolia.android.dagger.profile.ProfileModule_ProvideOrgIdFactory;
import com.obvolia.android.dagger.profile.ProfileModule_ProvideUserIdFactory;
import com.obvolia.android.dagger.profile.ProfileModule_ProvideUserInteractorFactory;
import com.obvolia.android.ui.card.detail.LocalCardAttachmentPresenter;
import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailFragment;
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailFragment;
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailPresenter;
import com.obvolia.android.ui.card.detail.likes.LikesListPresenter;
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneeFragment;
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneePresenter;
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneeFragment2;
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneePresenter2;
import com.obvolia.android.ui.card.detail.selectkanban.SelectKanbanPresenter;
import com.obvolia.android.ui.card.detail.selectkanban.TaskSelectKanbanFragment;
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment;
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerPresenter;
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreateFragment;
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreatePresenter;
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailFragment;
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailPresenter;
import com.obvolia.android.ui.common.formatting.FormattedTextActivity;
import com.obvolia.android.ui.common.formatting.FormattedTextActivityMembersInjector;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter;
import com.obvolia.android.ui.common.select_user.SelectUserPresenter;
import com.obvolia.android.ui.groupinvite.GroupInviteFragment;
import com.obvolia.android.ui.groupinvite.GroupInviteFragmentPresenter;
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity;
import com.obvolia.android.ui.link.presenter.LinkPresenter;
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;
import com.obvolia.android.ui.profile.ProfileFragment;
import com.obvolia.android.ui.profile.ProfileFragmentPresenter;

import java.util.Map;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import addtoplan.AddToPlanBottomSheetViewModel;
import analytics.AnalyticsManager;
import app.api.AttachmentApi;
import assignee.SelectAssigneeInteractor;
import assigneedialog.SubTaskSelectAssigneeFragment2Injector;
import app.attachments3.AttachmentInteractor;
import base.BaseActivityInjector;
import app.emoji.model.ErrorMessageHandler;
import boardcolumn.BoardColumnBottomSheetViewModel;
import cardcomponents.CardComponentsInteractor;
import carddetail.CardDetailInteractor;
import cardview.CardViewModel;
import app.checkoption.CheckOptionInjector;
import commongroups.ProfileCommonGroupsFragment;
import commongroups.ProfileCommonGroupsFragmentInjector;
import commongroupsview.ProfileCommonGroupsViewModel;
import commongroupsview.ProfileCommonGroupsViewModelFactory;
import dao.LinkDao;
import dependency.Provider;
import app.ui.dates.GalleRio;
import execution.ExecutionViewModel;
import execution.ExecutionViewModelFactory;
import app.ui.dates.FragmentInjector;
import groupedit.GroupEditInteractorFactory;
import groupeditdata.GroupEditRepositoryFactory;
import groupspacedata.GroupSpaceInteractorFactory;
import groupspacedetails.GroupSpaceDetailsViewModel;
import groupspacedetails.GroupSpaceDetailsViewModelFactory;
import groupspacedetails.GroupSpaceFragment;
import groupspacedetails.GroupSpaceFragmentInjector;
import groupspaceedit.GroupSpaceEditFragment;
import groupspaceedit.GroupSpaceEditFragmentInjector;
import groupspaceedit.GroupSpaceEditViewModel;
import groupspaceedit.GroupSpaceEditViewModelFactory;
import app.ui.groupspace.GroupSpaceActivityInjector;
import invite.GroupInviteFragmentInjector;
import linkdata.LinkRepository;
import links.LinkInteractor;
import app.attachment.CardAttachmentInjector;
import media.MediaObserver;
import members.GroupMembersViewModel;
import members.GroupMembersViewModelFactory;
import members.MembersFragment;
import members.MembersFragmentInjector;
import app.navigation2.AppRouter;
import navigation.BottomSheetRouter;
import navigator.NavigatorHolder;
import app.prefs.PreferenceStore;
import chat.ProfileInteractor;
import chat.ProfileInteractorFactory;
import profile.ProfileFragmentInjector;
import repeat.picker.RepeatPickerSheet;
import repeat.picker.RepeatViewModel;
import repeat.RepeatViewModelFactory;
import repeat.picker.ViewModelInjector;
import resources.ResourceManager;
import schedule.ScheduleInteractor;
import scope.Providers;
import app.ui.assignee.TaskSelectAssigneeFragmentInjector;
import app.ui.kanban.TaskSelectKanbanInjector;
import selectuser.SelectUserInteractor;
import selectuser.SelectUserInteractorFactory;
import app.ui.statuspicker.StatusPickerFragmentInjector;
import subtaskcreate.SubtaskCreateInjector;
import subtaskdetail.SubtaskDetailInjector;
import subtask.SubtaskInteractor;
import subtaskviews.SubtaskCreateViewModel;
import app.assignee.SubtaskDetailViewModel;
import tooltips.TooltipInteractor;
import app.data.UserRepository;
import viewmodel.ViewModelFactory;
import voteoption.VoteOptionDetailInjector;

/**
 * Holds the subcomponent implementations. Each one keeps references to the shared AppComponentImpl
 * and NetworkComponentImpl and reaches their bindings only through their static accessor methods,
 * so the app-wide instances are passed in rather than built here.
 */
public final class DaggerAppComponent {

    /**
     * Subcomponent for one group space. The group id comes from the GroupIdModule passed at
     * construction, so a new instance is needed for each group.
     */
    private static final class GroupSpaceComponentImpl implements GroupSpaceComponent {
        // AppComponent
        private final AppComponentImpl appComponentImpl;

        // NetworkComponent
        private final NetworkComponentImpl networkComponentImpl;

        // GroupIdModule
        private final GroupIdModule groupIdModule;

        /**
         * The unwrapped SelectUserInteractor provider. Consumers read
         * bindSelectUserInteractorProvider, which wraps this one.
         */
        private Provider selectUserInteractorProvider;

        private Provider bindSelectUserInteractorProvider;

        private Provider groupEditRepositoryProvider;

        private Provider groupEditInteractorProvider;

        private Provider groupMembersViewModelProvider;

        private Provider groupSpaceDetailsViewModelProvider;

        private Provider groupSpaceEditViewModelProvider;

        private Provider provideGroupIdProvider;

        private Provider groupSpaceInteractorProvider;

        private Provider profileInteractorProvider;

        private final GroupSpaceComponentImpl groupSpaceComponentImpl = this;

        private GroupSpaceComponentImpl(AppComponentImpl appComponentImplParam,
                NetworkComponentImpl networkComponentImplParam, GroupIdModule groupIdModuleParam) {

            this.appComponentImpl = appComponentImplParam;
            this.networkComponentImpl = networkComponentImplParam;
            this.groupIdModule = groupIdModuleParam;

            // initialize reads appComponentImpl and networkComponentImpl, so the three assignments
            // above must come first.
            initialize(groupIdModuleParam);

        }

        @Override
        public void inject(GroupInviteFragment groupInviteFragment) {
            injectGroupInviteFragment(groupInviteFragment);
        }

        @Override
        public void inject(GroupSpaceActivity groupSpaceActivity) {
            injectGroupSpaceActivity(groupSpaceActivity);
        }

        @Override
        public void inject(GroupSpaceFragment groupSpaceFragment) {
            injectGroupSpaceFragment(groupSpaceFragment);
        }

        @Override
        public void inject(GroupSpaceEditFragment groupEditFragment) {
            injectGroupSpaceEditFragment(groupEditFragment);
        }

        @Override
        public void inject(MembersFragment membersFragment) {
            injectMembersFragment(membersFragment);
        }

        /**
         * Reads the group id directly from the module instead of through provideGroupIdProvider.
         * It uses provideGroupId, while selectUserPresenter uses provideNullableId.
         */
        private GroupInviteFragmentPresenter groupInviteFragmentPresenter() {
            // The providers are raw, so every get() returns Object and needs a cast. A binding of
            // the wrong type fails here as a ClassCastException when the fragment is injected, not
            // when the component is built.
            return new GroupInviteFragmentPresenter(groupIdModule.provideGroupId(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), (SelectUserInteractor) bindSelectUserInteractorProvider.get(), (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get(), (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get());
        }

        /**
         * Order matters. Each factory receives the provider object held in a field at the moment
         * it is called, so a field must be assigned before any later line passes it on. If a line
         * moves above the one that sets its input, that input is captured as null.
         */
        private void initialize(final GroupIdModule groupIdModuleParam) {
            this.provideGroupIdProvider = GroupIdModule_ProvideGroupIdFactory.create(groupIdModuleParam);
            // The preference store provider is passed for two separate parameters of the factory.
            this.groupSpaceInteractorProvider = GroupSpaceInteractorFactory.create(NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), NetworkComponentImpl.chatRepositoryProvider(networkComponentImpl), NetworkComponentImpl.organizationRepositoryProvider(networkComponentImpl), AppComponentImpl.preferenceStoreProvider(appComponentImpl), AppComponentImpl.preferenceStoreProvider(appComponentImpl));
            this.profileInteractorProvider = ProfileInteractorFactory.create(NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), AppComponentImpl.preferenceStoreProvider(appComponentImpl));
            // Needs provideGroupIdProvider, groupSpaceInteractorProvider and
            // profileInteractorProvider, all assigned on the lines above.
            this.groupMembersViewModelProvider = GroupMembersViewModelFactory.create(provideGroupIdProvider, AppComponentImpl.routerProvider(appComponentImpl), groupSpaceInteractorProvider, profileInteractorProvider, AppComponentImpl.errorHandlerProvider(appComponentImpl));
            this.groupSpaceDetailsViewModelProvider = GroupSpaceDetailsViewModelFactory.create(provideGroupIdProvider, groupSpaceInteractorProvider, AppComponentImpl.errorHandlerProvider(appComponentImpl), AppComponentImpl.routerProvider(appComponentImpl));
            // Assigns the unwrapped field and the cached wrapper in one expression.
            // GroupInviteFragmentPresenter, SelectUserPresenter and GroupSpaceEditViewModel all
            // read the wrapper, so whatever reuse Providers.cached gives applies to all three
            // within this component.
            this.bindSelectUserInteractorProvider = Providers.cached(this.selectUserInteractorProvider = SelectUserInteractorFactory.create(NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), AppComponentImpl.preferenceStoreProvider(appComponentImpl)));
            this.groupEditRepositoryProvider = GroupEditRepositoryFactory.create(NetworkComponentImpl.groupServiceProvider(networkComponentImpl), AppComponentImpl.groupDaoProvider(appComponentImpl), AppComponentImpl.applicationContextProvider(appComponentImpl));
            // Uses groupEditRepositoryProvider from the line above, so the two lines cannot be
            // swapped.
            this.groupEditInteractorProvider = GroupEditInteractorFactory.create(NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), groupEditRepositoryProvider, NetworkComponentImpl.fileRepositoryProvider(networkComponentImpl), AppComponentImpl.schedulerProvider(appComponentImpl));
            // Must stay last. It depends on bindSelectUserInteractorProvider and
            // groupEditInteractorProvider, which are assigned above.
            this.groupSpaceEditViewModelProvider = GroupSpaceEditViewModelFactory.create(provideGroupIdProvider, NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl), bindSelectUserInteractorProvider, groupEditInteractorProvider, AppComponentImpl.errorHandlerProvider(appComponentImpl), AppComponentImpl.routerProvider(appComponentImpl));
        }

        /**
         * Builds a new presenter pair each time it is called. Injecting the same fragment twice
         * replaces both presenters with fresh instances.
         */
        private GroupInviteFragment injectGroupInviteFragment(GroupInviteFragment groupInviteFragment) {
            GroupInviteFragmentInjector.injectPresenter(groupInviteFragment, groupInviteFragmentPresenter());
            GroupInviteFragmentInjector.injectSelectUserPresenter(groupInviteFragment, selectUserPresenter());
            return groupInviteFragment;
        }

        /**
         * The router goes through the shared base-activity injector. The navigator holder is
         * specific to GroupSpaceActivity.
         */
        private GroupSpaceActivity injectGroupSpaceActivity(GroupSpaceActivity groupSpaceActivity) {
            BaseActivityInjector.injectRouter(groupSpaceActivity, (BottomSheetRouter) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
            GroupSpaceActivityInjector.injectNavigatorHolder(groupSpaceActivity, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
            return groupSpaceActivity;
        }

        private GroupSpaceEditFragment injectGroupSpaceEditFragment(GroupSpaceEditFragment groupEditFragment) {
            // Each call builds a new ViewModelFactory. The map still points at the same provider
            // fields, so the fragments differ only in the factory object, not in where the view
            // models come from.
            GroupSpaceEditFragmentInjector.injectViewModelFactory(groupEditFragment, todoViewModelFactory());
            return groupEditFragment;
        }

        private GroupSpaceFragment injectGroupSpaceFragment(GroupSpaceFragment groupSpaceFragment) {
            GroupSpaceFragmentInjector.injectViewModelFactory(groupSpaceFragment, todoViewModelFactory());
            return groupSpaceFragment;
        }

        private MembersFragment injectMembersFragment(MembersFragment membersFragment) {
            MembersFragmentInjector.injectViewModelFactory(membersFragment, todoViewModelFactory());
            return membersFragment;
        }

        private SelectUserPresenter selectUserPresenter() {
            return new SelectUserPresenter(groupIdModule.provideNullableId(), (SelectUserInteractor) bindSelectUserInteractorProvider.get());
        }

        /**
         * ImmutableMap.of rejects duplicate keys with IllegalArgumentException. Listing one
         * ViewModel class twice therefore fails at injection time. A class missing from this map
         * cannot be produced by the factory built from it.
         */
        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.of(GroupMembersViewModel.class, groupMembersViewModelProvider, GroupSpaceDetailsViewModel.class, groupSpaceDetailsViewModelProvider, GroupSpaceEditViewModel.class, groupSpaceEditViewModelProvider);
        }

        private ViewModelFactory todoViewModelFactory() {
            return new ViewModelFactory( mapOfClassOfAndProviderOfViewModel());
        }



    }

    /**
     * Subcomponent for a single profile. The ProfileModule is only read inside initialize, so it
     * is not kept as a field. The AttachmentModule is kept because iAttachmentInteractor uses it
     * again on every call.
     */
    private static final class ProfileComponentImpl implements ProfileComponent {
        // AppComponent
        private final AppComponentImpl appComponentImpl;

        // NetworkComponent
        private final NetworkComponentImpl networkComponentImpl;

        // AttachmentModule
        private final AttachmentModule attachmentModule;

        private Provider provideUserIdProvider;

        private Provider provideOrgIdProvider;

        private Provider provideUserInteractorProvider;

        private Provider profileCommonGroupsViewModelProvider;

        private final ProfileComponentImpl profileComponentImpl = this;

        private ProfileComponentImpl(AppComponentImpl appComponentImplParam,
                NetworkComponentImpl networkComponentImplParam, ProfileModule profileModuleParam,
                AttachmentModule attachmentModuleParam) {

            this.appComponentImpl = appComponentImplParam;
            this.networkComponentImpl = networkComponentImplParam;
            this.attachmentModule = attachmentModuleParam;

            // initialize reads appComponentImpl and networkComponentImpl, so they are assigned
            // above first.
            initialize(profileModuleParam, attachmentModuleParam);

        }

        @Override
        public void inject(ProfileFragment profileFragment) {
            injectProfileFragment(profileFragment);
        }

        @Override
        public void inject(ProfileCommonGroupsFragment profileFragment) {
            injectProfileCommonGroupsFragment(profileFragment);
        }

        /**
         * Calls the module method directly instead of going through a provider. Every call returns
         * a new interactor, so each ImageViewPresenter gets its own.
         */
        private AttachmentInteractor iAttachmentInteractor() {
            return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.attachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.messagesRepository(networkComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentApiProvider(networkComponentImpl).get(), (PreferenceStore) AppComponentImpl.preferenceStoreProvider(appComponentImpl).get());
        }

        private ImageViewPresenter imageViewPresenter() {
            return new ImageViewPresenter(iAttachmentInteractor());
        }

        /**
         * The user id, org id and user interactor are wrapped in Providers.cached. The same
         * wrapped providers feed both ProfileFragmentPresenter and the common-groups view model.
         */
        private void initialize(final ProfileModule profileModuleParam,
                final AttachmentModule attachmentModuleParam) {
            this.provideUserIdProvider = Providers.cached(ProfileModule_ProvideUserIdFactory.create(profileModuleParam));
            this.provideOrgIdProvider = Providers.cached(ProfileModule_ProvideOrgIdFactory.create(profileModuleParam));
            this.provideUserInteractorProvider = Providers.cached(ProfileModule_ProvideUserInteractorFactory.create(profileModuleParam, NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), AppComponentImpl.preferenceStoreProvider(appComponentImpl)));
            // Must come after the user id and user interactor providers are assigned, since it
            // captures those fields. Unlike them, it is not wrapped in Providers.cached.
            this.profileCommonGroupsViewModelProvider = ProfileCommonGroupsViewModelFactory.create(provideUserIdProvider, provideUserInteractorProvider, AppComponentImpl.routerProvider(appComponentImpl));
        }

        private ProfileCommonGroupsFragment injectProfileCommonGroupsFragment(ProfileCommonGroupsFragment profileFragment2) {
            ProfileCommonGroupsFragmentInjector.injectViewModelFactory(profileFragment2, todoViewModelFactory());
            return profileFragment2;
        }

        /**
         * The presenter is injected first, then the image-view presenter. Each injection creates
         * new instances of both.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment profileFragment) {
            ProfileFragmentInjector.injectPresenter(profileFragment, profileFragmentPresenter());
            ProfileFragmentInjector.injectImageViewPresenter(profileFragment, imageViewPresenter());
            return profileFragment;
        }

        /**
         * Not stored in a field. Each call builds a new LinkInteractor around a new
         * LinkRepository.
         */
        private LinkInteractor linkInteractor() {
            return new LinkInteractor(linkRepository(), NetworkComponentImpl.userRepository(networkComponentImpl));
        }

        private LinkRepository linkRepository() {
            return new LinkRepository((LinkDao) AppComponentImpl.linkDaoProvider(appComponentImpl).get(), AppComponentImpl.linkMapper(appComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentApiProvider(networkComponentImpl).get());
        }

        /**
         * A single-entry map, so the factory built from it can produce only
         * ProfileCommonGroupsViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.of(ProfileCommonGroupsViewModel.class, profileCommonGroupsViewModelProvider);
        }

        private ProfileFragmentPresenter profileFragmentPresenter() {
            // The ids are read through the cached providers, so they match the values given to the
            // common-groups view model. The organization mapper is taken from the mapper module on
            // each call.
            return new ProfileFragmentPresenter((Long) provideUserIdProvider.get(), (Long) provideOrgIdProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), (ProfileInteractor) provideUserInteractorProvider.get(), linkInteractor(), (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get(), AppComponentImpl.analyticsManager(appComponentImpl), (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get(), MapperModule_ProvideOrganizationUiMapperFactory.provideOrganizationUiMapper(AppComponentImpl.mapperModule(appComponentImpl)));
        }

        private ViewModelFactory todoViewModelFactory() {
            return new ViewModelFactory( mapOfClassOfAndProviderOfViewModel());
        }

    }

    /**
     * Subcomponent scoped to one card. cardId is passed to every presenter that works on a single
     * card: vote options, status picker, subtask create, assignee, kanban and likes.
     */
    private static final class CardComponentImpl implements CardComponent {
        // AppComponent
        private final AppComponentImpl appComponentImpl;

        // NetworkComponent
        private final NetworkComponentImpl networkComponentImpl;

        /**
         * A boxed Long, handed unchanged to each card-scoped presenter.
         */
        private final Long cardId;

        private Provider provideCardComponentsInteractorProvider;

        private Provider provideCardDetailInteractorProvider;

        private Provider provideSubtaskInteractorProvider;

        private Provider provideSelectAssigneeInteractorProvider;

        private Provider cardViewModelProvider;

        private Provider subtaskDetailViewModelProvider;

        private Provider subtaskCreateViewModelProvider;

        private Provider boardColumnBottomSheetViewModelProvider;

        private Provider solnoTraViewModelProvider;

        /**
         * Both presenters are new for each injection. linkPresenter also builds its own
         * LinkInteractor and LinkRepository.
         */
        private CheckOptionDetailFragment injectCheckOptionDetailFragment(
                CheckOptionDetailFragment checkOptionDetailFragment) {
            CheckOptionInjector.injectPresenter(checkOptionDetailFragment, checkOptionDetailPresenter());
            CheckOptionInjector.injectLinkPresenter(checkOptionDetailFragment, linkPresenter());
            return checkOptionDetailFragment;
        }

        private VoteOptionDetailFragment injectVoteOptionDetailFragment(
                VoteOptionDetailFragment voteOptionDetailFragment) {
            VoteOptionDetailInjector.injectPresenter(voteOptionDetailFragment, voteOptionDetailPresenter());
            VoteOptionDetailInjector.injectLinkPresenter(voteOptionDetailFragment, linkPresenter());
            return voteOptionDetailFragment;
        }

        /**
         * Builds a new LinkInteractor for each presenter. Check-option, vote-option and
         * subtask-detail fragments therefore never share link state through this method.
         */
        private LinkPresenter linkPresenter() {
            return new LinkPresenter((AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get(), linkInteractor(), NetworkComponentImpl.organizationInteractor(networkComponentImpl));
        }

        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
            // The expected size of 7 matches the seven put calls below. It only sizes the builder,
            // so adding an entry does not break it, but build() throws IllegalArgumentException on
            // a duplicate key. The Execution and Repeat entries call create() every time the map
            // is built instead of reading a stored provider field.
            return ImmutableMap.<Class<? extends ViewModel>, Provider>builderWithExpectedSize(7).put(CardViewModel.class, cardViewModelProvider).put(SubtaskDetailViewModel.class, subtaskDetailViewModelProvider).put(SubtaskCreateViewModel.class, subtaskCreateViewModelProvider).put(BoardColumnBottomSheetViewModel.class, boardColumnBottomSheetViewModelProvider).put(ExecutionViewModel.class, ExecutionViewModelFactory.create()).put(AddToPlanBottomSheetViewModel.class, solnoTraViewModelProvider).put(RepeatViewModel.class, RepeatViewModelFactory.create()).build();
        }

        /**
         * A new factory over a new map on each call. The stored providers inside it are the same
         * fields each time.
         */
        private ViewModelFactory todoViewModelFactory() {
            return new ViewModelFactory( mapOfClassOfAndProviderOfViewModel());
        }

        private VoteOptionDetailPresenter voteOptionDetailPresenter() {
            // The analytics manager is read through an accessor without a cast, unlike the
            // providers around it.
            return new VoteOptionDetailPresenter(cardId, (CardComponentsInteractor) provideCardComponentsInteractorProvider.get(), (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get(), AppComponentImpl.analyticsManager(appComponentImpl));
        }

        private GalleRio injectGalleRioFragment(
                GalleRio galleRio) {
            FragmentInjector.injectViewModelFactory(galleRio, todoViewModelFactory());
            return galleRio;
        }

        private FormattedTextActivity injectFormattedTextActivity(
                FormattedTextActivity formattedTextActivity) {
            // The router is injected through the base-activity injector before the activity's own
            // presenters, matching the order used for GroupSpaceActivity.
            BaseActivityInjector.injectRouter(formattedTextActivity, (BottomSheetRouter) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
            FormattedTextActivityMembersInjector.injectPresenter(formattedTextActivity, formattedTextPresenter());
            // The image and video observing presenters each get a MediaObserver from the same
            // app-level provider.
            FormattedTextActivityMembersInjector.injectObserveImagePresenter(formattedTextActivity, observeMediaPresenter());
            FormattedTextActivityMembersInjector.injectObserveVideoPresenter(formattedTextActivity, observeVideoPresenter());
            return formattedTextActivity;
        }

        /**
         * Injects fields into an existing presenter instead of constructing one. The attachment
         * interactor and error handler are set on the object passed in.
         */
        private LocalCardAttachmentPresenter injectLocalCardAttachmentPresenter(
                LocalCardAttachmentPresenter localCardAttachmentPresenter) {
            CardAttachmentInjector.injectAttachmentInteractor(localCardAttachmentPresenter, iAttachmentInteractor());
            CardAttachmentInjector.injectErrorHandler(localCardAttachmentPresenter, (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get());
            return localCardAttachmentPresenter;
        }

        private ObserveMediaPresenter observeMediaPresenter() {
            return new ObserveMediaPresenter((MediaObserver) AppComponentImpl.mediaObserverProvider(appComponentImpl).get());
        }

        private ObserveVideoPresenter observeVideoPresenter() {
            return new ObserveVideoPresenter((MediaObserver) AppComponentImpl.mediaObserverProvider(appComponentImpl).get());
        }

        private RepeatPickerSheet injectTaldaNixFragment(
                RepeatPickerSheet repeatPickerSheet) {
            ViewModelInjector.injectFactory(repeatPickerSheet, todoViewModelFactory());
            return repeatPickerSheet;
        }

        private StatusPickerDialogFragment injectStatusPickerDialogFragment(
                StatusPickerDialogFragment statusPickerDialogFragment) {
            StatusPickerFragmentInjector.injectPresenter(statusPickerDialogFragment, statusPickerPresenter());
            return statusPickerDialogFragment;
        }

        private StatusPickerPresenter statusPickerPresenter() {
            return new StatusPickerPresenter(cardId, (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (BottomSheetRouter) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get());
        }

        private SubTaskSelectAssigneeFragment2 injectSubTaskSelectAssigneeFragment2(
                SubTaskSelectAssigneeFragment2 subTaskSelectAssigneeFragment2) {
            SubTaskSelectAssigneeFragment2Injector.injectPresenter(subTaskSelectAssigneeFragment2, subTaskSelectAssigneePresenter2());
            return subTaskSelectAssigneeFragment2;
        }

        private SubtaskCreateFragment injectSubtaskCreateFragment(
                SubtaskCreateFragment subtaskCreateFragment) {
            SubtaskCreateInjector.injectPresenter(subtaskCreateFragment, subtaskCreatePresenter());
            // Receives both a presenter and a view-model factory. The factory can produce any of
            // the seven view models in the card map.
            SubtaskCreateInjector.injectViewModelFactory(subtaskCreateFragment, todoViewModelFactory());
            return subtaskCreateFragment;
        }

        private SubTaskSelectAssigneePresenter2 subTaskSelectAssigneePresenter2() {
            return new SubTaskSelectAssigneePresenter2((SelectAssigneeInteractor) provideSelectAssigneeInteractorProvider.get());
        }

        private SubtaskCreatePresenter subtaskCreatePresenter() {
            return new SubtaskCreatePresenter(cardId, (SubtaskInteractor) provideSubtaskInteractorProvider.get(), (BottomSheetRouter) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
        }

        private SubtaskDetailFragment injectSubtaskDetailFragment(
                SubtaskDetailFragment subtaskDetailFragment) {
            // Presenter, link presenter and view-model factory are injected in this order, each
            // freshly built.
            SubtaskDetailInjector.injectPresenter(subtaskDetailFragment, subtaskDetailPresenter());
            SubtaskDetailInjector.injectLinkPresenter(subtaskDetailFragment, linkPresenter());
            SubtaskDetailInjector.injectViewModelFactory(subtaskDetailFragment, todoViewModelFactory());
            return subtaskDetailFragment;
        }

        private TaskSelectAssigneeFragment injectTaskSelectAssigneeFragment(
                TaskSelectAssigneeFragment taskSelectAssigneeFragment) {
            TaskSelectAssigneeFragmentInjector.injectPresenter(taskSelectAssigneeFragment, taskSelectAssigneePresenter());
            return taskSelectAssigneeFragment;
        }

        private SubtaskDetailPresenter subtaskDetailPresenter() {
            // Mixes card-scoped providers with organization and tooltip bindings from
            // NetworkComponentImpl, plus a background job from AppComponentImpl. Unlike most card
            // presenters, it takes no cardId.
            return new SubtaskDetailPresenter((CardComponentsInteractor) provideCardComponentsInteractorProvider.get(), (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (SubtaskInteractor) provideSubtaskInteractorProvider.get(), NetworkComponentImpl.organizationInteractor(networkComponentImpl), (BottomSheetRouter) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get(),  (TooltipInteractor) NetworkComponentImpl.tooltipInteractorProvider(networkComponentImpl).get(), AppComponentImpl.backgroundJob(appComponentImpl));
        }

        private TaskSelectAssigneePresenter taskSelectAssigneePresenter() {
            // Shares provideSelectAssigneeInteractorProvider with subTaskSelectAssigneePresenter2.
            // Only this presenter receives the card id and router.
            return new TaskSelectAssigneePresenter(cardId, (SelectAssigneeInteractor) provideSelectAssigneeInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), AppComponentImpl.analyticsManager(appComponentImpl));
        }

        private TaskSelectKanbanFragment injectTaskSelectKanbanFragment(
                TaskSelectKanbanFragment taskSelectKanbanFragment) {
            TaskSelectKanbanInjector.injectPresenter(taskSelectKanbanFragment, selectKanbanPresenter());
            return taskSelectKanbanFragment;
        }

        private SelectKanbanPresenter selectKanbanPresenter() {
            return new SelectKanbanPresenter(cardId, (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(),  AppComponentImpl.analyticsManager(appComponentImpl));
        }

        private LikesListPresenter likesListPresenter() {
            return new LikesListPresenter(cardId, (CardDetailInteractor) provideCardDetailInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get());
        }

        /**
         * Same construction as in ProfileComponentImpl. Each call creates a new repository and
         * interactor and holds no reference between calls.
         */
        private LinkInteractor linkInteractor() {
            return new LinkInteractor(linkRepository(), NetworkComponentImpl.userRepository(networkComponentImpl));
        }

        private LinkRepository linkRepository() {
            return new LinkRepository((LinkDao) AppComponentImpl.linkDaoProvider(appComponentImpl).get(), AppComponentImpl.linkMapper(appComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentApiProvider(networkComponentImpl).get());
        }

        /**
         * Builds a new ScheduleInteractor on each call around the network component's schedule
         * repository.
         */
        private ScheduleInteractor scheduleInteractor() {
            return new ScheduleInteractor(NetworkComponentImpl.scheduleRepository(networkComponentImpl));
        }

    }
}
