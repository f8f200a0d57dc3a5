package app.events2

import app.bus.BusEvent

/**
 * parentId is null unless a subtype passes one.
 */
abstract class LongIdEntity(
    val parentId: Long? = null
) : BusEvent
