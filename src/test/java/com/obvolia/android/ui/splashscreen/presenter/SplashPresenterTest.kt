package com.obvolia.android.ui.splashscreen.presenter

import analytics.events.*
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import app.analytics.AnalyticStore
import app.api.ChatApi
import app.api.UserApi
import app.auth2.AuthInterceptor
import app.bus.PublishEventBus
import app.chat.sync.ChatSource
import app.data.UserRepository
import app.injection4.ProfileOverridesMapper
import app.injection4.UserMapper
import app.messaging.MessageDispatcher
import app.navigation2.AppRouter
import app.serialization.appGson
import app.settings.AppPreferences
import app.ui.tabs.MainTab
import auth.AuthRepositoryImpl
import background.ServiceProvider
import com.obvolia.android.dagger.CommonAuthModule
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.ui.splashscreen.view.ISplashView
import messagesync.MessageSync
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.Forward
import session.LogoutManager
import java.util.concurrent.TimeUnit

/** The splash's routing, with the presenter built as the auth component builds it over the app's stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashPresenterTest {

    private lateinit var server: StandInServer
    private lateinit var db: TgzDatabase
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Every repository and manager here shares this one preferences object. A token, user or
     * status saved during the test is therefore seen by each later launch in it.
     */
    private val prefs by lazy { AppPreferences(context.getSharedPreferences("splash", Context.MODE_PRIVATE), appGson()) }
    private val retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(appGson()))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl("https://app.workspace.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
    }

    // Firebase (analytics) plays no part in routing; the outbox service is not started here.
    private val noAnalytics = object : AnalyticsVisitor {
        override fun visitEvent(event: AnalyticsEvent2) {}
        override fun visitButtonClick(event: ButtonClickEvent) {}
        override fun visitScreenView(event: ProfileEvent) {}
        override fun visitPurchase(event: OnboardingEvent) {}
        override fun visitError(event: AnalyticsEvent) {}
        override fun visitLogin(event: LoginEvent) {}
        override fun visitSignup(event: AnalyticsEvent3) {}
    }
    private val noUserTracking = object : AnalyticStore {
        override fun logLogin(user: UserModel) {}
        override fun clear() {}
    }
    private val service = object : ServiceProvider {
        override fun start() {}
        override fun stop() {}
        override fun startWith(dataCallback: Intent.() -> Unit) {}
    }

    private val auth by lazy { AuthRepositoryImpl(prefs, retrofit, OkHttpClient(), noAnalytics, context) }
    /**
     * Lazy because it needs db, which setUp assigns. Building it at construction would read the
     * lateinit before it is set and throw.
     */
    private val users by lazy {
        UserRepository(
            db, prefs,
            object : MessageSync { override fun syncItems(items: List<Any>) {} },
            object : ChatSource {
                override fun insertChats(newChats: List<ServerChat>, useMapper: Boolean): List<ChatModel> = emptyList()
                override fun deleteChats(ids: List<Long>) {}
            },
            retrofit.create(UserApi::class.java), retrofit.create(ChatApi::class.java),
            noUserTracking, UserMapper(), ProfileOverridesMapper(), prefs, context
        )
    }

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.useFromThisJvm()
        // In-memory, so each test starts with an empty database. Main-thread queries are allowed
        // because the repositories are called straight from the test thread.
        db = Room.inMemoryDatabaseBuilder(context, TgzDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    /** A launch: a new splash presenter attached to its view; the screen it opens and what it hands on. */
    private fun launch(link: String? = null): Pair<String, Any?> {
        // Builds the interactor as the auth component does, with a new LogoutManager and new event
        // buses for each launch.
        val interactor = CommonAuthModule().provideIAuthInteractor(
            LogoutManager(prefs, prefs, prefs, service, PublishEventBus(), NotificationManagerCompat.from(context),
                db, noUserTracking, prefs, prefs),
            auth, MessageDispatcher(service), prefs, PublishEventBus(), users)
        val router = AppRouter()
        val opened = mutableListOf<Forward>()
        // The navigator keeps only Forward commands. launch then requires exactly one through
        // single(), so a launch that opens no screen, or several, fails.
        Cicerone.create(router).navigatorHolder.setNavigator { commands -> opened += commands.filterIsInstance<Forward>() }
        val presenter = SplashPresenter(router, interactor)
        // The link must be set before attachView. By the time attachView returns, the Forward has
        // already been recorded, and launch reads it at once.
        presenter.setLink(link)
        // An empty view is enough, because the test only observes router commands.
        presenter.attachView(object : ISplashView {})
        // Returns the screen key with its transition data, e.g. "MAIN_ACTIVITY" to MainTab.CHATS.
        return opened.single().let { it.screenKey to it.transitionData }
    }

    @Test
    fun eachSessionStateOpensItsScreen() {
        // The first launch shows the intro, whatever the session.
        assertEquals("WELCOME_ACTIVITY", launch().first)
        // No token: sign in.
        assertEquals("LOGIN_ACTIVITY", launch().first)

        // Signed in with a new phone: the profile is still to be filled, which the login flow does.
        auth.sendCode("+15550100500", false).blockingGet()
        auth.saveSession(auth.loginWithPhone("+15550100500", server.authCode("+15550100500")).blockingGet())
        // Waits at most 10 s. On timeout, blockingAwait returns false rather than throwing, and
        // the assertion below decides the outcome.
        auth.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
        assertEquals("LOGIN_ACTIVITY", launch().first)

        // Profile filled, no active organisation (none yet, or waiting for moderation).
        users.registerUser("Ada", "Lovelace", null).blockingGet()
        // Reads the registered user back after registration.
        users.fetchCurrentUser().blockingGet()
        assertEquals("NEW_ORG_ACTIVITY" to null, launch())
        // MODERATION routes like having no organisation: the organisation screen, with no data.
        prefs.setStatus(OrganizationStatus.MODERATION)
        assertEquals("NEW_ORG_ACTIVITY" to null, launch())

        prefs.setStatus(OrganizationStatus.ACTIVE)
        // Only ACTIVE reaches main, handing on the chats tab.
        assertEquals("MAIN_ACTIVITY" to MainTab.CHATS, launch())

        // An invite link opens the organisation screen with it, even with an active organisation.
        val invite = "https://app.workspace.example/invite/abc"
        // An invite link takes priority over the active organisation and is handed on as the
        // transition data.
        assertEquals("NEW_ORG_ACTIVITY" to invite, launch(invite))
        // A workspace link that is not an invite opens main on the MY tab instead of CHATS.
        assertEquals("MAIN_ACTIVITY" to MainTab.MY, launch("https://app.workspace.example/admin/users"))
    }
}
