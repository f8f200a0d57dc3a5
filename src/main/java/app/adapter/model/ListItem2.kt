package app.adapter.model

/**
 * A row of the lists built with adapterdelegates4's list item delegates.
 */
interface ListItem2
