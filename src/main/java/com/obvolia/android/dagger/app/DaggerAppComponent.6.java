package com.obvolia.android.dagger.app;

import app.cardactivity.AllCardsFragment;
import allcards.AllCardsFragmentInjector;
import allcards.AllViewModel;
import allcards.AllViewModelFactory;
import androidx.lifecycle.ViewModel;
import attachments.AllAttachmentsFragment;
import app.attachment3.AllAttachmentsFragmentInjector;
import attachments.AllAttachmentsViewModel;
import app.attachment3.AllAttachmentsViewModelFactory;
import app.attachment.CardActivityInjector;
import cardcreate.CardCreateInteractor;
import cardcreate.CardCreateInteractorFactory;
import cardcreate.CreateSelectMembersInteractor;
import cardcreate.CreateSelectMembersInteractorFactory;
import app.cards3.CardCreateFragmentInjector;
import cards.GetCardsInteractorFactory;
import priberel.PribeRelOrderInteractorFactory;
import dalrolio.CardCreateRendaNexFragmentInjector;
import dalrolio.CardCreateRendaNexTabsFragmentInjector;
import com.google.common.collect.ImmutableMap;
import com.obvolia.android.dagger.attachment.AttachmentModule;
import com.obvolia.android.dagger.attachment.AttachmentModule_ProvideInteractorFactory;
import com.obvolia.android.dagger.cardcreate.CardCreateComponent;
import com.obvolia.android.dagger.cards.CardsComponent;
import com.obvolia.android.dagger.my.MySpaceComponent;
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewActivity;
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewViewModel;
import com.obvolia.android.refactoring.feature.imageviewer.ui.ImageViewerActivity;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkFragment;
import com.obvolia.android.ui.card.create.CardCreateFragment;
import com.obvolia.android.ui.card.create.CardCreatePresenter;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexFragment;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexPresenter;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsPresenter;
import com.obvolia.android.ui.card.detail.CardActivity;
import com.obvolia.android.ui.card.detail.CardPresenter;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.my.orgedit.EditOrgDialogFragment;
import com.obvolia.android.ui.my.orgedit.EditOrgPresenter;
import com.obvolia.android.ui.my.orgspicker.OrgsPickerDialogFragment;
import com.obvolia.android.ui.my.orgspicker.OrgsPickerPresenter;
import com.obvolia.android.ui.share.selectorg.SelectOrgDialogFragment;
import com.obvolia.android.ui.share.selectorg.SelectOrgPresenter;
import com.obvolia.android.ui.share.selectshare.SelectShareBottomSheetFragment;
import com.obvolia.android.ui.share.selectshare.SelectSharePresenter;
import common.BaseActivityInjector;
import app.emoji.model.ErrorMessageHandler;
import commontasks.CommonTasksLiteFragment;
import commontasks.CommonTasksLiteFragmentInjector;
import commontasks.CommonTasksLiteViewModel;
import commontasks.CommonTasksLiteViewModelFactory;
import app.cards6.CreatedByMeFragment;
import createdbyme.CreatedByMeFragmentInjector;
import createdbyme.CreatedByMeViewModel;
import createdbyme.CreatedByMeViewModelFactory;
import evnetix.DraftFragment;
import evnetix.DraftFragmentInjector;
import evnetix.DraftViewModel;
import evnetix.DraftViewModelFactory;
import cards.favorite.ui.FavoriteFragment;
import cards.favorite.ui.FavoriteFragmentInjector;
import cards.favorite.ui.FavoriteViewModel;
import cards.favorite.ui.FavoriteViewModelFactory;
import imagepicker.ImagePickerPreviewActivityInjector;
import imagepicker.ImagePickerPreviewViewModelFactory;
import app.imagepicker.ImagePickerPreviewComponent;
import imageviewer.ImageViewerActivityInjector;
import imageviewer.ImageViewerViewModel;
import imageviewer.ImageViewerViewModelFactory;
import imageviewerdagger.ImageViewerComponent;
import link.LinkInteractorFactory;
import linkdata.LinkRepositoryFactory;
import media.MediaObserver;
import injection2.MyOrgComponent;
import app.cards.myplan.MyPlanFragment;
import myplan.MyPlanFragmentInjector;
import myplan.MyPlanViewModel;
import myplan.MyPlanViewModelFactory;
import app.injection.MySpaceFragment;
import myspace.MySpaceFragmentInjector;
import myspace.MySpaceViewModel;
import myspace.MySpaceViewModelFactory;
import app.navigation2.AppRouter;
import app.navigation2.ModalSheetController;
import navigator.NavigatorHolder;
import orgedit.EditOrgDialogFragmentInjector;
import weltalia.WeltaLiaFragment;
import weltalia.WeltaLiaFragmentInjector;
import weltalia.WeltaLiaViewModel;
import weltalia.WeltaLiaViewModelFactory;
import orginvite.OrgInviteLinkViewModelFactory;
import orgspicker.OrgsPickerDialogFragmentInjector;
import orgusers.OrgUsersFragment;
import orgusers.OrgUsersFragmentInjector;
import orgusers.OrgUsersViewModel;
import orgusers.OrgUsersViewModelFactory;
import chat.ProfileInteractorFactory;
import app.inject.RepeatingFragment;
import repeating.RepeatingFragmentInjector;
import repeating.RepeatingViewModel;
import repeating.RepeatingViewModelFactory;
import selectorg.SelectOrgDialogFragmentInjector;
import selectshare.SelectShareBottomSheetFragmentInjector;
import viewmodel.ViewModelFactory;

