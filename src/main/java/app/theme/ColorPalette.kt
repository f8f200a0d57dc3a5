/*
 * Holds a fixed set of Compose colors in one object: sixty-seven private values, visible only
 * inside it, and the public swatches list of ten colors, the only member other code can read.
 * Every value is built from a 0xAARRGGBB literal once, when the object is first used.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    private val paletteColor01 = Color(0xFFFFD3DA)
    private val paletteColor02 = Color(0xFFFF435E)
    private val paletteColor03 = Color(0xFFF0DBFF)
    private val paletteColor04 = Color(0xFF2C0051)
    private val paletteColor05 = Color(0xFF665A6F)
    /**
     * Equal literals, such as in 06, 10, 15, 17 and 19, are still separate values, so editing one
     * changes none of the others; the same holds for values that share a literal with ThemeColors,
     * as paletteColor01 does with ColorPrimary, since the two are declared apart.
     */
    private val paletteColor06 = Color(0xFFFFFFFF)
    private val paletteColor07 = Color(0xFFEDDDF6)
    private val paletteColor08 = Color(0xFF181C29)
    private val paletteColor09 = Color(0xFF805158)
    private val paletteColor10 = Color(0xFFFFFFFF)
    private val paletteColor11 = Color(0xFFFFD3DA)
    private val paletteColor12 = Color(0xFF321016)
    private val paletteColor13 = Color(0xFFBA1A1A)
    private val paletteColor14 = Color(0xFFFFDAD6)
    private val paletteColor15 = Color(0xFFFFFFFF)
    private val paletteColor16 = Color(0xFF410002)
    private val paletteColor17 = Color(0xFFFFFFFF)
    private val paletteColor18 = Color(0xFF1D1B1E)
    private val paletteColor19 = Color(0xFFFFFFFF)
    private val paletteColor20 = Color(0xFF1D1B1E)
    private val paletteColor21 = Color(0xFFF2EEF3)
    private val paletteColor22 = Color(0xFF4A454E)
    private val paletteColor23 = Color(0xFF76757E)
    private val paletteColor24 = Color(0xFFF5EFF4)
    private val paletteColor25 = Color(0xFF322F33)
    private val paletteColor26 = Color(0xFFDDB8FF)
    private val paletteColor27 = Color(0xFF000000)
    private val paletteColor28 = Color(0xFF744B9D)
    private val paletteColor29 = Color(0xFFEAF0F6)
    private val paletteColor30 = Color(0xFF000000)
    private val paletteColor31 = Color(0xFF653A41)
    private val paletteColor32 = Color(0xFFFF435E)
    private val paletteColor33 = Color(0xFF5B3383)
    private val paletteColor34 = Color(0xFFF0DBFF)
    private val paletteColor35 = Color(0xFFD0C1DA)
    private val paletteColor36 = Color(0xFF362C3F)
    private val paletteColor37 = Color(0xFF4D4356)
    private val paletteColor38 = Color(0xFFE4E8F8)
    private val paletteColor39 = Color(0xFFF3B7BE)
    private val paletteColor40 = Color(0xFF4B252B)
    private val paletteColor41 = Color(0xFF653A41)
    private val paletteColor42 = Color(0xFFFFD9DD)
    private val paletteColor43 = Color(0xFFFFB4AB)
    private val paletteColor44 = Color(0xFF93000A)
    private val paletteColor45 = Color(0xFF690005)
    private val paletteColor46 = Color(0xFFFFDAD6)
    private val paletteColor47 = Color(0xFF1D1B1E)
    private val paletteColor48 = Color(0xFFE7E1E5)
    private val paletteColor49 = Color(0xFF1D1B1E)
    private val paletteColor50 = Color(0xFFE7E1E5)
    private val paletteColor51 = Color(0xFF2D2A30)
    private val paletteColor52 = Color(0xFFCCC4CE)
    private val paletteColor53 = Color(0xFF908E98)
    private val paletteColor54 = Color(0xFF1D1B1E)
    private val paletteColor55 = Color(0xFFE7E1E5)
    private val paletteColor56 = Color(0xFF744B9D)
    private val paletteColor57 = Color(0xFF000000)
    private val paletteColor58 = Color(0xFFDDB8FF)
    private val paletteColor59 = Color(0xFF404449)
    private val paletteColor60 = Color(0xFF000000)
    private val paletteColor61 = Color(0xFF65A75C)
    private val paletteColor62 = Color(0xFFE0E6ED)
    private val paletteColor63 = Color(0xFF887D93)
    private val paletteColor64 = Color(0xFF047ADF)
    private val paletteColor65 = Color(0xFFFF435E)
    private val paletteColor66 = Color(0xFFEAF0F6)
    /**
     * Reading by position needs an index from 0 to 9: swatches[10] throws
     * IndexOutOfBoundsException, and inserting or reordering entries changes the color that each
     * existing index returns. All ten have alpha FF, so they draw fully opaque.
     */
    val swatches: List<Color> = listOf(Color(0xFF2D6D9C), Color(0xFFF3667E), Color(0xFF67AAE7), Color(0xFF6CCA81), Color(0xFF531E63), Color(0xFFD0221B), Color(0xFF335F6A), Color(0xFF0F2E3C), Color(0xFFCC4F32), Color(0xFF718AAF))
    /**
     * Declared after swatches, but swatches reads no other value, so the order of initialization
     * does not matter here.
     */
    private val paletteColor67 = Color(0xFF2E1E3E)

}
