/*
 * Creates ViewModels from a map of classes to Provider values. It tries an exact class lookup
 * first, then the first registered subtype of the requested class in map iteration order.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val creators: Map<out Class<*>, *>) :
  ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    var viewModel = creators[modelClass]

    if (viewModel == null) {

      // Fall back to the first registered class that is a subtype of modelClass
      for ((key, value) in creators) {
        if (modelClass.isAssignableFrom(key)) {
          viewModel = value
          break
        }
      }
    }

    if (viewModel == null) {
      throw IllegalArgumentException("Unknown model class: $modelClass")
    }

    // A value that is not a Provider fails the cast, and that failure or any exception from get is
    // rethrown wrapped in RuntimeException.
    try {
      @Suppress("UNCHECKED_CAST")
      return (viewModel as Provider<*>).get() as T
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }
}
