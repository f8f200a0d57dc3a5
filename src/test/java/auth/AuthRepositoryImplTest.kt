package auth

import analytics.events.*
import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.auth2.AuthInterceptor
import app.data2.PhoneCodeSender
import app.serialization.appGson
import app.settings.AppPreferences
import com.obvolia.android.data.network.exceptions.BadRequestException
import com.obvolia.android.models.db.UserStatus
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Sign-in by phone as the login screens drive it: the code sender, then the auth repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryImplTest {

    private lateinit var server: StandInServer
    private lateinit var prefs: AppPreferences
    private lateinit var repository: AuthRepository

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.useFromThisJvm()
        val context = RuntimeEnvironment.getApplication()
        val gson = appGson()
        prefs = AppPreferences(context.getSharedPreferences("test", Context.MODE_PRIVATE), gson)
        // As RetrofitModule builds the app's Retrofit, its client carrying the stored token.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl(String.format("https://%s.workspace.example/api/", "app"))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
        repository = AuthRepositoryImpl(prefs, retrofit, OkHttpClient(), noAnalytics, context)
    }

    // Analytics go to Firebase, which has no part in sign-in.
    private val noAnalytics = object : AnalyticsVisitor {
        override fun visitEvent(event: AnalyticsEvent2) {}
        override fun visitButtonClick(event: ButtonClickEvent) {}
        override fun visitScreenView(event: ProfileEvent) {}
        override fun visitPurchase(event: OnboardingEvent) {}
        override fun visitError(event: AnalyticsEvent) {}
        override fun visitLogin(event: LoginEvent) {}
        override fun visitSignup(event: AnalyticsEvent3) {}
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun theIssuedCodeSignsInAndTheProfileIsFetchedWithTheStoredToken() {
        val sender = PhoneCodeSender(repository, appGson())
        sender.putString("+1 (555) 010-0100", false).blockingAwait(10, TimeUnit.SECONDS)
        assertEquals("+1 (555) 010-0100", sender.token)

        val token = repository.loginWithPhone(sender.token!!, server.authCode("+15550100100")).blockingGet()
        repository.saveSession(token)
        assertEquals(token, repository.currentToken())

        repository.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
        // A phone the server did not know is a new user, whose profile is still to be filled.
        assertEquals(UserStatus.NEED_FILL, prefs.getUser().status)
        assertEquals("+15550100100", prefs.getUser().phone)
    }

    @Test
    fun aWrongCodeIsRefusedAndNothingIsStored() {
        repository.sendCode("+15550100101", false).blockingGet()
        val error = repository.loginWithPhone("+15550100101", "0000").test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertTrue(error is BadRequestException)
        assertNull(repository.currentToken())
        // Signed out, there is no profile to fetch.
        repository.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
    }
}
