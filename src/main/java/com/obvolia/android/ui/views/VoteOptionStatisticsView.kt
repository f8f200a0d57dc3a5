/*
 * Draws a static pie chart as a plain grey ring. It does this with a single 100-valued slice in
 * the divider colour, a 70% hole, and no labels, legend, description or touch handling.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import app.ui.binding.VoteOptionStatisticsBinding
import app.extensions.inflateBinding

class VoteOptionStatisticsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding: VoteOptionStatisticsBinding =
        inflateBinding(VoteOptionStatisticsBinding::class, LayoutInflater.from(context), this, true)

    init {
        with(binding.voteChart) {
            description = null
            // Matches the transparent circle to the hole radius, both as a percentage of the chart
            // radius, so no extra ring shows around the hole.
            setTransparentCircleRadius(70f)
            holeRadius = 70f
            setDrawEntryLabels(false)
            legend.isEnabled = false
            setTouchEnabled(false)

            // A single entry fills the whole circle, and the empty label is unused because the
            // legend is disabled.
            val dataset = PieDataSet(mutableListOf(PieEntry(100f)), "")
                .apply {
                    // The second argument is the alpha on a 0–255 scale, so 100 draws the divider
                    // colour at about 39% opacity.
                    setColors(
                        intArrayOf(ContextCompat.getColor(context, net.obvolia.android.R.color.divider)),
                        100
                    )
                    sliceSpace = 0f
                }

            data = PieData(dataset)
            // Forces a redraw so the chart uses the new data right away.
            invalidate()
        }
    }
}
