package viewbinding

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView

/**
 * View binding helpers of the activities, under the names PlayerActivity uses: the no-op callback
 * for when the binding is dropped, and the root view to bind (the content view's first child).
 */
object BindingUtils {

    fun <T : ViewBinding> emptyCallback(): (T) -> Unit = emptyVbCallback()

    fun rootView(activity: Activity): View = findRootView(activity)
}
