/*
 * Checks every generated view binding class in app.ui.binding by inflating it under a Material
 * theme and reading each field it binds. Classes are found by listing that package's directory on
 * the test classpath. Each class is inflated through its static inflate method by reflection.
 * Failures are gathered so that one run reports every broken layout together.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every view binding class inflates its layout and finds each view it binds: a layout that lacks
 * an id, or gives it another view type, makes bind throw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    /**
     * A Material Components theme, so that layouts using its attributes or widgets can inflate.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    )

    private fun bindingClasses(): List<Class<*>> {
        val loader = javaClass.classLoader!!
        // Only directories on the file system are listed. Classes packed in a jar have another URL
        // protocol and are skipped.
        return loader.getResources("app/ui/binding").toList()
            .filter { it.protocol == "file" }
            .flatMap { url -> File(url.toURI()).listFiles()!!.map { it.name } }
            .filter { it.endsWith("Binding.class") }
            .map { loader.loadClass("app.ui.binding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
    }

    /**
     * Uses inflate(LayoutInflater) when the class has it, and otherwise passes a fresh FrameLayout
     * as parent. If neither method exists, getMethod throws NoSuchMethodException, which the catch
     * in the test does not handle.
     */
    private fun inflate(cls: Class<*>): ViewBinding {
        val parent = FrameLayout(inflater.context)
        cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            ?.let { return it.invoke(null, inflater) as ViewBinding }
        // A layout whose views go straight into the parent (a merge layout) takes the parent.
        val merge = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
        return merge.invoke(null, inflater, parent) as ViewBinding
    }

    @Test
    fun everyBindingInflatesAndBindsAllItsViews() {
        val classes = bindingClasses()
        // A lower bound, so that a scan finding nothing cannot let the test pass without checking
        // anything.
        assertTrue("binding classes found: ${classes.size}", classes.size > 100)
        // Only InvocationTargetException is caught: the wrapper reflection puts around an
        // exception thrown by inflate or bind. It becomes one line naming the class, while an
        // assertion failure still stops the test at once.
        val failures = classes.mapNotNull { cls ->
            try {
                val binding = inflate(cls)
                assertNotNull(cls.simpleName, binding.root)
                // Non-static public fields are the bound views, and each must be non-null after
                // binding.
                for (field in cls.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                    assertNotNull("${cls.simpleName}.${field.name}", field.get(binding))
                }
                null
            } catch (e: java.lang.reflect.InvocationTargetException) {
                "${cls.simpleName}: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
