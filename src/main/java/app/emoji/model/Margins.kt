package app.emoji.model

/**
 * A view's margins on each side, in pixels, as captured before insets are applied.
 */
data class Margins(val left: Int, val top: Int, val right: Int, val bottom: Int)
