/*
 * Declares Retrofit endpoints for subtasks on a card: fetching, creating, editing, assigning,
 * accepting, completing, declining and deleting. Most calls return RxJava types, but editSubtask
 * is a suspend function that Retrofit runs, returning the body directly. Both edit methods post to
 * subtask.edit but use different date fields.
 */
package app.api

import com.obvolia.android.models.db.SubtaskModel
import com.obvolia.android.models.server.SubtaskCreateResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface SubtaskApi {

    /**
     * subtask_ids takes the IDs as one string that the caller has already joined.
     */
    @GET("subtask.get")
    fun getSubtasks(@Query("subtask_ids") ids: String): Observable<List<SubtaskModel>>

    /**
     * Any nullable argument that is null is left out of the form body, so only card_id and title
     * are certain to be sent.
     */
    @POST("subtask.create")
    @FormUrlEncoded
    fun createSubtask(
        @Field("card_id") cardId: Long,
        @Field("title") title: String,
        @Field("assignee") assignee: Long?,
        @Field("description") description: String?,
        @Field("from_date") fromDate: Long?,
        @Field("due_date") dueDate: Long?,
        @Field("show_time") showTime: Boolean?,
        @Field("time_estimate") timeEstimate: Long?
    ): Single<SubtaskCreateResponse>

    /**
     * Unlike editSubtask, this sends to_date and a single erase_dates flag. Every argument is
     * nullable, so even subtask_id is omitted when null.
     */
    @POST("subtask.edit")
    @FormUrlEncoded
    fun editSubtaskDates(
        @Field("subtask_id") subtaskId: Long?,
        @Field("title") title: String?,
        @Field("description") description: String?,
        @Field("due_date") dueDate: Long?,
        @Field("erase_dates") eraseDates: Boolean?,
        @Field("erase_time_estimate") eraseTimeEstimate: Boolean?,
        @Field("from_date") fromDate: Long?,
        @Field("to_date") toDate: Long?,
        @Field("time_estimate") timeEstimate: Long?
    ): Single<SubtaskModel>

    /**
     * By default the text, date and estimate arguments are null and therefore omitted. The three
     * erase flags and showTime default to false and are sent unless the caller passes null. A call
     * with only subtaskId therefore sends subtask_id plus four fields set to false.
     */
    @POST("subtask.edit")
    @FormUrlEncoded
    suspend fun editSubtask(
        @Field("subtask_id") subtaskId: Long,
        @Field("title") title: String? = null,
        @Field("description") description: String? = null,
        @Field("from_date") fromDate: Long? = null,
        @Field("due_date") dueDate: Long? = null,
        @Field("erase_from_date") eraseFromDate: Boolean? = false,
        @Field("erase_due_date") eraseDueDate: Boolean? = false,
        @Field("time_estimate") timeEstimate: Long? = null,
        @Field("erase_time_estimate") eraseTimeEstimate: Boolean? = false,
        @Field("show_time") showTime: Boolean? = false
    ): SubtaskModel?

    @POST("subtask.set_assignee")
    @FormUrlEncoded
    fun setSubtaskAssignee(
        @Field("subtask_id") subtaskId: Long,
        @Field("assignee") assignee: Long?,
        @Field("erase_assignee") eraseAssignee: Boolean?
    ): Single<SubtaskModel>

    /**
     * Each nullable date or flag is omitted when null, so an acceptance can carry new dates or
     * none.
     */
    @POST("subtask.accept")
    @FormUrlEncoded
    fun acceptSubtask(
        @Field("subtask_id") subtaskId: Long,
        @Field("from_date") fromDate: Long?,
        @Field("due_date") dueDate: Long?,
        @Field("erase_from_date") eraseFromDate: Boolean?,
        @Field("erase_due_date") eraseDueDate: Boolean?,
        @Field("show_time") showTime: Boolean?
    ): Observable<SubtaskModel>

    /**
     * One endpoint handles both directions, and val carries the complete argument as true or
     * false.
     */
    @POST("subtask.complete")
    @FormUrlEncoded
    fun completeSubtask(
        @Field("subtask_id") id: Long,
        @Field("val") complete: Boolean
    ): Observable<SubtaskModel>

    @POST("subtask.decline")
    @FormUrlEncoded
    fun declineSubtask(@Field("subtask_id") id: Long): Observable<SubtaskModel>

    /**
     * Declared as DELETE with hasBody set because Retrofit accepts form-encoded fields only on a
     * method with a request body. A plain DELETE with these fields would be rejected.
     */
    @HTTP(method = "DELETE", path = "subtask.delete", hasBody = true)
    @FormUrlEncoded
    fun deleteSubtask(@Field("subtask_id") subtaskId: Long): Completable
}
