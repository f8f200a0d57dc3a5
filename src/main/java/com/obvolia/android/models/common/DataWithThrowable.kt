/*
 * Holds an optional error and data; each secondary constructor sets only one.
 */
package com.obvolia.android.models.common

data class DataWithThrowable<Entity>(val throwable : Throwable?, val data : Entity?) {
    constructor(throwable : Throwable) : this(throwable, null)
    constructor(entity: Entity) : this(null, entity)
}
