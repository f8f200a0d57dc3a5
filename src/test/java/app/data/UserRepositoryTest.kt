package app.data

import analytics.events.*
import android.app.Application
import android.content.Context
import androidx.room.Room
import app.analytics.AnalyticStore
import app.api.ChatApi
import app.api.UserApi
import app.auth2.AuthInterceptor
import app.chat.sync.ChatSource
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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Filling in and editing one's own profile, through the repository the profile screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {

    /**
     * Started before each test and closed after it, along with the in-memory database.
     */
    private lateinit var server: StandInServer
    private lateinit var db: TgzDatabase
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Every visit does nothing, so the authentication repository can report events without any
     * analytics set up.
     */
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

    private fun signedIn(phone: String): Pair<UserRepository, AppPreferences> {
        val gson = appGson()
        // The preferences file is named after the phone, so each signed-in number gets its own
        // store.
        val prefs = AppPreferences(context.getSharedPreferences(phone, Context.MODE_PRIVATE), gson)
        // Uses Gson and the error-mapping call adapter; the AuthInterceptor is given the same
        // prefs that the authentication and user repositories use.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl("https://app.workspace.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
        val auth = AuthRepositoryImpl(prefs, retrofit, OkHttpClient(), noAnalytics, context)
        auth.sendCode(phone, false).blockingGet()
        auth.saveSession(auth.loginWithPhone(phone, server.authCode(phone)).blockingGet())
        // Waits at most 10 seconds for the profile.
        auth.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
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
        return repository to prefs
    }

    @Test
    fun aNewUserFillsInTheProfileAndEditsIt() {
        val (repository, prefs) = signedIn("+15550100300")

        // Sends the first name, the last name and null as the third argument.
        repository.registerUser("Ada", "Lovelace", null).blockingGet()
        // The server keeps the name: a fresh user.get returns it and stores it as the current user.
        assertEquals("Lovelace", repository.fetchCurrentUser().blockingGet().lastName)
        assertEquals("Ada", prefs.getUser().firstName)

        // The first argument is null and the list is empty; the last name changes from Lovelace to
        // King.
        repository.updateProfile(null, "Ada", "King", "ada@analytical.example", "Engines", emptyList<Long>()).blockingGet()
        // The stored user already shows the change right after updateProfile, before any new
        // fetch.
        assertEquals("King", prefs.getUser().lastName)
        assertEquals("King", repository.fetchCurrentUser().blockingGet().lastName)
    }
}
