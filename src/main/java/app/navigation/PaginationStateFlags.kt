package app.navigation

/*
 * Flags the chat screen reads from a [PaginationState], worked out from its fields.
 */

/** Some page of items is held. */
val PaginationState.hasItems: Boolean
    get() = dataList.isNotEmpty()

/** The end of the list is not reached yet, so a next page may follow. */
fun PaginationState.hasNext(): Boolean = !allLoadedEnd

/** A page, or the refresh, failed to load. */
fun PaginationState.hasError(): Boolean = loadingErrorStart || loadingErrorEnd || refreshError

/** Nothing is held yet while more may come: the same case in which PaginationRenderer shows its full-list loader. */
fun PaginationState.isLoading(): Boolean = dataList.isEmpty() && !(allLoadedStart && allLoadedEnd) && !refreshError
