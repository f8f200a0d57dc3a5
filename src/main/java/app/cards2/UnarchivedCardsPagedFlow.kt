package app.cards2

import app.paging.Paging
import org.reactivestreams.Publisher

/** Pages the unarchived cards query five cards at a time. */
internal class UnarchivedCardsPagedFlow(private val repository: CardRepositoryImpl) : (Long) -> Publisher<*> {
    /**
     * The Long size is narrowed with toInt; each page holds a fixed five cards.
     */
    override fun invoke(size: Long): Publisher<*> =
            Paging.paginate(UnarchivedCardsPagedRef(repository), size.toInt(), 5)
}
