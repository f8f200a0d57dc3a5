package app.extensions

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Fades the view out and back in over and over, as a loading shimmer; clearAnimation() stops it.
 */
fun View.runCycle() {
    startAnimation(AlphaAnimation(1f, 0.3f).apply {
        duration = 700L
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}
