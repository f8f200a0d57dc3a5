/*
 * Declares the Retrofit endpoints for listing and fetching boards, fetching board tasks and moving
 * a task between columns.
 */
package app.api

import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.server.BoardsResponse
import com.obvolia.android.models.server.TaskMovementsResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BoardApi {
    @GET("board.list")
    fun getBoards(@Query(value = "org_id") orgId: Long): Observable<BoardsResponse>

    /**
     * ids is sent as a single query value, so the caller must join several ids into one string
     * before calling.
     */
    @GET("board.get")
    fun getBoardsByIds(@Query(value = "ids") ids: String): Observable<BoardsResponse>

    @GET("board.tasks_by_ids")
    fun getTasksByIds(@Query(value = "card_ids") ids: String): Observable<List<BoardTaskModel>>

    /**
     * The form fields name the target column and the row the task is placed after.
     */
    @POST("board.move_task")
    @FormUrlEncoded
    fun moveTask(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "to_column_id") toColumn: Long,
        @Field(value = "order_after_id") afterRow: Long
    ): Observable<TaskMovementsResponse>
}
