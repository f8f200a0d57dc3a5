package com.obvolia.android.ui.login.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import testing.StandInSession
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.preference.PreferenceManager
import app.settings.AppPreferences
import app.login.view.LoginProfileOkFragment
import app.serialization.appGson
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserStatus
import com.obvolia.android.models.server.TokenModel
import com.obvolia.android.ui.welcome.WelcomeActivity
import com.google.gson.Gson
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.login.view.newuser.UserFillFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Sign-in by phone through the login screens of the real App, against the server stand-in: the
 * phone screen, the code screen with a wrong code and a resend, and the confirmation
 * that hands a new user on to the profile form.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    companion object {
        // Started before the application is created, whose HTTP client takes the JVM's trust store then.
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    // The code screen's resend countdown ticks on Rx's computation scheduler: this clock runs it.
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // The component cache is one per process: drop the graph an earlier test's App left in it.
        ComponentManager.instance().clearNetworkComponent()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() = RxJavaPlugins.setComputationSchedulerHandler(null)

    /** Runs the main looper while the app's background work goes on, until the check holds (within 10 s). */
    private fun waitFor(check: () -> Boolean) = assertTrue(StandInSession.waitFor(10, check))

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewPhoneGetsACodeSignsInWithItAndGoesOnToFillTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(screen() is PhoneLoginFragment)

        // The number (the picker's country is India, +91) and the terms.
        val form = screen()!!.requireView()
        val number = form.findViewById<EditText>(R.id.editText_carrierNumber)
        val next = form.findViewById<View>(R.id.next)
        // The box takes the tap (the title's links open the terms).
        StandInSession.tap(form.findViewById(R.id.unchecked))
        number.setText("98765")
        shadowOf(Looper.getMainLooper()).idle()
        // A short number is not sent: Next stays off.
        assertFalse(next.isEnabled)
        number.setText("9876543210")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        StandInSession.tap(next)
        waitFor { screen() is CodeLoginFragment }
        val codeScreen = screen()!!.requireView()
        assertEquals("+91 98765 43210", codeScreen.findViewById<TextView>(R.id.phone_text).text.toString())
        // The sent-to line, the number and the countdown read on the screen's blue.
        for (text in listOf(R.id.text_view_6, R.id.phone_text, R.id.resend_in))
            assertTrue(StandInSession.drawnContrast(codeScreen.findViewById(text)) > 4.5)

        // A wrong code shows its message, and the field is cleared a second later.
        val code = server.authCode("+919876543210")
        val input = codeScreen.findViewById<EditText>(R.id.code_input)
        input.setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_code_incorrect) }
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        waitFor { !input.text.any { it.isDigit() } }

        // Resend is offered once the server's wait (60 s) has run out; a new code is sent.
        val resend = codeScreen.findViewById<View>(R.id.resend_code)
        assertFalse(resend.isShown)
        clock.advanceTimeBy(61, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(resend.isShown)
        // Resend, Call me and Write us read on the screen's blue.
        for (link in listOf(resend, codeScreen.findViewById(R.id.resend_call), codeScreen.findViewById(R.id.contact_with_us)))
            assertTrue(StandInSession.drawnContrast(link) > 3)
        // Write us keeps its own place below them, clear of their touch areas.
        val writeUs = Rect().also { codeScreen.findViewById<View>(R.id.contact_with_us).getHitRect(it) }
        for (link in listOf(resend, codeScreen.findViewById(R.id.resend_call)))
            assertFalse(Rect.intersects(writeUs, Rect().also { link.getHitRect(it) }))
        StandInSession.tap(resend)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_code_resend_success) }
        val resent = server.authCode("+919876543210")
        assertNotEquals(null, resent)

        // The resent code signs in: the session is stored and the phone is confirmed.
        input.setText(resent)
        waitFor { screen() is PhoneOkFragment }
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())
        assertNotNull(prefs.getToken()?.accessToken)
        assertEquals("+91 98765 43210", screen()!!.requireView().findViewById<TextView>(R.id.phoneText).text.toString())

        // A phone the server did not know is a new user, who fills in a profile next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        waitFor { screen() is UserFillFragment }
    }

    /** On a screen of twice the base density, the terms line beside the box reads at the 14sp that the form gives it. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun theTermsLineKeepsItsGivenSizeOnADenseScreen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val form = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertEquals(28f, form.findViewById<View>(R.id.check_box).findViewById<TextView>(R.id.title).textSize)
    }

    @Test
    fun leavingTheCodeScreenRightAfterAWrongCodeReturnsToThePhoneForm() {
        val app = RuntimeEnvironment.getApplication()
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
            val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
            val form = screen()!!.requireView()
            StandInSession.tap(form.findViewById(R.id.unchecked))
            form.findViewById<EditText>(R.id.editText_carrierNumber).setText("9876543211")
            shadowOf(Looper.getMainLooper()).idle()
            StandInSession.tap(form.findViewById(R.id.next))
            waitFor { screen() is CodeLoginFragment }
            val codeScreen = screen()!!.requireView()
            val code = server.authCode("+919876543211")
            codeScreen.findViewById<EditText>(R.id.code_input).setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
            waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_code_incorrect) }

            // The Back key before the wrong code is cleared (a second later).
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { screen() is PhoneLoginFragment }
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), errors)
            assertTrue(screen() is PhoneLoginFragment)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** Signs a new phone in at the stand-in and stores the session as the login does: the token and the user. */
    private fun storedNewUser(phone: String): AppPreferences {
        val token = appGson().fromJson(StandInSession.signIn(server, phone), TokenModel::class.java)
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), appGson())
        prefs.setToken(token)
        prefs.setUser(appGson().fromJson(StandInSession.send(token.accessToken, "user.get").asJsonArray[0], UserModel::class.java))
        return prefs
    }

    @Test
    fun aNewUserFillsTheProfileAndTheFirstSyncOpensTheIntroWithNoOrganisation() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = storedNewUser("+15550100700")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        // Signed in with a profile still to fill, the login opens the profile form.
        waitFor { screen() is UserFillFragment }
        val form = screen()!!.requireView()
        val next = form.findViewById<View>(R.id.next)
        form.findViewById<EditText>(R.id.first_name_input).setText("Ada")
        shadowOf(Looper.getMainLooper()).idle()
        // Both names are needed.
        assertFalse(next.isEnabled)
        form.findViewById<EditText>(R.id.last_name_input).setText(" Lovelace ")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        StandInSession.tap(next)
        waitFor { screen() is LoginProfileOkFragment }
        assertEquals("Ada Lovelace", prefs.getUser().fullName)
        assertEquals(UserStatus.ACTIVE, prefs.getUser().status)

        // The first sync; with no organisation yet, the login ends on the intro (as coded).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        waitFor { screen() is SyncFragment }
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == WelcomeActivity::class.java.name }
        assertEquals(OrganizationStatus.NONE, prefs.getStatus())
    }

    @Test
    fun aNewUsersPhotoIsCroppedUploadedAndCarriedByTheFilledProfile() {
        // The profile form with an avatar: the system's picker and the cropper's screen answer as they do on a device.
        val app = RuntimeEnvironment.getApplication()
        val prefs = storedNewUser("+15550100701")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        waitFor { screen() is UserFillFragment }
        val form = screen()!!.requireView()
        StandInSession.tap(form.findViewById(R.id.image_photo))

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()

        // The crop screen opens on the photo and writes its square where the app asked.
        val crop = shadowOf(activity).nextStartedActivityForResult
        val extras = crop.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
        assertEquals(Uri.fromFile(photo), extras.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE))
        val cropped = extras.getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!.customOutputUri!!
        photo.copyTo(File(cropped.path!!), overwrite = true)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(Uri.fromFile(photo), cropped, null, floatArrayOf(), Rect(0, 0, 16, 16), 0, Rect(0, 0, 16, 16), 1)))

        // The upload (its progress shown from the crop's answer on) reaches the stand-in; the profile filled next carries it.
        waitFor { form.findViewById<View>(R.id.avatar_progress).visibility == View.GONE }
        form.findViewById<EditText>(R.id.first_name_input).setText("Ada")
        form.findViewById<EditText>(R.id.last_name_input).setText("Lovelace")
        StandInSession.tap(form.findViewById(R.id.next))
        waitFor { screen() is LoginProfileOkFragment }
        val avatar = StandInSession.send(prefs.getToken()!!.accessToken, "user.get").asJsonArray[0].asJsonObject["avatar"]
        assertTrue(avatar.isJsonObject)
        assertEquals(avatar.asJsonObject["id"].asLong, prefs.getUser().avatar!!.attachmentId)
    }
}
