/*
 * Builds a custom bottom bar on Material's BaseTransientBottomBar, passing one inflated
 * SnackBarView as both content and content view callback. The factory finds a parent, inflates and
 * fills the view, then constructs the bar. The bar's init then clears its default background and
 * padding.
 */
package app.ui.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.obvolia.android.ui.views.snackbar.SnackBarView

import net.obvolia.android.R

class SnackBar(
    parent: ViewGroup,
    content: SnackBarView
): BaseTransientBottomBar<SnackBar>(parent, content, content) {

    companion object {
        /**
         * Создаёт SnackBar с переданными параметрами
         */
        fun make(
            view: View,
            text: CharSequence,
            actionTextId: Int? = null,
            backgroundRes: Int? = null,
            action: (() -> Unit)? = null
        ): SnackBar {
            // Throws IllegalArgumentException when findSuitableParent returns null, because the
            // bar must have a parent to attach to.
            val parent = view.findSuitableParent()
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. " +
                    "Please provide a valid view."
                )

            // Inflates with attachToRoot set to false, so the bar, not the inflater, adds the view
            // to parent.
            val content = LayoutInflater.from(view.context).inflate(
                R.layout.layout_snackbar,
                parent,
                false
            ) as SnackBarView

            return content.let {
                it.setText(text)
                it.setAction(actionTextId, action)
                it.setBackground(backgroundRes)
                SnackBar(parent, it)
            }
        }
    }

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
    }
}
