package com.obvolia.android.data.jobs

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.card.WorkJobScheduler
import app.serialization.appGson
import app.settings.AppPreferences
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The remote config worker, scheduled as the main screen schedules it and run by WorkManager with the app's
 * configuration: Remote Config reaches no server here, so it answers no versions and no auto-accept.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    @Test
    fun theFetchedVersionsReplaceTheStoredOnesAndTheUpdateWarningIsDueAgain() {
        // The workers' graph is built on this test's App; WorkManager runs on its configuration, on a validated network.
        ComponentManager.instance().clearNetworkComponent()
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), appGson())
        prefs.setUpdateWarning(5L to 7L)
        prefs.saveLastUpdateWarnTime(false)

        // The main screen's start (the per-launch store's clearCache) schedules the periodic update.
        WorkJobScheduler(app).onCancel()
        val end = System.currentTimeMillis() + 10_000
        while (prefs.getUpdateWarning() != (0L to 0L) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0L to 0L, prefs.getUpdateWarning())
        assertTrue(prefs.isFirstLaunch())
        assertEquals(false, prefs.autoAcceptDecline)
    }
}
