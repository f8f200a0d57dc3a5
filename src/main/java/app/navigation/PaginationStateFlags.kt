package app.navigation

/*
 * Flags the chat screen reads from a [PaginationState], worked out from its fields.
 */

/** Some page of items is held. */
val PaginationState.hasItems: Boolean
    get() = dataList.isNotEmpty()

/**
 * The next page failed to load: the chat screen asks for it again when the socket opens. The socket's subject hands its
 * open on to each new subscriber, and the screen subscribes on every resume, while the chat's first page may still be
 * on its way (asked from the chat's latest message alone, the next page came back empty and marked the end loaded).
 */
fun PaginationState.hasNext(): Boolean = loadingErrorEnd

/** A page, or the refresh, failed to load. */
fun PaginationState.hasError(): Boolean = loadingErrorStart || loadingErrorEnd || refreshError

/** Nothing is held yet while more may come: the same case in which PaginationRenderer shows its full-list loader. */
fun PaginationState.isLoading(): Boolean = dataList.isEmpty() && !(allLoadedStart && allLoadedEnd) && !refreshError
