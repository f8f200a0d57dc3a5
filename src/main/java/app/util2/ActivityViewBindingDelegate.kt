package app.util2

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * The activities' view binding property (ViewBindingPropertyDelegate's activity viewBinding):
 * binds on first read, after setContentView, and clears when the activity is destroyed.
 */
object ActivityViewBindingDelegate {

    fun <A : ComponentActivity, T : ViewBinding> create(
        activity: ComponentActivity,
        onViewDestroyed: (T) -> Unit,
        viewBinder: (A) -> T
    ): ViewBindingProperty<A, T> = activity.viewBinding(onViewDestroyed, viewBinder)

    fun <A : ComponentActivity, T : ViewBinding> viewBinding(
        activity: ComponentActivity,
        onViewDestroyed: (T) -> Unit,
        viewBinder: (A) -> T
    ): ViewBindingProperty<A, T> = create(activity, onViewDestroyed, viewBinder)
}
