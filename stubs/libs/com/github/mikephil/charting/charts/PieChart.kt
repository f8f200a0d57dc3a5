// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (library not served here):
// a view that draws its PieData as a ring (a pie with a hole), optionally with a description and a legend.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var data: PieData? = null
    var description: String? = null
    val legend = Legend()

    /** Radius of the hole, in percent of the chart radius. */
    var holeRadius: Float = 50f
    private var transparentCircleRadius: Float = 55f
    private var drawEntryLabels = true
    private var touchEnabled = true

    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12f * resources.displayMetrics.scaledDensity
    }
    private val oval = RectF()

    fun setTransparentCircleRadius(percent: Float) {
        transparentCircleRadius = percent
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    /**
     * Touch here only reaches the plain View handler, unlike MPAndroidChart's PieChart, where
     * dragging rotates the pie and tapping highlights a slice.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = touchEnabled && super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pieData = data ?: return
        val total = pieData.total
        if (total <= 0f) return
        val radius = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)

        val dataSet = pieData.dataSet
        var start = -90f
        dataSet.entries.forEachIndexed { index, entry ->
            val sweep = 360f * entry.value / total
            slicePaint.color = dataSet.colorAt(index)
            // The gap is taken as degrees cut from each slice's sweep, unlike MPAndroidChart,
            // which reads slice space in dp.
            val gap = if (dataSet.entries.size > 1) dataSet.sliceSpace else 0f
            canvas.drawArc(oval, start + gap / 2, (sweep - gap).coerceAtLeast(0f), true, slicePaint)
            if (drawEntryLabels) {
                val middle = Math.toRadians((start + sweep / 2).toDouble())
                val labelRadius = radius * (1 + holeRadius / 100f) / 2
                // The label shows the entry's value, where MPAndroidChart draws the entry's own
                // label text.
                canvas.drawText(entry.value.toString(), cx + (labelRadius * Math.cos(middle)).toFloat(),
                    cy + (labelRadius * Math.sin(middle)).toFloat(), textPaint)
            }
            start += sweep
        }
        // The translucent band sits between the hole and transparentCircleRadius.
        if (transparentCircleRadius > holeRadius) {
            holePaint.alpha = 100
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, holePaint)
        }
        holePaint.alpha = 255
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint)

        description?.let { canvas.drawText(it, paddingLeft.toFloat(), height - paddingBottom - textPaint.descent(), textPaint) }
        if (legend.isEnabled && dataSet.label.isNotEmpty()) {
            canvas.drawText(dataSet.label, paddingLeft.toFloat(), paddingTop - textPaint.ascent(), textPaint)
        }
    }
}
