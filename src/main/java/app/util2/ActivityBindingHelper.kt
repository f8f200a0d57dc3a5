package app.util2

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView as findActivityRootView

/**
 * Helpers of the activities' view bindings, under the names the screens use: the no-op
 * callback for when the view goes away, the root view to bind (the content view's first child),
 * and the binding property itself.
 */
object ActivityBindingHelper {

    fun <T : ViewBinding> emptyCallback(): (T) -> Unit = emptyVbCallback()

    fun <T : ViewBinding> findRoot(): (T) -> Unit = emptyVbCallback()

    fun <T : ViewBinding> defaultRoot(): (T) -> Unit = emptyVbCallback()

    fun <T : ViewBinding> viewBindingFactory(): (T) -> Unit = emptyVbCallback()

    fun findRootView(activity: Activity): View = findActivityRootView(activity)

    fun rootView(activity: Activity): View = findActivityRootView(activity)

    fun rootViewOf(activity: Activity): View = findActivityRootView(activity)

    fun <A : ComponentActivity, T : ViewBinding> create(
        activity: ComponentActivity,
        onViewDestroyed: (T) -> Unit,
        viewBinder: (A) -> T
    ): ViewBindingProperty<A, T> = ActivityViewBindingDelegate.create(activity, onViewDestroyed, viewBinder)

    fun <A : ComponentActivity, T : ViewBinding> activityBinding(
        activity: ComponentActivity,
        onViewDestroyed: (T) -> Unit,
        viewBinder: (A) -> T
    ): ViewBindingProperty<A, T> = ActivityViewBindingDelegate.create(activity, onViewDestroyed, viewBinder)
}
