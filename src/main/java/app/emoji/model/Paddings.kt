package app.emoji.model

/**
 * A view's padding on each side, in pixels, as captured before insets are applied.
 */
data class Paddings(val left: Int, val top: Int, val right: Int, val bottom: Int)
