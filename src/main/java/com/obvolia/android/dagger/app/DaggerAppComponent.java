package com.obvolia.android.dagger.app;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvolia.android.data.db.TgzDatabase;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity;
import com.obvolia.android.ui.card.create.CardCreateActivity;
import com.obvolia.android.ui.chat.view.ChatActivity;
import com.obvolia.android.ui.chat.view.ChatImageViewer;
import com.obvolia.android.ui.group.create.view.GroupCreateActivity;
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity;
import com.obvolia.android.ui.media.presenter.ChatMediaPresenter;
import com.obvolia.android.ui.media.view.ChatMediaFragment;
import com.obvolia.android.ui.mediapicker.MediaPickerDialogFragment;
import com.obvolia.android.ui.profile.ProfileActivity;

import javax.inject.Provider;

import analytics.events.AnalyticsVisitor;
import app.analytics.AnalyticStore;
import app.bus.ScreenController;
import app.cards3.CardCreateActivityInjector;
import app.card.WorkJobScheduler;
import app.cards.CardStore;
import app.chat.sync.ChatRepository;
import app.component3.DeviceContactSource;
import app.di.providers.MetaInfoRepository;
import app.messaging.MessageActions;
import app.injection4.GroupMapper;
import app.links.Grouper;
import app.sync2.MessageCallback;
import app.navigation2.AppRouter;
import app.settings.AuthStore;
import app.settings.OrganizationStore;
import app.settings.ProfileStore;
import app.settings.SequenceStore;
import app.settings.UserSettingsStore;
import background.BackgroundJobLauncher;
import dagger.internal.Preconditions;
import group.repository.GroupRepository;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import logging.FbLogger;
import session.CleanRepository;
import analytics.events.AnalyticsVisitor;
import app.di.providers.StoreProviderFactory;
import background.BackgroundServiceFactory;
import cards.CardStoreFactory;
import app.ralredor.StorageProvider;
import app.chat.media.ChatMediaFragmentInjector;
import app.chat.viewstate.ChatActivityInjector;
import app.chat.viewstate.ChatActivityPresenterInjector;
import app.prefs.PreferenceStorageFactory;
import com.google.gson.Gson;
import com.obvolia.android.data.db.LinkDao;
import com.obvolia.android.ui.mediapicker.MediaPickerPresenter;
import app.emoji.model.HostPresenterInjector;
import app.emoji.model.SyncServiceFactory;
import app.ui.groupcreate.GroupCreateActivityInjector;
import app.ui.groupspace.GroupSpaceActivityInjector;
import jobs.BackgroundJobFactory;
import app.chat2.ChatSyncFactory;
import app.provider.ProviderSingleton;
import app.injection4.ModelMapper;
import app.injection4.Merger;
import messagesync.MessageSync;
import app.injection4.MessageSendMapper;
import app.injection4.PushMapper;
import media.MediaObserver;
import media.MediaProviderFactory;
import app.injection4.Merger;
import app.chat5.FullMessageMapper;
import app.chat5.ChatRepositoryFactory;
import app.navigation2.ModalSheetController;
import app.organization.link.OrgInviteLinkActivityInjector;
import picker.MediaPickerDialogFragmentInjector;
import app.settings.UserSettingsStore;
import app.settings.SettingsStoreProvider;
import app.settings.OrganizationStore;
import profile.ProfileActivityInjector;
import ru.terrakok.cicerone.NavigatorHolder;
import app.di2.ShortcutsManager;
import app.organization2.OrganizationMembers;
import app.api.PaymentApi;
import app.api.BoardApi;
import app.api.CardApi;
import app.api.ChatApi;
import app.api.FileDownloadApi;
import app.api.GroupApi;
import app.api.MessageApi;
import app.api.OptionApi;
import app.api.OrganizationApi;
import app.api.SubtaskApi;
import app.api.TaskApi;
import app.attachments.AttachmentRepository;
import app.board.repository.BoardRepositoryImpl;
import app.bus.ScreenController;
import app.cards2.CardRepositoryImpl;
import app.chat3.ChatDao;
import app.chat4.ChatRepository2;
import app.prefs.PreferenceStore;
import com.obvolia.android.app.App;
import com.obvolia.android.dagger.network.ApiModule;
import com.obvolia.android.dagger.network.NetworkComponent;
import com.obvolia.android.dagger.network.RepositoryModule;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideAdminRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideBackgroundServiceRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideCardOfflineRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideChatRepoFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideChatsRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideCompositeInsertDelegateFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideContactRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideDownloadRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideGroupRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideGroupsRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideMediaRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideMessagesRepoFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideOrganizationRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideSocketRepositoryFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideTaskRepositoryFactory;
import com.obvolia.android.dagger.network.RetrofitModule;
import com.obvolia.android.dagger.network.WebSocketModule;
import com.obvolia.android.data.background.socket.WebSocketClient;
import com.obvolia.android.ui.main.view.MainActivity;
import com.obvolia.android.ui.web.WebActivity;
import app.component.ComponentRepositoryImpl;
import no.ContactRepository;
import app.download.RemoteDataSource;
import app.group6.GroupsRepository;
import app.organization3.OrganizationInteractor;
import app.injection4.Merger;
import app.injection4.ModelMapper;
import messages.MediaRepository;
import messagesync.MessageSync;
import app.chat5.FullMessageMapper;
import app.messages.CompositeApi;
import app.messages.MessageStore;
import app.offline.SyncComponent;
import okhttp3.OkHttpClient;
import app.organization5.OrganizationRepository;
import app.organization3.ProfileRepository;
import app.chat2.ChatSyncRepository;
import retrofit2.Retrofit;
import app.settings.OrganizationStore;
import app.settings.AppSettings;
import app.results.ResultSource;
import app.di.providers.MetaInfoRepository;
import app.subscription.AdminRepository;
import app.sync4.SyncContactsInteractor;
import app.sync4.SyncContactsInteractorImpl;
import app.sync4.MainInteractor;
import app.data.UserRepository;
import app.organization2.DependencyProvider;
import app.di2.AppComponentInjector;
import app.beagle.BeagleDebugController;
import app.attachments.MessageServiceProvider;
import app.emoji.model.ErrorMessageHandler;
import app.card.draft.CardEditPresenterFactory;
import cards.CardRepositoryREFACH_Factory;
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
import com.obvolia.android.dagger.network.RepositoryModule_ProvideNetworkStateProviderFactory;
import com.obvolia.android.dagger.network.RepositoryModule_ProvideNetworkStateRepositoryFactory;
import com.obvolia.android.dagger.network.RetrofitModule_ProvideDownloadRetrofitFactory;
import com.obvolia.android.dagger.network.RetrofitModule_ProvideRetrofitFactory;
import com.obvolia.android.dagger.network.RetrofitModule_ProvideUploadRetrofitFactory;
import com.obvolia.android.dagger.network.WebSocketModule_ProvideExceptionSocketDelegateFactory;
import com.obvolia.android.dagger.network.WebSocketModule_ProvideSocketFactory;
import com.obvolia.android.dagger.network.WebSocketModule_ProvideSocketReconnectDelegateFactory;
import com.obvolia.android.dagger.network.WebSocketModule_ProvidesSocketManagerFactory;
import com.obvolia.android.ui.main.presenter.MainActivityPresenter;
import app.network.SessionComponentProvider;
import app.resources.ResourceManager;
import app.main.compose.MainActivityInjector;
import app.injection4.ProcessorFactory;
import app.injection4.HelperFactory;
import ru.terrakok.cicerone.NavigatorHolder;
import app.items.ItemSource;
import notification.NotificationBadgeShowDelegate_Factory;
import notification.INotificationInteractor;
import notification.NotificationInteractor_Factory;
import app.organization3.ProfileRepositoryProvider;
import app.resources.ResourceManager;
import app.settings.AppSettings;
import app.settings.TimestampStore;
import app.subtask.ChannelRepositoryFactory;
import app.presenter.HolderFactory;
import app.data.RepositoryFactory;
import web.WebActivity_MembersInjector;
import app.auth.AuthService;
import adminview.AdminPanelInjector;
import app.api.UserApi;
import auth.AuthRepository;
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
import com.obvolia.android.dagger.orgcreate.OrgCreateComponent;
import com.obvolia.android.dagger.player.PlayerComponent;
import com.obvolia.android.dagger.private_chat.ChatSearchComponent;
import com.obvolia.android.dagger.profile.ProfileComponent;
import com.obvolia.android.dagger.share.selectchatdialog.SelectChatDialogComponent;
import com.obvolia.android.dagger.teams.ChatsComponent;
import com.obvolia.android.dagger.trial.TrialComponent;
import com.obvolia.android.dagger.welcome.WelcomeComponent;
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
import app.emoji.model.ErrorMessageHandler;
import app.imagepicker.ImagePickerPreviewComponent;
import imageviewer.ImageViewerComponent;
import app.injection4.CardWithRelationsMapper;
import app.injection4.ProfileOverridesMapper;
import app.injection4.UserMapper;
import neworg.OrgApplyFillMembersInjector;
import neworg.OrgApplyLinkMembersInjector;
import login.mvp.OrgCreateMembersInjector;
import login.mvp.OrgPendingMembersInjector;
import neworg.OrgWelcomeMembersInjector;
import settings.SettingsComponent;
import app.organization4.OrganizationController;
import injection2.MyOrgComponent;
import app.di4.OrganizationStatusSync;
import questionnaire.OrgQuestionnaireInjector;
import app.analytics2.UserQuizRepository;
import app.sync4.NetworkSyncStatusSource;
import trial.TrialFullScreenInjector;
import userslimit.UserLimitScreenInjector;
import app.cardactivity.AllCardsFragment;
import app.cardactivity.CardActivityPresenter;
import app.cardactivity.CardActivityPresenterFactory;
import androidx.lifecycle.ViewModel;
import app.attachment3.AttachmentFragment;
import app.attachment3.AllAttachmentsFragmentInjector;
import app.attachment3.AttachmentViewModel;
import app.attachment3.AllAttachmentsViewModelFactory;
import app.attachment.CardActivityInjector;
import app.prinetra.CardEditView;
import app.prinetra.CardPresenterProvider;
import app.prinetra.PrineTraView;
import app.prinetra.TaskPresenterProvider;
import app.cards3.CardCreateFragmentInjector;
import app.cards5.ItemRepositoryFactory;
import priberel.PribeRelOrderInteractorFactory;
import dalrolio.CardCreateRendaNexFragmentInjector;
import dalrolio.CardCreateRendaNexTabsFragmentInjector;
import com.google.common.collect.ImmutableMap;
import com.obvolia.android.dagger.attachment.AttachmentModule;
import com.obvolia.android.dagger.attachment.AttachmentModule_ProvideInteractorFactory;
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewActivity;
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewViewModel;
import com.obvolia.android.refactoring.feature.imageviewer.ui.ImageViewerActivity;
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkFragment;
import com.obvolia.android.ui.card.create.CardCreateFragment;
import com.obvolia.android.ui.card.create.CardCreatePresenter;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexFragment;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexPresenter;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsPresenter;
import com.obvolia.android.ui.card.detail.CardActivity;
import com.obvolia.android.ui.card.detail.CardPresenter;
import com.obvolia.android.ui.my.orgedit.EditOrgDialogFragment;
import com.obvolia.android.ui.my.orgedit.EditOrgPresenter;
import com.obvolia.android.ui.my.orgspicker.OrgsPickerDialogFragment;
import com.obvolia.android.ui.my.orgspicker.OrgsPickerPresenter;
import com.obvolia.android.ui.share.selectorg.SelectOrgDialogFragment;
import com.obvolia.android.ui.share.selectorg.SelectOrgPresenter;
import com.obvolia.android.ui.share.selectshare.SelectShareBottomSheetFragment;
import com.obvolia.android.ui.share.selectshare.SelectSharePresenter;
import app.priberel.TabFragment;
import app.priberel.ScreenInjector;
import app.priberel.PribeRelViewModel;
import app.priberel.PresenterProvider;
import app.cards6.CreatedByMeFragment;
import app.cards6.ViewModelFragmentInjector;
import app.cards6.CardListPresenter;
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
import app.imagepreview.ImageViewerInjector;
import app.imagepreview.PreviewViewModel;
import app.imagepreview.ImageViewerPresenterFactory;
import app.link.ChatRepositoryProvider;
import app.auth3.LinkSaverFactory;
import app.cards.myplan.MyPlanFragment;
import app.cards.myplan.MyPlanViewModel;
import app.cards.myplan.ScreenPresenterFactory;
import app.injection.MySpaceFragment;
import app.injection.MySpaceFragment;
import app.injection.MySpacePresenter;
import app.injection.ContextDependencyFactory;
import app.editorg.EditOrgInjector;
import app.groups2.GroupSelectionFragment;
import app.injection2.ProfileViewModel2;
import orgspicker.OrgsPickerDialogFragmentInjector;
import app.injection2.ProfileFragment2;
import app.groups2.GroupListViewModel;
import app.groups2.ViewModelPresenterFactory;
import chat.ProfileInteractorFactory;
import app.inject.RepeatingFragment;
import app.inject.ViewModelStoreInjector;
import app.inject.CardsPresenter;
import selectorg.SelectOrgDialogFragmentInjector;
import app.share.SelectShareInjector;
import viewmodel.ViewModelFactory;
import java.util.Map;
import app.auth.AuthService;
import auth.AuthRepository;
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
import app.chat6.ChatRepositoryImpl;
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager;
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager_MembersInjector;
import com.obvolia.android.dagger.utils.listeners.WebSocketInitializing;
import com.obvolia.android.data.background.socket.SocketEventListener;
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
import app.injection3.BillingCheckWorkerMembersInjector;
import app.injection3.ChatReadWorkerMembersInjector;
import app.injection3.DownloadMediaWorkerMembersInjector;
import app.injection3.FetchLinkWorkerMembersInjector;
import app.injection3.RemoteConfigUpdateWorkerMembersInjector;
import app.injection3.SetTimezoneWorkerMembersInjector;
import app.auth3.LinkSaver;
import app.navigation2.ModalSheetController;
import app.kanban.ServiceFactory;
import pushevents.PushEventHandler;
import app.organization.link.OrganizationLinkViewModel;
import app.organization.link.OrgInviteViewModelInjector;
import app.prefs.PreferenceStore;
import pushservice.FirebaseCMServiceMembersInjector;
import app.remoteconfig.ConfigInteractor;
import ru.terrakok.cicerone.NavigatorHolder;
import app.chatlist2.ChatListSourceFactory;
import selectchatinjection.SelectChatDialogFragmentMembersInjector;
import app.di4.ChatMessageProcessor;
import app.settings.AuthStore;
import app.socket.MessageSocketHandler2;
import com.obvolia.android.data.background.socket.SocketSyncHandler;
import batch.BatchQueue;
import io.reactivex.Scheduler;
import app.socket.BoardSocketHandler;
import app.socket.CardComponentsSocketHandler;
import app.socket.CardSocketHandler;
import app.socket.ChatSocketHandler;
import app.socket.GroupSocketHandler;
import app.socket.MessageSocketHandler;
import app.socket.OrganizationSocketHandler;
import app.data3.SyncRepository;
import app.di4.BoardSyncInteractor;
import app.di4.CardComponentsSyncInteractor;
import app.di4.CardSyncInteractor;
import app.di4.GroupSyncInteractor;
import viewmodel.ViewModelFactory;
import com.obvolia.android.dagger.private_chat.ChatSearchModule;
import com.obvolia.android.dagger.private_chat.ChatSearchModule_ProvideSearchInteractorFactory;
import com.obvolia.android.data.background.service.BackgroundJobService;
import com.obvolia.android.ui.veltavik.VeltaVikFragment;
import com.obvolia.android.ui.veltavik.VeltaVikPresenter;
import com.obvolia.android.ui.chats.presenter.ChatsPresenter;
import com.obvolia.android.ui.chats.view.ChatsFragment;
import com.obvolia.android.ui.chatsearch.ChatSearchFragment;
import com.obvolia.android.ui.chatsearch.ChatSearchPresenter;
import com.obvolia.android.ui.common.MainMenuPresenter;
import com.obvolia.android.ui.common.presenter.ObserveCameraPresenter;
import com.obvolia.android.ui.editprofile.presenter.DepartmentEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.JobEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.OrgProfileEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.ProfileAdministratePresenter;
import com.obvolia.android.ui.editprofile.presenter.ProfileEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.SkillsEditPresenter;
import com.obvolia.android.ui.editprofile.presenter.SupervisorEditPresenter;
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
import app.profile.ProfileService;
import app.profile.SessionFactory;
import app.data2.SettingsStorage;
import app.data2.ApiClientProvider;
import app.chat.ChatsInteractorFactory;
import app.chat.ChatsInteractor;
import app.chatsearch.ChatSearchFragmentInjector;
import app.search.DataSource;
import app.presenter.NavigationHelper;
import app.outbox.OutboxSender;
import app.network.NetworkStateAdapter;
import app.items.ConnectivityObserver;
import app.veltavik.VeltaVikFragmentInjector;
import app.di4.EventHandler;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.settings2.SearchPresenterProvider;
import app.settings2.SearchMembersInjector;
import app.login.view.LoginProfileOkFragment;
import chats.ChatsFragmentInjector;
import injection.BackgroundJobInjector;
import settings.SettingsInteractorFactory;
import app.api.FeedApi;
import app.beagle.BeagleDebugController;
import app.velvelix.CardsMainBottomSheetFragment;
import velvelix.CardsMainBottomSheetFragmentInjector;
import app.velvelix.HomeViewModel;
import velvelix.HomeViewModelFactory_Factory;
import app.groups3.ChatListProvider;
import com.obvolia.android.dagger.userfill.UserFillComponent;
import com.obvolia.android.ui.login.presenter.LoginActivityPresenter;
import com.obvolia.android.ui.login.presenter.LoginSuccessPresenter;
import com.obvolia.android.ui.login.presenter.NewOrgActivityPresenter;
import com.obvolia.android.ui.login.presenter.PhoneLoginPresenter;
import com.obvolia.android.ui.login.presenter.PhoneOkPresenter;
import com.obvolia.android.ui.login.presenter.newuser.UserFillPresenter;
import com.obvolia.android.ui.login.view.SyncFragment;
import com.obvolia.android.ui.login.view.newuser.UserFillFragment;
import com.obvolia.android.ui.main.presenter.MainPagerPresenter;
import com.obvolia.android.ui.main.view.MainPagerFragment;
import com.obvolia.android.ui.splashscreen.presenter.SplashPresenter;
import com.obvolia.android.ui.splashscreen.view.SplashScreenActivity;
import com.obvolia.android.ui.welcome.WelcomeActivity;
import app.sync4.DataSync;
import datasync.DataSyncFactory_Factory;
import app.feed.sync.AppRepositories;
import app.feed.sync.FeedSyncer;
import app.chat2.ChatSyncRepository;
import app.attachment5.LocalStore;
import app.attachment5.LocalStoreFactory;
import app.login.view.CodeLoginFragmentInjector;
import app.login.view.LoginActivityInjector;
import loginview.LoginProfileOkFragmentInjector;
import app.login.view.NewOrgActivityInjector;
import app.login.view.OrgCreateActivityInjector;
import app.login.view.PhoneLoginFragmentInjector;
import app.login.view.PhoneOkFragmentInjector;
import loginview.SyncFragmentInjector;
import mainpager.MainPagerPresenterFactory_Factory;
import app.main.compose.MainPagerFragmentInjector;
import app.navigation2.ModalSheetController;
import ru.terrakok.cicerone.NavigatorHolder;
import retrofit2.Retrofit;
import app.data2.SettingsStorage;
import splash.SplashScreenActivityInjector;
import app.di4.ComposerFactory;
import app.di4.HandlerFactory;
import app.di4.MessageSyncFactory;
import app.di4.ViewPresenterFactory;
import userfill.UserFillInjector;
import app.di.PrimaryPresenterInjector;
import app.di.QuaternaryPresenterInjector;
import app.di.SecondaryPresenterInjector;
import app.di.TertiaryPresenterInjector;
import app.di.WelcomeActivityInjector;
import app.di.WelcomeFirstStepFragment;
import app.di.WelcomeSecondStepFragment;
import app.di.WelcomeThirdStepFragment;
import app.di.WelcomeSummaryFragment;
import app.api.AttachmentApi;
import app.attachments3.AttachmentInteractor;
import app.ui.boardspicker.BoardsPickerFragmentInjector;
import app.chat6.ChatPresenterFactory;
import app.chat6.ContextPresenterFactory;
import app.chat6.EntityDao;
import app.chat6.ListActions;
import app.chat6.MessageService;
import app.chat6.NotificationPresenterFactory;
import app.chat6.SyncDao;
import app.chat.viewstate.BaseChatFragmentInjector;
import app.chat.viewstate.ChatNavigationData;
import app.chat.viewstate.ChatViewInjector;
import app.clipboard.DatabaseFactory;
import com.obvolia.android.dagger.chat.ChatIdModule;
import com.obvolia.android.dagger.chatfragment.ChatFragmentBusModule;
import com.obvolia.android.dagger.chatfragment.ChatFragmentBusModule_ProvideActionModeBusFactory;
import com.obvolia.android.dagger.chatfragment.ChatFragmentBusModule_ProvideChatMessageActionBusFactory;
import com.obvolia.android.dagger.chatfragment.ChatFragmentComponent;
import com.obvolia.android.dagger.kanban.KanbanModule;
import com.obvolia.android.dagger.kanban.KanbanModule_ProvideKanbanActivityPresenterFactory;
import com.obvolia.android.dagger.kanban.KanbanModule_ProvideKanbanInteractorFactory;
import com.obvolia.android.dagger.kanban.KanbanModule_ProvideKanbanPresenterFactory;
import com.obvolia.android.dagger.player.PlayerModule;
import com.obvolia.android.ui.audio.AudioPresenter;
import com.obvolia.android.ui.chat.presenter.ActionModePresenter;
import com.obvolia.android.ui.chat.presenter.ChatActivityPresenter;
import com.obvolia.android.ui.chat.presenter.ChatFragmentPresenter;
import com.obvolia.android.ui.chat.presenter.ChatSendPresenter;
import com.obvolia.android.ui.chat.presenter.LocalAttachmentPresenter;
import com.obvolia.android.ui.chat.presenter.MentionPresenter;
import com.obvolia.android.ui.chat.view.BaseChatFragment;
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
import dagger.internal.InstanceFactory;
import app.kanban3.KanbanPresenterInjector;
import app.kanban2.KanbanActivityInjector;
import app.link.LinkMentionService;
import app.mention.MentionDataSource;
import mention.MentionInteractorFactory;
import mentionslist.MentionsListFragmentInjector;
import chat.ui.ChatImagesPresenter;
import messaging.LocalAttachmentInjector;
import chat.ui.MessageActionFormatter;
import chat.ProfileInteractor;
import app.auth3.LinkSaver;
import tp.ZaldaNiaFragmentInjector;
import assignee.TaskAssigneeInteractorFactory;
import app.blockreason.BlockReasonInjector;
import app.attachment2.ChatSessionProvider;
import app.attachment2.AttachmentService;
import app.card.members.BoardDao;
import app.card.members.PrineTraSourceFactory;
import app.attachment.CardDetailFragmentInjector;
import app.ui.OrgUseCaseFactory;
import rendanex.CardRendaNexFragmentInjector;
import rendanex.CardRendaNexTabsFragmentInjector;
import app.card2.CardDetailsBottomSheet;
import app.card2.ScreenFactory;
import app.card2.ViewModelHolder;
import com.obvolia.android.dagger.card.CardModule;
import com.obvolia.android.dagger.card.CardModule_ProvideCardComponentsInteractorFactory;
import com.obvolia.android.dagger.card.CardModule_ProvideOfflineInteractorFactory;
import com.obvolia.android.dagger.card.CardModule_ProvideSelectGroupsInteractorFactory;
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
import com.obvolia.android.ui.videoplayer.PlayerActivityPresenter;
import com.obvolia.android.ui.videoplayer.PlayerFragment;
import com.obvolia.android.ui.videoplayer.PlayerPresenter;
import app.prefs.PreferenceStore;
import app.emoji.model.ErrorMessageHandler;
import app.ui.dates.GalleRio;
import app.followers.view.CardFollowersInjector;
import app.data3.SyncRepository;
import app.group.GroupMemberRepository;
import likes.CardLikesInjector;
import app.ui.members.PrineTraInjector;
import app.sync3.SyncApi;
import app.ui.offlinecard.OfflineCardDetailInjector;
import app.ixvirix.ExecutionPickerSheet;
import app.ixvirix.FragmentFactoryInjector;
import app.ixvirix.ProviderFactory;
import player.Player;
import app.player.PlayerActivityInjector;
import app.player.PlayerFragmentInjector;
import dagger.internal.DoubleCheck;
import repeat.picker.RepeatPickerSheet;
import app.navigation2.AppRouter;
import app.attachment2.AttachmentService;
import subtask.ContactRepositoryAdapter;
import app.assignee.FeatureProvider;
import app.assignee.ModuleProvider;
import app.presenter.NavigationHelper;
import com.obvolia.android.dagger.groupspace.GroupIdModule;
import com.obvolia.android.dagger.groupspace.GroupIdModule_ProvideGroupIdFactory;
import com.obvolia.android.dagger.profile.ProfileModule;
import com.obvolia.android.dagger.profile.ProfileModule_ProvideOrgIdFactory;
import com.obvolia.android.dagger.profile.ProfileModule_ProvideUserIdFactory;
import com.obvolia.android.dagger.profile.ProfileModule_ProvideUserInteractorFactory;
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailPresenter;
import com.obvolia.android.ui.card.detail.likes.LikesListPresenter;
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneePresenter;
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneePresenter2;
import com.obvolia.android.ui.card.detail.selectkanban.SelectKanbanPresenter;
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerPresenter;
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreatePresenter;
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailPresenter;
import com.obvolia.android.ui.common.formatting.FormattedTextActivityMembersInjector;
import com.obvolia.android.ui.common.select_user.SelectUserPresenter;
import com.obvolia.android.ui.groupinvite.GroupInviteFragment;
import com.obvolia.android.ui.groupinvite.GroupInviteFragmentPresenter;
import com.obvolia.android.ui.profile.ProfileFragment;
import com.obvolia.android.ui.profile.ProfileFragmentPresenter;
import app.ixvirix.ScheduleSheetPresenter;
import task.assignee.AssigneeInteractor;
import assigneedialog.SubTaskSelectAssigneeFragment2Injector;
import app.card2.BoardPresenter;
import app.ui.CardDetailPresenter2;
import app.checkoption.CheckOptionInjector;
import app.profile2.ProfileCommonGroupsInjector;
import app.search3.UserGroupsViewModel;
import app.search3.SearchQueryFactory;
import app.ui.dates.DateFilterViewModel;
import app.ui.dates.FactoryProvider;
import app.ui.dates.FragmentInjector;
import groupeditdata.GroupEditRepositoryFactory;
import app.di3.GroupSpacePresenter;
import app.di3.SessionDataFactory;
import app.di3.GroupSpaceFragment;
import app.groupedit.GroupEditFragment;
import groupspaceedit.GroupSpaceEditFragmentInjector;
import app.groupedit.GroupEditPresenter;
import groupspaceedit.GroupSpaceEditViewModelFactory;
import invite.GroupInviteFragmentInjector;
import app.link.LinkMentionService;
import app.attachment.CardAttachmentInjector;
import app.groupmembers.GroupMembersPresenter;
import members.GroupMembersViewModelFactory;
import members.MembersFragmentInjector;
import profile.ProfileFragmentInjector;
import repeat.picker.RepeatViewModel;
import repeat.picker.ViewModelFactoryProvider;
import repeat.picker.ViewModelInjector;
import tasks.TaskGateway;
import app.ui.assignee.TaskSelectAssigneeFragmentInjector;
import app.ui.kanban.TaskSelectKanbanInjector;
import app.invite.GroupInviteInteractor;
import app.invite.GroupRepositoryProvider;
import app.ui.statuspicker.StatusPickerFragmentInjector;
import subtaskcreate.SubtaskCreateInjector;
import subtaskdetail.SubtaskDetailInjector;
import subtask.SubtaskInteractor;
import app.assignee.AssigneeViewModel;
import app.assignee.SubtaskDetailViewModel;
import voteoption.VoteOptionDetailInjector;
import com.obvolia.android.models.ui.MediaType;
import com.obvolia.android.ui.group.create.presenter.GroupCreateUsersPresenter;
import com.obvolia.android.ui.group.create.view.GroupCreateUsersFragment;
import com.obvolia.android.ui.media.presenter.ChatMediaFilePresenter;
import com.obvolia.android.ui.media.presenter.ChatMediaImagePresenter;
import com.obvolia.android.ui.media.presenter.ChatMediaLinkPresenter;
import com.obvolia.android.ui.media.view.BaseChatMediaFragment;
import com.obvolia.android.ui.media.view.ChatFileMediaFragment;
import com.obvolia.android.ui.media.view.ChatImageMediaFragment;
import com.obvolia.android.ui.media.view.ChatLinkMediaFragment;
import com.obvolia.android.ui.newconversation.presenter.NewConversationPresenter;
import com.obvolia.android.ui.newconversation.view.NewConversationFragment;
import conversation.NewConversationInteractor;
import app.ui.groupcreate.GroupCreateUsersInjector;
import app.group.create.OrgViewModelFactory;
import app.group.create.ViewModelMembersInjector;
import app.group2.PresenterFactory;
import app.group2.ViewModelFactoryInjector;
import app.inject.fragment.FragmentPresenterProvider;
import app.inject.fragment.GroupCreateFragment;
import app.inject.fragment.GroupCreateViewModel;
import app.invite.GroupInviteInteractor;
import app.invite.GroupRepositoryProvider;
import app.chat.media.AttachmentPayloadMapper;
import app.chat.media.BaseChatMediaFragmentInjector;
import app.chat.media.ChatFileMediaFragmentInjector;
import app.chat.media.ChatImageMediaFragmentInjector;
import app.chat.media.ChatLinkMediaFragmentInjector;
import app.chat.media.FileMessageMapper;
import app.chat.media.LinkMessageMapper;
import app.messaging2.ChatSenderProvider;
import newconversation.NewConversationFragmentInjector;
import app.media.paging.MediaPaginator;
import app.usecase.InteractorFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAppComponent {
  // The component is only reachable through builder(), and the build is done by AppComponentImpl.
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private NavigationModule navigationModule;

    private AuthNetworkModule authNetworkModule;

    private DatabaseModule databaseModule;

    private MapperModule mapperModule;

    private BusModule busModule;

    private MergerModule mergerModule;

    private StoreModule storeModule;

    private OkHttpModule okHttpModule;

    private RxModule rxModule;

    private AnalyticModule analyticModule;

    private NotificationModule notificationModule;

    private BeagleModule beagleModule;

    /**
     * Instances come only from DaggerAppComponent.builder(), so all module defaults are applied in
     * one place, build().
     */
    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws NullPointerException at once instead of falling back to the default in
      // build(). The same rule holds for every setter below.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder authNetworkModule(AuthNetworkModule authNetworkModule) {
      this.authNetworkModule = Preconditions.checkNotNull(authNetworkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder mapperModule(MapperModule mapperModule) {
      this.mapperModule = Preconditions.checkNotNull(mapperModule);
      return this;
    }

    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder mergerModule(MergerModule mergerModule) {
      this.mergerModule = Preconditions.checkNotNull(mergerModule);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder rxModule(RxModule rxModule) {
      this.rxModule = Preconditions.checkNotNull(rxModule);
      return this;
    }

    public Builder analyticModule(AnalyticModule analyticModule) {
      this.analyticModule = Preconditions.checkNotNull(analyticModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder beagleModule(BeagleModule beagleModule) {
      this.beagleModule = Preconditions.checkNotNull(beagleModule);
      return this;
    }

    /**
     * appModule is the only module without a no-argument fallback, so build() throws
     * IllegalStateException if it was never set. Every other module that was not supplied is
     * replaced by a fresh default instance.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (authNetworkModule == null) {
        this.authNetworkModule = new AuthNetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (mergerModule == null) {
        this.mergerModule = new MergerModule();
      }
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      if (analyticModule == null) {
        this.analyticModule = new AnalyticModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (beagleModule == null) {
        this.beagleModule = new BeagleModule();
      }
      return new AppComponentImpl(appModule, navigationModule, authNetworkModule, databaseModule, mapperModule, busModule, mergerModule, storeModule, okHttpModule, rxModule, analyticModule, notificationModule, beagleModule);
    }
  }

  // The Provider fields are raw, so each get() is cast to the expected type at the call site. A
  // wrong binding surfaces as a ClassCastException when that helper runs, not when the component
  // is built.
  private static final class AppComponentImpl implements AppComponent {
    private Provider attachmentStoreProvider;

    private Provider backgroundJobProvider;

    private Provider backgroundServiceProvider;

    private Provider bindClipboardProvider;

    private Provider bindMediaProvider;

    private Provider cardStoreProvider;

    private Provider cardTabRepositoryProvider;

    private Provider chatStoreProvider;

    private Provider clipboardProvider;

    private Provider errorHandlerProvider;

    private Provider groupLocalMapperProvider;

    private Provider liteModeCounterInteractorProvider;

    private Provider mediaProvider;

    private Provider messageModelLiteMapperProvider;

    private Provider messageModelMapper2Provider;

    private Provider perLaunchStoreProvider;

    private Provider prefsStoreProvider;

    private Provider provideAllEventsBusProvider;

    private Provider provideAttachmentMapperProvider;

    private Provider provideAuthClientProvider;

    private Provider provideAuthDelegateProvider;

    private Provider provideBeagleProvider;

    private Provider provideBottomSheetRouterProvider;

    private Provider provideCardDeleteEventBusProvider;

    private Provider provideChatAdditionalInfoMapperProvider;

    private Provider provideChatDeleteEventBusProvider;

    private Provider provideChatLocalMapperProvider;

    private Provider provideChatLocalToGroupUiMapperProvider;

    private Provider provideChatWithCardAdditionalInfoMapperProvider;

    private Provider provideCleanRepoProvider;

    private Provider provideClientProvider;

    private Provider provideConfigInteractorProvider;

    private Provider provideContextProvider;

    private Provider provideDbProvider;

    private Provider provideDownloadClientProvider;

    private Provider provideDownloadProgressEventBusProvider;

    private Provider provideDownloadProgressInterceptorProvider;

    private Provider provideFirebaseAnalyticsProvider;

    private Provider provideFirebaseConfigProvider;

    private Provider provideFirebaseLoggerProvider;

    private Provider provideGroupDeleteEventBusProvider;

    private Provider provideGroupStoreProvider;

    private Provider provideGsonForUploadProvider;

    private Provider provideGsonProvider;

    private Provider provideHandlerSchedulerProvider;

    private Provider provideLinkDaoProvider;

    private Provider provideLinkStoreProvider;

    private Provider provideListScrollEventBusProvider;

    private Provider provideLoggingInterceptorProvider;

    private Provider provideManagerProvider;

    private Provider provideMessageMapperProvider;

    private Provider provideMessageMergerProvider;

    private Provider provideMessageSendMapperProvider;

    private Provider provideMessageStoreProvider;

    private Provider provideNavigationHolderProvider;

    private Provider provideNotificationBuilderProvider;

    private Provider provideNotificationManagerCompatProvider;

    private Provider provideNotificationUIFromModelProvider;

    private Provider provideOrgDeleteEventBusProvider;

    private Provider providePaginatorSchedulerProvider;

    private Provider providePerLaunchStoreProvider;

    private Provider providePhoneNumberUitlsProvider;

    private Provider provideProjectCreateEventBusProvider;

    private Provider provideResourceManagerProvider;

    private Provider provideRouterProvider;

    private Provider provideSharedPrefsProvider;

    private Provider provideShortcutBuilderProvider;

    private Provider provideSocketCommandDelegateProvider;

    private Provider provideSocketEventBusProvider;

    private Provider provideSocketMessageFactoryProvider;

    private Provider provideSslIgnoreClientProvider;

    private Provider provideStoreProvider;

    private Provider provideUploadClientProvider;

    private Provider provideUploadProgressEventBusProvider;

    private Provider provideUserMergerProvider;

    /**
     * This is a reference to the component itself, kept for the helpers that need to reach back
     * into it.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final MergerModule mergerModule;

    private final MapperModule mapperModule;

    private final StoreModule storeModule;

    private final DatabaseModule databaseModule;

    private final AnalyticModule analyticModule;

    private final AuthNetworkModule authNetworkModule;

    /**
     * Only the six modules whose factories are called from the helper methods below are kept as
     * fields. The rest are handed to initialize and not retained.
     */
    private AppComponentImpl(AppModule appModuleParam,
        NavigationModule navigationModuleParam, AuthNetworkModule authNetworkModuleParam,
        DatabaseModule databaseModuleParam, MapperModule mapperModuleParam, BusModule busModule,
        MergerModule mergerModuleParam, StoreModule storeModuleParam, OkHttpModule okHttpModule,
        RxModule rxModuleParam, AnalyticModule analyticModuleParam,
        NotificationModule notificationModuleParam, BeagleModule beagleModuleParam) {
      this.mergerModule = mergerModuleParam;
      this.mapperModule = mapperModuleParam;
      this.storeModule = storeModuleParam;
      this.databaseModule = databaseModuleParam;
      this.analyticModule = analyticModuleParam;
      this.authNetworkModule = authNetworkModuleParam;
      // The module fields are assigned before initialize runs, so any helper called during setup
      // reads assigned modules rather than nulls.
      initialize(appModuleParam, navigationModuleParam, authNetworkModuleParam, databaseModuleParam, mapperModuleParam, busModule, mergerModuleParam, storeModuleParam, okHttpModule, rxModuleParam, analyticModuleParam, notificationModuleParam, beagleModuleParam);
    }

    /**
     * No members are injected into the Glide module, so this call has no effect.
     */
    @Override
    public void inject(GlideModule glideModule) {
    }

    @Override
    public void inject(OrgInviteLinkActivity activity) {
      injectOrgInviteLinkActivity(activity);
    }

    @Override
    public void inject(CardCreateActivity activity) {
      injectCardCreateActivity(activity);
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    @Override
    public void inject(GroupCreateActivity activity) {
      injectGroupCreateActivity(activity);
    }

    @Override
    public void inject(GroupSpaceActivity activity) {
      injectGroupSpaceActivity(activity);
    }

    @Override
    public void inject(ChatMediaFragment fragment) {
      injectChatMediaFragment(fragment);
    }

    @Override
    public void inject(MediaPickerDialogFragment fragment) {
      injectMediaPickerDialogFragment(fragment);
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    /**
     * Unscoped: every caller receives a new scheduler bound to the context from
     * provideContextProvider.
     */
    private WorkJobScheduler backgroundJobProvider() {
      return new WorkJobScheduler((Context) provideContextProvider.get());
    }

    private BackgroundJobLauncher backgroundServiceProvider() {
      return new BackgroundJobLauncher((Context) provideContextProvider.get());
    }

    private CardStore cardStore() {
      // A new CardStore is made per call. Its database, event bus and logger come from providers,
      // and whether those are shared depends on their scope.
      return new CardStore((TgzDatabase) provideDbProvider.get(), (ScreenController) provideCardDeleteEventBusProvider.get(), (FbLogger) provideFirebaseLoggerProvider.get());
    }

    private ChatMediaPresenter chatMediaPresenter() {
      return new ChatMediaPresenter((AppRouter) provideRouterProvider.get());
    }

    private ChatRepository chatStore() {
      // Each call builds a new repository, a new message store with its own link store, and a new
      // WorkJobScheduler. Two injections of ChatRepository therefore share nothing built here,
      // only what the Provider fields hand out.
      return new ChatRepository((TgzDatabase) provideDbProvider.get(), (ScreenController) provideChatDeleteEventBusProvider.get(), MapperModule_ProvideChatLocalMapperFactory.provideChatLocalMapper(mapperModule), iMessageStore());
    }

    private DeviceContactSource contactsProvider() {
      return new DeviceContactSource((Context) provideContextProvider.get(), (PhoneNumberUtil) providePhoneNumberUitlsProvider.get());
    }

    private GroupMapper groupLocalMapper() {
      return new GroupMapper((TgzDatabase) provideDbProvider.get());
    }

    private AnalyticsVisitor iAnalyticsManager() {
      // The manager and the store below each call get() on the same FirebaseAnalytics provider.
      // Each helper call still creates a new object.
      return AnalyticModule_ProvideManagerFactory.provideManager(analyticModule, (FirebaseAnalytics) provideFirebaseAnalyticsProvider.get());
    }

    private AnalyticStore iAnalyticsStore() {
      return AnalyticModule_ProvideStoreFactory.provideStore(analyticModule, (FirebaseAnalytics) provideFirebaseAnalyticsProvider.get());
    }

    // The prefs store implements each of the settings store interfaces passed here.
    private CleanRepository iCleanRepository() {
      // prefsStoreProvider is asked five times. Whether the five settings stores are one object
      // depends on how that provider is scoped. The background launcher and the analytics store
      // are always new objects per call.
      return AuthNetworkModule_ProvideCleanRepoFactory.provideCleanRepo(authNetworkModule, (UserSettingsStore) prefsStoreProvider.get(), (AuthStore) prefsStoreProvider.get(), (ProfileStore) prefsStoreProvider.get(), backgroundServiceProvider(), (ScreenController) provideSocketEventBusProvider.get(), (NotificationManagerCompat) provideNotificationManagerCompatProvider.get(), (TgzDatabase) provideDbProvider.get(), iAnalyticsStore(), (SequenceStore) prefsStoreProvider.get(), (OrganizationStore) prefsStoreProvider.get());
    }

    private GroupRepository iGroupStore() {
      // The group mapper passed here is created fresh for each store, even though both read the
      // same database provider.
      return StoreModule_ProvideGroupStoreFactory.provideGroupStore(storeModule, (TgzDatabase) provideDbProvider.get(), groupLocalMapper(), (ScreenController) provideGroupDeleteEventBusProvider.get());
    }

    private Grouper iLinkStore() {
      return StoreModule_ProvideLinkStoreFactory.provideLinkStore(storeModule, linkDao(), backgroundJobProvider());
    }

    private MessageCallback iMessageStore() {
      // The link store is created anew each time, so every message store gets its own Grouper and
      // WorkJobScheduler.
      return StoreModule_ProvideMessageStoreFactory.provideMessageStore(storeModule, MapperModule_ProvideMessageMapperFactory.provideMessageMapper(mapperModule), (MetaInfoRepository) attachmentStoreProvider.get(), localMergerOfMessageModel(), iLinkStore());
    }

    // Wires up the providers of the component; singletons are wrapped in a caching provider.
    private void initialize(AppModule appModule, NavigationModule navigationModule, AuthNetworkModule authNetworkModule,
        DatabaseModule databaseModule, MapperModule mapperModule, BusModule busModule, MergerModule mergerModule,
        StoreModule storeModule, OkHttpModule okHttpModule, RxModule rxModule, AnalyticModule analyticModule,
        NotificationModule notificationModule, BeagleModule beagleModule) {
      // The logging interceptor provider is assigned inside this argument list. The client, upload
      // client and auth client built later reuse it, so this line must stay ahead of them.
      provideSslIgnoreClientProvider = DoubleCheck.provider(OkHttpModule_ProvideSslIgnoreClientFactory.create(okHttpModule,
          provideLoggingInterceptorProvider = OkHttpModule_ProvideLoggingInterceptorFactory.create(okHttpModule)));
      provideBottomSheetRouterProvider = DoubleCheck.provider(NavigationModule_ProvideBottomSheetRouterFactory.create(navigationModule));
      provideNavigationHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigationHolderFactory.create(navigationModule));
      // The context provider is assigned here, nested in the shared-prefs call. Nearly every later
      // step passes provideContextProvider, so moving this line down would hand those factories
      // null.
      provideSharedPrefsProvider = DoubleCheck.provider(AppModule_ProvideSharedPrefsFactory.create(appModule,
          provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule))));
      // Gson depends on the socket message factory, which depends on the command delegate. The
      // socket message factory provider is kept in a field because the upload Gson reuses it.
      Provider gsonProvider = provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModule,
          provideSocketMessageFactoryProvider = AppModule_ProvideSocketMessageFactoryFactory.create(appModule,
          provideSocketCommandDelegateProvider = AppModule_ProvideSocketCommandDelegateFactory.create(appModule))));
      // One cached prefs store serves as UserSettingsStore and as OrganizationStore. Casts to both types appear
      // below, so the stored object must implement both, or those casts throw ClassCastException.
      this.prefsStoreProvider = DoubleCheck.provider(SettingsStoreProvider.create(provideSharedPrefsProvider, gsonProvider));
      provideShortcutBuilderProvider = DoubleCheck.provider(AppModule_ProvideShortcutBuilderFactory.create(appModule));
      provideRouterProvider = DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(navigationModule));
      // Two providers are kept: the raw factory in mediaProvider and a cached wrapper in
      // bindMediaProvider. Consumers read the cached one, so they all share one MediaObserver.
      bindMediaProvider = DoubleCheck.provider(mediaProvider = MediaProviderFactory.create(provideContextProvider));
      // The database needs the prefs store, so it has to be built after it. Most stores, mappers
      // and mergers below read provideDbProvider.
      this.provideDbProvider = DoubleCheck.provider(DatabaseModule_ProvideDbFactory.create(databaseModule, provideContextProvider,
          this.prefsStoreProvider));
      // Not wrapped in DoubleCheck, so no component-level caching applies to the background
      // service.
      backgroundServiceProvider = BackgroundServiceFactory.create(provideContextProvider);
      provideSocketEventBusProvider = DoubleCheck.provider(BusModule_ProvideSocketEventBusFactory.create(busModule));
      provideNotificationManagerCompatProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationManagerCompatFactory.create(notificationModule,
          provideContextProvider));
      // The cast relies on create returning the concrete factory type, which is unwrapped.
      // Wrapping this provider in DoubleCheck would make the cast fail.
      AnalyticModule_ProvideStoreFactory storeFactory = (AnalyticModule_ProvideStoreFactory) (provideStoreProvider = AnalyticModule_ProvideStoreFactory.create(analyticModule,
          provideFirebaseAnalyticsProvider = DoubleCheck.provider(AnalyticModule_ProvideFirebaseAnalyticsFactory.create(analyticModule,
          provideContextProvider))));
      // This local shadows the field with the same reference. It only shortens the argument list
      // below.
      Provider prefsStoreProvider = this.prefsStoreProvider;
      // The prefs store is passed six times because the clean-repo factory takes several
      // prefs-typed parameters and one object fills them all. The analytics store factory from the
      // step above is passed directly.
      AuthNetworkModule_ProvideCleanRepoFactory cleanRepoFactory = (AuthNetworkModule_ProvideCleanRepoFactory) (provideCleanRepoProvider = AuthNetworkModule_ProvideCleanRepoFactory.create(authNetworkModule,
          prefsStoreProvider, prefsStoreProvider, prefsStoreProvider, backgroundServiceProvider,
          provideSocketEventBusProvider, provideNotificationManagerCompatProvider, this.provideDbProvider,
          storeFactory, prefsStoreProvider, prefsStoreProvider));
      // The auth delegate needs the router and the clean repo, so it must come after both. The
      // HTTP clients below depend on it in turn.
      provideAuthDelegateProvider = DoubleCheck.provider(AuthNetworkModule_ProvideAuthDelegateFactory.create(authNetworkModule,
          provideRouterProvider, cleanRepoFactory, provideContextProvider));
      provideOrgDeleteEventBusProvider = DoubleCheck.provider(BusModule_ProvideOrgDeleteEventBusFactory.create(busModule));
      // Same cast rule as the analytics store: create must return an unwrapped
      // BackgroundJobFactory.
      BackgroundJobFactory backgroundJobFactory = (BackgroundJobFactory) (backgroundJobProvider = BackgroundJobFactory.create(provideContextProvider));
      // The raw per-launch factory and its cached wrapper are both kept; the accessors hand out
      // the wrapper, so the whole app shares one per-launch store.
      providePerLaunchStoreProvider = DoubleCheck.provider(perLaunchStoreProvider = ChatSyncFactory.create(this.provideDbProvider,
          provideAuthDelegateProvider, this.prefsStoreProvider, provideOrgDeleteEventBusProvider, backgroundJobFactory));
      // These locals shadow fields with identical references. The prefs store goes in twice
      // because the mapper takes UserSettingsStore and OrganizationStore separately.
      Provider provideDbProvider = this.provideDbProvider;
      Provider prefsProvider = this.prefsStoreProvider;
      provideChatAdditionalInfoMapperProvider = MapperModule_ProvideChatAdditionalInfoMapperFactory.create(mapperModule,
          provideDbProvider, prefsProvider, prefsProvider);
      provideChatDeleteEventBusProvider = DoubleCheck.provider(BusModule_ProvideChatDeleteEventBusFactory.create(busModule));
      provideChatLocalMapperProvider = MapperModule_ProvideChatLocalMapperFactory.create(mapperModule);
      provideMessageMapperProvider = MapperModule_ProvideMessageMapperFactory.create(mapperModule);
      // The attachment mapper factory is passed straight into the attachment store, so it must be
      // built before it.
      MapperModule_ProvideAttachmentMapperFactory attachmentMapperFactory = (MapperModule_ProvideAttachmentMapperFactory) (provideAttachmentMapperProvider = MapperModule_ProvideAttachmentMapperFactory.create(mapperModule));
      attachmentStoreProvider = DoubleCheck.provider(StoreProviderFactory.create(this.provideDbProvider, provideContextProvider, attachmentMapperFactory,
          backgroundJobProvider));
      provideMessageMergerProvider = MergerModule_ProvideMessageMergerFactory.create(mergerModule,
          this.provideDbProvider);
      // The link DAO provider is created inline from the database. The link store then feeds the
      // message store on the next step, so this order is required.
      StoreModule_ProvideLinkStoreFactory linkStoreFactory = (StoreModule_ProvideLinkStoreFactory) (provideLinkStoreProvider = StoreModule_ProvideLinkStoreFactory.create(storeModule,
          provideLinkDaoProvider = DatabaseModule_ProvideLinkDaoFactory.create(databaseModule,
          this.provideDbProvider), backgroundJobProvider));
      // The message store pulls together the message mapper, attachment store, message merger and
      // link store, all assigned above. It is itself not cached.
      StoreModule_ProvideMessageStoreFactory messageStoreFactory = (StoreModule_ProvideMessageStoreFactory) (provideMessageStoreProvider = StoreModule_ProvideMessageStoreFactory.create(storeModule,
          provideMessageMapperProvider, attachmentStoreProvider, provideMessageMergerProvider, linkStoreFactory));
      chatStoreProvider = app.chat.sync.DatabaseFactory.newFactory(this.provideDbProvider, provideChatDeleteEventBusProvider,
          provideChatLocalMapperProvider, messageStoreFactory);
      // Needs the logging interceptor, the prefs store and the auth delegate, so it must follow
      // their assignments.
      provideClientProvider = DoubleCheck.provider(OkHttpModule_ProvideClientFactory.create(okHttpModule,
          provideLoggingInterceptorProvider, this.prefsStoreProvider, provideAuthDelegateProvider));
      provideManagerProvider = AnalyticModule_ProvideManagerFactory.create(analyticModule,
          provideFirebaseAnalyticsProvider);
      provideResourceManagerProvider = DoubleCheck.provider(AppModule_ProvideResourceManagerFactory.create(appModule,
          provideContextProvider));
      // Cast to the concrete factory so it can be handed to the notification UI mapper on the next
      // step. Same rule: it must stay unwrapped.
      NotificationModule_ProvideNotificationBuilderFactory notificationBuilderFactory = (NotificationModule_ProvideNotificationBuilderFactory) (provideNotificationBuilderProvider = NotificationModule_ProvideNotificationBuilderFactory.create(notificationModule,
          provideContextProvider));
      provideNotificationUIFromModelProvider = MapperModule_ProvideNotificationUIFromModelFactory.create(mapperModule,
          provideContextProvider, provideResourceManagerProvider, notificationBuilderFactory);
      provideBeagleProvider = DoubleCheck.provider(BeagleModule_ProvideBeagleFactory.create(beagleModule));
      provideGroupDeleteEventBusProvider = DoubleCheck.provider(BusModule_ProvideGroupDeleteEventBusFactory.create(busModule));
      provideUploadClientProvider = DoubleCheck.provider(OkHttpModule_ProvideUploadClientFactory.create(okHttpModule,
          this.prefsStoreProvider, provideAuthDelegateProvider, provideLoggingInterceptorProvider));
      // Upload Gson reuses the socket message factory from the main Gson setup, but it is a
      // separate cached instance.
      provideGsonForUploadProvider = DoubleCheck.provider(AppModule_ProvideGsonForUploadFactory.create(appModule,
          provideSocketMessageFactoryProvider));
      errorHandlerProvider = DoubleCheck.provider(SyncServiceFactory.create(provideResourceManagerProvider));
      providePhoneNumberUitlsProvider = DoubleCheck.provider(AppModule_ProvidePhoneNumberUitlsFactory.create(appModule,
          provideContextProvider));
      // The group local mapper provider is left uncached. It is also exposed through
      // accessGroupLocalMapperProvider.
      app.injection4.RepositoryFactory groupLocalMapperFactory = (app.injection4.RepositoryFactory) (groupLocalMapperProvider = app.injection4.RepositoryFactory.create(this.provideDbProvider));
      provideGroupStoreProvider = StoreModule_ProvideGroupStoreFactory.create(storeModule, this.provideDbProvider, groupLocalMapperFactory,
          provideGroupDeleteEventBusProvider);
      provideUserMergerProvider = MergerModule_ProvideUserMergerFactory.create(mergerModule, this.provideDbProvider);
      provideListScrollEventBusProvider = DoubleCheck.provider(BusModule_ProvideListScrollEventBusFactory.create(busModule));
      bindClipboardProvider = DoubleCheck.provider(clipboardProvider = PreferenceStorageFactory.create(provideContextProvider));
      providePaginatorSchedulerProvider = DoubleCheck.provider(RxModule_ProvidePaginatorSchedulerFactory.create(rxModule));
      provideAllEventsBusProvider = DoubleCheck.provider(BusModule_ProvideAllEventsBusFactory.create(busModule));
      provideFirebaseLoggerProvider = DoubleCheck.provider(AppModule_ProvideFirebaseLoggerFactory.create(appModule,
          provideSharedPrefsProvider, provideGsonProvider));
      provideChatWithCardAdditionalInfoMapperProvider = MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory.create(mapperModule,
          this.provideDbProvider);
      // The card-delete bus is cached so the card store and any other subscriber share one bus.
      Provider cardDeleteEventBusProvider = provideCardDeleteEventBusProvider = DoubleCheck.provider(BusModule_ProvideCardDeleteEventBusFactory.create(busModule));
      cardStoreProvider = CardStoreFactory.create(this.provideDbProvider, cardDeleteEventBusProvider, provideFirebaseLoggerProvider);
      provideUploadProgressEventBusProvider = DoubleCheck.provider(BusModule_ProvideUploadProgressEventBusFactory.create(busModule));
      provideMessageSendMapperProvider = MapperModule_ProvideMessageSendMapperFactory.create(mapperModule,
          this.provideDbProvider);
      provideAuthClientProvider = DoubleCheck.provider(OkHttpModule_ProvideAuthClientFactory.create(okHttpModule,
          provideLoggingInterceptorProvider));
      liteModeCounterInteractorProvider = DoubleCheck.provider(ProviderSingleton.getInstance());
      provideChatLocalToGroupUiMapperProvider = MapperModule_ProvideChatLocalToGroupUiMapperFactory.create(mapperModule);
      messageModelMapper2Provider = ChatRepositoryFactory.create(this.provideDbProvider, this.prefsStoreProvider);
      provideProjectCreateEventBusProvider = DoubleCheck.provider(BusModule_ProvideProjectCreateEventBusFactory.create(busModule));
      messageModelLiteMapperProvider = app.chat5.ChatPresenterFactory.create(this.prefsStoreProvider);
      provideHandlerSchedulerProvider = DoubleCheck.provider(RxModule_ProvideHandlerSchedulerFactory.create(rxModule));
      // Firebase config is cached on its own and then wrapped again inside the cached config
      // interactor.
      provideConfigInteractorProvider = DoubleCheck.provider(AnalyticModule_ProvideConfigInteractorFactory.create(analyticModule,
          provideFirebaseConfigProvider = DoubleCheck.provider(AnalyticModule_ProvideFirebaseConfigFactory.create(analyticModule)),
          this.prefsStoreProvider));
      // The download progress bus is cached and shared, but the interceptor built on it is not.
      // The download client wraps both, so it is built last in this chain.
      provideDownloadClientProvider = DoubleCheck.provider(OkHttpModule_ProvideDownloadClientFactory.create(okHttpModule,
          provideDownloadProgressInterceptorProvider = OkHttpModule_ProvideDownloadProgressInterceptorFactory.create(okHttpModule,
          provideDownloadProgressEventBusProvider = DoubleCheck.provider(BusModule_ProvideDownloadProgressEventBusFactory.create(busModule)))));
      cardTabRepositoryProvider = DoubleCheck.provider(StorageProvider.create(this.provideDbProvider));
    }

    /**
     * Each activity gets the shared bottom-sheet router and navigation holder. Both providers are
     * cached, so every activity sees the same instances.
     */
    private CardCreateActivity injectCardCreateActivity(CardCreateActivity activity) {
      HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      CardCreateActivityInjector.injectNavigationHolder(activity, (NavigatorHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private ChatActivity injectChatActivity(ChatActivity activity) {
      HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      ChatActivityInjector.setNavigatorHolder(activity, (NavigatorHolder) provideNavigationHolderProvider.get());
      // Only ChatActivity also receives the shortcut builder.
      ChatActivityInjector.setShortcutBuilder(activity, (ShortcutsManager) provideShortcutBuilderProvider.get());
      return activity;
    }

    private ChatMediaFragment injectChatMediaFragment(ChatMediaFragment fragment) {
      // Each fragment gets a presenter built per call by chatMediaPresenter().
      ChatMediaFragmentInjector.injectPresenter(fragment, chatMediaPresenter());
      return fragment;
    }

    private GroupCreateActivity injectGroupCreateActivity(GroupCreateActivity activity) {
      HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      GroupCreateActivityInjector.inject(activity, (NavigatorHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private GroupSpaceActivity injectGroupSpaceActivity(GroupSpaceActivity activity) {
      HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      GroupSpaceActivityInjector.injectNavigator(activity, (NavigatorHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private MediaPickerDialogFragment injectMediaPickerDialogFragment(MediaPickerDialogFragment fragment) {
      // The presenter is new per injection, while its media observer and router are shared.
      MediaPickerDialogFragmentInjector.injectPresenter(fragment, mediaPickerPresenter());
      return fragment;
    }

    private OrgInviteLinkActivity injectOrgInviteLinkActivity(OrgInviteLinkActivity activity) {
      HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      OrgInviteLinkActivityInjector.injectPresenter(activity, (NavigatorHolder) provideNavigationHolderProvider.get());
      return activity;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity activity) {
      HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) provideBottomSheetRouterProvider.get());
      ProfileActivityInjector.injectPresenter(activity, (NavigatorHolder) provideNavigationHolderProvider.get());
      // Same prefs store object cast to OrganizationStore. It must implement OrganizationStore.
      ProfileActivityInjector.injectViewModel(activity, (OrganizationStore) prefsStoreProvider.get());
      return activity;
    }

    // Static accessors that hand the component's objects to code outside this class.
    static Provider accessGroupLocalMapperProvider(AppComponentImpl impl) {
      // Returns the provider itself, so callers resolve instances lazily through get().
      return impl.groupLocalMapperProvider;
    }

    static ChatRepository accessChatStore(AppComponentImpl impl) {
      return impl.chatStore();
    }

    static Provider accessLiteModeCounterInteractorProvider(AppComponentImpl impl) {
      return impl.liteModeCounterInteractorProvider;
    }

    static DeviceContactSource accessContactsProvider(AppComponentImpl impl) {
      return impl.contactsProvider();
    }

    /**
     * Exposes the module object itself, not something built from it.
     */
    static MapperModule accessMapperModule(AppComponentImpl impl) {
      return impl.mapperModule;
    }

    static AnalyticsVisitor accessIAnalyticsManager(AppComponentImpl impl) {
      return impl.iAnalyticsManager();
    }

    /**
     * Builds a LinkDao on each call directly from the module, bypassing provideLinkDaoProvider.
     * Only the database underneath is shared.
     */
    private LinkDao linkDao() {
      return DatabaseModule_ProvideLinkDaoFactory.provideLinkDao(databaseModule,
          (TgzDatabase) provideDbProvider.get());
    }

    /**
     * A new message merger is produced on every call. Only the database is shared.
     */
    private MessageSync localMergerOfMessageModel() {
      return MergerModule_ProvideMessageMergerFactory.provideMessageMerger(mergerModule,
          (TgzDatabase) provideDbProvider.get());
    }

    /**
     * Same per-call pattern for the user merger.
     */
    private MessageSync localMergerOfUserModel() {
      return MergerModule_ProvideUserMergerFactory.provideUserMerger(mergerModule,
          (TgzDatabase) provideDbProvider.get());
    }

    static Provider accessMessageModelLiteMapperProvider(AppComponentImpl impl) {
      return impl.messageModelLiteMapperProvider;
    }

    static AnalyticStore accessIAnalyticsStore(AppComponentImpl impl) {
      return impl.iAnalyticsStore();
    }

    /**
     * The prefs store is read twice, once cast as UserSettingsStore and once as OrganizationStore. Both casts
     * must succeed on the same object.
     */
    private ModelMapper mapperOfChatModelAndChatWithInfo() {
      return MapperModule_ProvideChatAdditionalInfoMapperFactory.provideChatAdditionalInfoMapper(mapperModule,
          (TgzDatabase) provideDbProvider.get(), (UserSettingsStore) prefsStoreProvider.get(),
          (OrganizationStore) prefsStoreProvider.get());
    }

    private Merger mapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo() {
      return MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory.provideChatWithCardAdditionalInfoMapper(mapperModule,
          (TgzDatabase) provideDbProvider.get());
    }

    /**
     * A new presenter on each call. Its MediaObserver comes from the cached bindMediaProvider, not
     * from the raw mediaProvider.
     */
    private MediaPickerPresenter mediaPickerPresenter() {
      return new MediaPickerPresenter((MediaObserver) bindMediaProvider.get(),
          (ModalSheetController) provideBottomSheetRouterProvider.get());
    }

    /**
     * Constructed directly with new rather than through messageModelMapper2Provider. It needs the
     * database and the prefs store as UserSettingsStore.
     */
    private FullMessageMapper messageModelMapper() {
      return new FullMessageMapper((TgzDatabase) provideDbProvider.get(), (UserSettingsStore) prefsStoreProvider.get());
    }

    private MessageSendMapper messageSendMapper() {
      return MapperModule_ProvideMessageSendMapperFactory.provideMessageSendMapper(mapperModule,
          (TgzDatabase) provideDbProvider.get());
    }

    static Provider accessMessageModelMapper2Provider(AppComponentImpl impl) {
      return impl.messageModelMapper2Provider;
    }

    static CleanRepository accessICleanRepository(AppComponentImpl impl) {
      return impl.iCleanRepository();
    }

    /**
     * Uses the main cached Gson, not the upload Gson.
     */
    private PushMapper notificationModelFromPush() {
      return MapperModule_ProvideNotificationFromPushFactory.provideNotificationFromPush(mapperModule,
          (Gson) provideGsonProvider.get());
    }

    /**
     * Handing out the prefs provider lets outside code read the same shared prefs store.
     */
    static Provider accessPrefsStoreProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static GroupRepository accessIGroupStore(AppComponentImpl impl) {
      return impl.iGroupStore();
    }

    static Provider accessProvideAllEventsBusProvider(AppComponentImpl impl) {
      return impl.provideAllEventsBusProvider;
    }

    static MessageCallback accessIMessageStore(AppComponentImpl impl) {
      return impl.iMessageStore();
    }

    static Provider accessProvideAuthClientProvider(AppComponentImpl impl) {
      return impl.provideAuthClientProvider;
    }

    /**
     * Each call goes through linkDao(), so each call gets a freshly built DAO over the shared
     * database.
     */
    static LinkDao accessLinkDao(AppComponentImpl impl) {
      return impl.linkDao();
    }

    // Static accessors through which the nested components reach this component's bindings.
    static Provider getProvideAuthDelegateProvider(AppComponentImpl impl) {
      return impl.provideAuthDelegateProvider;
    }

    static MessageSync getLocalMergerOfUserModel(AppComponentImpl impl) {
      return impl.localMergerOfUserModel();
    }

    static Provider getProvideBeagleProvider(AppComponentImpl impl) {
      return impl.provideBeagleProvider;
    }

    static ModelMapper getMapperOfChatModelAndChatWithInfo(AppComponentImpl impl) {
      return impl.mapperOfChatModelAndChatWithInfo();
    }

    static Provider getProvideBottomSheetRouterProvider(AppComponentImpl impl) {
      return impl.provideBottomSheetRouterProvider;
    }

    static Merger getMapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo(
        AppComponentImpl impl) {
      return impl.mapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo();
    }

    static Provider getProvideCardDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideCardDeleteEventBusProvider;
    }

    static FullMessageMapper getMessageModelMapper(AppComponentImpl impl) {
      return impl.messageModelMapper();
    }

    static Provider getProvideChatAdditionalInfoMapperProvider(AppComponentImpl impl) {
      return impl.provideChatAdditionalInfoMapperProvider;
    }

    static MessageSendMapper getMessageSendMapper(AppComponentImpl impl) {
      return impl.messageSendMapper();
    }

    static Provider getProvideChatDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideChatDeleteEventBusProvider;
    }

    static PushMapper getNotificationModelFromPush(AppComponentImpl impl) {
      return impl.notificationModelFromPush();
    }

    static Provider getProvideChatLocalToGroupUiMapperProvider(AppComponentImpl impl) {
      return impl.provideChatLocalToGroupUiMapperProvider;
    }

    static Provider getProvideChatWithCardAdditionalInfoMapperProvider(AppComponentImpl impl) {
      return impl.provideChatWithCardAdditionalInfoMapperProvider;
    }

    static Provider getProvideCleanRepoProvider(AppComponentImpl impl) {
      return impl.provideCleanRepoProvider;
    }

    @Override
    public OkHttpClient sslIgnoreHttpClient() {
      // The provider field is untyped, so the cast is what fixes the return type; a binding of
      // another type fails here with ClassCastException.
      return (OkHttpClient) provideSslIgnoreClientProvider.get();
    }

    @Override
    public NetworkComponent.Builder getNetworkComponentBuilder() {
      // Every call returns a new builder bound to this component, so each NetworkComponent built
      // from it has its own network provider fields while sharing the app-level ones.
      return new NetworkComponentBuilder(appComponentImpl);
    }

    static AnalyticsVisitor analyticsManager(AppComponentImpl impl) {
      return impl.iAnalyticsManager();
    }

    static Provider appRouterProvider(AppComponentImpl impl) {
      return impl.provideRouterProvider;
    }

    static Provider appSettingsProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static Provider bottomSheetRouterProvider(AppComponentImpl impl) {
      return impl.provideBottomSheetRouterProvider;
    }

    static Provider cardStoreProvider(AppComponentImpl impl) {
      return impl.cardStoreProvider;
    }

    static Provider cardTabRepositoryProvider(AppComponentImpl impl) {
      return impl.cardTabRepositoryProvider;
    }

    static Provider chatDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideChatDeleteEventBusProvider;
    }

    static Provider chatStoreProvider(AppComponentImpl impl) {
      return impl.chatStoreProvider;
    }

    static Provider contextProvider(AppComponentImpl impl) {
      return impl.provideContextProvider;
    }

    static Provider databaseProvider(AppComponentImpl impl) {
      return impl.provideDbProvider;
    }

    static Provider downloadOkHttpClientProvider(AppComponentImpl impl) {
      return impl.provideDownloadClientProvider;
    }

    static Provider errorHandlerProvider(AppComponentImpl impl) {
      return impl.errorHandlerProvider;
    }

    static Provider errorMessageHandlerProvider(AppComponentImpl impl) {
      return impl.errorHandlerProvider;
    }

    static Provider getAllEventsBusProvider(AppComponentImpl impl) {
      return impl.provideAllEventsBusProvider;
    }

    static AnalyticsVisitor getAnalyticsManager(AppComponentImpl impl) {
      return impl.iAnalyticsManager();
    }

    static Provider getAttachmentStoreProvider(AppComponentImpl impl) {
      return impl.attachmentStoreProvider;
    }

    static Provider getAuthClientProvider(AppComponentImpl impl) {
      return impl.provideAuthClientProvider;
    }

    static WorkJobScheduler getBackgroundJobLauncher(AppComponentImpl impl) {
      return impl.backgroundJobProvider();
    }

    static BackgroundJobLauncher getBackgroundJobService(AppComponentImpl impl) {
      return impl.backgroundServiceProvider();
    }

    static Provider getBindClipboardProvider(AppComponentImpl impl) {
      return impl.bindClipboardProvider;
    }

    static Provider getBindMediaProvider(AppComponentImpl impl) {
      return impl.bindMediaProvider;
    }

    static Provider getBottomSheetRouterProvider(AppComponentImpl impl) {
      return impl.provideBottomSheetRouterProvider;
    }

    static CardStore getCardStore(AppComponentImpl impl) {
      return impl.cardStore();
    }

    static ChatRepository getChatStore(AppComponentImpl impl) {
      return impl.chatStore();
    }

    static Provider getChatStoreProvider(AppComponentImpl impl) {
      return impl.chatStoreProvider;
    }

    static Provider getClipboardBinderProvider(AppComponentImpl impl) {
      return impl.bindClipboardProvider;
    }

    static Provider getContextProvider(AppComponentImpl impl) {
      return impl.provideContextProvider;
    }

    static Provider getDatabaseProvider(AppComponentImpl impl) {
      return impl.provideDbProvider;
    }

    static Provider getDbProvider(AppComponentImpl impl) {
      return impl.provideDbProvider;
    }

    static DeviceContactSource getDeviceContactSource(AppComponentImpl impl) {
      return impl.contactsProvider();
    }

    static Provider getErrorHandlerProvider(AppComponentImpl impl) {
      return impl.errorHandlerProvider;
    }

    static Provider getErrorMessageHandlerProvider(AppComponentImpl impl) {
      return impl.errorHandlerProvider;
    }

    static Provider getGroupDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideGroupDeleteEventBusProvider;
    }

    static AnalyticsVisitor getIAnalyticsManager(AppComponentImpl impl) {
      return impl.iAnalyticsManager();
    }

    static Provider getIAnalyticsManagerProvider(AppComponentImpl impl) {
      return impl.provideManagerProvider;
    }

    static AnalyticStore getIAnalyticsStore(AppComponentImpl impl) {
      return impl.iAnalyticsStore();
    }

    static ChatRepository getIChatStore(AppComponentImpl impl) {
      return impl.chatStore();
    }

    static Provider getIChatStoreProvider(AppComponentImpl impl) {
      return impl.chatStoreProvider;
    }

    static CleanRepository getICleanRepository(AppComponentImpl impl) {
      return impl.iCleanRepository();
    }

    static Provider getICleanRepositoryProvider(AppComponentImpl impl) {
      return impl.provideCleanRepoProvider;
    }

    static LinkDao getLinkDao(AppComponentImpl impl) {
      return impl.linkDao();
    }

    static Provider getLiteModeCounterInteractorProvider(AppComponentImpl impl) {
      return impl.liteModeCounterInteractorProvider;
    }

    static MapperModule getMapperModule(AppComponentImpl impl) {
      return impl.mapperModule;
    }

    static Provider getMediaObserverProvider(AppComponentImpl impl) {
      return impl.bindMediaProvider;
    }

    static Provider getNavigatorHolderProvider(AppComponentImpl impl) {
      return impl.provideNavigationHolderProvider;
    }

    static Provider getOrganizationDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideOrgDeleteEventBusProvider;
    }

    static Provider getPerLaunchStoreProvider(AppComponentImpl impl) {
      return impl.providePerLaunchStoreProvider;
    }

    static Provider getPrefsStoreProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static Provider getProvideAuthClientProvider(AppComponentImpl impl) {
      return impl.provideAuthClientProvider;
    }

    static Provider getProvideContextProvider(AppComponentImpl impl) {
      return impl.provideContextProvider;
    }

    static Provider getProvideDbProvider(AppComponentImpl impl) {
      return impl.provideDbProvider;
    }

    static Provider getProvideFirebaseLoggerProvider(AppComponentImpl impl) {
      return impl.provideFirebaseLoggerProvider;
    }

    static Provider getProvideGsonProvider(AppComponentImpl impl) {
      return impl.provideGsonProvider;
    }

    static Provider getProvideListScrollEventBusProvider(AppComponentImpl impl) {
      return impl.provideListScrollEventBusProvider;
    }

    static Provider getProvideManagerProvider(AppComponentImpl impl) {
      return impl.provideManagerProvider;
    }

    static Provider getProvideMessageSendMapperProvider(AppComponentImpl impl) {
      return impl.provideMessageSendMapperProvider;
    }

    static Provider getProvideNotificationManagerCompatProvider(AppComponentImpl impl) {
      return impl.provideNotificationManagerCompatProvider;
    }

    static Provider getProvidePaginatorSchedulerProvider(AppComponentImpl impl) {
      return impl.providePaginatorSchedulerProvider;
    }

    static Provider getProvidePerLaunchStoreProvider(AppComponentImpl impl) {
      return impl.providePerLaunchStoreProvider;
    }

    static Provider getProvideProjectCreateEventBusProvider(AppComponentImpl impl) {
      return impl.provideProjectCreateEventBusProvider;
    }

    static Provider getProvideResourceManagerProvider(AppComponentImpl impl) {
      return impl.provideResourceManagerProvider;
    }

    static Provider getProvideRouterProvider(AppComponentImpl impl) {
      return impl.provideRouterProvider;
    }

    static Provider getProvideSocketEventBusProvider(AppComponentImpl impl) {
      return impl.provideSocketEventBusProvider;
    }

    static Provider getProvideUploadProgressEventBusProvider(AppComponentImpl impl) {
      return impl.provideUploadProgressEventBusProvider;
    }

    static Provider getResourceManagerProvider(AppComponentImpl impl) {
      return impl.provideResourceManagerProvider;
    }

    static Provider getRouterProvider(AppComponentImpl impl) {
      return impl.provideRouterProvider;
    }

    static Provider getSettingsProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static Provider getShortcutBuilderProvider(AppComponentImpl impl) {
      return impl.provideShortcutBuilderProvider;
    }

    static Provider getUserSettingsStoreProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static Provider groupDeleteEventBusProvider(AppComponentImpl impl) {
      return impl.provideGroupDeleteEventBusProvider;
    }

    static Provider groupStoreProvider(AppComponentImpl impl) {
      return impl.provideGroupStoreProvider;
    }

    static Provider gsonProvider(AppComponentImpl impl) {
      return impl.provideGsonProvider;
    }

    static Provider linkDaoProvider(AppComponentImpl impl) {
      return impl.provideLinkDaoProvider;
    }

    static Provider liteModeCounterInteractorProvider(AppComponentImpl impl) {
      return impl.liteModeCounterInteractorProvider;
    }

    static Provider managerProvider(AppComponentImpl impl) {
      return impl.provideManagerProvider;
    }

    static MapperModule mapperModule(AppComponentImpl impl) {
      return impl.mapperModule;
    }

    static Provider mediaObserverProvider(AppComponentImpl impl) {
      return impl.bindMediaProvider;
    }

    static Provider messageMapperProvider(AppComponentImpl impl) {
      return impl.provideMessageMapperProvider;
    }

    static Provider messageStoreProvider(AppComponentImpl impl) {
      return impl.provideMessageStoreProvider;
    }

    static Provider navigatorHolderProvider(AppComponentImpl impl) {
      return impl.provideNavigationHolderProvider;
    }

    static Provider notificationManagerProvider(AppComponentImpl impl) {
      return impl.provideNotificationManagerCompatProvider;
    }

    static Provider okHttpClientProvider(AppComponentImpl impl) {
      return impl.provideClientProvider;
    }

    // The chat store (ChatSource), which the repositories built with this accessor take.
    static Provider perLaunchStoreProvider(AppComponentImpl impl) {
      return impl.chatStoreProvider;
    }

    static Provider preferenceStorageProvider(AppComponentImpl impl) {
      return impl.providePerLaunchStoreProvider;
    }

    static Provider preferenceStoreProvider(AppComponentImpl impl) {
      return impl.bindClipboardProvider;
    }

    static Provider prefsStoreProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static Provider remoteConfigProvider(AppComponentImpl impl) {
      return impl.provideConfigInteractorProvider;
    }

    static Provider resourceManagerProvider(AppComponentImpl impl) {
      return impl.provideResourceManagerProvider;
    }

    static Provider routerProvider(AppComponentImpl impl) {
      return impl.provideRouterProvider;
    }

    static Provider settingsProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static Provider settingsStoreProvider(AppComponentImpl impl) {
      return impl.prefsStoreProvider;
    }

    static Provider tgzDatabaseProvider(AppComponentImpl impl) {
      return impl.provideDbProvider;
    }

    static Provider uploadOkHttpClientProvider(AppComponentImpl impl) {
      return impl.provideUploadClientProvider;
    }

    static WorkJobScheduler backgroundJob(AppComponentImpl impl) {
      return impl.backgroundJobProvider();
    }

    static GroupRepository getGroupStore(AppComponentImpl impl) {
      return impl.iGroupStore();
    }

    static Provider applicationContextProvider(AppComponentImpl impl) {
      return impl.provideContextProvider;
    }

    static Provider groupCacheProvider(AppComponentImpl impl) {
      return impl.chatStoreProvider;
    }

    static Provider groupDaoProvider(AppComponentImpl impl) {
      return impl.provideGroupStoreProvider;
    }

    static Provider authControlProvider(AppComponentImpl impl) {
      return impl.provideAuthDelegateProvider;
    }

    static CleanRepository authDataStore(AppComponentImpl impl) {
      return impl.iCleanRepository();
    }

    static AnalyticsVisitor deviceInfo(AppComponentImpl impl) {
      return impl.iAnalyticsManager();
    }

    static Provider sessionEventsProvider(AppComponentImpl impl) {
      return impl.provideSocketEventBusProvider;
    }

    static Provider getScreenControllerProvider(AppComponentImpl impl) {
      return impl.provideSocketEventBusProvider;
    }

    static Provider socketOkHttpClientProvider(AppComponentImpl impl) {
      return impl.provideSocketEventBusProvider;
    }

    static Provider organizationStorageProvider(AppComponentImpl impl) {
      return impl.provideOrgDeleteEventBusProvider;
    }

    static Provider uploadConverterProvider(AppComponentImpl impl) {
      return impl.provideGsonForUploadProvider;
    }

    static Provider workManagerProvider(AppComponentImpl impl) {
      return impl.backgroundServiceProvider;
    }

    static Provider schedulerProvider(AppComponentImpl impl) {
      return impl.providePaginatorSchedulerProvider;
    }

    static Provider socketEventDispatcherProvider(AppComponentImpl impl) {
      return impl.provideHandlerSchedulerProvider;
    }

    static Provider notificationHelperProvider(AppComponentImpl impl) {
      return impl.provideNotificationManagerCompatProvider;
    }

    static Provider messageStatusStoreProvider(AppComponentImpl impl) {
      return impl.provideMessageMapperProvider;
    }

    static Provider memberStoreProvider(AppComponentImpl impl) {
      return impl.provideMessageSendMapperProvider;
    }

    static Provider pendingMessagesProvider(AppComponentImpl impl) {
      return impl.backgroundJobProvider;
    }

    static Provider fileLinkSanitizerProvider(AppComponentImpl impl) {
      return impl.provideGroupStoreProvider;
    }

    static LinkDao linkStorage(AppComponentImpl impl) {
      return impl.linkDao();
    }

    static Provider clipboardHelperProvider(AppComponentImpl impl) {
      return impl.bindClipboardProvider;
    }

    static Provider getBeagleDebugControllerProvider(AppComponentImpl impl) {
      return impl.provideBeagleProvider;
    }

    static Provider appStateHolderProvider(AppComponentImpl impl) {
      return impl.provideBeagleProvider;
    }

    static Provider activityHelperProvider(AppComponentImpl impl) {
      return impl.errorHandlerProvider;
    }

    static Provider unreadCounterProvider(AppComponentImpl impl) {
      return impl.provideResourceManagerProvider;
    }

    static Provider coreRouterNavigationManagerProvider(AppComponentImpl impl) {
      return impl.provideNavigationHolderProvider;
    }

    static Provider modalSheetControllerProvider(AppComponentImpl impl) {
      return impl.provideBottomSheetRouterProvider;
    }

    static Provider screenNavigationManagerProvider(AppComponentImpl impl) {
      return impl.provideBottomSheetRouterProvider;
    }

    static Provider mySpaceRepositoryProvider(AppComponentImpl impl) {
      return impl.provideContextProvider;
    }

    static LinkDao linkParser(AppComponentImpl impl) {
      return impl.linkDao();
    }

    static Provider chatMessagesProvider(AppComponentImpl impl) {
      return impl.provideSocketEventBusProvider;
    }

    static Provider eventBusProvider(AppComponentImpl impl) {
      return impl.provideChatAdditionalInfoMapperProvider;
    }

    static Provider cardLinkProvider(AppComponentImpl impl) {
      return impl.provideCardDeleteEventBusProvider;
    }

    static Provider cardFileSavingDelegateProvider(AppComponentImpl impl) {
      return impl.cardStoreProvider;
    }

    static Provider chatDaoProvider(AppComponentImpl impl) {
      return () -> ((TgzDatabase) impl.provideDbProvider.get()).getChatDao();
    }

    static Provider userDaoProvider(AppComponentImpl impl) {
      return () -> ((TgzDatabase) impl.provideDbProvider.get()).getUserDao();
    }

    static Provider userStoreProvider(AppComponentImpl impl) {
      return impl.provideUserMergerProvider;
    }

    static Provider contactStoreProvider(AppComponentImpl impl) {
      return impl.provideStoreProvider;
    }

    static Provider fileStorageProvider(AppComponentImpl impl) {
      return impl.attachmentStoreProvider;
    }

    static Provider currentUserProvider(AppComponentImpl impl) {
      return impl.groupLocalMapperProvider;
    }

    static Provider spaceStoreProvider(AppComponentImpl impl) {
      return impl.provideProjectCreateEventBusProvider;
    }

    static Provider spaceCacheProvider(AppComponentImpl impl) {
      return impl.provideManagerProvider;
    }

    static Provider notificationStoreProvider(AppComponentImpl impl) {
      return impl.provideNotificationUIFromModelProvider;
    }

    static PushMapper notificationFromPushConverter(AppComponentImpl impl) {
      return impl.notificationModelFromPush();
    }

    static Provider getAppConfigProvider(AppComponentImpl impl) {
      return impl.bindClipboardProvider;
    }

    static WorkJobScheduler getBlockReasonInteractor(AppComponentImpl impl) {
      return impl.backgroundJobProvider();
    }

    static AnalyticsVisitor getCheckOptionInteractor(AppComponentImpl impl) {
      return (AnalyticsVisitor) impl.provideManagerProvider.get();
    }

    static Provider getChatsPrefsProvider(AppComponentImpl impl) {
      return impl.providePerLaunchStoreProvider;
    }

    static MapperModule getMessageMapperDependency(AppComponentImpl impl) {
      return impl.mapperModule;
    }

    static MessageCallback getMessagesStore(AppComponentImpl impl) {
      return (MessageCallback) impl.provideMessageStoreProvider.get();
    }
  }

  /**
   * Child component holding the network-level providers; repositories and interactors are
   * assembled per call from its own providers and the app component's accessors.
   */
  private static final class NetworkComponentImpl implements NetworkComponent {
    private final RepositoryModule repositoryModule;

    /**
     * Parent used for every app-level binding such as the database, settings, stores and event
     * buses.
     */
    private final AppComponentImpl appComponentImpl;

    private final NetworkComponentImpl networkComponentImpl = this;

    /**
     * Filled by initialize during construction; every field below is null before that.
     */
    private Provider provideRetrofitProvider;

    private Provider provideUpgradeServiceProvider;

    private Provider provideUserServiceProvider;

    private Provider provideAttachmentServiceProvider;

    private Provider attachmentRepositoryProvider;

    private Provider provideBoardServiceProvider;

    private Provider boardRepositoryProvider;

    private Provider provideCardComponentsServiceProvider;

    private Provider provideSubtaskServiceProvider;

    private Provider cardComponentsRepositoryProvider;

    private Provider provideCardServiceProvider;

    private Provider userRepositoryProvider;

    private Provider provideOrganizationRepositoryProvider;

    private Provider provideOrganizationServiceProvider;

    private Provider provideChatsRepositoryProvider;

    private Provider provideTaskRepositoryProvider;

    private Provider cardCreateRepositoryProvider;

    private Provider cardRepositoryProvider;

    private Provider adminInteractorProvider;

    private Provider tooltipInteractorProvider;

    private Provider provideTooltipInteractorProvider;

    private Provider cardRepositoryREFACHProvider;

    private Provider subtaskRepositoryProvider;

    private Provider provideAdminRepositoryProvider;

    private Provider provideChatRepoProvider;

    private Provider provideCompositeInsertDelegateProvider;

    private Provider provideMessageServiceProvider;

    private Provider provideMessagesRepoProvider;

    private Provider provideChatServiceProvider;

    private Provider notificationBadgeShowDelegateProvider;

    private Provider notificationInteractorProvider;

    private Provider organizationInteractorProvider;

    private Provider provideSocketProvider;

    private Provider provideSocketReconnectDelegateProvider;

    private Provider providesSocketManagerProvider;

    private Provider provideSocketRepositoryProvider;

    private Provider provideGroupsRepositoryProvider;

    private Provider provideDownloadRetrofitProvider;

    private Provider provideDownloadServiceProvider;

    private Provider provideGroupRepositoryProvider;

    private Provider provideGroupServiceProvider;

    private Provider provideTaskServiceProvider;

    private Provider provideUploadRetrofitProvider;

    private Provider provideBackgroundServiceRepositoryProvider;

    private Provider provideCardOfflineRepositoryProvider;

    private Provider provideExceptionSocketDelegateProvider;

    private Provider provideFeedServiceProvider;

    /**
     * initialize fills every provider field of this component; until it returns they are null, so
     * no inject or repository method may run from inside the constructor before that call.
     */
    private NetworkComponentImpl(AppComponentImpl appComponentImpl, ApiModule apiModuleParam,
        RetrofitModule retrofitModuleParam, WebSocketModule webSocketModuleParam,
        RepositoryModule repositoryModuleParam) {
      this.appComponentImpl = appComponentImpl;
      // Kept as a field because every RepositoryModule factory call below takes the module as its
      // first argument.
      this.repositoryModule = repositoryModuleParam;
      initialize(apiModuleParam, retrofitModuleParam, webSocketModuleParam, repositoryModuleParam);
    }

    @Override
    public void inject(App app) {
      // Delegates to injectApp, which sets the App's fields from this component.
      injectApp(app);
    }

    @Override
    public void inject(MainActivity activity) {
      // Delegates to injectMainActivity for the activity's fields.
      injectMainActivity(activity);
    }

    @Override
    public void inject(WebActivity activity) {
      // Delegates to injectWebActivity for the activity's fields.
      injectWebActivity(activity);
    }

    // Static accessors through which other classes of the component reach these bindings.
    static Provider getProvideTaskRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideTaskRepositoryProvider;
    }

    static Provider getProvideTooltipInteractorProvider(NetworkComponentImpl impl) {
      return impl.provideTooltipInteractorProvider;
    }

    static Provider getSubtaskRepositoryProvider(NetworkComponentImpl impl) {
      return impl.subtaskRepositoryProvider;
    }

    static Provider getUserRepositoryProvider(NetworkComponentImpl impl) {
      return impl.userRepositoryProvider;
    }

    static OrganizationMembers getAdminInteractor(NetworkComponentImpl impl) {
      return impl.adminInteractor();
    }

    static AttachmentRepository getAttachmentRepository(NetworkComponentImpl impl) {
      return impl.attachmentRepository();
    }

    static BoardRepositoryImpl getBoardRepository(NetworkComponentImpl impl) {
      return impl.boardRepository();
    }

    static ComponentRepositoryImpl getCardComponentsRepository(NetworkComponentImpl impl) {
      return impl.cardComponentsRepository();
    }

    static CardRepositoryImpl getCardRepository(NetworkComponentImpl impl) {
      return impl.cardRepository();
    }

    static AdminRepository getIAdminRepository(NetworkComponentImpl impl) {
      return impl.iAdminRepository();
    }

    static MessageActions getIBackgroundJobRepository(NetworkComponentImpl impl) {
      return impl.iBackgroundJobRepository();
    }

    static SyncComponent getICardOfflineRepository(NetworkComponentImpl impl) {
      return impl.iCardOfflineRepository();
    }

    static ChatDao getIChatRepository(NetworkComponentImpl impl) {
      return impl.iChatRepository();
    }

    static ChatRepository2 getIChatsRepository(NetworkComponentImpl impl) {
      return impl.iChatsRepository();
    }

    static CompositeApi getICompositeInsertDelegate(NetworkComponentImpl impl) {
      return impl.iCompositeInsertDelegate();
    }

    static RemoteDataSource getIDownloadRepository(NetworkComponentImpl impl) {
      return impl.iDownloadRepository();
    }

    static app.group5.GroupRepository getIGroupRepository(NetworkComponentImpl impl) {
      return impl.iGroupRepository();
    }

    static GroupsRepository getIGroupsRepository(NetworkComponentImpl impl) {
      return impl.iGroupsRepository();
    }

    static MediaRepository getIMediaRepository(NetworkComponentImpl impl) {
      return impl.iMediaRepository();
    }

    static MessageStore getIMessagesRepository(NetworkComponentImpl impl) {
      return impl.iMessagesRepository();
    }

    static OrganizationRepository getIOrganizationRepository(NetworkComponentImpl impl) {
      return impl.iOrganizationRepository();
    }

    static ResultSource getISocketRepository(NetworkComponentImpl impl) {
      return impl.iSocketRepository();
    }

    static app.tasks.TaskApi getITaskRepository(NetworkComponentImpl impl) {
      return impl.iTaskRepository();
    }

    static OrganizationInteractor getOrganizationInteractor(NetworkComponentImpl impl) {
      return impl.organizationInteractor();
    }

    static SyncContactsInteractor getSyncContactsInteractor(NetworkComponentImpl impl) {
      return impl.syncContactsInteractor();
    }

    static MainInteractor getSyncStatusInteractor(NetworkComponentImpl impl) {
      return impl.syncStatusInteractor();
    }

    static Provider getAdminInteractorProvider(NetworkComponentImpl impl) {
      return impl.adminInteractorProvider;
    }

    static UserRepository getUserRepository(NetworkComponentImpl impl) {
      return impl.userRepository();
    }

    static Provider getAttachmentRepositoryProvider(NetworkComponentImpl impl) {
      return impl.attachmentRepositoryProvider;
    }

    static Provider getBoardRepositoryProvider(NetworkComponentImpl impl) {
      return impl.boardRepositoryProvider;
    }

    static Provider getCardComponentsRepositoryProvider(NetworkComponentImpl impl) {
      return impl.cardComponentsRepositoryProvider;
    }

    static Provider getCardCreateRepositoryProvider(NetworkComponentImpl impl) {
      return impl.cardCreateRepositoryProvider;
    }

    static Provider getCardRepositoryProvider(NetworkComponentImpl impl) {
      return impl.cardRepositoryProvider;
    }

    static Provider getCardRepositoryREFACHProvider(NetworkComponentImpl impl) {
      return impl.cardRepositoryREFACHProvider;
    }

    static Provider getNotificationInteractorProvider(NetworkComponentImpl impl) {
      return impl.notificationInteractorProvider;
    }

    static Provider getOrganizationInteractorProvider(NetworkComponentImpl impl) {
      return impl.organizationInteractorProvider;
    }

    /**
     * Builds a fresh OrganizationMembers on every call, with its repositories obtained anew in the
     * same call; nothing here caches the result.
     */
    private OrganizationMembers adminInteractor() {
      // The settings provider is cast to OrganizationStore, UserSettingsStore and AppSettings
      // across these methods, so the single object it supplies must implement all three; a binding
      // that lacks one fails with ClassCastException at the call, not at build time.
      return new OrganizationMembers((OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), iAdminRepository(), iOrganizationRepository(), userRepository());
    }

    private AttachmentRepository attachmentRepository() {
      // The settings provider is asked twice, once as UserSettingsStore and once as
      // OrganizationStore; the upload Retrofit, not the main one, comes from
      // provideUploadRetrofitProvider.
      return new AttachmentRepository((Context) AppComponentImpl.getContextProvider(appComponentImpl).get(), (Retrofit) provideUploadRetrofitProvider.get(), (AttachmentApi) provideAttachmentServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (MetaInfoRepository) AppComponentImpl.getAttachmentStoreProvider(appComponentImpl).get(), (ChatSyncRepository) AppComponentImpl.getChatsPrefsProvider(appComponentImpl).get(), (OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private BoardRepositoryImpl boardRepository() {
      // Board repository takes the board API plus the settings object twice, as permissions store
      // and as user settings.
      return new BoardRepositoryImpl((TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (BoardApi) provideBoardServiceProvider.get(), (OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private ComponentRepositoryImpl cardComponentsRepository() {
      // The option API and subtask API come from separate providers, although both reach the same
      // component repository.
      return new ComponentRepositoryImpl((TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (OptionApi) provideCardComponentsServiceProvider.get(), (SubtaskApi) provideSubtaskServiceProvider.get());
    }

    private CardRepositoryImpl cardRepository() {
      // userRepository(), iChatsRepository() and iTaskRepository() are called inline, so each card
      // repository is built on its own freshly requested chain of those dependencies.
      return new CardRepositoryImpl((CardApi) provideCardServiceProvider.get(), (BoardApi) provideBoardServiceProvider.get(), userRepository(), iChatsRepository(), iTaskRepository(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (AppSettings) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (PreferenceStore) AppComponentImpl.getClipboardBinderProvider(appComponentImpl).get(), (ScreenController) AppComponentImpl.getProvideCardDeleteEventBusProvider(appComponentImpl).get(), AppComponentImpl.getCardStore(appComponentImpl), (OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private AdminRepository iAdminRepository() {
      // The PaymentApi passed to the admin repository is taken from provideUpgradeServiceProvider.
      return RepositoryModule_ProvideAdminRepositoryFactory.provideAdminRepository(repositoryModule, (PaymentApi) provideUpgradeServiceProvider.get(), (OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private MessageActions iBackgroundJobRepository() {
      // The background job service comes straight from the app component rather than from a
      // provider field.
      return RepositoryModule_ProvideBackgroundServiceRepositoryFactory.provideBackgroundServiceRepository(repositoryModule, AppComponentImpl.getBackgroundJobService(appComponentImpl));
    }

    private SyncComponent iCardOfflineRepository() {
      // Offline card sync depends only on the database; no API provider is involved.
      return RepositoryModule_ProvideCardOfflineRepositoryFactory.provideCardOfflineRepository(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get());
    }

    private ChatDao iChatRepository() {
      // The chat-delete bus provider used here also feeds iGroupRepository and iGroupsRepository,
      // so all three read from the same provider for chat deletions.
      return RepositoryModule_ProvideChatRepoFactory.provideChatRepo(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (ChatSyncRepository) AppComponentImpl.getChatsPrefsProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), AppComponentImpl.getMapperOfChatModelAndChatWithInfo(appComponentImpl), AppComponentImpl.getChatStore(appComponentImpl), (ScreenController) AppComponentImpl.getProvideChatDeleteEventBusProvider(appComponentImpl).get(), (ChatApi) provideChatServiceProvider.get(), AppComponentImpl.getAnalyticsManager(appComponentImpl));
    }

    private ChatRepository2 iChatsRepository() {
      // Both chat mappers come from the app component, the second one combining chat, card and
      // info models.
      return RepositoryModule_ProvideChatsRepositoryFactory.provideChatsRepository(repositoryModule, (ChatApi) provideChatServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), AppComponentImpl.getChatStore(appComponentImpl), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (AppSettings) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), AppComponentImpl.getMapperOfChatModelAndChatWithInfo(appComponentImpl), AppComponentImpl.getMapperWithAdditionalOfChatModelAndCardModelAndChatWithInfo(appComponentImpl));
    }

    private CompositeApi iCompositeInsertDelegate() {
      // Needs both the chat store and the messages store from the app component, alongside chat
      // prefs.
      return RepositoryModule_ProvideCompositeInsertDelegateFactory.provideCompositeInsertDelegate(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), AppComponentImpl.getChatStore(appComponentImpl), (ChatSyncRepository) AppComponentImpl.getChatsPrefsProvider(appComponentImpl).get(), AppComponentImpl.getMessagesStore(appComponentImpl));
    }

    private ContactRepository iContactRepository() {
      return RepositoryModule_ProvideContactRepositoryFactory.provideContactRepository(repositoryModule, AppComponentImpl.getDeviceContactSource(appComponentImpl));
    }

    private RemoteDataSource iDownloadRepository() {
      return RepositoryModule_ProvideDownloadRepositoryFactory.provideDownloadRepository(repositoryModule, (Context) AppComponentImpl.getContextProvider(appComponentImpl).get(), (FileDownloadApi) provideDownloadServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get());
    }

    private app.group5.GroupRepository iGroupRepository() {
      // Group repository reads permissions through the settings provider cast to
      // OrganizationStore.
      return RepositoryModule_ProvideGroupRepositoryFactory.provideGroupRepository(repositoryModule, (GroupApi) provideGroupServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), AppComponentImpl.getChatStore(appComponentImpl), AppComponentImpl.getGroupStore(appComponentImpl), (ScreenController) AppComponentImpl.getProvideChatDeleteEventBusProvider(appComponentImpl).get());
    }

    private GroupsRepository iGroupsRepository() {
      // Two ScreenController arguments of the same static type follow each other, chat-delete then
      // group-delete; swapping them still compiles, so keep the order matched to the factory's
      // parameter list.
      return RepositoryModule_ProvideGroupsRepositoryFactory.provideGroupsRepository(repositoryModule, (GroupApi) provideGroupServiceProvider.get(), (ChatApi) provideChatServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), AppComponentImpl.getGroupStore(appComponentImpl), AppComponentImpl.getChatStore(appComponentImpl), (UserSettingsStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get(), (ScreenController) AppComponentImpl.getProvideChatDeleteEventBusProvider(appComponentImpl).get(), (ScreenController) AppComponentImpl.getGroupDeleteEventBusProvider(appComponentImpl).get());
    }

    private MediaRepository iMediaRepository() {
      // iCompositeInsertDelegate() is called here and again in iMessagesRepository, so the media
      // and message repositories each get the result of a separate call.
      return RepositoryModule_ProvideMediaRepositoryFactory.provideMediaRepository(repositoryModule, (MessageApi) provideMessageServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), iCompositeInsertDelegate());
    }

    private MessageStore iMessagesRepository() {
      // The message mapper is produced inline from the app component's mapper dependency on each
      // call, unlike the send mapper, which comes from the app component's accessor.
      return RepositoryModule_ProvideMessagesRepoFactory.provideMessagesRepo(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (MessageApi) provideMessageServiceProvider.get(), MapperModule_ProvideMessageMapperFactory.provideMessageMapper(AppComponentImpl.getMessageMapperDependency(appComponentImpl)), AppComponentImpl.getMessageSendMapper(appComponentImpl), AppComponentImpl.getMessagesStore(appComponentImpl), (ScreenController) AppComponentImpl.getAllEventsBusProvider(appComponentImpl).get(), iCompositeInsertDelegate(), AppComponentImpl.getBackgroundJobLauncher(appComponentImpl), AppComponentImpl.getAnalyticsManager(appComponentImpl), (OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

    private OrganizationRepository iOrganizationRepository() {
      // Organization removals are published on the organization-delete bus, separate from the chat
      // and group buses.
      return RepositoryModule_ProvideOrganizationRepositoryFactory.provideOrganizationRepository(repositoryModule, (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (OrganizationApi) provideOrganizationServiceProvider.get(), (ScreenController) AppComponentImpl.getOrganizationDeleteEventBusProvider(appComponentImpl).get());
    }

    private ResultSource iSocketRepository() {
      // Socket repository wraps the WebSocketClient supplied by provideSocketProvider of this
      // component.
      return RepositoryModule_ProvideSocketRepositoryFactory.provideSocketRepository(repositoryModule, (WebSocketClient) provideSocketProvider.get());
    }

    private app.tasks.TaskApi iTaskRepository() {
      // Task repository receives the board API as well as the task API, both from this component's
      // providers.
      return RepositoryModule_ProvideTaskRepositoryFactory.provideTaskRepository(repositoryModule, (TaskApi) provideTaskServiceProvider.get(), (BoardApi) provideBoardServiceProvider.get(), (TgzDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get(), (OrganizationStore) AppComponentImpl.getSettingsProvider(appComponentImpl).get());
    }

        private void initialize(ApiModule module, RetrofitModule module1, WebSocketModule module2,
                RepositoryModule module3) {
            // Every factory here keeps the Provider objects it is handed at create time, so a
            // field must be assigned before any line that passes it. provideRetrofitProvider is
            // assigned inside this expression, which is why this statement has to stay first. Most
            // service providers further down read that field and would otherwise capture null.
            provideChatServiceProvider = DoubleCheck.provider(ApiModule_ProvideChatServiceFactory.create(module,
                    provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(module1,
                    AppComponentImpl.okHttpClientProvider(appComponentImpl), AppComponentImpl.gsonProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl)))));
            // Repository factories are stored bare, while the Api services and Retrofit instances
            // are wrapped in DoubleCheck.provider. Keep that split when adding a binding, since it
            // decides whether get() goes through the scope wrapper.
            provideChatRepoProvider = RepositoryModule_ProvideChatRepoFactory.create(module3,
                    AppComponentImpl.databaseProvider(appComponentImpl), AppComponentImpl.getChatsPrefsProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.eventBusProvider(appComponentImpl),
                    AppComponentImpl.chatStoreProvider(appComponentImpl), AppComponentImpl.getProvideChatDeleteEventBusProvider(appComponentImpl),
                    provideChatServiceProvider, AppComponentImpl.getIAnalyticsManagerProvider(appComponentImpl));
            notificationBadgeShowDelegateProvider = DoubleCheck.provider(NotificationBadgeShowDelegate_Factory.create(AppComponentImpl.contextProvider(appComponentImpl)));
            // Needs provideChatRepoProvider and notificationBadgeShowDelegateProvider from the
            // statements above; moving it earlier would pass null providers.
            notificationInteractorProvider = DoubleCheck.provider(NotificationInteractor_Factory.create(provideChatRepoProvider,
                    AppComponentImpl.notificationStoreProvider(appComponentImpl), notificationBadgeShowDelegateProvider,
                    AppComponentImpl.settingsProvider(appComponentImpl)));
            provideUpgradeServiceProvider = DoubleCheck.provider(ApiModule_ProvideUpgradeServiceFactory.create(module,
                    provideRetrofitProvider));
            provideOrganizationServiceProvider = DoubleCheck.provider(ApiModule_ProvideOrganizationServiceFactory.create(module,
                    provideRetrofitProvider));
            provideUserServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(module,
                    provideRetrofitProvider));
            provideGroupServiceProvider = DoubleCheck.provider(ApiModule_ProvideGroupServiceFactory.create(module,
                    provideRetrofitProvider));
            provideUploadRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideUploadRetrofitFactory.create(module1,
                    AppComponentImpl.uploadOkHttpClientProvider(appComponentImpl), AppComponentImpl.uploadConverterProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl)));
            provideAttachmentServiceProvider = DoubleCheck.provider(ApiModule_ProvideAttachmentServiceFactory.create(module,
                    provideRetrofitProvider));
            provideGroupRepositoryProvider = RepositoryModule_ProvideGroupRepositoryFactory.create(module3,
                    provideGroupServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.perLaunchStoreProvider(appComponentImpl),
                    AppComponentImpl.fileLinkSanitizerProvider(appComponentImpl), AppComponentImpl.groupDeleteEventBusProvider(appComponentImpl));
            // settingsProvider is passed twice because the same settings object fills two
            // different parameters of AttachmentRepository.
            attachmentRepositoryProvider = MessageServiceProvider.create(AppComponentImpl.contextProvider(appComponentImpl),
                    provideUploadRetrofitProvider, provideAttachmentServiceProvider,
                    AppComponentImpl.databaseProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.fileStorageProvider(appComponentImpl), AppComponentImpl.preferenceStorageProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl));
            provideOrganizationRepositoryProvider = RepositoryModule_ProvideOrganizationRepositoryFactory.create(module3,
                    AppComponentImpl.databaseProvider(appComponentImpl), provideOrganizationServiceProvider,
                    AppComponentImpl.organizationStorageProvider(appComponentImpl));
            userRepositoryProvider = RepositoryFactory.of(AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.userStoreProvider(appComponentImpl),
                    AppComponentImpl.perLaunchStoreProvider(appComponentImpl), provideUserServiceProvider, provideChatServiceProvider,
                    AppComponentImpl.contactStoreProvider(appComponentImpl), (Provider) ProcessorFactory.getInstance(), (Provider) HelperFactory.getInstance(), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.contextProvider(appComponentImpl));
            provideGroupsRepositoryProvider = RepositoryModule_ProvideGroupsRepositoryFactory.create(module3,
                    provideGroupServiceProvider, provideChatServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.fileLinkSanitizerProvider(appComponentImpl), AppComponentImpl.perLaunchStoreProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.groupDeleteEventBusProvider(appComponentImpl),
                    AppComponentImpl.chatDeleteEventBusProvider(appComponentImpl));
            // Reads five repository providers built above: organization, user, group, groups and
            // attachment. It must stay after all of them. settingsProvider is passed three times
            // because the same settings object fills three parameters.
            organizationInteractorProvider = ProfileRepositoryProvider.of(AppComponentImpl.settingsProvider(appComponentImpl),
                    provideOrganizationRepositoryProvider, userRepositoryProvider, provideGroupRepositoryProvider,
                    provideGroupsRepositoryProvider, attachmentRepositoryProvider, AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl));
            provideMessageServiceProvider = DoubleCheck.provider(ApiModule_ProvideMessageServiceFactory.create(module,
                    provideRetrofitProvider));
            provideCardServiceProvider = DoubleCheck.provider(ApiModule_ProvideCardServiceFactory.create(module,
                    provideRetrofitProvider));
            provideBoardServiceProvider = DoubleCheck.provider(ApiModule_ProvideBoardServiceFactory.create(module,
                    provideRetrofitProvider));
            provideChatsRepositoryProvider = RepositoryModule_ProvideChatsRepositoryFactory.create(module3,
                    provideChatServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.perLaunchStoreProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.eventBusProvider(appComponentImpl),
                    AppComponentImpl.getProvideChatWithCardAdditionalInfoMapperProvider(appComponentImpl));
            // The cast assumes create returns the concrete
            // RepositoryModule_ProvideTaskRepositoryFactory; any other Provider type would throw
            // ClassCastException here. factory and provideTaskRepositoryProvider are the same
            // object. provideTaskServiceProvider is assigned inline because
            // cardCreateRepositoryProvider reads it at the end of this method.
            RepositoryModule_ProvideTaskRepositoryFactory factory = (RepositoryModule_ProvideTaskRepositoryFactory) (provideTaskRepositoryProvider = RepositoryModule_ProvideTaskRepositoryFactory.create(module3,
                    provideTaskServiceProvider = DoubleCheck.provider(ApiModule_ProvideTaskServiceFactory.create(module,
                    provideRetrofitProvider)), provideBoardServiceProvider, AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl)));
            // Takes factory instead of reading provideTaskRepositoryProvider again; both refer to
            // the same object.
            cardRepositoryProvider = app.cards2.RepositoryProvider.create(provideCardServiceProvider, provideBoardServiceProvider,
                    userRepositoryProvider, provideChatsRepositoryProvider, factory,
                    AppComponentImpl.databaseProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.preferenceStoreProvider(appComponentImpl),
                    AppComponentImpl.cardLinkProvider(appComponentImpl), AppComponentImpl.cardFileSavingDelegateProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl));
            boardRepositoryProvider = app.board.repository.RepositoryProvider.create(AppComponentImpl.databaseProvider(appComponentImpl), provideBoardServiceProvider,
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            // tooltipInteractorProvider holds the bare factory, and
            // provideTooltipInteractorProvider holds the DoubleCheck wrapping that same
            // factory. Code that reads the bare field bypasses the wrapper.
            provideTooltipInteractorProvider = DoubleCheck.provider(tooltipInteractorProvider = HolderFactory.of(AppComponentImpl.settingsProvider(appComponentImpl)));
            provideSubtaskServiceProvider = DoubleCheck.provider(ApiModule_ProvideSubtaskServiceFactory.create(module,
                    provideRetrofitProvider));
            subtaskRepositoryProvider = ChannelRepositoryFactory.create(AppComponentImpl.databaseProvider(appComponentImpl), provideSubtaskServiceProvider);
            provideBackgroundServiceRepositoryProvider = RepositoryModule_ProvideBackgroundServiceRepositoryFactory.create(module3,
                    AppComponentImpl.workManagerProvider(appComponentImpl));
            provideCardComponentsServiceProvider = DoubleCheck.provider(ApiModule_ProvideCardComponentsServiceFactory.create(module,
                    provideRetrofitProvider));
            cardComponentsRepositoryProvider = app.component.RepositoryProvider.of(AppComponentImpl.databaseProvider(appComponentImpl),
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
                    AppComponentImpl.getProvideManagerProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            provideExceptionSocketDelegateProvider = WebSocketModule_ProvideExceptionSocketDelegateFactory.create(module2,
                    AppComponentImpl.authControlProvider(appComponentImpl));
            provideSocketReconnectDelegateProvider = WebSocketModule_ProvideSocketReconnectDelegateFactory.create(module2);
            providesSocketManagerProvider = WebSocketModule_ProvidesSocketManagerFactory.create(module2,
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.okHttpClientProvider(appComponentImpl));
            // provideSocketProvider is assigned inline and takes the three socket delegate
            // providers above, so those must already be set when this runs.
            provideSocketRepositoryProvider = RepositoryModule_ProvideSocketRepositoryFactory.create(module3,
                    provideSocketProvider = DoubleCheck.provider(WebSocketModule_ProvideSocketFactory.create(module2,
                    AppComponentImpl.socketOkHttpClientProvider(appComponentImpl), AppComponentImpl.gsonProvider(appComponentImpl),
                    provideExceptionSocketDelegateProvider, provideSocketReconnectDelegateProvider,
                    providesSocketManagerProvider)));
            provideAdminRepositoryProvider = RepositoryModule_ProvideAdminRepositoryFactory.create(module3,
                    provideUpgradeServiceProvider, AppComponentImpl.settingsProvider(appComponentImpl));
            adminInteractorProvider = DependencyProvider.create(AppComponentImpl.settingsProvider(appComponentImpl), provideAdminRepositoryProvider,
                    provideOrganizationRepositoryProvider, userRepositoryProvider);
            provideFeedServiceProvider = DoubleCheck.provider(ApiModule_ProvideFeedServiceFactory.create(module,
                    provideRetrofitProvider));
            // provideDownloadRetrofitProvider is assigned only here, inline. Unlike the main and
            // upload Retrofit providers, it is built from the download client and Gson with no
            // settings provider.
            provideDownloadServiceProvider = DoubleCheck.provider(ApiModule_ProvideDownloadServiceFactory.create(module,
                    provideDownloadRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideDownloadRetrofitFactory.create(module1,
                    AppComponentImpl.downloadOkHttpClientProvider(appComponentImpl), AppComponentImpl.gsonProvider(appComponentImpl)))));
            cardRepositoryREFACHProvider = CardRepositoryREFACH_Factory.create(AppComponentImpl.databaseProvider(appComponentImpl),
                    AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            // Kept last because it needs attachmentRepositoryProvider,
            // provideBackgroundServiceRepositoryProvider and the inline-assigned
            // provideTaskServiceProvider.
            cardCreateRepositoryProvider = CardEditPresenterFactory.create(AppComponentImpl.contextProvider(appComponentImpl),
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
            AppComponentInjector.injectInteractor(app, (INotificationInteractor) notificationInteractorProvider.get());
            AppComponentInjector.injectBeagle(app, (BeagleDebugController) AppComponentImpl.appStateHolderProvider(appComponentImpl).get());
            return app;
        }

        private MainActivity injectMainActivity(MainActivity activity) {
            // The navigator holder is injected before the other fields, the same order as in
            // injectWebActivity.
            MainActivityInjector.injectNavigator(activity, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
            MainActivityInjector.injectPresenter(activity, mainActivityPresenter());
            activity.serviceProvider = AppComponentImpl.getBackgroundJobService(appComponentImpl);
            HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
            return activity;
        }

        private WebActivity injectWebActivity(WebActivity activity) {
            WebActivity_MembersInjector.injectNavigationHolder(activity, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
            HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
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
                    (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get(),
                    (CreatedByMeSections) AppComponentImpl.getPerLaunchStoreProvider(appComponentImpl).get(),
                    (OrganizationStore) AppComponentImpl.settingsProvider(appComponentImpl).get(),
                    (AppSettings) AppComponentImpl.settingsProvider(appComponentImpl).get(),
                    (NotificationManagerCompat) AppComponentImpl.notificationHelperProvider(appComponentImpl).get(), organizationInteractor(),
                    (ErrorMessageHandler) AppComponentImpl.activityHelperProvider(appComponentImpl).get(),
                    (ResourceManager) AppComponentImpl.unreadCounterProvider(appComponentImpl).get(),
                    (BeagleDebugController) AppComponentImpl.appStateHolderProvider(appComponentImpl).get());
        }

        static Provider chatServiceProvider(NetworkComponentImpl impl) {
            return impl.provideChatServiceProvider;
        }

        /**
         * No field caches this result. Each call goes straight to the module with the context, and
         * namedINetworkStateRepository calls this again for every repository it builds.
         */
        private ItemSource namedINetworkStateProvider() {
            return RepositoryModule_ProvideNetworkStateProviderFactory.provideNetworkStateProvider(repositoryModule,
                    (Context) AppComponentImpl.contextProvider(appComponentImpl).get());
        }

        private SessionComponentProvider namedINetworkStateRepository() {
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
            return new OrganizationInteractor((OrganizationStore) AppComponentImpl.settingsProvider(appComponentImpl).get(), iOrganizationRepository(),
                    userRepository(), iGroupRepository(), iGroupsRepository(), attachmentRepository(),
                    (AppSettings) AppComponentImpl.settingsProvider(appComponentImpl).get(),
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
            return new SyncContactsInteractorImpl(iContactRepository());
        }

    private NetworkSyncStatusSource syncStatusInteractor() {
      // Built anew on every call. The per-launch store result is cast to ChatSyncRepository, so
      // that binding must implement it or this throws at call time.
      return new NetworkSyncStatusSource((ChatSyncRepository) AppComponentImpl.getProvidePerLaunchStoreProvider(appComponentImpl).get(), namedINetworkStateRepository());
    }

    // Static accessors that let the other component implementations reach these providers.
    static Provider getGroupsRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideGroupsRepositoryProvider;
    }

    static Provider getMessageServiceProvider(NetworkComponentImpl impl) {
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

    static Provider getMessagesRepoProvider(NetworkComponentImpl impl) {
      return impl.provideMessagesRepoProvider;
    }

    static Provider getOrganizationRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideOrganizationRepositoryProvider;
    }

    private WebPresenter webPresenter() {
      // The per-launch store result is cast to ChatSyncRepository here as well. A new presenter is
      // made on each call.
      return new WebPresenter(
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (ChatSyncRepository) AppComponentImpl.getProvidePerLaunchStoreProvider(appComponentImpl).get());
    }

    static Provider getRetrofitProvider(NetworkComponentImpl impl) {
      return impl.provideRetrofitProvider;
    }

    static Provider getSocketProvider(NetworkComponentImpl impl) {
      return impl.provideSocketProvider;
    }

    static Provider getSocketRepositoryProvider(NetworkComponentImpl impl) {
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
      Preconditions.checkNotNull(chatModule);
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

    static Provider attachmentApiProvider(NetworkComponentImpl impl) {
      return impl.provideAttachmentServiceProvider;
    }

    static AttachmentRepository attachmentRepository(NetworkComponentImpl impl) {
      return impl.attachmentRepository();
    }

    static Provider attachmentRepositoryProvider(NetworkComponentImpl impl) {
      return impl.attachmentRepositoryProvider;
    }

    static BoardRepositoryImpl boardRepository(NetworkComponentImpl impl) {
      return impl.boardRepository();
    }

    static ComponentRepositoryImpl cardComponentsRepository(NetworkComponentImpl impl) {
      return impl.cardComponentsRepository();
    }

    static CardRepositoryImpl cardRepository(NetworkComponentImpl impl) {
      return impl.cardRepository();
    }

    static Provider cardRepositoryProvider(NetworkComponentImpl impl) {
      return impl.cardRepositoryProvider;
    }

    static Provider chatRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideChatRepoProvider;
    }

    static Provider getAttachmentServiceProvider(NetworkComponentImpl impl) {
      return impl.provideAttachmentServiceProvider;
    }

    static Provider getBackgroundJobRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideBackgroundServiceRepositoryProvider;
    }

    static Provider getBackgroundServiceRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideBackgroundServiceRepositoryProvider;
    }

    static Provider getCardOfflineRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideCardOfflineRepositoryProvider;
    }

    static Provider getChatRepoProvider(NetworkComponentImpl impl) {
      return impl.provideChatRepoProvider;
    }

    static Provider getChatServiceProvider(NetworkComponentImpl impl) {
      return impl.provideChatServiceProvider;
    }

    static Provider getChatsRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideChatsRepositoryProvider;
    }

    static Provider getCompositeInsertDelegateProvider(NetworkComponentImpl impl) {
      return impl.provideCompositeInsertDelegateProvider;
    }

    static Provider getFeedServiceProvider(NetworkComponentImpl impl) {
      return impl.provideFeedServiceProvider;
    }

    static Provider getGroupRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideGroupRepositoryProvider;
    }

    static Provider getIBackgroundJobRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideBackgroundServiceRepositoryProvider;
    }

    static Provider getProvideCompositeInserProvider(NetworkComponentImpl impl) {
      return impl.provideCompositeInsertDelegateProvider;
    }

    static Provider getTaskRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideTaskRepositoryProvider;
    }

    static Provider groupApiProvider(NetworkComponentImpl impl) {
      return impl.provideGroupServiceProvider;
    }

    static MediaRepository mediaRepository(NetworkComponentImpl impl) {
      return impl.iMediaRepository();
    }

    static MessageStore messagesRepository(NetworkComponentImpl impl) {
      return impl.iMessagesRepository();
    }

    static Provider organizationApiProvider(NetworkComponentImpl impl) {
      return impl.provideOrganizationServiceProvider;
    }

    static OrganizationInteractor organizationInteractor(NetworkComponentImpl impl) {
      return impl.organizationInteractor();
    }

    static Provider organizationInteractorProvider(NetworkComponentImpl impl) {
      return impl.organizationInteractorProvider;
    }

    static Provider organizationRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideOrganizationRepositoryProvider;
    }

    static Provider tooltipInteractorProvider(NetworkComponentImpl impl) {
      return impl.tooltipInteractorProvider;
    }

    static Provider userApiProvider(NetworkComponentImpl impl) {
      return impl.provideUserServiceProvider;
    }

    static UserRepository userRepository(NetworkComponentImpl impl) {
      return impl.userRepository();
    }

    static Provider userRepositoryProvider(NetworkComponentImpl impl) {
      return impl.userRepositoryProvider;
    }

    static app.tasks.TaskApi taskRepository(NetworkComponentImpl impl) {
      return impl.iTaskRepository();
    }

    static app.group5.GroupRepository groupRepository(NetworkComponentImpl impl) {
      return impl.iGroupRepository();
    }

    static app.group5.GroupRepository getGroupRepository(NetworkComponentImpl impl) {
      return impl.iGroupRepository();
    }

    static GroupsRepository getGroupsRepository(NetworkComponentImpl impl) {
      return impl.iGroupsRepository();
    }

    static OrganizationRepository organizationRepository(NetworkComponentImpl impl) {
      return impl.iOrganizationRepository();
    }

    static AdminRepository billingService(NetworkComponentImpl impl) {
      return impl.iAdminRepository();
    }

    static Provider serviceFactoryProvider(NetworkComponentImpl impl) {
      return impl.provideRetrofitProvider;
    }

    static MessageActions sessionRepository(NetworkComponentImpl impl) {
      return impl.iBackgroundJobRepository();
    }

    static AttachmentRepository cardExtrasRepository(NetworkComponentImpl impl) {
      return impl.attachmentRepository();
    }

    static Provider webSocketClientProvider(NetworkComponentImpl impl) {
      return impl.provideSocketProvider;
    }

    static Provider uploadRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideMessagesRepoProvider;
    }

    static MessageStore uploadRepository(NetworkComponentImpl impl) {
      return impl.iMessagesRepository();
    }

    static MessageStore chatRepository(NetworkComponentImpl impl) {
      return impl.iMessagesRepository();
    }

    static ProfileRepository getMentionRepository(NetworkComponentImpl impl) {
      return (ProfileRepository) impl.organizationInteractorProvider.get();
    }

    static ProfileRepository linkPreviewRepository(NetworkComponentImpl impl) {
      return (ProfileRepository) impl.organizationInteractorProvider.get();
    }

    static Provider spaceRepositoryProvider(NetworkComponentImpl impl) {
      return impl.organizationInteractorProvider;
    }

    static OrganizationMembers getCardHistoryRepository(NetworkComponentImpl impl) {
      return impl.adminInteractor();
    }

    static OrganizationMembers cardInteractor(NetworkComponentImpl impl) {
      return impl.adminInteractor();
    }

    static Provider cardCreateServiceProvider(NetworkComponentImpl impl) {
      return impl.cardCreateRepositoryProvider;
    }

    static Provider chatListSourceProvider(NetworkComponentImpl impl) {
      return impl.provideChatsRepositoryProvider;
    }

    static Provider groupListSourceProvider(NetworkComponentImpl impl) {
      return impl.provideGroupsRepositoryProvider;
    }

    static Provider contactRepositoryProvider(NetworkComponentImpl impl) {
      return () -> impl.iContactRepository();
    }

    static RemoteDataSource downloadService(NetworkComponentImpl impl) {
      return impl.iDownloadRepository();
    }

    static Provider fileRepositoryProvider(NetworkComponentImpl impl) {
      return impl.attachmentRepositoryProvider;
    }

    static Provider membersRepositoryProvider(NetworkComponentImpl impl) {
      return impl.provideGroupsRepositoryProvider;
    }

    static Provider userInteractorProvider(NetworkComponentImpl impl) {
      return impl.userRepositoryProvider;
    }

    static Provider notificationDataSourceProvider(NetworkComponentImpl impl) {
      return impl.notificationInteractorProvider;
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
          (Retrofit) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(),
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
          NetworkComponentImpl.getGroupsRepository(networkComponentImpl),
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

  /**
   * Builds the presenters for the three card-creation screens. Both interactors are made once per
   * component in initialize(), while a new presenter is built on every inject call.
   */
  private static final class CardCreateComponentImpl implements CardCreateComponent {
    private Provider bindCreateInteractorProvider;

    private Provider bindCreateSelectMembersInteractorProvider;

    private Provider cardCreateInteractorProvider;

    private Provider createSelectMembersInteractorProvider;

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
      return new CardCreateRendaNexPresenter((PrineTraView) bindCreateSelectMembersInteractorProvider.get());
    }

    /**
     * It shares the select-members interactor field with the other two presenters and takes the
     * router from the app component, so it does not get its own router.
     */
    private CardCreateRendaNexTabsPresenter cardCreateRendaNexTabsPresenter() {
      return new CardCreateRendaNexTabsPresenter((PrineTraView) bindCreateSelectMembersInteractorProvider.get(),
          (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get());
    }

    /**
     * The argument order follows the CardCreatePresenter constructor: router, create interactor,
     * error handler, select-members interactor, analytics. Reordering the two interactor arguments
     * would not compile, because their types differ.
     */
    private CardCreatePresenter cardCreatePresenter() {
      return new CardCreatePresenter((AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(),
          (CardEditView) bindCreateInteractorProvider.get(),
          (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get(),
          (PrineTraView) bindCreateSelectMembersInteractorProvider.get(),
          AppComponentImpl.analyticsManager(appComponentImpl));
    }

    /**
     * Each raw factory provider is kept in its own field and also wrapped by DoubleCheck.provider. The
     * presenters read only the bind... fields, never the raw ones.
     */
    private void initialize() {
      // The create interactor needs the card-create service and the attachment repository from the
      // network component, plus the clipboard helper from the app component.
      bindCreateInteractorProvider = DoubleCheck.provider(cardCreateInteractorProvider = CardPresenterProvider.create(
          NetworkComponentImpl.cardCreateServiceProvider(networkComponentImpl),
          NetworkComponentImpl.attachmentRepositoryProvider(networkComponentImpl),
          AppComponentImpl.clipboardHelperProvider(appComponentImpl)));
      // The select-members interactor is built from the members and user repositories plus the
      // prefs store. The chosen-members state therefore depends on whatever those hold for this
      // component.
      bindCreateSelectMembersInteractorProvider = DoubleCheck.provider(createSelectMembersInteractorProvider = TaskPresenterProvider.create(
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
      CardCreateFragmentInjector.inject(instance, cardCreatePresenter());
      return instance;
    }
  }

  /**
   * Supplies view-model factories to the card-list fragments. All seven fragments receive a
   * ViewModelFactory backed by the same seven view-model providers.
   */
  private static final class CardsComponentImpl implements CardsComponent {
    private Provider allViewModelProvider;

    private Provider pribeRelOrderInteractorProvider;

    private Provider commonTasksLiteViewModelProvider;

    private Provider createdByMeViewModelProvider;

    private Provider draftViewModelProvider;

    private Provider favoriteViewModelProvider;

    private Provider getCardsInteractorREFACHProvider;

    private Provider myPlanViewModelProvider;

    private Provider profileInteractorProvider;

    private Provider repeatingViewModelProvider;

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
    public void inject(TabFragment commonTasksLiteFragment) {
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
      // time PresenterProvider.create receives it.
      commonTasksLiteViewModelProvider = PresenterProvider.create(
          pribeRelOrderInteractorProvider = PribeRelOrderInteractorFactory.create(AppComponentImpl.cardTabRepositoryProvider(appComponentImpl)),
          NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          AppComponentImpl.liteModeCounterInteractorProvider(appComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl));
      // A single get-cards provider feeds all six card-list view models, so they share one source
      // of card and attachment data.
      getCardsInteractorREFACHProvider = ItemRepositoryFactory.create(NetworkComponentImpl.getCardRepositoryREFACHProvider(networkComponentImpl),
          NetworkComponentImpl.attachmentRepositoryProvider(networkComponentImpl));
      // The local variable and profileInteractorProvider refer to the same object. The cast only
      // lets it pass where ScreenPresenterFactory.create expects a ProfileInteractorFactory.
      ProfileInteractorFactory profileInteractorFactory = (ProfileInteractorFactory) (profileInteractorProvider = ProfileInteractorFactory.create(
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl),
          AppComponentImpl.prefsStoreProvider(appComponentImpl)));
      // The My Plan view model has more dependencies than the other lists: the user repository,
      // the organization interactor, the tooltip interactor and the resource manager.
      myPlanViewModelProvider = ScreenPresenterFactory.create(getCardsInteractorREFACHProvider, profileInteractorFactory,
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          NetworkComponentImpl.tooltipInteractorProvider(networkComponentImpl),
          AppComponentImpl.resourceManagerProvider(appComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl));
      // The created-by-me, all, favorite, repeating and draft view models are built from the same
      // three providers and differ only in their factory class.
      createdByMeViewModelProvider = app.cards6.PresenterFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      allViewModelProvider = CardActivityPresenterFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      favoriteViewModelProvider = FavoriteViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      repeatingViewModelProvider = app.inject.ProviderFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
      draftViewModelProvider = DraftViewModelFactory.create(getCardsInteractorREFACHProvider, profileInteractorProvider,
          AppComponentImpl.routerProvider(appComponentImpl));
    }

    private AllCardsFragment injectAllCardsFragment(AllCardsFragment instance) {
      app.cardactivity.ViewModelInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private TabFragment injectCommonTasksLiteFragment(TabFragment instance) {
      ScreenInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private CreatedByMeFragment injectCreatedByMeFragment(CreatedByMeFragment instance) {
      ViewModelFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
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
      app.cards.myplan.ViewModelInjector.injectFactory(instance, todoViewModelFactory());
      return instance;
    }

    private RepeatingFragment injectRepeatingFragment(RepeatingFragment instance) {
      ViewModelStoreInjector.injectViewModelStore(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * The expected size of 7 matches the seven put calls. If a view model is added, the size hint
     * should be raised as well. ImmutableMap's build() throws if the same class is put twice.
     */
    private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider>builderWithExpectedSize(7)
          .put(PribeRelViewModel.class, commonTasksLiteViewModelProvider)
          .put(MyPlanViewModel.class, myPlanViewModelProvider).put(CardListPresenter.class, createdByMeViewModelProvider)
          .put(CardActivityPresenter.class, allViewModelProvider).put(FavoriteViewModel.class, favoriteViewModelProvider)
          .put(CardsPresenter.class, repeatingViewModelProvider).put(DraftViewModel.class, draftViewModelProvider).build();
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
    private Provider allAttachmentsViewModelProvider;

    private Provider linkInteractorProvider;

    private Provider linkRepositoryProvider;

    private Provider mySpaceViewModelProvider;

    private Provider weltaLiaViewModelProvider;

    private Provider orgUsersViewModelProvider;

    private Provider profileInteractorProvider;

    private Provider provideInteractorProvider;

    private Provider provideProfileInteractorProvider;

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
    public void inject(GroupSelectionFragment weltaLiaFragment) {
      injectWeltaLiaFragment(weltaLiaFragment);
    }

    @Override
    public void inject(ProfileFragment2 orgUsersFragment) {
      injectOrgUsersFragment(orgUsersFragment);
    }

    @Override
    public void inject(AttachmentFragment allAttachmentsFragment) {
      injectAllAttachmentsFragment(allAttachmentsFragment);
    }

    /**
     * This is a new CardPresenter on each call. The card interactor comes straight from the
     * network component rather than through a provider field.
     */
    private CardPresenter cardPresenter() {
      return new CardPresenter(NetworkComponentImpl.getISocketRepository(networkComponentImpl),
          NetworkComponentImpl.cardInteractor(networkComponentImpl),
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
      orgUsersViewModelProvider = app.injection2.PresenterFactory.create(NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl), AppComponentImpl.managerProvider(appComponentImpl));
      weltaLiaViewModelProvider = ViewModelPresenterFactory.create(NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), AppComponentImpl.routerProvider(appComponentImpl));
      // Only the wrapped provideProfileInteractorProvider reaches ContextDependencyFactory. The raw
      // profileInteractorProvider field is kept but is not passed on anywhere here.
      provideProfileInteractorProvider = DoubleCheck.provider(profileInteractorProvider = ProfileInteractorFactory.create(
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl),
          AppComponentImpl.prefsStoreProvider(appComponentImpl)));
      mySpaceViewModelProvider = ContextDependencyFactory.newInstance(AppComponentImpl.mySpaceRepositoryProvider(appComponentImpl),
          AppComponentImpl.routerProvider(appComponentImpl), AppComponentImpl.bottomSheetRouterProvider(appComponentImpl),
          provideProfileInteractorProvider, NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl),
          NetworkComponentImpl.getAdminInteractorProvider(networkComponentImpl), AppComponentImpl.resourceManagerProvider(appComponentImpl));
      // The attachment interactor is built from the module instance together with the attachment,
      // upload repositories, the attachment API and the prefs store.
      provideInteractorProvider = AttachmentModule_ProvideInteractorFactory.create(attachmentModule,
          NetworkComponentImpl.attachmentRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.uploadRepositoryProvider(networkComponentImpl),
          NetworkComponentImpl.attachmentApiProvider(networkComponentImpl), AppComponentImpl.prefsStoreProvider(appComponentImpl));
      // linkRepositoryProvider is assigned inside the argument list before
      // ChatRepositoryProvider.create runs. The cast only converts the stored provider back to its
      // factory type for the next call.
      ChatRepositoryProvider linkInteractorFactory = (ChatRepositoryProvider) (linkInteractorProvider = ChatRepositoryProvider.create(
          linkRepositoryProvider = LinkSaverFactory.create(AppComponentImpl.clipboardHelperProvider(appComponentImpl),
              AppComponentImpl.linkDaoProvider(appComponentImpl), NetworkComponentImpl.attachmentApiProvider(networkComponentImpl)),
          NetworkComponentImpl.userRepositoryProvider(networkComponentImpl)));
      // The attachments view model receives the attachment interactor provider and the link
      // interactor factory assigned above. Neither may be null at this point.
      allAttachmentsViewModelProvider = AllAttachmentsViewModelFactory.create(provideInteractorProvider, linkInteractorFactory,
          AppComponentImpl.routerProvider(appComponentImpl));
    }

    private AttachmentFragment injectAllAttachmentsFragment(AttachmentFragment instance) {
      AllAttachmentsFragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * The modal sheet controller is set through HostPresenterInjector first, followed by the
     * presenter and the navigator holder. The presenter is new for each activity, while the
     * controller and the holder come from app-level providers.
     */
    private CardActivity injectCardActivity(CardActivity instance) {
      // The bottom-sheet router provider yields the ModalSheetController that this activity and
      // the dialog presenters use.
      HostPresenterInjector.injectModalSheetController(instance, (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
      CardActivityInjector.injectPresenter(instance, cardPresenter());
      CardActivityInjector.injectNavigator(instance, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
      return instance;
    }

    private EditOrgDialogFragment injectEditOrgDialogFragment(EditOrgDialogFragment instance) {
      EditOrgInjector.injectPresenter(instance, editOrgPresenter());
      EditOrgInjector.injectMediaPresenter(instance, observeMediaPresenter());
      return instance;
    }

    private MySpaceFragment injectMySpaceFragment(MySpaceFragment instance) {
      app.injection.ViewModelInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    private GroupSelectionFragment injectWeltaLiaFragment(GroupSelectionFragment instance) {
      app.groups2.ViewModelFactoryInjector.injectFactory(instance, todoViewModelFactory());
      return instance;
    }

    private ProfileFragment2 injectOrgUsersFragment(ProfileFragment2 instance) {
      app.injection2.ViewModelFactoryInjector.injectViewModelFactory(instance, todoViewModelFactory());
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
      SelectShareInjector.injectPresenter(instance, selectSharePresenter());
      return instance;
    }

    /**
     * This holds four class-to-provider pairs. ImmutableMap.of throws on a duplicate key or a null
     * value, so it must not be called before initialize() has run.
     */
    private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.of(ProfileViewModel2.class, orgUsersViewModelProvider, GroupListViewModel.class,
          weltaLiaViewModelProvider, MySpacePresenter.class, mySpaceViewModelProvider, AttachmentViewModel.class,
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
      ImageViewerInjector.injectViewModelFactory(instance, todoViewModelFactory());
      return instance;
    }

    /**
     * ImageViewerPresenterFactory.getInstance() is called on every map build, so each injection gets a
     * fresh provider and view-model factory.
     */
    private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.of(PreviewViewModel.class, ImageViewerPresenterFactory.getInstance());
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
    private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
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
    private Provider orgInviteLinkViewModelProvider;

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
      orgInviteLinkViewModelProvider = app.organization.link.PresenterFactory.create(AppComponentImpl.clipboardHelperProvider(appComponentImpl),
          NetworkComponentImpl.organizationInteractorProvider(networkComponentImpl), AppComponentImpl.routerProvider(appComponentImpl),
          AppComponentImpl.managerProvider(appComponentImpl));
    }

        /**
         * Guava's ImmutableMap rejects null keys and values. orgInviteLinkViewModelProvider must
         * already hold a provider when this runs, or NullPointerException is thrown here. The map
         * is rebuilt on each call and holds a single entry, so the factory fed from it can only
         * serve OrganizationLinkViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider>of(OrganizationLinkViewModel.class, orgInviteLinkViewModelProvider);
        }

        private OrgInviteLinkFragment injectOrgInviteLinkFragment(OrgInviteLinkFragment fragment) {
            OrgInviteViewModelInjector.injectFactory(fragment, todoViewModelFactory());
            return fragment;
        }

        private OrgInviteLinkActivity injectOrgInviteLinkActivity(OrgInviteLinkActivity activity) {
            // The activity receives two presenters through two injectors: a
            // ModalSheetController and then a NavigatorHolder. Both are fetched
            // from app-level providers on every injection.
            HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) AppComponentImpl.screenNavigationManagerProvider(appComponentImpl).get());
            OrgInviteLinkActivityInjector.injectPresenter(activity, (NavigatorHolder) AppComponentImpl.coreRouterNavigationManagerProvider(appComponentImpl).get());
            return activity;
        }

        private ViewModelFactory todoViewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
  }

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
         * LinkSaver. It is built from the preference store, the link parser and LinkApi.
         */
        private LinkSaver linkRepository() {
            return new LinkSaver((PreferenceStore) AppComponentImpl.getBindClipboardProvider(appComponentImpl).get(), AppComponentImpl.getLinkDao(appComponentImpl), (AttachmentApi) NetworkComponentImpl.getAttachmentServiceProvider(networkComponentImpl).get());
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

    private void initialize() {
      // The session factory is fed the same prefs-store provider that other parts of this file
      // cast to AuthStore, OrganizationStore, AppSettings and UserSettingsStore. That object must
      // implement all of those types, or a cast fails at runtime.
      this.editProfileInteractorProvider = SessionFactory.create(NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getOrganizationRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));

      // Presenters read this wrapped provider, never the raw factory above, so whatever scoping
      // DoubleCheck applies holds for all seven edit presenters in this component.
      this.bindsEditProfileInteractorProvider = DoubleCheck.provider(editProfileInteractorProvider);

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
      return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule, (AuthStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (Retrofit) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(), (OkHttpClient) AppComponentImpl.getProvideAuthClientProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl), (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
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
            return new EventHandler(NetworkComponentImpl.getGroupsRepository(networkComponentImpl), NetworkComponentImpl.cardRepository(this.networkComponentImpl), (UserSettingsStore) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get());
        }

        private GroupSocketHandler groupSocketHandler() {
            return new GroupSocketHandler(groupSyncInteractor(), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        /**
         * The object from settingsStoreProvider is cast here to AuthStore. Elsewhere in this
         * file it is cast to UserSettingsStore, OrganizationStore and AppSettings, so it must
         * implement all of them. A missing interface shows up as ClassCastException at injection
         * time, not at build time.
         */
        private AuthRepository iAuthRepository() {
            return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule, (AuthStore) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get(), (Retrofit) NetworkComponentImpl.serviceFactoryProvider(this.networkComponentImpl).get(), (OkHttpClient) AppComponentImpl.okHttpClientProvider(this.appComponentImpl).get(), AppComponentImpl.deviceInfo(this.appComponentImpl), (Context) AppComponentImpl.contextProvider(this.appComponentImpl).get());
        }

        private PushEventHandler notificationPushHandler() {
            return new PushEventHandler((INotificationInteractor) NetworkComponentImpl.notificationDataSourceProvider(this.networkComponentImpl).get(), (NotificationManagerCompat) AppComponentImpl.notificationManagerProvider(this.appComponentImpl).get());
        }

        private FirebaseCMService injectFirebaseCMService(FirebaseCMService service) {
            FirebaseCMServiceMembersInjector.injectNotificationFromPushConverter(service, AppComponentImpl.notificationFromPushConverter(this.appComponentImpl));
            FirebaseCMServiceMembersInjector.injectNotificationHandler(service, notificationPushHandler());
            // iAuthInteractor() runs twice in one injection: once inside notificationPushHandler()
            // and once here. The service and its notification handler therefore hold two separate
            // interactors, each built on its own AuthRepository. State kept in one is not seen by
            // the other.
            FirebaseCMServiceMembersInjector.injectInteractor(service, iAuthInteractor());
            return service;
        }

        @Override
        public void inject(FirebaseCMService service) {
            injectFirebaseCMService(service);
        }

        private AuthService iAuthInteractor() {
            return CommonAuthModule_ProvideIAuthInteractorFactory.provideIAuthInteractor(commonAuthModule, AppComponentImpl.authDataStore(this.appComponentImpl), iAuthRepository(), NetworkComponentImpl.sessionRepository(this.networkComponentImpl), (OrganizationStore) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get(), (ScreenController) AppComponentImpl.sessionEventsProvider(this.appComponentImpl).get(), NetworkComponentImpl.userRepository(this.networkComponentImpl));
        }

        private EntityDao chatInteractor() {
            return new ChatRepositoryImpl(NetworkComponentImpl.getIChatRepository(this.networkComponentImpl), NetworkComponentImpl.chatRepository(this.networkComponentImpl), (NotificationManagerCompat) AppComponentImpl.notificationManagerProvider(this.appComponentImpl).get(), NetworkComponentImpl.getISocketRepository(this.networkComponentImpl), (OrganizationStore) AppComponentImpl.settingsStoreProvider(this.appComponentImpl).get());
        }

        private ChatSocketHandler chatSocketHandler() {
            return new ChatSocketHandler(chatInteractor(), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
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

        private ChatMessageProcessor messageSocketInteractor() {
            return new ChatMessageProcessor(NetworkComponentImpl.chatRepository(this.networkComponentImpl), NetworkComponentImpl.userRepository(this.networkComponentImpl), NetworkComponentImpl.getIChatRepository(this.networkComponentImpl));
        }

        private MessageSocketHandler messageSocketHandler() {
            return new MessageSocketHandler(messageSocketInteractor(), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        private MessageSocketHandler2 chatUnreadIncrementSocketHandler() {
            return new MessageSocketHandler2(NetworkComponentImpl.getIChatRepository(this.networkComponentImpl), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        private DataSync syncInteractor() {
            return new DataSync(syncRepository(), NetworkComponentImpl.getUserRepository(networkComponentImpl), NetworkComponentImpl.getGroupsRepository(networkComponentImpl), NetworkComponentImpl.getIChatsRepository(networkComponentImpl), NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), NetworkComponentImpl.getCardRepository(networkComponentImpl), NetworkComponentImpl.getISocketRepository(networkComponentImpl), (ChatSyncRepository) AppComponentImpl.getPerLaunchStoreProvider(appComponentImpl).get());
        }

        private FeedSyncer syncRepository() {
            return new FeedSyncer((TgzDatabase) AppComponentImpl.getDbProvider(appComponentImpl).get(), AppComponentImpl.getIChatStore(appComponentImpl), (ChatApi) NetworkComponentImpl.getChatServiceProvider(networkComponentImpl).get(), (MessageApi) NetworkComponentImpl.getMessageServiceProvider(networkComponentImpl).get(), NetworkComponentImpl.getICompositeInsertDelegate(networkComponentImpl), (SequenceStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (FeedApi) NetworkComponentImpl.getFeedServiceProvider(networkComponentImpl).get(), organizationSyncInteractor(), cardSyncInteractor(), boardSyncInteractor(), cardComponentsSyncInteractor(), groupSyncInteractor());
        }

        private OrganizationStatusSync organizationSyncInteractor() {
            return new OrganizationStatusSync(NetworkComponentImpl.getUserRepository(networkComponentImpl), NetworkComponentImpl.getIChatsRepository(networkComponentImpl), NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl), NetworkComponentImpl.getGroupsRepository(networkComponentImpl), NetworkComponentImpl.getCardRepository(networkComponentImpl));
        }

        private OrganizationSocketHandler organizationSocketHandler() {
            return new OrganizationSocketHandler(organizationSyncInteractor(), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
        }

        private CardSyncInteractor cardSyncInteractor() {
            return new CardSyncInteractor(NetworkComponentImpl.cardRepository(this.networkComponentImpl), NetworkComponentImpl.taskRepository(this.networkComponentImpl), NetworkComponentImpl.userRepository(this.networkComponentImpl), NetworkComponentImpl.cardExtrasRepository(this.networkComponentImpl));
        }

        /**
         * Two distinct mapper instances are passed, each created with no arguments.
         */
        private CardSocketHandler cardSocketHandler() {
            return new CardSocketHandler(cardSyncInteractor(), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get(), new BatchQueue(), new BatchQueue());
        }

        private BoardSyncInteractor boardSyncInteractor() {
            return new BoardSyncInteractor(NetworkComponentImpl.boardRepository(this.networkComponentImpl));
        }

        private BoardSocketHandler boardSocketHandler() {
            return new BoardSocketHandler(boardSyncInteractor(), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get(), new BatchQueue());
        }

        private CardComponentsSyncInteractor cardComponentsSyncInteractor() {
            return new CardComponentsSyncInteractor(NetworkComponentImpl.cardComponentsRepository(this.networkComponentImpl));
        }

        private CardComponentsSocketHandler cardComponentsSocketHandler() {
            return new CardComponentsSocketHandler(cardComponentsSyncInteractor(), (Scheduler) AppComponentImpl.socketEventDispatcherProvider(this.appComponentImpl).get());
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
            return new SocketSyncHandler(syncInteractor());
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
            return new ChatSelectionPresenter((app.chatlist2.ItemSource) provideInteractorProvider.get());
        }

        private void initialize() {
            // The factory makes a new interactor on every get(). DoubleCheck.provider keeps the
            // first result, so every presenter built by this component instance shares one
            // interactor. Providers are passed in rather than instances, so none of the list
            // sources, DAOs or settings is resolved until that first get().
            provideInteractorProvider = DoubleCheck.provider(selectChatDialogInteractorProvider = ChatListSourceFactory.create(NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), AppComponentImpl.getProvideChatLocalToGroupUiMapperProvider(appComponentImpl), AppComponentImpl.accessMessageModelLiteMapperProvider(appComponentImpl), AppComponentImpl.getSettingsProvider(appComponentImpl)));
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
      // it gets whatever scoping DoubleCheck applies.
      this.provideInteractorProvider = DoubleCheck.provider(settingsInteractorProvider);

      // Takes seven providers and calls none of them here, so no dependency is resolved until the
      // ViewModel itself is requested.
      this.settingsViewModelProvider = SearchPresenterProvider.create(AppComponentImpl.getProvideSocketEventBusProvider(appComponentImpl), provideIAuthInteractorProvider, provideInteractorProvider, AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getProvideManagerProvider(appComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl), AppComponentImpl.getProvideRouterProvider(appComponentImpl));

    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // A new factory and map are built on every injection, but they hold the same component-level
      // providers each time.
      SearchMembersInjector.injectViewModelFactory(instance, todoViewModelFactory());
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
      this.chatsInteractorProvider = DoubleCheck.provider(ChatsInteractorFactory.create(NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), AppComponentImpl.getProvideChatLocalToGroupUiMapperProvider(appComponentImpl), AppComponentImpl.accessMessageModelMapper2Provider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl)));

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
      this.provideSearchInteractorProvider = DoubleCheck.provider(ChatSearchModule_ProvideSearchInteractorFactory.create(chatSearchModule, NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl), AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getProvideChatLocalToGroupUiMapperProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl)));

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
      this.bindsLoginInteractorProvider = DoubleCheck.provider(loginInteractorProvider);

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
      return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule, (AuthStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (Retrofit) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(), (OkHttpClient) AppComponentImpl.getProvideAuthClientProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl), (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get());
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
      return new EventHandler(NetworkComponentImpl.getGroupsRepository(networkComponentImpl), NetworkComponentImpl.getCardRepository(networkComponentImpl), (UserSettingsStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }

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
            HostPresenterInjector.injectModalSheetController(activity,
                    (ModalSheetController) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            LoginActivityInjector.injectViewModelFactory(activity,
                    (NavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
            LoginActivityInjector.injectPresenter(activity, loginActivityPresenter());
            return activity;
        }

        private NewOrgActivity injectNewOrgActivity(NewOrgActivity activity) {
            HostPresenterInjector.injectModalSheetController(activity,
                    (ModalSheetController) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            NewOrgActivityInjector.injectViewModelFactory(activity,
                    (NavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
            NewOrgActivityInjector.injectPresenter(activity, newOrgActivityPresenter());
            return activity;
        }

        /**
         * Unlike the other login activities, this one receives only the host router and the
         * navigator holder. No presenter is set here.
         */
        private OrgCreateActivity injectOrgCreateActivity(OrgCreateActivity activity) {
            HostPresenterInjector.injectModalSheetController(activity,
                    (ModalSheetController) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            OrgCreateActivityInjector.injectViewModelFactory(activity,
                    (NavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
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
        private LoginProfileOkFragment injectProfileOkFragment(LoginProfileOkFragment fragment) {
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
            // The value from bindsLoginInteractorProvider is cast to SettingsStorage here and
            // in phoneOkPresenter(). The cast is checked only at run time, so a binding of another
            // type fails at injection rather than at compile time.
            return new PhoneLoginPresenter((SettingsStorage) bindsLoginInteractorProvider.get(),
                    (AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    (ErrorMessageHandler) AppComponentImpl.getErrorMessageHandlerProvider(appComponentImpl).get(),
                    AppComponentImpl.getIAnalyticsManager(appComponentImpl),
                    (Context) AppComponentImpl.getContextProvider(appComponentImpl).get());
        }

        private PhoneOkPresenter phoneOkPresenter() {
            return new PhoneOkPresenter((AppRouter) AppComponentImpl.getRouterProvider(appComponentImpl).get(),
                    iAuthInteractor(), (SettingsStorage) bindsLoginInteractorProvider.get());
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
                    (ChatSyncRepository) AppComponentImpl.getPerLaunchStoreProvider(appComponentImpl).get());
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
        private Provider bindsInteractorProvider;
        private Provider userFillInteractorProvider;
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
            bindsInteractorProvider = DoubleCheck.provider(userFillInteractorProvider = LocalStoreFactory.create(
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
        public void inject(WelcomeSummaryFragment fragment) {
            injectWelcomeZeroStepFragment(fragment);
        }

        private WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
            HostPresenterInjector.injectModalSheetController(activity,
                    (ModalSheetController) AppComponentImpl.getBottomSheetRouterProvider(appComponentImpl).get());
            WelcomeActivityInjector.injectWelcomeDependency(activity,
                    (NavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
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

        private WelcomeSummaryFragment injectWelcomeZeroStepFragment(WelcomeSummaryFragment fragment) {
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
         * Each call builds a new AuthService together with a new AuthRepository. The splash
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
        private AuthRepository iAuthRepository() {
            return CommonAuthModule_ProvideIAuthRepositoryFactory.provideIAuthRepository(commonAuthModule,
                    (AuthStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(),
                    (Retrofit) NetworkComponentImpl.getRetrofitProvider(networkComponentImpl).get(),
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
                    (NavigatorHolder) AppComponentImpl.getNavigatorHolderProvider(appComponentImpl).get());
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
        private Provider bindMainInteractorProvider;
        private Provider boardSyncInteractorProvider;
        private Provider cardComponentsSyncInteractorProvider;
        private Provider cardSyncInteractorProvider;
        private Provider cardsMainBottomSheetViewModelProvider;
        private Provider groupSyncInteractorProvider;
        private Provider mainInteractorProvider;
        private Provider mainPagerPresenterProvider;
        private Provider organizationSyncInteractorProvider;
        private Provider provideIAuthInteractorProvider;
        private Provider provideIAuthRepositoryProvider;
        private Provider syncInteractorProvider;
        private Provider syncRepositoryProvider;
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
         * five sync providers must be set before the AppRepositories call, and the auth
         * repository provider before the auth interactor provider.
         */
        private void initialize() {
            // The wrapped provider in bindMainInteractorProvider is shared by the main pager
            // presenter and the HomeViewModel factory below. mainInteractorProvider keeps the
            // plain factory.
            bindMainInteractorProvider = DoubleCheck.provider(mainInteractorProvider = ChatListProvider.create(
                    NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl),
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl),
                    NetworkComponentImpl.getOrganizationInteractorProvider(networkComponentImpl),
                    AppComponentImpl.getResourceManagerProvider(appComponentImpl)));
            organizationSyncInteractorProvider = ViewPresenterFactory.create(
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getOrganizationRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl));
            cardSyncInteractorProvider = ComposerFactory.create(
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getTaskRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl));
            boardSyncInteractorProvider = MessageSyncFactory.create(
                    NetworkComponentImpl.getBoardRepositoryProvider(networkComponentImpl));
            cardComponentsSyncInteractorProvider = app.di4.ServiceFactory.create(
                    NetworkComponentImpl.getCardComponentsRepositoryProvider(networkComponentImpl));
            groupSyncInteractorProvider = HandlerFactory.create(
                    NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl),
                    NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl),
                    AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
            // syncRepositoryProvider is assigned inline and immediately passed into
            // DataSyncFactory_Factory. It consumes the organization, card, board, card-component
            // and group sync providers assigned above.
            syncInteractorProvider = DataSyncFactory_Factory.create(syncRepositoryProvider = AppRepositories.create(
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
            mainPagerPresenterProvider = DoubleCheck.provider(MainPagerPresenterFactory_Factory.create(bindMainInteractorProvider,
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
        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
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
                    (ChatSyncRepository) AppComponentImpl.getPerLaunchStoreProvider(appComponentImpl).get());
        }

    /**
     * Builds a new FeedSyncer on every call. The database, API services and sequence store are
     * resolved with get() now, the chat store and composite-insert delegate as in the other
     * components' FeedSyncer.
     */
    private FeedSyncer syncRepository() {
      return new FeedSyncer((TgzDatabase) AppComponentImpl.getProvideDbProvider(appComponentImpl).get(), AppComponentImpl.getIChatStore(appComponentImpl), (ChatApi) NetworkComponentImpl.getChatServiceProvider(networkComponentImpl).get(), (MessageApi) NetworkComponentImpl.getMessageServiceProvider(networkComponentImpl).get(), NetworkComponentImpl.getICompositeInsertDelegate(networkComponentImpl), (SequenceStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (FeedApi) NetworkComponentImpl.getFeedServiceProvider(networkComponentImpl).get(), organizationSyncInteractor(), cardSyncInteractor(), boardSyncInteractor(), cardComponentsSyncInteractor(), groupSyncInteractor());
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
      this.messageInteractorProvider = app.chat6.SessionFactory.create(NetworkComponentImpl.getMessagesRepoProvider(networkComponentImpl), AppComponentImpl.getProvidePaginatorSchedulerProvider(appComponentImpl));
      this.provideInteractorProvider = DoubleCheck.provider(this.messageInteractorProvider);
    }

    /**
     * Every collaborator here except the organization interactor comes from a get() on a provider,
     * so the chat dao, profile and send interactors are the shared per-component instances.
     */
    private ChatActivityPresenter injectChatActivityPresenter(
        ChatActivityPresenter chatActivityPresenter) {
      ChatActivityPresenterInjector.setChatDao(chatActivityPresenter, (EntityDao) provideChatInteractorProvider.get());
      ChatActivityPresenterInjector.setRouter(chatActivityPresenter, (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
      ChatActivityPresenterInjector.setResourceManager(chatActivityPresenter, (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get());
      ChatActivityPresenterInjector.setProfileInteractor(chatActivityPresenter, (ProfileInteractor) provideUserInteractorProvider.get());
      ChatActivityPresenterInjector.setSendInteractor(chatActivityPresenter, (MessageService) provideSendInteractorProvider.get());
      ChatActivityPresenterInjector.setOrgInteractor(chatActivityPresenter, NetworkComponentImpl.getOrganizationInteractor(networkComponentImpl));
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
      ChatViewInjector.setChatImagesPresenter(chatImageViewer, chatImagesPresenter());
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
      HostPresenterInjector.injectModalSheetController(activity, (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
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
      return new BoardsPickerPresenter((app.kanban.DataSource) provideKanbanInteractorProvider.get(), (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get(), AppComponentImpl.getIAnalyticsManager(appComponentImpl));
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
      this.providePlayerActivityPresenterProvider = DoubleCheck.provider(PlayerModule_ProvidePlayerActivityPresenterFactory.create(playerModuleParam, provideUiInteractorProvider = DoubleCheck.provider(PlayerModule_ProvideUiInteractorFactory.create(playerModuleParam))));
      // The player is built from the app Context provider, not from the fragment it is injected
      // into.
      this.providePlayerProvider = DoubleCheck.provider(PlayerModule_ProvidePlayerFactory.create(playerModuleParam, AppComponentImpl.getProvideContextProvider(appComponentImpl)));
      this.providePlayerPresenterProvider = DoubleCheck.provider(PlayerModule_ProvidePlayerPresenterFactory.create(playerModuleParam, provideUiInteractorProvider));
    }

    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      HostPresenterInjector.injectModalSheetController(instance, (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
      PlayerActivityInjector.injectPresenter(instance, (PlayerActivityPresenter) providePlayerActivityPresenterProvider.get());
      return instance;
    }

    /**
     * The player goes into the view slot and its presenter into the presenter slot. Both are taken
     * from providers set in initialize, so this must not run before initialize.
     */
    private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
      PlayerFragmentInjector.injectPlayer(instance, (Player) providePlayerProvider.get());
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
      return new ZaldaNiaPresenter(cardId, (BoardDao) provideCardDetailInteractorProvider.get(), (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
    }

    private BlockReasonPresenter blockReasonPresenter() {
      return new BlockReasonPresenter(cardId, AppComponentImpl.getBlockReasonInteractor(appComponentImpl), (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get());
    }

    private CardRendaNexPresenter cardRendaNexPresenter() {
      return new CardRendaNexPresenter(cardId, (SyncRepository) provideSelectGroupsInteractorProvider.get());
    }

    private CardRendaNexTabsPresenter cardRendaNexTabsPresenter() {
      return new CardRendaNexTabsPresenter(cardId, (SyncRepository) provideSelectGroupsInteractorProvider.get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private CardDetailOfflinePresenter cardDetailOfflinePresenter() {
      return new CardDetailOfflinePresenter(cardId, (SyncApi) provideOfflineInteractorProvider.get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get());
    }

    /**
     * The constructor takes the card-detail interactor in two separate parameter slots, and both
     * are filled from the same provider. The group-space interactor at the end is built new for
     * each presenter, not taken from a provider.
     */
    private CardDetailPresenter cardDetailPresenter() {
      return new CardDetailPresenter(cardId, (BoardDao) provideCardDetailInteractorProvider.get(),
          NetworkComponentImpl.getMentionRepository(networkComponentImpl), NetworkComponentImpl.getCardHistoryRepository(networkComponentImpl),
          (AttachmentService) provideAttachmentInteractorProvider.get(),
          (card.CardRepository) provideCardComponentsInteractorProvider.get(),
          (BoardDao) provideCardDetailInteractorProvider.get(),
          (NavigationHelper) NetworkComponentImpl.getProvideTooltipInteractorProvider(networkComponentImpl).get(), AppComponentImpl.getBlockReasonInteractor(appComponentImpl),
          (PreferenceStore) AppComponentImpl.getAppConfigProvider(appComponentImpl).get(),
          (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), AppComponentImpl.getCheckOptionInteractor(appComponentImpl),
          (FbLogger) AppComponentImpl.getProvideFirebaseLoggerProvider(appComponentImpl).get(),
          (ScreenController) AppComponentImpl.getProvideUploadProgressEventBusProvider(appComponentImpl).get(),
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (ModalSheetController) AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl).get(),
          (ResourceManager) AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl).get(), groupSpaceInteractor(), scheduleInteractor());
    }

    private CardFollowersPresenter cardFollowersPresenter() {
      return new CardFollowersPresenter(cardId, (BoardDao) provideCardDetailInteractorProvider.get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private PrineTraPresenter prineTraPresenter() {
      return new PrineTraPresenter(cardId, (BoardDao) provideCardDetailInteractorProvider.get(), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get());
    }

    private CheckOptionDetailPresenter checkOptionDetailPresenter() {
      return new CheckOptionDetailPresenter(cardId, (card.CardRepository) provideCardComponentsInteractorProvider.get(),
          (BoardDao) provideCardDetailInteractorProvider.get(),
          (AppRouter) AppComponentImpl.getProvideRouterProvider(appComponentImpl).get(),
          (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(), AppComponentImpl.getCheckOptionInteractor(appComponentImpl));
    }

    /**
     * Uses the app Context, so the presenter does not hold the activity it is injected into.
     */
    private FormattedTextPresenter formattedTextPresenter() {
      return new FormattedTextPresenter(cardId, (Context) AppComponentImpl.getProvideContextProvider(appComponentImpl).get(),
          (Gson) AppComponentImpl.getProvideGsonProvider(appComponentImpl).get(),
          NetworkComponentImpl.getMentionRepository(networkComponentImpl), (ErrorMessageHandler) AppComponentImpl.getErrorHandlerProvider(appComponentImpl).get(),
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
      this.cardIdProvider = InstanceFactory.create(cardId);
      // The prefs store provider fills two parameters, in the same way groupSpaceInteractor passes
      // one store for two store types.
      this.cardDetailInteractorProvider = PrineTraSourceFactory.create(NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getProvideTaskRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getChatsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getBoardRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      this.provideCardDetailInteractorProvider = DoubleCheck.provider(cardDetailInteractorProvider);
      // Reads the lazy card-detail provider, so it must stay below the statement that creates it.
      this.cardViewModelProvider = OrgUseCaseFactory.create(cardIdProvider, AppComponentImpl.getProvideRouterProvider(appComponentImpl), provideCardDetailInteractorProvider, NetworkComponentImpl.getProvideTaskRepositoryProvider(networkComponentImpl), AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl), AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl), NetworkComponentImpl.getProvideTooltipInteractorProvider(networkComponentImpl));
      this.subtaskInteractorProvider = ContactRepositoryAdapter.create(NetworkComponentImpl.getSubtaskRepositoryProvider(networkComponentImpl));
      this.provideSubtaskInteractorProvider = DoubleCheck.provider(subtaskInteractorProvider);
      // Needs both the lazy card-detail provider and the lazy subtask provider created above.
      this.subtaskDetailViewModelProvider = FeatureProvider.create(provideCardDetailInteractorProvider, provideSubtaskInteractorProvider, NetworkComponentImpl.getSubtaskRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getOrganizationInteractorProvider(networkComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl), AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl));
      this.subtaskCreateViewModelProvider = ModuleProvider.create(AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl));
      // The prefs store provider is passed three times, once for each store parameter of this
      // factory.
      this.kanbanInteractorProvider = ServiceFactory.create(NetworkComponentImpl.getBoardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getChatRepoProvider(networkComponentImpl), NetworkComponentImpl.getGroupRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      this.provideKanbanInteractorInteractorProvider = DoubleCheck.provider(kanbanInteractorProvider);
      // Combines the lazy card-detail and kanban providers, so both must already be built.
      this.boardColumnBottomSheetViewModelProvider = ScreenFactory.create(provideCardDetailInteractorProvider, provideKanbanInteractorInteractorProvider, AppComponentImpl.getProvideResourceManagerProvider(appComponentImpl), AppComponentImpl.getErrorHandlerProvider(appComponentImpl));
      this.solnoTraViewModelProvider = ProviderFactory.create(AppComponentImpl.getProvideBottomSheetRouterProvider(appComponentImpl));
      this.cardAttachmentInteractorProvider = ChatSessionProvider.create(AppComponentImpl.getProvideContextProvider(appComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getAttachmentRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getBackgroundServiceRepositoryProvider(networkComponentImpl));
      this.provideAttachmentInteractorProvider = DoubleCheck.provider(cardAttachmentInteractorProvider);
      // These three interactors come from the card module rather than from a constructor factory.
      // Each is wrapped lazily in the same way as the others.
      this.provideCardComponentsInteractorProvider = DoubleCheck.provider(CardModule_ProvideCardComponentsInteractorFactory.create(cardModuleParam, NetworkComponentImpl.getCardComponentsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl)));
      this.provideSelectGroupsInteractorProvider = DoubleCheck.provider(CardModule_ProvideSelectGroupsInteractorFactory.create(cardModuleParam, NetworkComponentImpl.getGroupsRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), NetworkComponentImpl.getCardRepositoryProvider(networkComponentImpl)));
      this.provideOfflineInteractorProvider = DoubleCheck.provider(CardModule_ProvideOfflineInteractorFactory.create(cardModuleParam, NetworkComponentImpl.getCardOfflineRepositoryProvider(networkComponentImpl)));
      // The prefs store provider again fills two parameters.
      this.selectTaskAssigneeInteractorProvider = TaskAssigneeInteractorFactory.create(NetworkComponentImpl.getUserRepositoryProvider(networkComponentImpl), NetworkComponentImpl.getProvideTaskRepositoryProvider(networkComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl), AppComponentImpl.getPrefsStoreProvider(appComponentImpl));
      this.provideSelectAssigneeInteractorProvider = DoubleCheck.provider(selectTaskAssigneeInteractorProvider);
    }

    private GroupMemberRepository groupSpaceInteractor() {
      // One prefs store instance serves both store interfaces.
      return new GroupMemberRepository(NetworkComponentImpl.getIGroupRepository(networkComponentImpl), NetworkComponentImpl.getUserRepository(networkComponentImpl), NetworkComponentImpl.getIChatRepository(networkComponentImpl), NetworkComponentImpl.getIOrganizationRepository(networkComponentImpl), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get(), (UserSettingsStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
    }

    /**
     * Calls the attachment module directly on every use with no provider in between. Nothing in
     * this class caches the result, so each image view presenter gets whatever that call returns.
     */
    private AttachmentInteractor iAttachmentInteractor() {
      return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.getAttachmentRepository(networkComponentImpl), NetworkComponentImpl.getIMessagesRepository(networkComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentServiceProvider(networkComponentImpl).get(), (OrganizationStore) AppComponentImpl.getPrefsStoreProvider(appComponentImpl).get());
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

        /**
         * Both presenters are new for each injection. linkPresenter also builds its own
         * LinkMentionService and LinkSaver.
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
         * Builds a new LinkMentionService for each presenter. Check-option, vote-option and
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
            return ImmutableMap.<Class<? extends ViewModel>, Provider>builderWithExpectedSize(7).put(CardDetailPresenter2.class, cardViewModelProvider).put(SubtaskDetailViewModel.class, subtaskDetailViewModelProvider).put(AssigneeViewModel.class, subtaskCreateViewModelProvider).put(BoardPresenter.class, boardColumnBottomSheetViewModelProvider).put(DateFilterViewModel.class, FactoryProvider.getInstance()).put(ScheduleSheetPresenter.class, solnoTraViewModelProvider).put(RepeatViewModel.class, ViewModelFactoryProvider.create()).build();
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
            return new VoteOptionDetailPresenter(cardId, (card.CardRepository) provideCardComponentsInteractorProvider.get(), (BoardDao) provideCardDetailInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get(), AppComponentImpl.analyticsManager(appComponentImpl));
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
            HostPresenterInjector.injectModalSheetController(formattedTextActivity, (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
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
            CardAttachmentInjector.injectAttachmentRouter(localCardAttachmentPresenter, iAttachmentInteractor());
            CardAttachmentInjector.injectAttachmentStore(localCardAttachmentPresenter, (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get());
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
            return new StatusPickerPresenter(cardId, (BoardDao) provideCardDetailInteractorProvider.get(), (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get(), (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get());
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
            return new SubTaskSelectAssigneePresenter2((AssigneeInteractor) provideSelectAssigneeInteractorProvider.get());
        }

        private SubtaskCreatePresenter subtaskCreatePresenter() {
            return new SubtaskCreatePresenter(cardId, (SubtaskInteractor) provideSubtaskInteractorProvider.get(), (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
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
            return new SubtaskDetailPresenter((card.CardRepository) provideCardComponentsInteractorProvider.get(), (BoardDao) provideCardDetailInteractorProvider.get(), (SubtaskInteractor) provideSubtaskInteractorProvider.get(), NetworkComponentImpl.organizationInteractor(networkComponentImpl), (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get(),  (NavigationHelper) NetworkComponentImpl.tooltipInteractorProvider(networkComponentImpl).get(), AppComponentImpl.backgroundJob(appComponentImpl));
        }

        private TaskSelectAssigneePresenter taskSelectAssigneePresenter() {
            // Shares provideSelectAssigneeInteractorProvider with subTaskSelectAssigneePresenter2.
            // Only this presenter receives the card id and router.
            return new TaskSelectAssigneePresenter(cardId, (AssigneeInteractor) provideSelectAssigneeInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), AppComponentImpl.analyticsManager(appComponentImpl));
        }

        private TaskSelectKanbanFragment injectTaskSelectKanbanFragment(
                TaskSelectKanbanFragment taskSelectKanbanFragment) {
            TaskSelectKanbanInjector.injectPresenter(taskSelectKanbanFragment, selectKanbanPresenter());
            return taskSelectKanbanFragment;
        }

        private SelectKanbanPresenter selectKanbanPresenter() {
            return new SelectKanbanPresenter(cardId, (BoardDao) provideCardDetailInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(),  AppComponentImpl.analyticsManager(appComponentImpl));
        }

        private LikesListPresenter likesListPresenter() {
            return new LikesListPresenter(cardId, (BoardDao) provideCardDetailInteractorProvider.get(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get());
        }

        /**
         * Same construction as in ProfileComponentImpl. Each call creates a new repository and
         * interactor and holds no reference between calls.
         */
        private LinkMentionService linkInteractor() {
            return new LinkMentionService(linkRepository(), NetworkComponentImpl.userRepository(networkComponentImpl));
        }

        private LinkSaver linkRepository() {
            return new LinkSaver((PreferenceStore) AppComponentImpl.getBindClipboardProvider(appComponentImpl).get(), AppComponentImpl.getLinkDao(appComponentImpl), (AttachmentApi) NetworkComponentImpl.getAttachmentServiceProvider(networkComponentImpl).get());
        }

        /**
         * Builds a new ScheduleInteractor on each call around the network component's schedule
         * repository.
         */
        private TaskGateway scheduleInteractor() {
            return new TaskGateway(NetworkComponentImpl.getITaskRepository(networkComponentImpl));
        }
  }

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
         * The unwrapped GroupInviteInteractor provider. Consumers read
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
        public void inject(GroupEditFragment groupEditFragment) {
            injectGroupSpaceEditFragment(groupEditFragment);
        }

        @Override
        public void inject(app.groupmembers.GroupSpaceFragment membersFragment) {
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
            return new GroupInviteFragmentPresenter(groupIdModule.provideGroupId(), (AppRouter) AppComponentImpl.routerProvider(appComponentImpl).get(), (GroupInviteInteractor) bindSelectUserInteractorProvider.get(), (ErrorMessageHandler) AppComponentImpl.errorHandlerProvider(appComponentImpl).get(), (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get());
        }

        /**
         * Order matters. Each factory receives the provider object held in a field at the moment
         * it is called, so a field must be assigned before any later line passes it on. If a line
         * moves above the one that sets its input, that input is captured as null.
         */
        private void initialize(final GroupIdModule groupIdModuleParam) {
            this.provideGroupIdProvider = GroupIdModule_ProvideGroupIdFactory.create(groupIdModuleParam);
            // The preference store provider is passed for two separate parameters of the factory.
            this.groupSpaceInteractorProvider = app.group.ComponentProvider.create(NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), NetworkComponentImpl.chatRepositoryProvider(networkComponentImpl), NetworkComponentImpl.organizationRepositoryProvider(networkComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            this.profileInteractorProvider = ProfileInteractorFactory.create(NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
            // Needs provideGroupIdProvider, groupSpaceInteractorProvider and
            // profileInteractorProvider, all assigned on the lines above.
            this.groupMembersViewModelProvider = GroupMembersViewModelFactory.create(provideGroupIdProvider, AppComponentImpl.routerProvider(appComponentImpl), groupSpaceInteractorProvider, profileInteractorProvider, AppComponentImpl.errorHandlerProvider(appComponentImpl));
            this.groupSpaceDetailsViewModelProvider = SessionDataFactory.create(provideGroupIdProvider, groupSpaceInteractorProvider, AppComponentImpl.errorHandlerProvider(appComponentImpl), AppComponentImpl.routerProvider(appComponentImpl));
            // Assigns the unwrapped field and the cached wrapper in one expression.
            // GroupInviteFragmentPresenter, SelectUserPresenter and GroupEditPresenter all
            // read the wrapper, so whatever reuse DoubleCheck.provider gives applies to all three
            // within this component.
            this.bindSelectUserInteractorProvider = DoubleCheck.provider(this.selectUserInteractorProvider = GroupRepositoryProvider.create(NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl)));
            this.groupEditRepositoryProvider = GroupEditRepositoryFactory.create(NetworkComponentImpl.groupApiProvider(networkComponentImpl), AppComponentImpl.groupStoreProvider(appComponentImpl), AppComponentImpl.groupCacheProvider(appComponentImpl));
            // Uses groupEditRepositoryProvider from the line above, so the two lines cannot be
            // swapped.
            this.groupEditInteractorProvider = InteractorFactory.create(NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), groupEditRepositoryProvider, NetworkComponentImpl.fileRepositoryProvider(networkComponentImpl), AppComponentImpl.accessGroupLocalMapperProvider(appComponentImpl));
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
            HostPresenterInjector.injectModalSheetController(groupSpaceActivity, (ModalSheetController) AppComponentImpl.bottomSheetRouterProvider(appComponentImpl).get());
            GroupSpaceActivityInjector.injectNavigator(groupSpaceActivity, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
            return groupSpaceActivity;
        }

        private GroupEditFragment injectGroupSpaceEditFragment(GroupEditFragment groupEditFragment) {
            // Each call builds a new ViewModelFactory. The map still points at the same provider
            // fields, so the fragments differ only in the factory object, not in where the view
            // models come from.
            GroupSpaceEditFragmentInjector.injectViewModelFactory(groupEditFragment, todoViewModelFactory());
            return groupEditFragment;
        }

        private GroupSpaceFragment injectGroupSpaceFragment(GroupSpaceFragment groupSpaceFragment) {
            app.di3.ViewModelFactoryInjector.injectViewModelFactory(groupSpaceFragment, todoViewModelFactory());
            return groupSpaceFragment;
        }

        private app.groupmembers.GroupSpaceFragment injectMembersFragment(app.groupmembers.GroupSpaceFragment membersFragment) {
            MembersFragmentInjector.injectViewModelFactory(membersFragment, todoViewModelFactory());
            return membersFragment;
        }

        private SelectUserPresenter selectUserPresenter() {
            return new SelectUserPresenter(groupIdModule.provideNullableId(), (GroupInviteInteractor) bindSelectUserInteractorProvider.get());
        }

        /**
         * ImmutableMap.of rejects duplicate keys with IllegalArgumentException. Listing one
         * ViewModel class twice therefore fails at injection time. A class missing from this map
         * cannot be produced by the factory built from it.
         */
        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.of(GroupMembersPresenter.class, groupMembersViewModelProvider, GroupSpacePresenter.class, groupSpaceDetailsViewModelProvider, GroupEditPresenter.class, groupSpaceEditViewModelProvider);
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
        public void inject(app.profile2.ProfileFragment2 profileFragment) {
            injectProfileCommonGroupsFragment(profileFragment);
        }

        /**
         * Calls the module method directly instead of going through a provider. Every call returns
         * a new interactor, so each ImageViewPresenter gets its own.
         */
        private AttachmentInteractor iAttachmentInteractor() {
            return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.attachmentRepository(networkComponentImpl), NetworkComponentImpl.messagesRepository(networkComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentApiProvider(networkComponentImpl).get(), (OrganizationStore) AppComponentImpl.settingsProvider(appComponentImpl).get());
        }

        private ImageViewPresenter imageViewPresenter() {
            return new ImageViewPresenter(iAttachmentInteractor());
        }

        /**
         * The user id, org id and user interactor are wrapped in DoubleCheck.provider. The same
         * wrapped providers feed both ProfileFragmentPresenter and the common-groups view model.
         */
        private void initialize(final ProfileModule profileModuleParam,
                final AttachmentModule attachmentModuleParam) {
            this.provideUserIdProvider = DoubleCheck.provider(ProfileModule_ProvideUserIdFactory.create(profileModuleParam));
            this.provideOrgIdProvider = DoubleCheck.provider(ProfileModule_ProvideOrgIdFactory.create(profileModuleParam));
            this.provideUserInteractorProvider = DoubleCheck.provider(ProfileModule_ProvideUserInteractorFactory.create(profileModuleParam, NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl)));
            // Must come after the user id and user interactor providers are assigned, since it
            // captures those fields. Unlike them, it is not wrapped in DoubleCheck.provider.
            this.profileCommonGroupsViewModelProvider = SearchQueryFactory.create(provideUserIdProvider, provideUserInteractorProvider, AppComponentImpl.routerProvider(appComponentImpl));
        }

        private app.profile2.ProfileFragment2 injectProfileCommonGroupsFragment(app.profile2.ProfileFragment2 profileFragment2) {
            ProfileCommonGroupsInjector.injectViewModelFactory(profileFragment2, todoViewModelFactory());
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
         * Not stored in a field. Each call builds a new LinkMentionService around a new
         * LinkSaver.
         */
        private LinkMentionService linkInteractor() {
            return new LinkMentionService(linkRepository(), NetworkComponentImpl.userRepository(networkComponentImpl));
        }

        private LinkSaver linkRepository() {
            return new LinkSaver((PreferenceStore) AppComponentImpl.getBindClipboardProvider(appComponentImpl).get(), AppComponentImpl.getLinkDao(appComponentImpl), (AttachmentApi) NetworkComponentImpl.getAttachmentServiceProvider(networkComponentImpl).get());
        }

        /**
         * A single-entry map, so the factory built from it can produce only
         * UserGroupsViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.of(UserGroupsViewModel.class, profileCommonGroupsViewModelProvider);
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
      return AttachmentModule_ProvideInteractorFactory.provideInteractor(attachmentModule, NetworkComponentImpl.attachmentRepository(networkComponentImpl), NetworkComponentImpl.uploadRepository(networkComponentImpl), (AttachmentApi) NetworkComponentImpl.attachmentApiProvider(networkComponentImpl).get(), (OrganizationStore) AppComponentImpl.appSettingsProvider(appComponentImpl).get());
    }

    private ImageViewPresenter imageViewPresenter() {
      return new ImageViewPresenter(iAttachmentInteractor());
    }

    private LinkMentionService linkInteractor() {
      return new LinkMentionService(linkRepository(), NetworkComponentImpl.userRepository(networkComponentImpl));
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
      return new MediaPaginator(mediaType, NetworkComponentImpl.mediaRepository(networkComponentImpl), chatId, (Scheduler) AppComponentImpl.schedulerProvider(appComponentImpl).get());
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

    private Provider selectUserInteractorProvider;

    private Provider bindSelectUserInteractorProvider;

    private Provider groupCreateInteractorProvider;

    private Provider groupEditRepositoryProvider;

    private Provider groupEditInteractorProvider;

    private Provider groupEditStructureViewModelProvider;

    private Provider groupSpaceCreateViewModelProvider;

    private Provider groupCreateStructureViewModelProvider;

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
    public void inject(app.group.create.GroupCreateFragment fragment) {
      injectGroupEditStructureFragment(fragment);
    }

    @Override
    public void inject(app.group2.GroupCreateFragment fragment) {
      injectGroupSpaceCreateFragment(fragment);
    }

    private GroupCreateUsersPresenter groupCreateUsersPresenter() {
      return new GroupCreateUsersPresenter((AppRouter) AppComponentImpl.appRouterProvider(appComponentImpl).get());
    }

    private NewConversationInteractor newConversationInteractor() {
      return new NewConversationInteractor(NetworkComponentImpl.userRepository(networkComponentImpl), (OrganizationStore) AppComponentImpl.appSettingsProvider(appComponentImpl).get(), (ResourceManager) AppComponentImpl.resourceManagerProvider(appComponentImpl).get());
    }

    private NewConversationPresenter newConversationPresenter() {
      // The object from appSettingsProvider is cast to AppSettings here and to OrganizationStore
      // in newConversationInteractor(). It must implement both types, or one of the casts throws
      // ClassCastException.
      return new NewConversationPresenter((AppRouter) AppComponentImpl.appRouterProvider(appComponentImpl).get(), newConversationInteractor(), (ErrorMessageHandler) AppComponentImpl.errorMessageHandlerProvider(appComponentImpl).get(), (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get(), NetworkComponentImpl.getSyncContactsInteractor(networkComponentImpl));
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
      this.groupCreateStructureViewModelProvider = FragmentPresenterProvider.create(AppComponentImpl.appRouterProvider(appComponentImpl));
      this.groupEditRepositoryProvider = GroupEditRepositoryFactory.create(NetworkComponentImpl.groupApiProvider(networkComponentImpl), AppComponentImpl.groupStoreProvider(appComponentImpl), AppComponentImpl.groupCacheProvider(appComponentImpl));
      this.groupEditInteractorProvider = InteractorFactory.create(NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), groupEditRepositoryProvider, NetworkComponentImpl.fileRepositoryProvider(networkComponentImpl), AppComponentImpl.currentUserProvider(appComponentImpl));
      this.groupEditStructureViewModelProvider = OrgViewModelFactory.create(AppComponentImpl.appRouterProvider(appComponentImpl), groupEditInteractorProvider, AppComponentImpl.errorMessageHandlerProvider(appComponentImpl));
      this.selectUserInteractorProvider = GroupRepositoryProvider.create(NetworkComponentImpl.userRepositoryProvider(networkComponentImpl), NetworkComponentImpl.groupRepositoryProvider(networkComponentImpl), AppComponentImpl.settingsProvider(appComponentImpl));
      this.bindSelectUserInteractorProvider = DoubleCheck.provider(selectUserInteractorProvider);
      this.groupCreateInteractorProvider = ChatSenderProvider.create(NetworkComponentImpl.fileRepositoryProvider(networkComponentImpl), groupEditRepositoryProvider);
      // Needs both bindSelectUserInteractorProvider and groupCreateInteractorProvider assigned
      // above, so this must stay last.
      this.groupSpaceCreateViewModelProvider = PresenterFactory.create(NetworkComponentImpl.spaceRepositoryProvider(networkComponentImpl), bindSelectUserInteractorProvider, groupCreateInteractorProvider, AppComponentImpl.getProvideListScrollEventBusProvider(appComponentImpl), AppComponentImpl.spaceCacheProvider(appComponentImpl), AppComponentImpl.errorMessageHandlerProvider(appComponentImpl), AppComponentImpl.appRouterProvider(appComponentImpl));
    }

    /**
     * Takes the group id from the module given to the builder. When none was given, the builder
     * supplies a default GroupIdModule.
     */
    private SelectUserPresenter selectUserPresenter() {
      return new SelectUserPresenter(groupIdModule.provideNullableId(), (GroupInviteInteractor) bindSelectUserInteractorProvider.get());
    }

    private GroupCreateActivity injectGroupCreateActivity(GroupCreateActivity instance) {
      HostPresenterInjector.injectModalSheetController(instance, (ModalSheetController) AppComponentImpl.modalSheetControllerProvider(appComponentImpl).get());
      GroupCreateActivityInjector.inject(instance, (NavigatorHolder) AppComponentImpl.navigatorHolderProvider(appComponentImpl).get());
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
     * GroupCreateViewModel keys come from different packages (app.inject.fragment and app.group2), so
     * they are distinct Class objects and do not collide. All three providers are non-null only
     * because the constructor has already run initialize().
     */
    private Map<Class<? extends ViewModel>, Provider> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider>of(GroupCreateViewModel.class, groupCreateStructureViewModelProvider, app.group.create.GroupEditViewModel.class, groupEditStructureViewModelProvider, app.group2.GroupCreateViewModel.class, groupSpaceCreateViewModelProvider);
    }

    private GroupCreateFragment injectGroupCreateStructureFragment(GroupCreateFragment instance) {
      app.inject.fragment.FragmentInjector.injectViewModelFactory(instance, todoViewModelFactory());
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

    private app.group.create.GroupCreateFragment injectGroupEditStructureFragment(app.group.create.GroupCreateFragment instance) {
      ViewModelMembersInjector.injectFactory(instance, todoViewModelFactory());
      return instance;
    }

    private app.group2.GroupCreateFragment injectGroupSpaceCreateFragment(app.group2.GroupCreateFragment instance) {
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
      this.chatId = (Long) Preconditions.checkNotNull(chatId);
      return this;
    }

    @Override
    public ChatFragmentComponentBuilder chatNavigationData(
        ChatNavigationData chatNavigationData) {
      this.chatNavigationData = (ChatNavigationData) Preconditions.checkNotNull(chatNavigationData);
      return this;
    }

    /**
     * Unlike the id modules of the group builders, chatId and chatNavigationData have no default.
     * Both go through Preconditions.checkBuilderRequirement before the component is created. ChatFragmentBusModule is new for
     * each built component.
     */
    @Override
    public ChatFragmentComponent build() {
      Preconditions.checkBuilderRequirement(chatId, Long.class);
      Preconditions.checkBuilderRequirement(chatNavigationData, ChatNavigationData.class);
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
      this.chatIdModule = (ChatIdModule) Preconditions.checkNotNull(chatIdModule);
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
      this.kanbanModule = (KanbanModule) Preconditions.checkNotNull(kanbanModule);
      return this;
    }

    /**
     * KanbanModule has no default here. It must be supplied through module() before build().
     */
    @Override
    public KanbanComponent build() {
      Preconditions.checkBuilderRequirement(kanbanModule, KanbanModule.class);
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
      this.playerModule = (PlayerModule) Preconditions.checkNotNull(playerModule);
      return this;
    }

    /**
     * PlayerModule has no default here. It must be supplied through module() before build().
     */
    @Override
    public PlayerComponent build() {
      Preconditions.checkBuilderRequirement(playerModule, PlayerModule.class);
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
      this.cardId = (Long) Preconditions.checkNotNull(cardId);
      return this;
    }

    /**
     * Only cardId comes from the caller. CardModule and AttachmentModule are created fresh for
     * each built component.
     */
    @Override
    public CardComponent build() {
      Preconditions.checkBuilderRequirement(cardId, Long.class);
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
      this.groupIdModule = (GroupIdModule) Preconditions.checkNotNull(groupIdModule);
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
      this.profileModule = (ProfileModule) Preconditions.checkNotNull(profileModule);
      return this;
    }

    /**
     * ProfileModule must come from module(). AttachmentModule is created new for each build.
     */
    @Override
    public ProfileComponent build() {
      Preconditions.checkBuilderRequirement(profileModule, ProfileModule.class);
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
      this.chatId = (Long) Preconditions.checkNotNull(chatId);
      return this;
    }

    @Override
    public MediaComponentBuilder mediaType(MediaType mediaType) {
      this.mediaType = (MediaType) Preconditions.checkNotNull(mediaType);
      return this;
    }

    /**
     * Both chatId and mediaType must be set before build(). Each build gets its own
     * AttachmentModule, which MediaComponentImpl later passes to the attachment interactor.
     */
    @Override
    public MediaComponent build() {
      Preconditions.checkBuilderRequirement(chatId, Long.class);
      Preconditions.checkBuilderRequirement(mediaType, MediaType.class);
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
      this.groupIdModule = (GroupIdModule) Preconditions.checkNotNull(groupIdModule);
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
