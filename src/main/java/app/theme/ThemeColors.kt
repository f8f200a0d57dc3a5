package app.theme

import androidx.compose.ui.graphics.Color

/**
 * These constants feed both lightColors and darkColors, sometimes in different slots. A change
 * here affects both color sets.
 */
val ColorPrimary = Color(0xFFFFD3DA)
private val ColorOnPrimary = Color(0xFF321016)
val ColorSecondary = Color(0xFFEAF0F6)
private val ColorOnSecondary = Color(0xFF181C29)
private val ColorTertiary = Color(0xFF404449)
val ColorBackground = Color(0xFFE0E6ED)
private val ColorSurface = Color(0xFF222222)
private val ColorError = Color(0xFF1B1B1B)
val ColorOutline = Color(0xFF887D93)
val ColorOnBackground = Color(0xFF65A75C)
private val ColorAccent = Color(0xFF047ADF)


/**
 * The first twelve colors keep their defaults; the sixteen others are set here.
 */
val LightColors = TzzColors(
    textPrimary = Color(0xFF212121),
    gray = Color(0xCC575757),
    backgroundPrimary = Color.White,
    backgroundSecondary = ColorBackground,
    backgroundTertiary = ColorBackground,
    blackNwhite = Color.Black,
    whiteNblack = Color.White,
    pinkAdaptive = ColorPrimary,
    onPinkAdaptive = ColorOnPrimary,
    blueAdaptive = ColorSecondary,
    onBlueAdaptive = ColorOnSecondary,
    // The accent its callers draw with: links, checked boxes, progress, selected chips, buttons.
    primary = ColorAccent,
    lowContrast = Color(0xFFF5F5F5),
    blueContrast = ColorSecondary,
    secondaryContrast = Color(0xFFD8DCE2),
    purpleContrast = Color(0xFFF3ECF7)
)

/**
 * As in LightColors, only the colors after the first twelve are set.
 */
val DarkColors = TzzColors(
    textPrimary = Color(0xFFF2F4F5),
    gray = Color(0xFF7A8A99),
    backgroundPrimary = Color(0xFF23282D),
    backgroundSecondary = Color(0xFF191E23),
    backgroundTertiary = Color(0xFF1D1D1D),
    blackNwhite = Color.White,
    whiteNblack = Color.Black,
    pinkAdaptive = Color(0xFF653A41),
    onPinkAdaptive = ColorPrimary,
    blueAdaptive = ColorTertiary,
    onBlueAdaptive = ColorSecondary,
    primary = ColorAccent,
    lowContrast = ColorSurface,
    blueContrast = ColorSurface,
    secondaryContrast = Color(0xFF40464D),
    purpleContrast = Color(0xFF353138)
)
