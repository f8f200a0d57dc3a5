package app.cards2

import app.paging.Paging
import org.reactivestreams.Publisher as a_2

/** Pages the unarchived cards query five cards at a time. */
internal class UnarchivedCardsPagedFlow(private val repository: CardRepositoryImpl) : (Long) -> a_2<*> {
    /**
     * The Long size is narrowed with toInt; each page holds a fixed five cards.
     */
    override fun invoke(size: Long): a_2<*> =
            Paging.paginate(UnarchivedCardsPagedRef(repository), size.toInt(), 5)
}