import java.util.Map;

/**
 * Holds the component implementations as nested static classes. Each one is built from an
 * AppComponentImpl and a NetworkComponentImpl and takes its shared dependencies from those two, so
 * it must not outlive them.
 */
public final class DaggerAppComponent {

  /**
   * Builds the presenters for the three card-creation screens. Both interactors are made once per
   * component in initialize(), while a new presenter is built on every inject call.
   */
  private static final class CardCreateComponentImpl implements CardCreateComponent {
    private rx.a_2 bindCreateInteractorProvider;

    private rx.a_2 bindCreateSelectMembersInteractorProvider;

    private rx.a_2 cardCreateInteractorProvider;

    private rx.a_2 createSelectMembersInteractorProvider;

    private final CardCreateComponentImpl cardCreateComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    /**
     * The constructor must call initialize() before returning. The inject methods read the
     * provider fields, and those stay null until initialize() assigns them.
     */
    private CardCreateComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      initialize();
    }

    @Override
    public void inject(CardCreateFragment cardCreateFragment) {
      injectCardCreateFragment(cardCreateFragment);
    }

    @Override
    public void inject(CardCreateRendaNexFragment cardCreateRendaNexFragment) {
      injectCardCreateRendaNexFragment(cardCreateRendaNexFragment);
    }

    @Override
    public void inject(CardCreateRendaNexTabsFragment cardCreateRendaNexTabsFragment) {
      injectCardCreateRendaNexTabsFragment(cardCreateRendaNexTabsFragment);
    }

    /**
     * This is a new presenter on each call. The interactor comes through
     * bindCreateSelectMembersInteractorProvider, the same field the tabs presenter and the create
     * presenter read.
     */
    private CardCreateRendaNexPresenter cardCreateRendaNexPresenter() {
      return new CardCreateRendaNexPresenter((CreateSelectMembersInteractor) bindCreateSelectMembersInteractorProvider.get());
    }

