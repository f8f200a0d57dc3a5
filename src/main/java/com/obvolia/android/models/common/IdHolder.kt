/*
 * Exposes one generic property, identificator, whose type each implementer picks.
 */
package com.obvolia.android.models.common

interface IdHolder<IdType> {
    val identificator : IdType
}
