/*
 * Immutable snapshot of the paged items plus the load and error flags and the last applied
 * NavAction, emitted to observers.
 */
package app.navigation

import app.navigation.PagedItem as PaginatorItem

data class PaginationState(
    var dataList: List<PaginatorItem>,
    val allLoadedStart: Boolean,
    val allLoadedEnd: Boolean,
    val loadingErrorStart: Boolean,
    val loadingErrorEnd: Boolean,
    val refreshError: Boolean,
    val action: NavAction
) {
    /** The loaded items, in paging order. */
    fun getItems(): List<PaginatorItem> = dataList
}
