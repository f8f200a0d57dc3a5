package com.obvolia.android.ui.login.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.preference.PreferenceManager
import app.settings.AppPreferences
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Sign-in by phone through the login screens of the real App, against the server stand-in: the
 * phone screen (A3), the code screen with a wrong code and a resend (A4), and the confirmation
 * that hands a new user on to the profile form (A5).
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

    /** Runs the main looper while the app's background work goes on, until the check holds or 10 s pass. */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** A person's pause before a tap (the app drops taps within a second of the last one). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun aNewPhoneGetsACodeSignsInWithItAndGoesOnToFillTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(screen() is PhoneLoginFragment)

        // A3: the number (the picker's country is India, +91) and the terms.
        val form = screen()!!.requireView()
        val number = form.findViewById<EditText>(R.id.editText_carrierNumber)
        val next = form.findViewById<View>(R.id.next)
        // The box takes the tap (the title's links open the terms).
        (form.findViewById<ViewGroup>(R.id.check_box).getChildAt(0)).performClick()
        number.setText("98765")
        shadowOf(Looper.getMainLooper()).idle()
        // A short number is not sent: Next stays off.
        assertFalse(next.isEnabled)
        number.setText("9876543210")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        pause()
        next.performClick()
        waitFor { screen() is CodeLoginFragment }
        val codeScreen = screen()!!.requireView()
        assertEquals("+91 98765 43210", codeScreen.findViewById<TextView>(R.id.phone_text).text.toString())

        // A4: a wrong code shows its message, and the field is cleared a second later.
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
        pause()
        resend.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_code_resend_success) }
        val resent = server.authCode("+919876543210")
        assertNotEquals(null, resent)

        // The resent code signs in: the session is stored and the phone is confirmed.
        input.setText(resent)
        waitFor { screen() is PhoneOkFragment }
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())
        assertNotNull(prefs.getToken()?.accessToken)
        assertEquals("+91 98765 43210", screen()!!.requireView().findViewById<TextView>(R.id.phoneText).text.toString())

        // A5: a phone the server did not know is a new user, who fills in a profile next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        waitFor { screen() is UserFillFragment }
    }
}
