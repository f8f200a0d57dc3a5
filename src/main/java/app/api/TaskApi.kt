/*
 * Retrofit declarations for task actions on a card, each keyed by card_id and sent as a
 * form-encoded POST. Several methods share the task.edit endpoint, and each sends a different
 * subset of fields; Retrofit leaves out any field whose value is null, so the server receives only
 * what the caller supplied. Workflow moves such as accept_new, back_to_work and the status steps
 * return TaskMovementsResponse, while most other actions return the updated TaskModel. Return
 * types mix Observable, Single and one suspend function.
 */
package app.api

import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.server.TaskMovementsResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TaskApi {

    @FormUrlEncoded
    @POST("task.create")
    fun createTask(
        @Field("card_id") cardId: Long,
        @Field("assignee") assignee: String
    ): Observable<TaskModel>

    /**
     * Same endpoint as createTask, but no assignee field is sent at all.
     */
    @FormUrlEncoded
    @POST("task.create")
    fun createTaskFromCard(
        @Field("card_id") cardId: Long
    ): Observable<TaskModel>

    @FormUrlEncoded
    @POST("task.edit")
    fun editTaskAssignee(
        @Field("card_id") cardId: Long,
        @Field("assignee") assignee: String
    ): Observable<TaskModel>

    /**
     * The Boolean is sent under the key "val" as the text "true" or "false".
     */
    @FormUrlEncoded
    @POST("task.decide_assignee")
    fun decideAssignee(
        @Field("card_id") cardId: Long,
        @Field("val") isAssignee: Boolean
    ): Single<TaskModel>

    @FormUrlEncoded
    @POST("task.edit")
    fun editTaskDueDate(
        @Field("card_id") cardId: Long,
        @Field("due_date") dueDate: Long
    ): Observable<TaskModel>

    /**
     * The default of true sends erase_dates=true, which is a different key from the erase_due_date
     * used by the execution edits below.
     */
    @FormUrlEncoded
    @POST("task.edit")
    fun deleteTaskDueDate(
        @Field("card_id") cardId: Long,
        @Field("erase_dates") deleteDueDate: Boolean = true
    ): Observable<TaskModel>

    @FormUrlEncoded
    @POST("task.edit")
    fun editTaskEstimate(
        @Field("card_id") cardId: Long,
        @Field("time_estimate") estimate: Long
    ): Observable<TaskModel>

    /**
     * Null values are omitted, but the erase flags and show_time default to false rather than
     * null. A Kotlin call such as editTaskExecutionLegacy(5, dueDate = 1000) therefore sends
     * card_id=5 and due_date=1000, plus erase_time_estimate, erase_from_date, erase_due_date and
     * show_time all set to false.
     */
    @FormUrlEncoded
    @POST("task.edit")
    fun editTaskExecutionLegacy(
        @Field("card_id") cardId: Long,
        @Field("assignee") assignee: String? = null,
        @Field("time_estimate") timeEstimate: Long? = null,
        @Field("erase_time_estimate") eraseTimeEstimate: Boolean? = false,
        @Field("from_date") fromDate: Long? = null,
        @Field("erase_from_date") eraseFromDate: Boolean? = false,
        @Field("due_date") dueDate: Long? = null,
        @Field("erase_due_date") eraseDueDate: Boolean? = false,
        @Field("show_time") showTime: Boolean? = false
    ): Observable<TaskModel>

    /**
     * Sends the same fields and defaults as the Rx variant. As a suspend function it returns the
     * parsed TaskModel directly, and Retrofit throws an HttpException on a non-2xx response
     * instead of emitting an error.
     */
    @FormUrlEncoded
    @POST("task.edit")
    suspend fun editTaskExecution(
        @Field("card_id") cardId: Long,
        @Field("assignee") assignee: String? = null,
        @Field("time_estimate") timeEstimate: Long? = null,
        @Field("erase_time_estimate") eraseTimeEstimate: Boolean? = false,
        @Field("from_date") fromDate: Long? = null,
        @Field("erase_from_date") eraseFromDate: Boolean? = false,
        @Field("due_date") dueDate: Long? = null,
        @Field("erase_due_date") eraseDueDate: Boolean? = false,
        @Field("show_time") showTime: Boolean? = false
    ): TaskModel

    /**
     * The default of true sends erase_time_estimate=true with no time_estimate field.
     */
    @FormUrlEncoded
    @POST("task.edit")
    fun deleteTaskEstimate(
        @Field("card_id") cardId: Long,
        @Field("erase_time_estimate") deleteEstimate: Boolean = true
    ): Observable<TaskModel>

    @FormUrlEncoded
    @POST("task.block")
    fun blockTask(
        @Field("card_id") cardId: Long,
        @Field("reason") reason: String
    ) : Single<TaskModel>

    @FormUrlEncoded
    @POST("task.unblock")
    fun unblockTask(
        @Field("card_id") cardId: Long
    ) : Single<TaskModel>

    /**
     * Unlike declineNewTask, acceptance answers with a movements response rather than a single
     * task.
     */
    @FormUrlEncoded
    @POST("task.accept_new")
    fun acceptNewTask(
        @Field("card_id") cardId: Long
    ) : Single<TaskMovementsResponse>

    @FormUrlEncoded
    @POST("task.decline_new")
    fun declineNewTask(
        @Field("card_id") cardId: Long,
        @Field("reason") reason: String
    ) : Single<TaskModel>

    @FormUrlEncoded
    @POST("task.accept_done")
    fun acceptDoneTask(
        @Field("card_id") cardId: Long
    ) : Single<TaskModel>

    @FormUrlEncoded
    @POST("task.decline_done")
    fun declineDoneTask(
        @Field("card_id") cardId: Long,
        @Field("reason") reason: String
    ) : Single<TaskModel>

    @FormUrlEncoded
    @POST("task.back_to_work")
    fun backToWork(
        @Field("card_id") cardId: Long
    ) : Single<TaskMovementsResponse>

    /**
     * Answers with a board-level task model in an Observable, not the plain TaskModel.
     */
    @FormUrlEncoded
    @POST("task.put_to_board")
    fun putTaskToBoard(
        @Field("card_id") cardId: Long,
        @Field("group_id") groupId: Long
    ) : Observable<BoardTaskModel>

    @FormUrlEncoded
    @POST("task.next_status")
    fun moveTaskToNextStatus(
        @Field("card_id") cardId: Long
    ): Single<TaskMovementsResponse>

    @FormUrlEncoded
    @POST("task.previous_status")
    fun moveTaskToPreviousStatus(
        @Field("card_id") cardId: Long
    ): Single<TaskMovementsResponse>

    /**
     * The status string is sent as given; the code shown performs no check on it.
     */
    @FormUrlEncoded
    @POST("task.move")
    fun moveTask(
        @Field("status") status: String,
        @Field("card_id") cardId: Long
    ): Single<TaskMovementsResponse>

    /**
     * The action string selects the decision. The optional date fields follow the same rules as
     * editTaskExecution: null values are left out and the flags default to false. The reason is
     * sent only when it is non-null.
     */
    @FormUrlEncoded
    @POST("task.decide_incoming")
    fun decideIncoming(
        @Field("card_id") cardId: Long,
        @Field("action") action: String,
        @Field("due_date") dueDate: Long? = null,
        @Field("erase_due_date") eraseDueDate: Boolean? = false,
        @Field("erase_from_date") eraseFromDate: Boolean? = false,
        @Field("from_date") fromDate: Long? = null,
        @Field("show_time") showTime: Boolean? = false,
        @Field("reason") reason: String? = null
    ): Single<TaskModel>
}
