/*
 * A checkbox row whose checked state lives in a local flag and is pushed to a relay on every
 * change. Tapping the root or the title toggles the flag, redraws through setCheckedState and
 * emits the new value. check() only ever sets the flag to true. Title colour and size come from
 * styled attributes read once at construction.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckboxCommonBinding
import io.reactivex.Observable
import app.extensions.inflateBinding
import app.extensions.setClickableText
import app.extensions.setTextColorRes
import com.jakewharton.rxrelay2.PublishRelay
import net.obvolia.android.R
import adapterdelegates.setCheckedState

class CheckBoxView2(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var checked = false

    private val binding: CheckboxCommonBinding =
        inflateBinding(CheckboxCommonBinding::class, LayoutInflater.from(context), this, true)

    private val checkedSubject = PublishRelay.create<Boolean>()

    /**
     * PublishRelay keeps no value, so subscribers see only changes made after they subscribe;
     * distinctUntilChanged drops a repeat of the value that subscriber last received.
     */
    fun checkedChanges(): Observable<Boolean> = checkedSubject.distinctUntilChanged()

    init {
        var textColor = 0
        var textSize = 0f
        context.obtainStyledAttributes(attrs, R.styleable.checkbox_view).run {
            textColor = getResourceId(0, 0)
            // Index 1 is read as a size in pixels, matching COMPLEX_UNIT_PX below; a missing
            // attribute gives size 0.
            textSize = getDimension(1, 0f)
            recycle()
        }

        binding.title.apply {
            setTextColorRes(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        binding.root.setOnClickListener {
            checked = !checked
            setCheckedState(binding, checked)
            checkedSubject.accept(checked)
        }

        binding.title.setOnClickListener {
            checked = !checked
            setCheckedState(binding, checked)
            checkedSubject.accept(checked)
        }
    }

    fun check() {
        // Returns early when already checked, so repeated calls emit nothing.
        if (checked)
            return
        checked = true
        setCheckedState(binding, true)
        checkedSubject.accept(true)
    }

    fun setFormattedTitle(
        sourceTextId: Int,
        vararg args: Pair<Int, () -> Unit>,
        flags: Int = 0
    ) {
        binding.title.setClickableText(
            sourceTextId,
            *args,
            flags = flags
        )
    }

}
