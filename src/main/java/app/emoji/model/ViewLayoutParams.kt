package app.emoji.model

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.extensions.KeyboardUtils.dpToPx

object ViewLayoutParams {

    /**
     * Width and height go through toPixels, so MATCH_PARENT and WRAP_CONTENT stay as they are
     * while sizes are treated as dp.
     */
    fun linearLayoutParams(context: Context, width: Int,
                           height: Int, weight: Float,
                           gravity: Int, marginLeft: Int, marginTop: Int,
                           marginRight: Int, marginBottom: Int) =
        LinearLayout.LayoutParams(toPixels(context, width), toPixels(context, height), weight)
            .apply {
                // Margins skip that check and always go through dpToPx.
                setMargins(dpToPx(context, marginLeft),
                           dpToPx(context, marginTop),
                           dpToPx(context, marginRight),
                           dpToPx(context, marginBottom))
                this.gravity = gravity
            }

    /**
     * The defaults give a full-width, content-height view, centred, with no margins.
     */
    fun frameLayoutParams(context: Context, width: Int = FrameLayout.LayoutParams.MATCH_PARENT,
                          height: Int = FrameLayout.LayoutParams.WRAP_CONTENT,
                          gravity: Int = Gravity.CENTER, marginLeft: Int = 0, marginTop: Int = 0,
                          marginRight: Int = 0, marginBottom: Int = 0) =
        FrameLayout.LayoutParams(toPixels(context, width), toPixels(context, height), gravity)
            .apply { setMargins(dpToPx(context, marginLeft),
                                dpToPx(context, marginTop),
                                dpToPx(context, marginRight),
                                dpToPx(context, marginBottom)) }

    // Negative values (MATCH_PARENT, WRAP_CONTENT) are passed through unchanged
    private fun toPixels(context: Context, value: Int) = if (value < 0) value else dpToPx(context, value)
}
