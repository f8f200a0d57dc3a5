package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Compose compares stable instances with equals, so two palettes holding the same 28 colors count
 * as unchanged. The first twelve colors have defaults shared by every palette unless overridden;
 * the rest must be passed.
 */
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
    val purpleGray : Color = ColorSurfaceVariant,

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

    /**
     * Compares every one of the 28 properties. A new constructor property must be added here, in
     * hashCode and in toString. Otherwise palettes differing only in that property compare equal
     * and a change to it can be skipped.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check comes first, so comparing a palette with itself skips all the field
        // checks.
        if (this === other) return true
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
     * Folds each property in declaration order as result = 31 * result + hash. After two fields
     * this is 31 * orange.hashCode() + orangeSecondary.hashCode(). Int overflow wraps and is
     * harmless. Every field that equals compares is hashed, so equal palettes always hash equal.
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
     * Prints every property by name in declaration order, so a logged pair of palettes shows which
     * color differs.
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
