/*
 * Binds the fragment's view to a ViewBinding class on first read and caches the result. The cache
 * is dropped when each view lifecycle is destroyed, so a recreated view gets a fresh binding.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    private val fragment: F,
    private val viewBindingClass: KClass<T>
) : ReadOnlyProperty<Any?, T> {
    private var binding: T? = null

    init {
        // Observing with the fragment as owner catches every new view lifecycle, and each one gets
        // its own destroy hook.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.doOnDestroy { binding = null }
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        binding ?: resolveBinding()

    private fun resolveBinding(): T {
        // Reading the property while the fragment has no view throws IllegalStateException.
        val view = fragment.view ?: error("ViewBinding is only valid between onCreateView and onDestroyView.")
        return viewBindingClass.bind(view).also { binding = it }
    }
}
