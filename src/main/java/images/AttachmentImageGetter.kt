package images

/**
 * The formatted text editor's name for the card's image getter: one class serves both screens.
 */
typealias AttachmentImageGetter = InlineImageGetter