    /**
     * It shares the select-members interactor field with the other two presenters and takes the
     * router from the app component, so it does not get its own router.
     */
    private CardCreateRendaNexTabsPresenter cardCreateRendaNexTabsPresenter() {
      return new CardCreateRendaNexTabsPresenter((CreateSelectMembersInteractor) bindCreateSelectMembersInteractorProvider.get(),
          (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get());
    }

    /**
     * The argument order follows the CardCreatePresenter constructor: router, create interactor,
     * error handler, select-members interactor, analytics. Reordering the two interactor arguments
     * would not compile, because their types differ.
     */
    private CardCreatePresenter cardCreatePresenter() {
      return new CardCreatePresenter((AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(),
          (CardCreateInteractor) bindCreateInteractorProvider.get(),
          (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get(),
          (CreateSelectMembersInteractor) bindCreateSelectMembersInteractorProvider.get(),
          AppComponentImpl.analyticsManager(appComponentImpl));
    }

    /**
     * Each raw factory provider is kept in its own field and also wrapped by uv.a_2.a. The
     * presenters read only the bind... fields, never the raw ones.
     */
    private void initialize() {
      // The create interactor needs the card-create service and the attachment repository from the
      // network component, plus the clipboard helper from the app component.
      bindCreateInteractorProvider = uv.a_2.a(cardCreateInteractorProvider = CardCreateInteractorFactory.create(
          NetworkComponentImpl.cardCreateServiceProvider(networkComponentImpl),
          NetworkComponentImpl.attachmentRepositoryProvider(networkComponentImpl),
          AppComponentImpl.clipboardHelperProvider(appComponentImpl)));
      // The select-members interactor is built from the members and user repositories plus the
      // prefs store. The chosen-members state therefore depends on whatever those hold for this
      // component.
      bindCreateSelectMembersInteractorProvider = uv.a_2.a(createSelectMembersInteractorProvider = CreateSelectMembersInteractorFactory.create(
          NetworkComponentImpl.membersRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl),
          AppComponentImpl.prefsStoreProvider(appComponentImpl)));
    }

    /**
     * Each inject... helper returns the same instance it was given, after the presenter has been
     * set on it.
     */
    private CardCreateRendaNexFragment injectCardCreateRendaNexFragment(CardCreateRendaNexFragment instance) {
      CardCreateRendaNexFragmentInjector.injectPresenter(instance, cardCreateRendaNexPresenter());
      return instance;
    }

    private CardCreateRendaNexTabsFragment injectCardCreateRendaNexTabsFragment(CardCreateRendaNexTabsFragment instance) {
      CardCreateRendaNexTabsFragmentInjector.injectPresenter(instance, cardCreateRendaNexTabsPresenter());
      return instance;
    }

    private CardCreateFragment injectCardCreateFragment(CardCreateFragment instance) {
      CardCreateFragmentInjector.injectPresenter(instance, cardCreatePresenter());
      return instance;
    }
  }

  /**
   * Supplies view-model factories to the card-list fragments. All seven fragments receive a
   * ViewModelFactory backed by the same seven view-model providers.
   */
  private static final class CardsComponentImpl implements CardsComponent {
    private rx.a_2 allViewModelProvider;

    private rx.a_2 pribeRelOrderInteractorProvider;

    private rx.a_2 commonTasksLiteViewModelProvider;

    private rx.a_2 createdByMeViewModelProvider;

    private rx.a_2 draftViewModelProvider;

    private rx.a_2 favoriteViewModelProvider;

    private rx.a_2 getCardsInteractorREFACHProvider;

    private rx.a_2 myPlanViewModelProvider;

    private rx.a_2 profileInteractorProvider;

    private rx.a_2 repeatingViewModelProvider;

    private final CardsComponentImpl cardsComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    /**
     * initialize() has to run in the constructor. mapOfClassOfAndProviderOfViewModel() puts every
     * provider field into an ImmutableMap, and that map throws NullPointerException on a null
     * value.
     */
    private CardsComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      initialize();
    }

    @Override
    public void inject(CommonTasksLiteFragment commonTasksLiteFragment) {
      injectCommonTasksLiteFragment(commonTasksLiteFragment);
    }

    @Override
    public void inject(AllCardsFragment allCardsFragment) {
      injectAllCardsFragment(allCardsFragment);
    }

    @Override
    public void inject(CreatedByMeFragment createdByMeFragment) {
      injectCreatedByMeFragment(createdByMeFragment);
    }

    @Override
    public void inject(DraftFragment draftFragment) {
      injectDraftFragment(draftFragment);
    }

    @Override
    public void inject(FavoriteFragment favoriteFragment) {
      injectFavoriteFragment(favoriteFragment);
    }

    @Override
    public void inject(MyPlanFragment myPlanFragment) {
      injectMyPlanFragment(myPlanFragment);
    }

    @Override
    public void inject(RepeatingFragment repeatingFragment) {
      injectRepeatingFragment(repeatingFragment);
    }

    /**
     * The assignment order here is required. getCardsInteractorREFACHProvider and
     * profileInteractorProvider must be set before the view-model factories that take them. If
     * they were set later, those factories would capture null.
     */
    private void initialize() {
      // pribeRelOrderInteractorProvider is assigned inside the argument list, so it is set by the
      // time CommonTasksLiteViewModelFactory.create receives it.
      commonTasksLiteViewModelProvider = CommonTasksLiteViewModelFactory.create(
          pribeRelOrderInteractorProvider = PribeRelOrderInteractorFactory.create(AppComponentImpl.cardTabRepositoryProvider(appComponentImpl)),
          NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          AppComponentImpl.liteModeCounterInteractorProvider(appComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl));
      // A single get-cards provider feeds all six card-list view models, so they share one source
      // of card and attachment data.
      getCardsInteractorREFACHProvider = GetCardsInteractorFactory.create(NetworkComponentImpl.cardRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.attachmentRepositoryProvider(networkComponentImpl));
      // The local variable and profileInteractorProvider refer to the same object. The cast only
      // lets it pass where MyPlanViewModelFactory.create expects a ProfileInteractorFactory.
      ProfileInteractorFactory profileInteractorFactory = (ProfileInteractorFactory) (profileInteractorProvider = ProfileInteractorFactory.create(
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl),
          AppComponentImpl.prefsStoreProvider(appComponentImpl)));
      // The My Plan view model has more dependencies than the other lists: the user repository,
      // the organization interactor, the tooltip interactor and the resource manager.
      myPlanViewModelProvider = MyPlanViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorFactory,
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          NetworkComponentImpl.tooltipInteractorProvider(networkComponentImpl),
          AppComponentImpl.resourceManagerProvider(appComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl));
      // The created-by-me, all, favorite, repeating and draft view models are built from the same
      // three providers and differ only in their factory class.
      createdByMeViewModelProvider = CreatedByMeViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      allViewModelProvider = AllViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      favoriteViewModelProvider = FavoriteViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      repeatingViewModelProvider = RepeatingViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      draftViewModelProvider = DraftViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
    }

    private AllCardsFragment injectAllCardsFragment(AllCardsFragment instance) {
      AllCardsFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private CommonTasksLiteFragment injectCommonTasksLiteFragment(CommonTasksLiteFragment instance) {
      CommonTasksLiteFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private CreatedByMeFragment injectCreatedByMeFragment(CreatedByMeFragment instance) {
      CreatedByMeFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private DraftFragment injectDraftFragment(DraftFragment instance) {
      DraftFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private FavoriteFragment injectFavoriteFragment(FavoriteFragment instance) {
      FavoriteFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private MyPlanFragment injectMyPlanFragment(MyPlanFragment instance) {
      MyPlanFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private RepeatingFragment injectRepeatingFragment(RepeatingFragment instance) {
      RepeatingFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * The expected size of 7 matches the seven put calls. If a view model is added, the size hint
     * should be raised as well. ImmutableMap's build() throws if the same class is put twice.
     */
    private Map<Class<? extends ViewModel>, rx.a_2> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, rx.a_2>builderWithExpectedSize(7)
          .put(CommonTasksLiteViewModel.class, commonTasksLiteViewModelProvider)
          .put(MyPlanViewModel.class, myPlanViewModelProvider).put(CreatedByMeViewModel.class, createdByMeViewModelProvider)
          .put(AllViewModel.class, allViewModelProvider).put(FavoriteViewModel.class, favoriteViewModelProvider)
          .put(RepeatingViewModel.class, repeatingViewModelProvider).put(DraftViewModel.class, draftViewModelProvider).build();
    }

    /**
     * A new map and factory are made on each call. The providers in the map are the ones assigned
     * in initialize().
     */
    private ViewModelFactory todoViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Covers the card detail activity, the org and share dialogs, and the My Space, org user, org
   * group and attachment screens. Presenters are built per injection, and view models come through
   * a four-entry provider map.
   */
  private static final class MySpaceComponentImpl implements MySpaceComponent {
    private rx.a_2 allAttachmentsViewModelProvider;

    private rx.a_2 linkInteractorProvider;

    private rx.a_2 linkRepositoryProvider;

    private rx.a_2 mySpaceViewModelProvider;

    private rx.a_2 weltaLiaViewModelProvider;

    private rx.a_2 orgUsersViewModelProvider;

    private rx.a_2 profileInteractorProvider;

    private rx.a_2 provideInteractorProvider;

    private rx.a_2 provideProfileInteractorProvider;

    private final MySpaceComponentImpl mySpaceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private final AttachmentModule attachmentModule;

    /**
     * attachmentModule must be created before initialize(), because initialize() passes it to
     * AttachmentModule_ProvideInteractorFactory.create.
     */
    private MySpaceComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      attachmentModule = new AttachmentModule();
      initialize();
    }

    @Override
    public void inject(CardActivity cardActivity) {
      injectCardActivity(cardActivity);
    }

    @Override
    public void inject(EditOrgDialogFragment editOrgDialogFragment) {
      injectEditOrgDialogFragment(editOrgDialogFragment);
    }

    @Override
    public void inject(OrgsPickerDialogFragment orgsPickerDialogFragment) {
      injectOrgsPickerDialogFragment(orgsPickerDialogFragment);
    }

    @Override
    public void inject(SelectOrgDialogFragment selectOrgDialogFragment) {
      injectSelectOrgDialogFragment(selectOrgDialogFragment);
    }

    @Override
    public void inject(SelectShareBottomSheetFragment selectShareBottomSheetFragment) {
      injectSelectShareBottomSheetFragment(selectShareBottomSheetFragment);
    }

    @Override
    public void inject(MySpaceFragment mySpaceFragment) {
      injectMySpaceFragment(mySpaceFragment);
    }

    @Override
    public void inject(WeltaLiaFragment weltaLiaFragment) {
      injectWeltaLiaFragment(weltaLiaFragment);
    }

    @Override
    public void inject(OrgUsersFragment orgUsersFragment) {
      injectOrgUsersFragment(orgUsersFragment);
    }

    @Override
    public void inject(AllAttachmentsFragment allAttachmentsFragment) {
      injectAllAttachmentsFragment(allAttachmentsFragment);
    }

    /**
     * This is a new CardPresenter on each call. The card interactor comes straight from the
     * network component rather than through a provider field.
     */
    private CardPresenter cardPresenter() {
      return new CardPresenter(NetworkComponentImpl.cardInteractor(networkComponentImpl),
          (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get(),
          (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get());
    }

    private EditOrgPresenter editOrgPresenter() {
      return new EditOrgPresenter(NetworkComponentImpl.organizationInteractor(networkComponentImpl),
          (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get(),
          (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get());
    }

    /**
     * Order matters here. profileInteractorProvider, provideInteractorProvider and
     * linkRepositoryProvider are all set before the factories that take them are created.
     */
    private void initialize() {
      orgUsersViewModelProvider = OrgUsersViewModelFactory.create(NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl), AppComponentImpl.managerProvider(appComponentImpl));
      weltaLiaViewModelProvider = WeltaLiaViewModelFactory.create(NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), AppComponentImpl.routerProvider(appComponentImpl));
      // Only the wrapped provideProfileInteractorProvider reaches MySpaceViewModelFactory. The raw
      // profileInteractorProvider field is kept but is not passed on anywhere here.
      provideProfileInteractorProvider = uv.a_2.a(profileInteractorProvider = ProfileInteractorFactory.create(
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl),
          AppComponentImpl.prefsStoreProvider(appComponentImpl)));
      mySpaceViewModelProvider = MySpaceViewModelFactory.create(AppComponentImpl.mySpaceRepositoryProvider(appComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl), AppComponentImpl.bottomSheetRouterProvider(appComponentImpl),
          provideProfileInteractorProvider, NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          NetworkComponentImpl.userInteractorProvider(networkComponentImpl), AppComponentImpl.resourceManagerProvider(appComponentImpl));
      // The attachment interactor is built from the module instance together with the attachment,
      // upload and file repositories and the prefs store.
      provideInteractorProvider = AttachmentModule_ProvideInteractorFactory.create(attachmentModule,
          NetworkComponentImpl.attachmentRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.uploadRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.fileRepositoryProvider(networkComponentImpl), AppComponentImpl.prefsStoreProvider(appComponentImpl));
      // linkRepositoryProvider is assigned inside the argument list before
      // LinkInteractorFactory.create runs. The cast only converts the stored provider back to its
      // factory type for the next call.
      LinkInteractorFactory linkInteractorFactory = (LinkInteractorFactory) (linkInteractorProvider = LinkInteractorFactory.create(
          linkRepositoryProvider = LinkRepositoryFactory.create(AppComponentImpl.clipboardHelperProvider(appComponentImpl),
              AppComponentImpl.linkDaoProvider(appComponentImpl), NetworkComponentImpl.fileRepositoryProvider(networkComponentImpl)),
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl)));
      // The attachments view model receives the attachment interactor provider and the link
      // interactor factory assigned above. Neither may be null at this point.
      allAttachmentsViewModelProvider = AllAttachmentsViewModelFactory.create(provideInteractorProvider, linkInteractorFactory,
          AppComponentImpl.routerProvider(appComponentImpl));
    }

    private AllAttachmentsFragment injectAllAttachmentsFragment(AllAttachmentsFragment instance) {
      AllAttachmentsFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * The modal sheet controller is set through BaseActivityInjector first, followed by the
     * presenter and the navigator holder. The presenter is new for each activity, while the
     * controller and the holder come from app-level providers.
     */
    private CardActivity injectCardActivity(CardActivity instance) {
      // The bottom-sheet router provider yields the ModalSheetController that this activity and
      // the dialog presenters use.
      BaseActivityInjector.injectModalSheetController(instance, (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
      CardActivityInjector.injectPresenter(instance, cardPresenter());
      CardActivityInjector.injectNavigatorHolder(instance, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
      return instance;
    }

    private EditOrgDialogFragment injectEditOrgDialogFragment(EditOrgDialogFragment instance) {
      EditOrgDialogFragmentInjector.injectPresenter(instance, editOrgPresenter());
      EditOrgDialogFragmentInjector.injectObserveMediaPresenter(instance, observeMediaPresenter());
      return instance;
    }

    private MySpaceFragment injectMySpaceFragment(MySpaceFragment instance) {
      MySpaceFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private WeltaLiaFragment injectWeltaLiaFragment(WeltaLiaFragment instance) {
      WeltaLiaFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private OrgUsersFragment injectOrgUsersFragment(OrgUsersFragment instance) {
      OrgUsersFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private OrgsPickerDialogFragment injectOrgsPickerDialogFragment(OrgsPickerDialogFragment instance) {
      OrgsPickerDialogFragmentInjector.injectPresenter(instance, orgsPickerPresenter());
      return instance;
    }

    private SelectOrgDialogFragment injectSelectOrgDialogFragment(SelectOrgDialogFragment instance) {
      SelectOrgDialogFragmentInjector.injectPresenter(instance, selectOrgPresenter());
      return instance;
    }

    private SelectShareBottomSheetFragment injectSelectShareBottomSheetFragment(SelectShareBottomSheetFragment instance) {
      SelectShareBottomSheetFragmentInjector.injectPresenter(instance, selectSharePresenter());
      return instance;
    }

    /**
     * This holds four class-to-provider pairs. ImmutableMap.of throws on a duplicate key or a null
     * value, so it must not be called before initialize() has run.
     */
    private Map<Class<? extends ViewModel>, rx.a_2> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.of(OrgUsersViewModel.class, orgUsersViewModelProvider, WeltaLiaViewModel.class,
          weltaLiaViewModelProvider, MySpaceViewModel.class, mySpaceViewModelProvider, AllAttachmentsViewModel.class,
          allAttachmentsViewModelProvider);
    }

    private ObserveMediaPresenter observeMediaPresenter() {
      return new ObserveMediaPresenter((MediaObserver) AppComponentImpl.mediaObserverProvider(appComponentImpl).get());
    }

    private OrgsPickerPresenter orgsPickerPresenter() {
      return new OrgsPickerPresenter((AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(),
          (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get(),
          NetworkComponentImpl.organizationInteractor(networkComponentImpl));
    }

    private SelectOrgPresenter selectOrgPresenter() {
      return new SelectOrgPresenter(NetworkComponentImpl.organizationInteractor(networkComponentImpl));
    }

    private SelectSharePresenter selectSharePresenter() {
      return new SelectSharePresenter(NetworkComponentImpl.organizationInteractor(networkComponentImpl));
    }

    /**
     * This builds a new ViewModelFactory per injection over the shared providers.
     */
    private ViewModelFactory todoViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Gives ImageViewerActivity a factory for a single view model. It needs no initialize(), because
   * the map creates its provider directly.
   */
  private static final class ImageViewerComponentImpl implements ImageViewerComponent {
    private final ImageViewerComponentImpl imageViewerComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private ImageViewerComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
      ImageViewerActivityInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * ImageViewerViewModelFactory.create() is called on every map build, so each injection gets a
     * fresh provider and view-model factory.
     */
    private Map<Class<? extends ViewModel>, rx.a_2> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.of(ImageViewerViewModel.class, ImageViewerViewModelFactory.create());
    }

    private ViewModelFactory todoViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(ImageViewerActivity imageViewerActivity) {
      injectImageViewerActivity(imageViewerActivity);
    }
  }

  /**
   * Gives ImagePickerPreviewActivity a factory for one view model. As in the image viewer
   * component, there are no stored provider fields.
   */
  private static final class ImagePickerPreviewComponentImpl implements ImagePickerPreviewComponent {
    private final ImagePickerPreviewComponentImpl imagePickerPreviewComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private ImagePickerPreviewComponentImpl(AppComponentImpl appComponentImpl,
        NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
    }

    private ImagePickerPreviewActivity injectImagePickerPreviewActivity(ImagePickerPreviewActivity instance) {
      ImagePickerPreviewActivityInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * The provider is recreated each time the map is built, so it holds no state between
     * injections.
     */
    private Map<Class<? extends ViewModel>, rx.a_2> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.of(ImagePickerPreviewViewModel.class, ImagePickerPreviewViewModelFactory.create());
    }

    private ViewModelFactory todoViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(ImagePickerPreviewActivity imagePickerPreviewActivity) {
      injectImagePickerPreviewActivity(imagePickerPreviewActivity);
    }
  }

  /**
   * Serves the org invite link activity and fragment from a single view-model provider, which is
   * set in initialize() during construction.
   */
  private static final class OrgLinkComponentImpl implements MyOrgComponent {
    private rx.a_2 orgInviteLinkViewModelProvider;

    private final OrgLinkComponentImpl orgLinkComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl;

    private OrgLinkComponentImpl(AppComponentImpl appComponentImpl, NetworkComponentImpl networkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.networkComponentImpl = networkComponentImpl;
      initialize();
    }

    public void inject(OrgInviteLinkActivity orgInviteLinkActivity) {
      injectOrgInviteLinkActivity(orgInviteLinkActivity);
    }

    @Override
    public void inject(OrgInviteLinkFragment orgInviteLinkFragment) {
      injectOrgInviteLinkFragment(orgInviteLinkFragment);
    }

    /**
     * The invite link view model is built from the clipboard helper, the organization interactor,
     * the router and the app component's managerProvider.
     */
    private void initialize() {
      orgInviteLinkViewModelProvider = OrgInviteLinkViewModelFactory.create(AppComponentImpl.clipboardHelperProvider(appComponentImpl),
          NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl), AppComponentImpl.routerProvider(appComponentImpl),
          AppComponentImpl.managerProvider(appComponentImpl));
    }
  }
}
