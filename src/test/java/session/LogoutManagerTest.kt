/*
 * Runs a full logout against StandInServer. It signs in with a phone code, saves the session, and
 * creates an organization, which lands in an in-memory Room database. It then calls auth.logout
 * and, once that completes, LogoutManager.logout. The checks cover the cleared token, the reset
 * organization status, the empty organization table, and the server's rejection of the old token.
 * The server and database are created in setUp and closed in tearDown, so each test starts from
 * nothing.
 */
package session

import analytics.events.*
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import app.analytics.AnalyticStore
import app.api.OrganizationApi
import app.auth2.AuthInterceptor
import app.bus.PublishEventBus
import app.organization5.OrganizationRepositoryImpl
import app.serialization.appGson
import app.settings.AppPreferences
import auth.AuthRepositoryImpl
import background.ServiceProvider
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.data.network.exceptions.UnauthorizedException
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Logging out, as the auth interactor does it: auth.logout, then the local data is wiped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutManagerTest {

    private lateinit var server: StandInServer
    private lateinit var db: TgzDatabase
    private val context: Context get() = RuntimeEnvironment.getApplication()

    // Analytics and the background service's stop (BackgroundJobLauncher's is empty) play no
    // part in what is cleared.
    private val noAnalytics = object : AnalyticsVisitor {
        override fun visitEvent(event: AnalyticsEvent2) {}
        override fun visitButtonClick(event: ButtonClickEvent) {}
        override fun visitScreenView(event: ProfileEvent) {}
        override fun visitPurchase(event: OnboardingEvent) {}
        override fun visitError(event: AnalyticsEvent) {}
        override fun visitLogin(event: LoginEvent) {}
        override fun visitSignup(event: AnalyticsEvent3) {}
    }
    /**
     * This user-tracking store does nothing when called, so LogoutManager can run without a
     * tracking backend.
     */
    private val noUserTracking = object : AnalyticStore {
        override fun logLogin(user: UserModel) {}
        override fun clear() {}
    }
    private val service = object : ServiceProvider {
        override fun start() {}
        override fun stop() {}
        override fun startWith(dataCallback: Intent.() -> Unit) {}
    }

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.useFromThisJvm()
        // allowMainThreadQueries is needed because the test queries Room directly on its own
        // thread, including the blockingFirst below.
        db = Room.inMemoryDatabaseBuilder(context, TgzDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    @Test
    fun loggingOutEndsTheSessionAndClearsTheTokenAndTheDatabase() {
        val gson = appGson()
        val prefs = AppPreferences(context.getSharedPreferences("logout", Context.MODE_PRIVATE), gson)
        // This is the same stack the app uses. AuthInterceptor is given prefs, so the token held
        // there decides whether the server accepts a request.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl("https://app.workspace.example/api/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
        val auth = AuthRepositoryImpl(prefs, retrofit, OkHttpClient(), noAnalytics, context)
        auth.sendCode("+15550100300", false).blockingGet()
        val token = auth.loginWithPhone("+15550100300", server.authCode("+15550100300")).blockingGet()
        auth.saveSession(token)
        val organizations = OrganizationRepositoryImpl(db, retrofit.create(OrganizationApi::class.java), PublishEventBus())
        // The new organization's id is stored and the status is set to ACTIVE, so logout has an
        // organization and a status to reset.
        val orgId = organizations.signIn("Acme", null, "owner@acme.example", null).blockingGet()
        prefs.setOrgId(orgId)
        prefs.setStatus(OrganizationStatus.ACTIVE)

        // AppPreferences fills five of LogoutManager's parameters.
        val clean: CleanRepository = LogoutManager(prefs, prefs, prefs, service, PublishEventBus(),
            NotificationManagerCompat.from(context), db, noUserTracking, prefs, prefs)
        // clean.logout runs only after auth.logout completes. If the server call fails,
        // blockingAwait rethrows the error and local data stays as it was.
        auth.logout().doOnComplete { clean.logout() }.blockingAwait(10, TimeUnit.SECONDS)

        assertNull(auth.currentToken())
        assertEquals(OrganizationStatus.NONE, prefs.getStatus())
        // blockingFirst takes the table's first emission, which is its current contents.
        assertTrue(db.getOrganizationDao().observeAll().blockingFirst().isEmpty())
        // The server forgot the token too: signing in again is the only way back.
        prefs.setToken(token)
        // awaitDone returns once the call ends or ten seconds pass, and errors() then has to hold
        // exactly one error.
        val error = organizations.loadOrganizations().test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertTrue(error is UnauthorizedException)
    }
}
