/*
 * Bundles a padding value and five Compose shapes into one theme object and maps the role names
 * that screens read onto those shapes. Several roles share one shape: card and default both return
 * medium, and item and cell both return small. flat is private and is reached only through
 * divider.
 */
package app.theme

import androidx.compose.ui.graphics.Shape as s2_2
import androidx.compose.ui.unit.Dp

class Shape(
    private val padding: Dp,
    private val flat: s2_2,
    val small: s2_2,
    val medium: s2_2,
    val large: s2_2,
    val rounded: s2_2
) {

    // Names the screens read, each one a role given to one of the shapes above.
    val card: s2_2 get() = medium
    val avatar: s2_2 get() = rounded
    val cell: s2_2 get() = small
    val divider: s2_2 get() = flat
    val item: s2_2 get() = small
    val default: s2_2 get() = medium
    val circle: s2_2 get() = rounded
    val chip: s2_2 get() = large

    /**
     * Equality covers padding as well as the five shapes, so two themes that differ only in
     * padding are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shape) return false
        if (padding != other.padding) return false
        if (flat != other.flat) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (rounded != other.rounded) return false
        return true
    }

    /**
     * Hashes padding first, then the shapes in the same order that equals checks them, so equal
     * themes hash the same.
     */
    override fun hashCode(): Int {
        var result = padding.hashCode()
        result = 31 * result + flat.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + rounded.hashCode()
        return result
    }

    override fun toString(): String {
        return "TzzShape(padding=$padding, flat=$flat, small=$small, medium=$medium, large=$large, rounded=$rounded)"
    }
}
