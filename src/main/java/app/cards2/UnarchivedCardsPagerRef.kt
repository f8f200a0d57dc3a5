/*
 * Function form of the repository's unarchived cards query, taking a start offset and a count.
 */
package app.cards2

import io.reactivex.Flowable

internal class UnarchivedCardsPagerRef(private val receiver: CardRepositoryImpl) : (Int, Int) -> Flowable<*> {
    override fun invoke(start: Int, count: Int): Flowable<*> = receiver.unarchivedCardsQuery(start, count)
}
