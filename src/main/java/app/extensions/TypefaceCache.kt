/*
 * Holds typefaces for the system sans-serif families, each created once when the file's properties
 * are initialized and shared by all readers. Bold and bold-italic exist only for the regular and
 * condensed families. The light, thin, black and medium families come in normal and italic only.
 */
package app.extensions

import android.graphics.Typeface

val SansSerif: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)

val SansSerifItalic: Typeface = Typeface.create("sans-serif", Typeface.ITALIC)

val SansSerifBold: Typeface = Typeface.create("sans-serif", Typeface.BOLD)

val SansSerifBoldItalic: Typeface = Typeface.create("sans-serif", Typeface.BOLD_ITALIC)

/**
 * Here the weight comes from the family name, not from the style argument.
 */
val SansSerifLight: Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)

val SansSerifLightItalic: Typeface = Typeface.create("sans-serif-light", Typeface.ITALIC)

val SansSerifThin: Typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL)

val SansSerifThinItalic: Typeface = Typeface.create("sans-serif-thin", Typeface.ITALIC)

val SansSerifCondensed: Typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)

val SansSerifCondensedItalic: Typeface = Typeface.create("sans-serif-condensed", Typeface.ITALIC)

val SansSerifCondensedBold: Typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)

val SansSerifCondensedBoldItalic: Typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD_ITALIC)

val SansSerifBlack: Typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)

val SansSerifBlackItalic: Typeface = Typeface.create("sans-serif-black", Typeface.ITALIC)

val SansSerifMedium: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

val SansSerifMediumItalic: Typeface = Typeface.create("sans-serif-medium", Typeface.ITALIC)
