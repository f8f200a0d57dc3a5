package com.obvolia.android.app

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.obvolia.android.ui.profile.ProfileActivity
import com.pandulapeter.beagle.Beagle
import com.pandulapeter.beagle.common.configuration.Text
import com.pandulapeter.beagle.modules.HeaderModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric creates the manifest's App: its onCreate builds the Dagger graph, which injects a screen, and sets up the debug menu. */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun appOnCreateBuildsTheGraphAndItInjectsAScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = ProfileActivity()
        App.appComponent.inject(activity)
        assertNotNull(app.beagle)
        assertNotNull(activity.organizationStore)
        assertNotNull(activity.navigatorHolder)
    }

    @Test
    fun theDebugMenuShowsTheVersionLine() {
        RuntimeEnvironment.getApplication() as App
        // The menu's list is set in the background.
        val end = System.currentTimeMillis() + 5_000
        while (!Beagle.contains(HeaderModule.ID) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val header = Beagle.find<HeaderModule>(HeaderModule.ID)!!
        assertEquals(Text.CharSequence("release v2.10.2 (7218)"), header.subtitle)
    }
}
