package com.obvolia.android.ui.welcome

import android.content.Intent
import android.os.Looper
import android.view.View
import app.di.WelcomeFirstStepFragment
import app.di.WelcomeSecondStepFragment
import app.di.WelcomeSummaryFragment
import app.di.WelcomeThirdStepFragment
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.login.view.LoginActivity
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The intro carousel, as the real App runs it: Next through its steps, and the last one opens Login. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun nextGoesThroughTheThreeStepsAndTheLastOpensLogin() {
        val app = RuntimeEnvironment.getApplication()
        // The component cache is one per process: drop the graph an earlier test's App left in it.
        ComponentManager.instance().clearNetworkComponent()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
        val step = { activity.supportFragmentManager.findFragmentById(R.id.container)!! }
        val next = {
            // A person's tap (a second after the last one: the app drops quicker taps).
            testing.StandInSession.tap(step().requireView().findViewById<View>(R.id.next))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(step() is WelcomeSummaryFragment)
        next()
        assertTrue(step() is WelcomeFirstStepFragment)
        next()
        assertTrue(step() is WelcomeSecondStepFragment)
        next()
        assertTrue(step() is WelcomeThirdStepFragment)
        shadowOf(app).clearNextStartedActivities() // what earlier tests of this sandbox started
        next()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
