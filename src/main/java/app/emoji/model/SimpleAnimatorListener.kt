/*
 * Supplies empty defaults for three AnimatorListener callbacks, so implementers still supply
 * onAnimationRepeat.
 */
package app.emoji.model

import android.animation.Animator

interface SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
}
