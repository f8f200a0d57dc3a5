package app.adapter.model

/**
 * A row drawn with the highlight background of HighlightAdapterDelegate.
 */
class HighlightItem : ListItem2
