package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline of the given size, from the view's top-left corner; the view's elevation shadow follows
 * it.
 */
class OrganizationStore(private val width: Int, private val height: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, width, height)
    }
}
