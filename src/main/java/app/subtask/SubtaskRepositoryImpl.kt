/*
 * Links remote subtask calls to the local database. Each write calls the service on the io
 * scheduler and, only once it succeeds, writes the result into the subtask DAO. Creation and
 * deletion also touch poll rows. Reads come from the DAO only, so observers see a change once it
 * has been stored locally.
 */
package app.subtask

import app.api.SubtaskApi
import app.execution.Execution
import app.permission.runCatchingSuspend
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.SubtaskModel
import com.obvolia.android.models.domain.SubtaskWithRelations
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import subtask.SubtaskEditRequest
import subtask.SubtaskRequest

class SubtaskRepositoryImpl(
    private val database: TgzDatabase,
    private val subtaskService: SubtaskApi
) : ChannelRepository {

    /**
     * The server delete runs first. The local subtask row and its poll rows with component
     * "subtask" are removed in doOnComplete, so a failed call leaves local data in place.
     */
    override fun getChannel(channelId: Long): Completable {
        return subtaskService.deleteSubtask(channelId)
            .doOnComplete {
                database.getSubtaskDao().deleteById(channelId)
                database.getPollDao().deleteByComponent(channelId, "subtask")
            }
            .subscribeOn(Schedulers.io())
    }

    override fun updateChannelRead(channelId: Long, lastReadId: Long?): Single<SubtaskModel> {
        // lastReadId is sent as the assignee. The third argument is true exactly when it is null,
        // e.g. null gives (id, null, true).
        return subtaskService.setSubtaskAssignee(channelId, lastReadId, lastReadId == null)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { database.getSubtaskDao().update(it) }
    }

    /**
     * Emits from the DAO stream, so a later update or insert from the other methods reaches
     * subscribers here.
     */
    override fun observeChannel(channelId: Long): Observable<SubtaskWithRelations> {
        return database.getSubtaskDao().observeById(channelId)
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    override fun saveChannel(subtask: SubtaskRequest): Single<SubtaskModel> {
        return subtaskService.createSubtask(
            subtask.cardId,
            subtask.title,
            subtask.assignee,
            subtask.description,
            subtask.fromDate,
            subtask.dueDate,
            subtask.showTime,
            subtask.timeEstimate
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // The response carries both the subtask and a component. Both are stored before
                // map hands back only the subtask.
                database.getSubtaskDao().insert(it.subtask)
                database.getPollDao().insert(it.component)
            }.map { it.subtask }
    }

    override fun saveMessage(subtask: SubtaskEditRequest): Single<SubtaskModel> {
        // Unlike fetchMessages, the erase flags come from the request as given, and dueDate and
        // toDate are both passed on.
        return subtaskService.editSubtaskDates(
            subtask.subtaskId,
            subtask.title,
            subtask.description,
            subtask.dueDate,
            subtask.eraseDates,
            subtask.eraseTimeEstimate,
            subtask.fromDate,
            subtask.toDate,
            subtask.timeEstimate
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { database.getSubtaskDao().update(it) }
    }

    override suspend fun fetchMessages(subtaskId: Long, execution: Execution) =
        runCatchingSuspend {
            val from = execution.from
            val to = execution.to
            val showTime = execution.showTime
            // A missing date is sent as an erase request for that date
            val eraseFromDate = from == null
            // For example, from = null and to set gives eraseFromDate = true and eraseDueDate =
            // false, with to sent as dueDate.
            val eraseToDate = to == null
            subtaskService.editSubtask(
                subtaskId, fromDate = from, dueDate = to,
                eraseFromDate = eraseFromDate, eraseDueDate = eraseToDate, showTime = showTime
            )
        }
}
