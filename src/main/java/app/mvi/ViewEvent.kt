package app.mvi

/**
 * Marker for what a screen sends to its BaseViewModel (clicks, text changes).
 */
interface ViewEvent
