package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme values MainTheme provides, read from the composition: ThemeProvider.colors,
 * ThemeProvider.getColors() and ThemeProvider.instance.colors are the same palette.
 */
object ThemeProvider {
    /**
     * Eagerly created single instance; the private constructor prevents others.
     */
    val instance: ThemeProvider = this

    // Reads the colors local from ThemeLocals. It fails when no MainTheme is above the caller.
    val colors: TzzColors
        @Composable @ReadOnlyComposable get() = colorsLocal.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = typographyLocal.current

    val shapes: Shape
        @Composable @ReadOnlyComposable get() = shapesLocal.current

    @JvmName("currentColors")
    @Composable @ReadOnlyComposable
    fun getColors(): TzzColors = colorsLocal.current

    @JvmName("currentTypography")
    @Composable @ReadOnlyComposable
    fun getTypography(): Typography = typographyLocal.current

    @JvmName("currentShapes")
    @Composable @ReadOnlyComposable
    fun getShapes(): Shape = shapesLocal.current
}
