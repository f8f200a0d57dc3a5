/*
 * Declares the theme's composition locals; each default throws its message, so a read with no
 * provider above it fails during composition.
 */
package app.theme

import android.media.Image
import androidx.compose.runtime.staticCompositionLocalOf

val colorsLocal = staticCompositionLocalOf<TzzColors> { error("No colors provided") }
val typographyLocal = staticCompositionLocalOf<Typography> { error("No font provided") }
val shapesLocal = staticCompositionLocalOf<Shape> { error("No shapes provided") }
val imagesLocal = staticCompositionLocalOf<Image> { error("No images provided") }
