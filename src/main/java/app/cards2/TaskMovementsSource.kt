package app.cards2

import com.obvolia.android.models.server.TaskMovementsResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * Ignores the movements response and emits the value held in [ref].
 */
internal class TaskMovementsSource(private val ref: Ref.ObjectRef<*>) : (TaskMovementsResponse) -> ObservableSource<*> {
    override fun invoke(it: TaskMovementsResponse): ObservableSource<*> {
        // Reads ref when invoked, so it emits the value held at that moment, possibly null.
        return Observable.just(ref.element)
    }
}
