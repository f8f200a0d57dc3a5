package com.obvolia.android.app

import org.robolectric.RuntimeEnvironment
import com.obvolia.android.ui.profile.ProfileActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric creates the manifest's App: its onCreate builds the Dagger graph, which injects a screen. */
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
}
