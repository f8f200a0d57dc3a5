package app.paging

import io.reactivex.Flowable

/**
 * Reads a table of known size page by page: each page is its own live query, and the pages are
 * joined in order into one list that is emitted again whenever a page changes.
 */
object Paging {

    /**
     * query takes (offset, limit). size rows give ceil(size / pageSize) pages; no rows give one
     * empty list.
     */
    fun paginate(query: (Int, Int) -> Flowable<*>, size: Int, pageSize: Int): Flowable<List<Any?>> {
        if (size <= 0) return Flowable.just(emptyList())
        val pages = (0 until size step pageSize).map { offset -> query(offset, pageSize) }
        return Flowable.combineLatest(pages) { rows -> rows.flatMap { it as List<*> } }
    }
}

/**
 * Typed form of Paging.paginate, for callers whose pages hold T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> queryAllPagesOf(query: (Int, Int) -> Flowable<*>, size: Int, pageSize: Int): Flowable<List<T>> =
    Paging.paginate(query, size, pageSize) as Flowable<List<T>>
