package app.events2

import app.bus.BusEvent

/**
 * Sealed, so all subtypes live in this module; parentId is null unless a subtype passes one.
 */
sealed class LongIdEntity(
    val parentId: Long? = null
) : BusEvent
