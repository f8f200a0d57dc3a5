/*
 * Draws a filled circle, rounded rectangle or plain rectangle with a text label centred on it,
 * optionally stroked with a border. A Builder collects text colour, font, case, border and
 * font-size settings, and one of its build calls creates the drawable. The drawable keeps a
 * reference to that builder rather than a copy. Paint colours, font and stroke width are read from
 * it once at construction. Border width, font size and upper-casing are read again on every draw,
 * so changing the builder later affects drawables already built.
 */
package app.ui.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape

/**
 * A filled shape (circle, rounded or plain rectangle) with text centred on it, such as a user's
 * initials, and an optional border in a darker shade of the fill or a given colour.
 */
class InitialsDrawable private constructor(
    shape: Shape,
    private val text: String,
    color: Int,
    private val config: Builder,
    private val cornerRadius: Float,
) : ShapeDrawable(shape) {

    /**
     * Centre alignment makes the x passed to drawText the middle of the label rather than its left
     * edge.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = config.textColor
        typeface = config.font
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
    }

    /**
     * Without a border colour the stroke uses the fill darkened by darker.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = config.borderColor ?: darker(color)
        style = Paint.Style.STROKE
        strokeWidth = config.borderWidth.toFloat()
    }

    /**
     * The fill colour goes on ShapeDrawable's own paint, which super.draw uses to fill the shape.
     */
    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        if (config.borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the bounds. For example, width 4 on bounds 0..100 puts the path on
            // 2..98.
            val inset = config.borderWidth / 2f
            val rect = RectF(r).apply { inset(inset, inset) }
            when (shape) {
                is OvalShape -> canvas.drawOval(rect, borderPaint)
                is RoundRectShape -> canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
                else -> canvas.drawRect(rect, borderPaint)
            }
        }
        // With no font size set, the text is half the shorter side: bounds of 80 by 120 give 40px.
        val fontSize = if (config.fontSize > 0) config.fontSize.toFloat() else minOf(r.width(), r.height()) / 2f
        textPaint.textSize = fontSize
        val label = if (config.upperCase) text.uppercase() else text
        // Ascent is negative and descent positive, so this centres the glyph box vertically. With
        // ascent -30 and descent 10, the baseline sits 10px below the centre.
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(label, r.exactCenterX(), y, textPaint)
    }

    /**
     * -1 means no intrinsic size, so the drawable fills whatever bounds it is given.
     */
    override fun getIntrinsicWidth(): Int = -1

    override fun getIntrinsicHeight(): Int = -1

    /** Settings first (text colour, font, border, size), then one of the build calls. */
    class Builder internal constructor() {
        internal var textColor: Int = Color.WHITE
        internal var font: Typeface = Typeface.DEFAULT
        internal var upperCase: Boolean = false
        /**
         * A width of 0 or less draws no border.
         */
        internal var borderWidth: Int = 0
        internal var borderColor: Int? = null
        /**
         * Any value up to 0 means the text size is derived from the bounds in draw.
         */
        internal var fontSize: Int = -1

        /**
         * beginConfig and endConfig return the same builder and change nothing; they only mark the
         * start and end of settings in a call chain.
         */
        fun beginConfig(): Builder = this
        fun endConfig(): Builder = this
        fun textColor(color: Int): Builder = apply { textColor = color }
        fun useFont(typeface: Typeface): Builder = apply { font = typeface }
        fun toUpperCase(): Builder = apply { upperCase = true }
        fun withBorder(width: Int): Builder = apply { borderWidth = width }
        fun borderColor(color: Int): Builder = apply { borderColor = color }
        fun fontSize(size: Int): Builder = apply { fontSize = size }

        fun buildRect(text: String, color: Int): InitialsDrawable =
            InitialsDrawable(RectShape(), text, color, this, 0f)

        fun buildRound(text: String, color: Int): InitialsDrawable =
            InitialsDrawable(OvalShape(), text, color, this, 0f)

        /**
         * The same radius fills all eight corner values (x and y of four corners) and is passed
         * for the border's drawRoundRect, so fill and border corners match.
         */
        fun buildRoundRect(text: String, color: Int, radius: Int): InitialsDrawable {
            val r = radius.toFloat()
            val shape = RoundRectShape(floatArrayOf(r, r, r, r, r, r, r, r), null, null)
            return InitialsDrawable(shape, text, color, this, r)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        /**
         * Keeps alpha and scales each colour channel to 90%, truncating, so a red of 200 becomes
         * 180.
         */
        private fun darker(color: Int): Int = Color.argb(
            Color.alpha(color),
            (Color.red(color) * 0.9f).toInt(),
            (Color.green(color) * 0.9f).toInt(),
            (Color.blue(color) * 0.9f).toInt(),
        )
    }
}
