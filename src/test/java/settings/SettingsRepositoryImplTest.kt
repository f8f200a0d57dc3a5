/*
 * Checks SettingsRepositoryImpl.setConfidentialControl end to end against StandInServer. A user is
 * signed in and registered through the real auth and user repositories. The toggle is then set and
 * read back, both from the local settings and from a fresh server fetch. signedIn builds that
 * whole chain, so it must run after setUp has started the server and opened the in-memory
 * database.
 */
package settings

import analytics.events.*
import android.app.Application
import android.content.Context
import androidx.room.Room
import app.analytics.AnalyticStore
import app.api.ChatApi
import app.api.UserApi
import app.auth2.AuthInterceptor
import app.chat.sync.ChatSource
import app.data.UserRepository
import app.injection4.ProfileOverridesMapper
import app.injection4.UserMapper
import app.serialization.appGson
import app.settings.AppPreferences
import auth.AuthRepositoryImpl
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.ServerChat
import messagesync.MessageSync
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The settings screen's "show my phone" toggle, through the repository the screen uses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryImplTest {

    private lateinit var server: StandInServer
    private lateinit var db: TgzDatabase
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private val noAnalytics = object : AnalyticsVisitor {
        override fun visitEvent(event: AnalyticsEvent2) {}
        override fun visitButtonClick(event: ButtonClickEvent) {}
        override fun visitScreenView(event: ProfileEvent) {}
        override fun visitPurchase(event: OnboardingEvent) {}
        override fun visitError(event: AnalyticsEvent) {}
        override fun visitLogin(event: LoginEvent) {}
        override fun visitSignup(event: AnalyticsEvent3) {}
    }

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.useFromThisJvm()
        db = Room.inMemoryDatabaseBuilder(context, TgzDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    /**
     * Each phone number gets its own SharedPreferences file, so sessions from different sign-ins
     * stay apart. The steps run in order: send the code, log in with the server's code, save the
     * session, fetch the profile, and register a name. It returns the repository and the prefs
     * that SettingsRepositoryImpl reads.
     */
    private fun signedIn(phone: String): Pair<UserRepository, AppPreferences> {
        val gson = appGson()
        val prefs = AppPreferences(context.getSharedPreferences(phone, Context.MODE_PRIVATE), gson)
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl("https://app.workspace.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
        val auth = AuthRepositoryImpl(prefs, retrofit, OkHttpClient(), noAnalytics, context)
        auth.sendCode(phone, false).blockingGet()
        auth.saveSession(auth.loginWithPhone(phone, server.authCode(phone)).blockingGet())
        // The profile is fetched only after saveSession, so the request goes out with the token
        // that AuthInterceptor reads from prefs.
        auth.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
        // Message sync, chat storage and analytics do nothing here; only the user path matters to
        // the toggle.
        val repository = UserRepository(
            db, prefs,
            object : MessageSync { override fun syncItems(items: List<Any>) {} },
            object : ChatSource {
                override fun insertChats(newChats: List<ServerChat>, useMapper: Boolean): List<ChatModel> = emptyList()
                override fun deleteChats(ids: List<Long>) {}
            },
            retrofit.create(UserApi::class.java), retrofit.create(ChatApi::class.java),
            object : AnalyticStore { override fun logLogin(user: UserModel) {}; override fun clear() {} },
            UserMapper(), ProfileOverridesMapper(), prefs, context
        )
        // blockingGet waits for registration, so the user exists on the server and locally before
        // settings are read.
        repository.registerUser("Grace", "Hopper", null).blockingGet()
        return repository to prefs
    }

    @Test
    fun showMyPhoneReachesTheServerAndTheStoredUser() {
        val (repository, prefs) = signedIn("+15550100410")
        val settings = SettingsRepositoryImpl(repository, prefs)
        // The toggle is off before any change is made.
        assertFalse(settings.userSettings.showMyPhone)

        // blockingAwait rethrows a failed call, so a server error fails the test here instead of
        // at the checks below.
        settings.setConfidentialControl(true).blockingAwait(10, TimeUnit.SECONDS)

        assertTrue(settings.userSettings.showMyPhone)
        // The server keeps the choice: a fresh user.get returns it.
        assertTrue(repository.fetchCurrentUser().blockingGet().showMyPhone)
    }
}
