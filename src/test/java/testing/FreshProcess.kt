package testing

import com.obvolia.android.dagger.ComponentManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.lang.reflect.Modifier
import timber.log.Timber

/**
 * Each test's App starts as on a device, in a new process: before Robolectric creates it, the component cache that an
 * earlier test's App filled (ComponentManager is one per JVM here, and one JVM runs every test class) is emptied, and
 * Timber's trees are uprooted (each App plants its Crashlytics tree; they piled up, one per earlier test).
 * Registered in META-INF/services; Robolectric runs it before it creates the application.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        emptyComponentCache()
        Timber.uprootAll()
    }

    companion object {
        fun emptyComponentCache() {
            val manager = ComponentManager.instance()
            ComponentManager::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
                it.isAccessible = true
                if (it.type == HashMap::class.java) (it.get(manager) as HashMap<*, *>).clear() else it.set(manager, null)
            }
        }
    }
}
