package app.theme

import m1.s2_2
import v2.h_2

/**
 * Equal shapes must hash equally, so any field added here goes into equals, hashCode and toString
 * alike.
 */
class Shape(
    private val padding: Float,
    private val flat: s2_2,
    val small: s2_2,
    val medium: s2_2,
    val large: s2_2,
    val rounded: s2_2
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shape) return false
        // Padding is compared through h_2.k and hashed through h_2.l, so change the two together.
        if (!h_2.k(padding, other.padding)) return false
        if (flat != other.flat) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (rounded != other.rounded) return false
        return true
    }

    override fun hashCode(): Int {
        var result = h_2.l(padding)
        result = 31 * result + flat.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + rounded.hashCode()
        return result
    }

    override fun toString(): String {
        return "TzzShape(padding=${h_2.m(padding)}, flat=$flat, small=$small, medium=$medium, large=$large, rounded=$rounded)"
    }
}
