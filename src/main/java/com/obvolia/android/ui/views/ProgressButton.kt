/*
 * A MaterialButton that can swap its label for a spinning progress indicator. Turning
 * isProgressEnabled on sets a one-space placeholder whose ReplacementSpan draws the
 * CircularProgressDrawable. Any text set while progress is on is only stored in pendingText and
 * appears again when progress is turned off. The drawable's callback is the button and
 * verifyDrawable accepts it, so the drawable's frames redraw the button, and attaching or
 * detaching the view starts or stops it. The flag, pendingText and textSet are kept across state
 * saving through SavedState.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import androidx.customview.view.AbsSavedState

/**
 * This is a button which contains progress swap drawable.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(
    context,
    attrs
) {

    private var progressDrawable: CircularProgressDrawable? = null

    /**
     * textSet and pendingText hold the last real label passed to setText, so it can be shown again
     * after progress ends.
     */
    private var textSet = false
    private var pendingText: CharSequence? = null
    private val placeholderText: SpannedString

    private val progressSpan: ProgressSpan = ProgressSpan(this)

    /**
     * Each change goes through ProgressEnabledObserver, which swaps the text and starts or stops
     * the spinner.
     */
    var isProgressEnabled: Boolean by ProgressEnabledObserver(false, this)

    init {
        val spanBuilder = SpannableStringBuilder()
        val start = spanBuilder.length
        spanBuilder.append(" ")
        // The span covers the single space, so the placeholder's width is exactly the width the
        // span reports.
        spanBuilder.setSpan(
            progressSpan, start, spanBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        placeholderText = SpannedString(spanBuilder)

        initProgressDrawable(context)
    }

    private fun initProgressDrawable(context: Context) {
        progressDrawable = CircularProgressDrawable(context).apply {
            setArrowEnabled(false)
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(Color.WHITE)

            // This is the diameter in px. The sum is truncated before doubling, so 7.5 + 2.5 = 10
            // gives a 20×20 box, and ProgressSpan reports this width for the placeholder.
            val size = (centerRadius + strokeWidth).toInt() * 2
            setBounds(0, 0, size, size)
            callback = this@ProgressButton
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Resumes the spinner animation when the view returns to a window with progress on.
        if (isProgressEnabled) {
            progressDrawable?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the animation while the view is off the window. onAttachedToWindow starts it again
        // only if progress is still on.
        progressDrawable?.stop()
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            this.textSet = state.textSet
            this.pendingText = state.pendingText
            // The flag is set last, after pendingText is restored, because the observer acts on
            // it: switching off shows the restored pendingText, and switching on shows the
            // placeholder.
            this.isProgressEnabled = state.isProgressEnabled
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.isProgressEnabled = isProgressEnabled
        savedState.textSet = this.textSet
        savedState.pendingText = this.pendingText
        return savedState
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Every label except the placeholder is recorded. The placeholder itself is recorded only
        // when no text was set before, for example when progress is enabled on a button that never
        // had text.
        if (!textSet || text != placeholderText) {
            this.pendingText = text
            this.textSet = true
        }

        // The superclass constructor sets the text before the delegate exists
        try {
            // While progress is on, a real label is only stored. setText("Save") keeps the
            // spinner, and "Save" appears when progress turns off.
            if (!isProgressEnabled || text == placeholderText) {
                super.setText(text, type)
            }
        } catch (e: NullPointerException) {
            super.setText(text, type)
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets invalidations from the progress drawable redraw this button.
        return super.verifyDrawable(who) || who === progressDrawable
    }

    private class SavedState : AbsSavedState {

        var isProgressEnabled = false

        var textSet: Boolean = false

        var pendingText: CharSequence? = null

        private constructor(parcel: Parcel) : super(parcel, SavedState::class.java.classLoader) {
            readFromParcel(parcel)
        }

        constructor(superState: Parcelable) : super(superState)

        private fun readFromParcel(parcel: Parcel) {
            // Reads in the same order that writeToParcel writes: the flag, then textSet, then
            // pendingText.
            isProgressEnabled = parcel.readInt() == 1
            textSet = parcel.readInt() == 1
            pendingText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (isProgressEnabled) 1 else 0)
            out.writeInt(if (textSet) 1 else 0)
            TextUtils.writeToParcel(pendingText, out, flags)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Stands in for the label while progress is on: takes the progress drawable's width and draws
     * it centred on the text line.
     */
    private class ProgressSpan(private val button: ProgressButton) : ReplacementSpan() {

        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            button.progressDrawable?.bounds?.width() ?: 0

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val drawable = button.progressDrawable ?: return
            canvas.save()
            // Centres the drawable vertically on the line. With top 0, bottom 48 and a 20 px
            // drawable, the offset is (0 + 48 − 20) / 2 = 14.
            canvas.translate(x, (top + bottom - drawable.bounds.height()) / 2f)
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    private class ProgressEnabledObserver(
        initialValue: Boolean,
        private val button: ProgressButton
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            // Assigning the same value again neither restarts the spinner nor resets the text.
            if (oldValue == newValue)
                return

            if (newValue) {
                // Runs after the new value is stored, so setText sees progress on and shows only
                // the placeholder.
                button.text = button.placeholderText
                button.progressDrawable?.start()
            } else {
                button.progressDrawable?.stop()
                // With progress now off, setText shows pendingText again.
                button.text = button.pendingText
            }
        }
    }

}
