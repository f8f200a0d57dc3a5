package app.mvi

/**
 * Marker for the state a BaseViewModel holds and a screen draws.
 */
interface UiState
