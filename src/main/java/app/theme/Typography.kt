package app.theme

import androidx.compose.ui.text.TextStyle as g0_2

/**
 * Two separately built instances are equal when every one of the nine styles is equal.
 */
class Typography(
    val h0: g0_2,
    val h1: g0_2,
    val h2: g0_2,
    val h3: g0_2,
    val body: g0_2,
    val title: g0_2,
    val caption: g0_2,
    val small: g0_2,
    val extraSmall: g0_2
) {

    // Names the screens read, each one a role given to one of the nine styles above.
    val bodyMedium: g0_2 get() = h2
    val button: g0_2 get() = h2
    val titleMedium: g0_2 get() = title
    val dialogAction: g0_2 get() = body
    val header: g0_2 get() = h1
    val cardStyle: g0_2 get() = body
    val bodyLarge: g0_2 get() = title
    val labelStyle: g0_2 get() = small
    val label: g0_2 get() = small
    val infoTextStyle: g0_2 get() = small
    val bodySmall: g0_2 get() = small
    val avatarInitials: g0_2 get() = caption
    val tabLabel: g0_2 get() = small
    val sectionTitle: g0_2 get() = h2
    val headline: g0_2 get() = h1
    val badgeStyle: g0_2 get() = extraSmall
    val avatarName: g0_2 get() = body
    val labelMedium: g0_2 get() = small
    val labelLarge: g0_2 get() = h2
    val display: g0_2 get() = title
    val bodyText: g0_2 get() = body
    val appBarTitle: g0_2 get() = title
    val data: g0_2 get() = small

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false
        if (h0 != other.h0) return false
        if (h1 != other.h1) return false
        if (h2 != other.h2) return false
        if (h3 != other.h3) return false
        if (body != other.body) return false
        if (title != other.title) return false
        if (caption != other.caption) return false
        if (small != other.small) return false
        if (extraSmall != other.extraSmall) return false
        return true
    }

    /**
     * Each field is folded in with multiplier 31 in declaration order, so swapping two unequal
     * styles changes the hash. Keep this list in step with equals.
     */
    override fun hashCode(): Int {
        var result = h0.hashCode()
        result = 31 * result + h1.hashCode()
        result = 31 * result + h2.hashCode()
        result = 31 * result + h3.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + extraSmall.hashCode()
        return result
    }

    override fun toString(): String {
        return "TzzTypography(h0=$h0, h1=$h1, h2=$h2, h3=$h3, body=$body, title=$title, " +
                "caption=$caption, small=$small, extraSmall=$extraSmall)"
    }
}
