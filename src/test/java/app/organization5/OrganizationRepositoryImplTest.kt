/*
 * Checks the invite-link join flow against one local StandInServer, using two Person objects that
 * each sign in by phone. The owner creates an organisation; the applicant loads its board and
 * applies; the applicant's stored status changes only after the owner's fetchMemberStatus call.
 * Each Person has its own preferences, Retrofit client, session and in-memory Room database, so
 * the server is the only state they share. setUp must start the server and route this JVM's calls
 * to it before any Person is built. tearDown closes every database the Persons registered, then
 * the server.
 */
package app.organization5

import analytics.events.*
import android.app.Application
import android.content.Context
import androidx.room.Room
import app.api.OrganizationApi
import app.auth2.AuthInterceptor
import app.bus.PublishEventBus
import app.serialization.appGson
import app.settings.AppPreferences
import auth.AuthRepositoryImpl
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.OrganizationStatus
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

/** Joining an organisation by its invite link, through the repository the no-org screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationRepositoryImplTest {

    /**
     * Assigned in setUp for each test; Person's init reads it through authCode, so a Person built
     * before setUp would fail on an uninitialised lateinit.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, so every access reads the application Robolectric set up for the current test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Every Person adds its database here, so tearDown can close them all, however many Persons a
     * test builds.
     */
    private val databases = mutableListOf<TgzDatabase>()

    /**
     * Every visit method is empty, so AuthRepositoryImpl can record events during sign-in without
     * any analytics effect.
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

    /** One person's app: signed in by phone, with its own preferences and database. */
    private inner class Person(phone: String) {
        /**
         * allowMainThreadQueries is needed because statusIn reads this database with blockingGet
         * on the test thread; also() registers it for tearDown.
         */
        val db: TgzDatabase = Room.inMemoryDatabaseBuilder(context, TgzDatabase::class.java)
            .allowMainThreadQueries().build().also { databases += it }
        /**
         * Both values are assigned only at the end of init, after sign-in has finished.
         */
        val repository: OrganizationRepository
        val userId: Long

        init {
            val gson = appGson()
            // The preferences file is named by the phone number, so two Persons never read each
            // other's session or user.
            val prefs = AppPreferences(context.getSharedPreferences(phone, Context.MODE_PRIVATE), gson)
            // AuthInterceptor and AuthRepositoryImpl get the same prefs, so the session the
            // sign-in below stores there is the one this Person's requests see.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
                .baseUrl("https://app.workspace.example/api/")
                .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(prefs)).build())
                .build()
            // A second, plain OkHttpClient without the auth interceptor, passed to the auth
            // repository separately from the Retrofit one.
            val auth = AuthRepositoryImpl(prefs, retrofit, OkHttpClient(), noAnalytics, context)
            // The order matters: sendCode must run first so the server has a code for authCode to
            // return.
            auth.sendCode(phone, false).blockingGet()
            // The login result is saved before fetchProfile, which runs as this signed-in user.
            auth.saveSession(auth.loginWithPhone(phone, server.authCode(phone)).blockingGet())
            // The profile must be fetched before the next line reads the user from prefs; the wait
            // is bounded to 10 seconds.
            auth.fetchProfile().blockingAwait(10, TimeUnit.SECONDS)
            // Kept so the owner can name this Person in fetchMemberStatus.
            userId = prefs.getUser().id
            // The repository writes to this Person's database and calls the API through the
            // Retrofit client built above.
            repository = OrganizationRepositoryImpl(db, retrofit.create(OrganizationApi::class.java), PublishEventBus())
        }

        /**
         * Reloads the organisations from the server into this Person's database and waits for that
         * to finish, then reads the stored row. The status returned is therefore the server's view
         * at the time of the call, not a cached one.
         */
        fun statusIn(orgId: Long): OrganizationStatus {
            repository.loadOrganizations().blockingSubscribe()
            return db.getOrganizationDao().getById(orgId).blockingGet().status
        }
    }

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.useFromThisJvm()
    }

    @After
    fun tearDown() {
        // The databases are closed before the server is shut down.
        databases.forEach { it.close() }
        server.close()
    }

    @Test
    fun anApplicantByLinkWaitsUntilTheOwnerApproves() {
        val owner = Person("+15550100200")
        // signIn returns the id of the new organisation, and its creator is expected to be ACTIVE
        // at once.
        val orgId = owner.repository.signIn("Acme", null, "owner@acme.example", null).blockingGet()
        assertEquals(OrganizationStatus.ACTIVE, owner.statusIn(orgId))

        // A second phone number gives the applicant a separate prefs file and database.
        val applicant = Person("+15550100201")
        // The invite link names the organisation; its card is shown before the form.
        assertEquals("Acme", applicant.repository.loadBoard(orgId).blockingGet().title)
        // The reply already carries the new status, and the applicant's reloaded row must agree
        // with it.
        val answer = applicant.repository.applyToOrganization(orgId, "Engineer", "R&D", "", false).blockingGet()
        assertEquals(OrganizationStatus.MODERATION, answer.newOrgStatus)
        assertEquals(OrganizationStatus.MODERATION, applicant.statusIn(orgId))

        // After this call, the applicant's next reload must report ACTIVE.
        owner.repository.fetchMemberStatus(orgId, applicant.userId, true).blockingGet()
        assertEquals(OrganizationStatus.ACTIVE, applicant.statusIn(orgId))
    }
}
