package app.mvi

/**
 * Marker for one-off actions a BaseViewModel sends to its screen (toasts, navigation), beside the
 * state.
 */
interface AndroidInjector
