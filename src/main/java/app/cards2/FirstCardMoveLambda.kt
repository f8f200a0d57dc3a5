package app.cards2

import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.server.CardsResponse
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * Stores the first card of the response in [ref], then moves it with [id]
 * through the task repository.
 */
internal class FirstCardMoveLambda(
        private val ref: Ref.ObjectRef<CardModel>,
        private val repository: CardRepositoryImpl,
        private val id: Long
) : (CardsResponse) -> ObservableSource<*> {
    override fun invoke(it: CardsResponse): ObservableSource<*> {
        // first() throws NoSuchElementException on an empty cards list, before any move starts;
        // the card stays in ref afterwards.
        ref.element = it.cards.first()
        // The stored card's id is moved to stage [id].
        return repository.taskRepository.moveTaskToList(ref.element.id, id).andThen(io.reactivex.Observable.just(ref.element))
    }
}
