/*
 * Each test starts a StandInServer, then builds preferences, a Retrofit whose client adds
 * AuthInterceptor over those preferences, and AuthRepositoryImpl over both. A sign-in yields a
 * token, and saveSession stores it in the preferences. Only after that does fetchProfile have a
 * session to fetch with, and the profile it fetches lands in prefs, where the tests read it.
 * tearDown closes the server after each test.
 */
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
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** Sign-in as the login drives it: by phone (the code sender, then the auth repository), and by email and password. */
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
        // AuthInterceptor reads these same preferences, so the token saved through the repository
        // is the one later requests send.
        prefs = AppPreferences(context.getSharedPreferences("test", Context.MODE_PRIVATE), gson)
        // As RetrofitModule builds the app's Retrofit, its client carrying the stored token.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
            .baseUrl(String.format("https://%s.workspace.example/api/", "app"))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
            .build()
        // noAnalytics is declared below, but as a property initializer it is set when the instance
        // is constructed, before setUp runs.
        repository = AuthRepositoryImpl(prefs, retrofit, OkHttpClient(), noAnalytics, context)
    }

    // Analytics go to Firebase, which has no part in sign-in.
    private val noAnalytics = object : AnalyticsVisitor {
        // Every visitor method is empty, so each analytics event the repository reports is
        // dropped.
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
        // The sender keeps the number exactly as typed, formatting included.
        assertEquals("+1 (555) 010-0100", sender.token)

        // The code is fetched for the digits-only form of the number while the login sends the
        // typed form; the profile later holds the digits-only form.
        val token = repository.loginWithPhone(sender.token!!, server.authCode("+15550100100")).blockingGet()
        // saveSession has to come before currentToken and fetchProfile, which rely on the stored
        // token.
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
        // test() collects the failure rather than throwing it, and single() requires exactly one
        // error.
        val error = repository.loginWithPhone("+15550100101", "0000").test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertTrue(error is BadRequestException)
        assertNull(repository.currentToken())
        // Signed out, there is no profile to fetch.
        repository.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
    }

    @Test
    fun anEmailAndItsPasswordSignInAndAWrongPasswordIsRefused() {
        // A user who gave an email (user.edit) and has a password at the server.
        repository.sendCode("+15550100102", false).blockingGet()
        val phoneToken = repository.loginWithPhone("+15550100102", server.authCode("+15550100102")).blockingGet()
        // The email is set through a raw request carrying the phone login's bearer token; its
        // response is closed unread.
        val edit = Request.Builder().url("https://app.workspace.example/api/user.edit")
            .post(FormBody.Builder().add("fields", "email").add("email", "ada@acme.example").build())
            .header("Authorization", "Bearer ${phoneToken.accessToken}").build()
        OkHttpClient().newCall(edit).execute().close()
        // setPassword gives that email a password at the server, which loginWithEmail checks next.
        server.setPassword("ada@acme.example", "analytical")

        val wrong = repository.loginWithEmail("ada@acme.example", "engine").test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertTrue(wrong is BadRequestException)
        val token = repository.loginWithEmail("ada@acme.example", "analytical").blockingGet()
        repository.saveSession(token)
        repository.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
        // The profile fetched after the email sign-in has the phone of the earlier phone sign-in,
        // so both sign-ins reach the same user.
        assertEquals("+15550100102", prefs.getUser().phone)
    }
}
