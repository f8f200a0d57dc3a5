/*
 * One-off results of the repeat picker: a picked repeating cell, or nothing.
 */
package repeat.picker

import cell.RepeatingCardCell

sealed class RepeatEffect {
    data class PickedRepeating(val value: RepeatingCardCell) : RepeatEffect()
    object Empty : RepeatEffect()
}
