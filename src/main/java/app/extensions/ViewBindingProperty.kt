/*
 * Caches a ViewBinding made by the given binder for the fragment's current view. It rebuilds the
 * binding when the fragment's view has been replaced. Each rebuild registers an observer on the
 * view lifecycle. On destroy, that observer posts a main-looper task that clears the cache, unless
 * a newer binding has replaced it.
 */
package app.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingProperty<in F : Fragment, T : ViewBinding>(
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<F, T> {

    private var binding: T? = null
    private var bindingView: View? = null
    /**
     * One observer instance is reused for every view lifecycle the property binds to.
     */
    private val observer = ClearOnDestroyObserver()

    fun resolveBinding(thisRef: F, property: KProperty<*>): T {
        // The cache is reused when the fragment has no view or still has the view it was built
        // from; a different view forces a rebuild. With no view and no cache, requireView throws.
        return binding?.takeIf { thisRef.view.let { it == null || it === bindingView } } ?: run {
            val view = thisRef.requireView()
            val lifecycleOwner = thisRef.viewLifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            viewBinder(view).also { binding = it; bindingView = view }
        }
    }

    override operator fun getValue(thisRef: F, property: KProperty<*>): T =
        resolveBinding(thisRef, property)

    private inner class ClearOnDestroyObserver : DefaultLifecycleObserver {
        private val handler = Handler(Looper.getMainLooper())

        // Posting instead of clearing at once keeps the binding readable for the rest of
        // onDestroyView. The identity check spares a binding already made for a newer view.
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)

            // clear the binding on a later pass of the main looper
            val destroyed = binding
            handler.post {
                if (binding === destroyed) binding = null
            }
        }
    }
}
