/*
 * Holds one color palette and names the roles that screens use for its colors. Twenty-eight
 * constructor properties carry the palette: twelve have fixed defaults and sixteen must be
 * supplied by each palette. The role getters read these properties, some of them through other
 * roles. equals, hashCode and toString are written out by hand over the same 28 properties, so a
 * property added to the constructor must be added to all three to keep equal palettes hashing
 * alike.
 */
package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
class TzzColors(
    val orange: Color = Color(0xFFFF7338),
    val orangeSecondary: Color = Color(0xFFFF6D30),
    val red: Color = Color(0xFFFF435E),

    val green : Color = ColorOnBackground,
    val greenSecondary : Color = Color(0xFF528F49),

    val blue: Color = Color(0xFF047ADF),

    val pink : Color = ColorPrimary,
    val blueTint : Color = ColorSecondary,

    val lightGray: Color = ColorBackground,
    val yellowTint: Color = Color(0xFFFFE9C1),

    val greenTint: Color = Color( 0xFFD1E5CF),
    val purpleGray : Color = ColorOutline,

    val textPrimary: Color,
    val gray: Color,

    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val backgroundTertiary: Color,
    val blackNwhite: Color,
    val whiteNblack: Color,
    val pinkAdaptive: Color,
    val onPinkAdaptive: Color,
    val blueAdaptive: Color,
    val onBlueAdaptive: Color,
    val primary: Color,
    val lowContrast: Color,
    val blueContrast: Color,
    val secondaryContrast: Color,
    val purpleContrast: Color

) {


    // Names the screens read, each one a role given to a palette color above. They are not
    // constructor properties, so equals, hashCode and toString stay over the 28 palette colors.
    val background: Color get() = backgroundSecondary
    val surface: Color get() = backgroundPrimary
    val screenBackground: Color get() = backgroundSecondary
    val cardBackground: Color get() = backgroundPrimary
    val cellBackground: Color get() = backgroundPrimary
    val sectionBackground: Color get() = backgroundTertiary
    val headerBackground: Color get() = backgroundTertiary
    val appBarBackground: Color get() = backgroundPrimary
    val backgroundColor: Color get() = backgroundSecondary
    val container: Color get() = backgroundPrimary
    /**
     * Roles have no backing field, so each read goes straight to a palette property and always
     * agrees with it.
     */
    val surfaceVariant: Color get() = lowContrast
    val activeCardBackground: Color get() = blueAdaptive
    val doneCardBackground: Color get() = greenTint
    val warningBackground: Color get() = yellowTint
    val badgeBackground: Color get() = red
    val tooltipBackground: Color get() = blue
    val accent: Color get() = blue
    // The KPI strip's two bars: the task count and the hours.
    val countColor: Color get() = accent
    val timeColor: Color get() = text
    val primaryColor: Color get() = blue
    val secondaryColor: Color get() = blueTint
    val progressIndicator: Color get() = blue
    val addIconColor: Color get() = blue
    val highlightedText: Color get() = blue
    val dialogAction: Color get() = blue
    val actionEnabled: Color get() = blue
    val searchIconColor: Color get() = gray
    val iconTint: Color get() = gray
    val iconColor: Color get() = gray
    /**
     * text and its aliases down to chipLabel all read textPrimary, so changing textPrimary in a
     * palette recolors every one of them, including timeColor.
     */
    val text: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val onSurface: Color get() = textPrimary
    val onBackground: Color get() = textPrimary
    val content: Color get() = textPrimary
    val appBarContent: Color get() = textPrimary
    val textActive: Color get() = textPrimary
    val chipLabel: Color get() = textPrimary
    /**
     * The selected chip pairs onBlueAdaptive text with the blueAdaptive container used by
     * chipSelectedContainer, so both change together with the palette.
     */
    val chipSelectedLabel: Color get() = onBlueAdaptive
    val textSecondary: Color get() = gray
    val secondaryText: Color get() = gray
    val onSurfaceVariant: Color get() = gray
    val hint: Color get() = gray
    val textInactive: Color get() = gray
    val infoText: Color get() = gray
    val disabled: Color get() = gray
    val actionDisabled: Color get() = gray
    val secondary: Color get() = blueTint
    val secondaryBg: Color get() = blueTint
    val secondaryContainer: Color get() = blueAdaptive
    /**
     * primaryContainer and onPrimaryContainer take the matched pinkAdaptive pair, which each
     * palette must supply.
     */
    val primaryContainer: Color get() = pinkAdaptive
    val onPrimaryContainer: Color get() = onPinkAdaptive
    val onPrimary: Color get() = blackNwhite
    val divider: Color get() = secondaryContrast
    val outline: Color get() = purpleGray
    val alert: Color get() = red
    val error: Color get() = red
    val statusDone: Color get() = green
    val statusAccepted: Color get() = greenSecondary
    val chipContainer: Color get() = lowContrast
    val chipBackground: Color get() = lowContrast
    val chipSelectedContainer: Color get() = blueAdaptive
    val chipSelectedBackground: Color get() = blueAdaptive
    /**
     * Badge text is the palette's whiteNblack drawn over the fixed red of badgeBackground.
     */
    val badgeText: Color get() = whiteNblack
    val ripple: Color get() = gray
    val overlay: Color get() = gray
    /**
     * nextWeekHeader and attentionHeader reuse the default tints, so the two headers keep the same
     * color in either palette unless those defaults are overridden.
     */
    val nextWeekHeader: Color get() = blueTint
    val attentionHeader: Color get() = yellowTint

    /**
     * Returns false at the first of the 28 palette properties that differs, checking in
     * constructor order. The identity check skips every comparison when both sides are the same
     * object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The smart cast after this check lets the lines below read the other palette's
        // properties.
        if (other !is TzzColors) return false
        if (orange != other.orange) return false
        if (orangeSecondary != other.orangeSecondary) return false
        if (red != other.red) return false
        if (green != other.green) return false
        if (greenSecondary != other.greenSecondary) return false
        if (blue != other.blue) return false
        if (pink != other.pink) return false
        if (blueTint != other.blueTint) return false
        if (lightGray != other.lightGray) return false
        if (yellowTint != other.yellowTint) return false
        if (greenTint != other.greenTint) return false
        if (purpleGray != other.purpleGray) return false
        if (textPrimary != other.textPrimary) return false
        if (gray != other.gray) return false
        if (backgroundPrimary != other.backgroundPrimary) return false
        if (backgroundSecondary != other.backgroundSecondary) return false
        if (backgroundTertiary != other.backgroundTertiary) return false
        if (blackNwhite != other.blackNwhite) return false
        if (whiteNblack != other.whiteNblack) return false
        if (pinkAdaptive != other.pinkAdaptive) return false
        if (onPinkAdaptive != other.onPinkAdaptive) return false
        if (blueAdaptive != other.blueAdaptive) return false
        if (onBlueAdaptive != other.onBlueAdaptive) return false
        if (primary != other.primary) return false
        if (lowContrast != other.lowContrast) return false
        if (blueContrast != other.blueContrast) return false
        if (secondaryContrast != other.secondaryContrast) return false
        if (purpleContrast != other.purpleContrast) return false
        return true

    }

    /**
     * Folds the same 28 properties as equals, in the same order, as result = 31 * result + next.
     * For two values with hashes a and b, this gives 31 * a + b. Int overflow wraps around, which
     * only scrambles the hash further. Any property that equals skips must be skipped here as
     * well, or equal palettes would hash differently.
     */
    override fun hashCode(): Int {
        var result = orange.hashCode()
        result = 31 * result + orangeSecondary.hashCode()
        result = 31 * result + red.hashCode()
        result = 31 * result + green.hashCode()
        result = 31 * result + greenSecondary.hashCode()
        result = 31 * result + blue.hashCode()
        result = 31 * result + pink.hashCode()
        result = 31 * result + blueTint.hashCode()
        result = 31 * result + lightGray.hashCode()
        result = 31 * result + yellowTint.hashCode()
        result = 31 * result + greenTint.hashCode()
        result = 31 * result + purpleGray.hashCode()
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + gray.hashCode()
        result = 31 * result + backgroundPrimary.hashCode()
        result = 31 * result + backgroundSecondary.hashCode()
        result = 31 * result + backgroundTertiary.hashCode()
        result = 31 * result + blackNwhite.hashCode()
        result = 31 * result + whiteNblack.hashCode()
        result = 31 * result + pinkAdaptive.hashCode()
        result = 31 * result + onPinkAdaptive.hashCode()
        result = 31 * result + blueAdaptive.hashCode()
        result = 31 * result + onBlueAdaptive.hashCode()
        result = 31 * result + primary.hashCode()
        result = 31 * result + lowContrast.hashCode()
        result = 31 * result + blueContrast.hashCode()
        result = 31 * result + secondaryContrast.hashCode()
        result = 31 * result + purpleContrast.hashCode()
        return result
    }

    /**
     * Prints only the 28 constructor properties, in constructor order, and leaves out the role
     * getters.
     */
    override fun toString(): String {
        return "TzzColors(" +
                "orange=${orange}, " +
                "orangeSecondary=${orangeSecondary}, " +
                "red=${red}, " +
                "green=${green}, " +
                "greenSecondary=${greenSecondary}, " +
                "blue=${blue}, " +
                "pink=${pink}, " +
                "blueTint=${blueTint}, " +
                "lightGray=${lightGray}, " +
                "yellowTint=${yellowTint}, " +
                "greenTint=${greenTint}, " +
                "purpleGray=${purpleGray}, " +
                "textPrimary=${textPrimary}, " +
                "gray=${gray}, " +
                "backgroundPrimary=${backgroundPrimary}, " +
                "backgroundSecondary=${backgroundSecondary}, " +
                "backgroundTertiary=${backgroundTertiary}, " +
                "blackNwhite=${blackNwhite}, " +
                "whiteNblack=${whiteNblack}, " +
                "pinkAdaptive=${pinkAdaptive}, " +
                "onPinkAdaptive=${onPinkAdaptive}, " +
                "blueAdaptive=${blueAdaptive}, " +
                "onBlueAdaptive=${onBlueAdaptive}, " +
                "primary=${primary}, " +
                "lowContrast=${lowContrast}, " +
                "blueContrast=${blueContrast}, " +
                "secondaryContrast=${secondaryContrast}, " +
                "purpleContrast=${purpleContrast})"
    }

}
