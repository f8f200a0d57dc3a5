package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Heights truncate; for example, a width spec of 1000 px gives 9000 / 16 = 562 px. Other
     * height params pass the parent's spec through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a wrap_content height, the height is fixed at 9/16 of the measured width.
        super.onMeasure(widthMeasureSpec, if (layoutParams.height == LayoutParams.WRAP_CONTENT)
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY)
        else
            heightMeasureSpec)
    }

}
