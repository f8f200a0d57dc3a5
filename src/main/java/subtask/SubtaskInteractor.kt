package subtask

import com.obvolia.android.models.domain.SubtaskWithRelations
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The subtask screens' calls: create, observe, edit, assign and delete (refreshSubtask, which
 * closes the sheet once the subtask is gone).
 */
interface SubtaskInteractor {
    fun createSubtask(subtask: SubtaskRequest): Single<Any>

    fun observeSubtask(subtaskId: Long): Observable<SubtaskWithRelations>

    fun updateSubtask(subtask: SubtaskEditRequest): Single<Any>

    fun assignSubtask(subtaskId: Long, assigneeId: Long?): Single<Any>

    fun refreshSubtask(subtaskId: Long): Completable
}
