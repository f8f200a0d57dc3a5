/*
 * Adapts the repository's all-cards query to a function of start offset and count.
 */
package app.cards2

import io.reactivex.Flowable

internal class AllCardsQueryRef(private val receiver: CardRepositoryImpl) : (Int, Int) -> Flowable<*> {
    override fun invoke(start: Int, count: Int): Flowable<*> = receiver.allCardsQuery(start, count)
}
