package testing

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.content.FileProvider
import com.obvolia.android.dagger.ComponentManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.lang.reflect.Modifier
import kotlin.coroutines.ContinuationInterceptor
import timber.log.Timber

/**
 * Each test's App starts as on a device, in a new process: before Robolectric creates it, the component cache that an
 * earlier test's App filled (ComponentManager is one per JVM here, and one JVM runs every test class) is emptied, and
 * Timber's trees are uprooted (each App plants its Crashlytics tree; they piled up, one per earlier test).
 * Compose's main-thread dispatcher is set going again (see [restartComposeDispatcher]). FileProvider's roots, kept once
 * per process, are forgotten: each test's App has its own data folders.
 * Registered in META-INF/services; Robolectric runs it before it creates the application.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        emptyComponentCache()
        Timber.uprootAll()
        restartComposeDispatcher()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    companion object {
        fun emptyComponentCache() {
            val manager = ComponentManager.instance()
            ComponentManager::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
                it.isAccessible = true
                if (it.type == HashMap::class.java) (it.get(manager) as HashMap<*, *>).clear() else it.set(manager, null)
            }
        }

        /**
         * Compose's `AndroidUiDispatcher.Main` is one per sandbox, and every window's recomposer, the global snapshot's
         * apply notices and the paged lists run on it. It posts its callback to the main looper and the Choreographer
         * only while its `scheduled...Dispatch` flags are clear. A test that ended with work on it (a running animation's
         * frame, a recomposition) left the flags set when Robolectric's reset dropped the looper's messages and the
         * Choreographer's callbacks: nothing ran on it again, and the later Compose tests of the sandbox read screens that
         * no longer changed. The flags are cleared (Robolectric empties the looper after this plugin runs): the next
         * dispatch posts the callback again, and it runs the work left too.
         */
        fun restartComposeDispatcher() {
            val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
            if (!main.isInitialized()) return
            val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
            val flags = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
                .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
            flags.forEach { it.setBoolean(dispatcher, false) }
        }
    }
}
