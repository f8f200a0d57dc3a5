package app.bus

/**
 * An event carried by a [ScreenController] bus.
 */
interface BusEvent
