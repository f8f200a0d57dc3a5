/*
 * Holds nine Compose text styles for the theme and maps many screen-facing role names onto them.
 * Changing one base style changes every role that returns it: editing small affects label,
 * labelStyle, labelMedium, tabLabel, bodySmall, infoTextStyle and data at once. The roles are
 * computed getters with no storage of their own, so each returns whatever base style the instance
 * was built with. Equality and hashing cover only the nine base styles.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

class Typography(
    val h0: TextStyle,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val body: TextStyle,
    val title: TextStyle,
    val caption: TextStyle,
    val small: TextStyle,
    val extraSmall: TextStyle
) {

    // Names the screens read, each one a role given to one of the nine styles above.
    val bodyMedium: TextStyle get() = h2
    /**
     * button, bodyMedium, sectionTitle and labelLarge all return h2, so a change to h2 made for
     * buttons also moves section titles.
     */
    val button: TextStyle get() = h2
    val titleMedium: TextStyle get() = title
    val dialogAction: TextStyle get() = body
    val header: TextStyle get() = h1
    val cardStyle: TextStyle get() = body
    val bodyLarge: TextStyle get() = title
    val labelStyle: TextStyle get() = small
    val label: TextStyle get() = small
    val infoTextStyle: TextStyle get() = small
    val bodySmall: TextStyle get() = small
    val avatarInitials: TextStyle get() = caption
    val tabLabel: TextStyle get() = small
    val sectionTitle: TextStyle get() = h2
    val headline: TextStyle get() = h1
    /**
     * badgeStyle is the only role backed by extraSmall.
     */
    val badgeStyle: TextStyle get() = extraSmall
    val avatarName: TextStyle get() = body
    val labelMedium: TextStyle get() = small
    val labelLarge: TextStyle get() = h2
    val display: TextStyle get() = title
    val bodyText: TextStyle get() = body
    val appBarTitle: TextStyle get() = title
    val data: TextStyle get() = small

    /**
     * Each TextStyle is compared with its own equals in declaration order, and the method returns
     * false at the first mismatch.
     */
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
     * Uses the same nine styles in the same order as equals, so equal typographies give equal
     * hashes.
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
