/*
 * Adapts GestureDetector single- and double-tap callbacks to optional lambdas that run with the
 * MotionEvent as receiver.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(
    private val singleTapHandler: (MotionEvent.() -> Boolean)?,
    private val doubleTapHandler: (MotionEvent.() -> Boolean)?,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * A missing handler makes this return false, so the event is reported as unhandled.
     */
    override fun onDoubleTap(event: MotionEvent) = doubleTapHandler?.invoke(event) ?: false

    override fun onSingleTapConfirmed(event: MotionEvent) = singleTapHandler?.invoke(event) ?: false
}
