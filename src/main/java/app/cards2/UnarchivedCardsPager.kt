package app.cards2

import app.paging.Paging
import org.reactivestreams.Publisher

/** Pages the unarchived cards query using the repository's page size. */
internal class UnarchivedCardsPager(private val repository: CardRepositoryImpl) : (Long) -> Publisher<*> {
    /**
     * The Long size is narrowed with toInt, so values above Int.MAX_VALUE wrap.
     */
    override fun invoke(size: Long): Publisher<*> =
            Paging.paginate(UnarchivedCardsPagerRef(repository), size.toInt(), repository.pageSize)
}
