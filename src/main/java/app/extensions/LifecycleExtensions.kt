/*
 * Registers an observer that runs the action with the lifecycle owner when ON_DESTROY arrives and
 * ignores every other event.
 */
package app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal fun Lifecycle.doOnDestroy(action: (owner: LifecycleOwner) -> Unit) {
    addObserver(LifecycleEventObserver { owner, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            action(owner)
        }
    })
}
