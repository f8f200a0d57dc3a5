/*
 * Wraps a function as a LiveData observer whose equality and hash follow that function, so two
 * wrappers of one lambda compare equal.
 */
package app.extensions

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val func: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        func(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any observer that exposes the same function delegate.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> =
        func

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
