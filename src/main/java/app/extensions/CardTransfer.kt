/*
 * Copies one card view's look onto another. The title text and card elevation are taken from the
 * source. syncCardSize then sizes the target to the source's measured size, adjusted by the
 * difference in card padding, and gives it exact layout params and an exact measure pass. The
 * source must already be measured, because measuredWidth and measuredHeight are read as they
 * stand.
 */
package app.extensions

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import net.obvolia.android.R
import net.obvolia.android.R as StethoR

internal fun copyTitleAndElevation(source: View, target: View) {
    target.findViewById<TextView>(StethoR.id.title).text = source.findViewById<TextView>(StethoR.id.title).text
    target.findViewById<MaterialCardView>(R.id.card)
        .cardElevation = source.findViewById<MaterialCardView>(R.id.card).cardElevation
    // The maximum elevation is set to a fixed 40 rather than copied from the source.
    target.findViewById<MaterialCardView>(R.id.card).maxCardElevation  = 40f
}


fun syncCardSize(source: View, target: View) {
    // Padding difference between the target's card and the source's card
    val targetCard = target.findViewById<MaterialCardView>(R.id.card)
    val sourceCard = source.findViewById<MaterialCardView>(R.id.card)

    // Example: a target card padded 16 left and 16 right against 8 and 8 on the source gives
    // paddingX = 16, so a 200-wide source makes a 216-wide target; a negative difference shrinks
    // the target.
    val paddingX = (targetCard.paddingLeft - sourceCard.paddingLeft) +
            (targetCard.paddingRight - sourceCard.paddingRight)
    val paddingY = (targetCard.paddingTop - sourceCard.paddingTop) +
            (targetCard.paddingBottom - sourceCard.paddingBottom)

    val width = source.measuredWidth + paddingX
    val height = source.measuredHeight + paddingY

    // Apply size to target
    val params = FrameLayout.LayoutParams(
        width,
        height
    )
    target.layoutParams = params
    // Measuring with EXACTLY specs gives the target its measured size at once, without waiting for
    // a layout pass.
    target.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
}
