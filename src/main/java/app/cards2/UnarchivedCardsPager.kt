package app.cards2

import app.paging.Paging
import org.reactivestreams.Publisher as a_2

/** Pages the unarchived cards query using the repository's page size. */
internal class UnarchivedCardsPager(private val repository: CardRepositoryImpl) : (Long) -> a_2<*> {
    /**
     * The Long size is narrowed with toInt, so values above Int.MAX_VALUE wrap.
     */
    override fun invoke(size: Long): a_2<*> =
            Paging.paginate(UnarchivedCardsPagerRef(repository), size.toInt(), repository.pageSize)
}
