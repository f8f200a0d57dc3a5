package app.cards2

import com.obvolia.android.models.server.TaskMovementsResponse
import io.reactivex.Observable as p_2
import io.reactivex.ObservableSource as s_2
import kotlin.jvm.internal.Ref

/**
 * Ignores the movements response and emits the value held in [ref].
 */
internal class TaskMovementsSource(private val ref: Ref.ObjectRef<*>) : (TaskMovementsResponse) -> s_2<*> {
    override fun invoke(it: TaskMovementsResponse): s_2<*> {
        // Reads ref when invoked, so it emits the value held at that moment, possibly null.
        return p_2.just(ref.element)
    }
}
