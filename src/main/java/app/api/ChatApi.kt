/*
 * Declares the Retrofit endpoints for listing, fetching and muting chats, and for getting a
 * private chat with a user.
 */
package app.api

import com.obvolia.android.models.server.ChatMuteResponse
import com.obvolia.android.models.server.ServerChat
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatApi {
    /**
     * Pages by offset and limit, so each page request repeats org_id and type.
     */
    @GET("chat.list")
    fun listChats(
        @Query(value = "org_id") orgId: Long,
        @Query(value = "type") type: String,
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int
    ): Observable<List<ServerChat>>

    @GET("chat.get")
    fun getChats(@Query("chat_ids") ids: String): Single<List<ServerChat>>

    /**
     * The mute state is sent as an Int rather than a Boolean, so callers pass a number.
     */
    @POST("chat.mute")
    @FormUrlEncoded
    fun muteChat(
        @Field(value = "is_mute") isMuted: Int,
        @Field(value = "chat_id") chatId: Long
    ): Observable<ChatMuteResponse>

    @GET("chat.get_private")
    fun getPrivateChat(
        @Query(value = "org_id") orgId: Long,
        @Query(value = "user_id") userId: Long
    ): Observable<ServerChat>
}
