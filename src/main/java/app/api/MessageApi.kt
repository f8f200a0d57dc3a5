/*
 * Declares Retrofit endpoints for chat messages: fetching by ID, listing a chat's history in
 * either direction with optional link or attachment filters, marking messages read, creating,
 * editing and deleting messages, and reading mentions. Most calls return an Observable of
 * CompositeObject, so history, lookups and sends share one response model. Two methods post to
 * message.create, and one of them adds an extra field.
 */
package app.api

import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.DeleteMessagesModel
import com.obvolia.android.models.server.MentionsListServer
import com.obvolia.android.models.server.MessageReadResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MessageApi {

    @GET("message.get")
    fun getMessages(
        @Query("message_ids") messageIds: String
    ): Observable<CompositeObject>

    /**
     * A null lastMessageId is left out of the form body, so the request then carries only chat_id.
     */
    @FormUrlEncoded
    @POST("message.read")
    fun markMessageRead(
        @Field("chat_id") chatId: Long,
        @Field("message_id") lastMessageId: Long?
    ): Observable<MessageReadResponse>

    /**
     * Builds the same request as sendMessage plus the extra field. Every optional argument
     * defaults to null, and Retrofit drops null fields and a null header, so unset values are
     * never sent as empty text. appSource travels in the X-TGZ-Client-Extension header, not in the
     * body.
     */
    @FormUrlEncoded
    @POST("message.create")
    fun sendMessageWithExtra(
        @Field("chat_id") chatId: Long,
        @Field("body") text: String?,
        @Field("message_type") messageType: String? = null,
        @Field("attachment_id") attachmentId: String? = null,
        @Field("extra") extra: String? = null,
        @Header("X-TGZ-Client-Extension") appSource: String? = null
    ): Observable<CompositeObject>


    @FormUrlEncoded
    @POST("message.create")
    fun sendMessage(
        @Field("chat_id") chatId: Long,
        @Field("body") text: String?,
        @Field("message_type") messageType: String? = null,
        @Field("attachment_id") attachmentId: String? = null,
        @Header("X-TGZ-Client-Extension") appSource: String? = null
    ): Observable<CompositeObject>

    /**
     * message_ids takes the IDs as one string that the caller has already joined, like the
     * message_ids query in getMessages.
     */
    @FormUrlEncoded
    @POST("message.delete")
    fun deleteMessages(
        @Field("message_ids") messageIds: String
    ): Observable<DeleteMessagesModel>

    @FormUrlEncoded
    @POST("message.update")
    fun editMessage(
        @Field("message_id") messageId: Long,
        @Field("body") text: String
    ): Observable<CompositeObject>

    /**
     * from is dropped when null, direction is passed through as raw text, and readMessage is
     * always sent, false by default.
     */
    @GET("message.list")
    fun getMessageList(
        @Query("chat_id") chatId: Long,
        @Query("limit") limit: Int,
        @Query("from_message") from: Long?,
        @Query("direction") direction: String,
        @Query("read_message") readMessage: Boolean = false
    ): Observable<CompositeObject>

    /**
     * With no paging arguments this asks for the first 50 mentions in the organization; the next
     * page would use offset 50.
     */
    @GET("message.get_mentions")
    fun getMentions(
        @Query("org_id") orgId: Long,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0
    ): Observable<MentionsListServer>

    /**
     * Looks up a message by its place in the chat's image sequence; position is sent under the
     * name seq_number.
     */
    @GET("message.get_by_image_seq")
    fun getMessageByImageSeq(
        @Query("chat_id") chatId: Long,
        @Query("seq_number") position: Int
    ): Observable<CompositeObject>

    @GET("message.list_with_links")
    fun listMessagesWithLinks(
        @Query("chat_id") chatId: Long,
        @Query("limit") limit: Int,
        @Query("from_message") from: Long?,
        @Query("direction") direction: String
    ): Observable<CompositeObject>

    @GET("message.get_last_in_image_seq")
    fun getLastMessageInImageSeq(
        @Query("chat_id") chatId: Long
    ): Observable<CompositeObject>

    /**
     * type is plain text that the caller chooses; the other paging arguments work as in
     * getMessageList.
     */
    @GET("message.list_with_attachments")
    fun listMessagesWithAttachments(
        @Query("chat_id") chatId: Long,
        @Query("limit") limit: Int,
        @Query("type") type: String,
        @Query("from_message") from: Long?,
        @Query("direction") direction: String
    ): Observable<CompositeObject>
}
