/*
 * Extends IdHolder with distinctBy; both type parameters are bound to non-null types.
 */
package com.obvolia.android.models.common

interface PaginatorItem<IdType : Any, DistinctType : Any> : IdHolder<IdType> {
    fun distinctBy() : DistinctType
}
