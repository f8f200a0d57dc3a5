/*
 * Declares the Retrofit endpoints for cards: creating, editing, cloning, archiving, following,
 * reading, liking, repeating, listing and fetching them, and changing their attachments and
 * members. Read endpoints use query parameters, while write endpoints post URL-encoded form
 * fields; a few send form bodies with the DELETE method. The Rx methods return Observable, Single
 * or Completable, and repeatCard and deleteCardRepeat are suspend functions.
 */
package app.api

import com.obvolia.android.models.server.CardAttachmentsResponse
import com.obvolia.android.models.server.CardComponentsResponse
import com.obvolia.android.models.server.CardFollowersResponse
import com.obvolia.android.models.server.CardLikeResponse
import com.obvolia.android.models.server.CardsResponse
import com.obvolia.android.models.server.Members
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CardApi {
    @POST("card.create_from_board")
    @FormUrlEncoded
    fun createCardFromBoard(
        @Field(value = "org_id") orgId: Long,
        @Field(value = "column_id") columnId: Long,
        @Field(value = "title") title: String,
        @Field(value = "description") description: String
    ): Observable<CardsResponse>

    /**
     * The optional arguments default to null. Retrofit omits null fields from the form body and
     * skips the appSource header when it is null, so a call with only the required arguments sends
     * just title, description, org_id and with_task, plus attachment_ids when that is non-null.
     */
    @POST("card.create")
    @FormUrlEncoded
    fun createCard(
        @Field(value = "title") title: String,
        @Field(value = "description") description: String,
        @Field(value = "attachment_ids") attachmentIds: String?,
        @Field(value = "org_id") orgId: Long,
        @Field(value = "with_task") withTask: Boolean,
        @Field(value = "group_ids") groups: String? = null,
        @Field(value = "user_ids") users: String? = null,
        @Field(value = "project_id") projectId: Long? = null,
        @Header("X-TGZ-Client-Extension") appSource: String? = null
    ): Observable<CardsResponse>

    /**
     * Sends the description as fmt_description rather than the description field used by the
     * create calls.
     */
    @POST("card.edit")
    @FormUrlEncoded
    fun editCard(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "title") title: String,
        @Field(value = "fmt_description") fmtDescription: String
    ): Observable<CardsResponse>

    /**
     * archive is sent as val. The Completable ignores any response body and only reports success
     * or failure.
     */
    @POST("card.archive")
    @FormUrlEncoded
    fun archiveCard(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "val") archive: Boolean
    ): Completable

    @POST("card.follow")
    @FormUrlEncoded
    fun followCard(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "val") follow: Boolean
    ): Completable

    @POST("card.change_attachments")
    @FormUrlEncoded
    fun changeCardAttachments(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "add") add: String,
        @Field(value = "remove") remove: String
    ): Observable<CardAttachmentsResponse>

    /**
     * getCards and fetchCards issue the identical card.get request and differ only in the
     * parameter name.
     */
    @GET("card.get")
    fun getCards(@Query(value = "ids") ids: String): Observable<CardsResponse>

    @GET("card.get")
    fun fetchCards(@Query(value = "ids") cardId: String): Observable<CardsResponse>

    /**
     * A null orgId leaves org_id out of the query.
     */
    @GET("card.list")
    fun listCards(@Query(value = "org_id") orgId: Long?): Observable<CardsResponse>

    @GET("card.list")
    fun listCardsByGroups(@Query(value = "group_ids") groupIds: String): Observable<CardsResponse>

    /**
     * Unlike the other card calls, clone returns a Single, which emits the response once or fails.
     */
    @POST("card.clone")
    @FormUrlEncoded
    fun cloneCard(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "title") title: String
    ): Single<CardsResponse>

    @POST("card.read")
    @FormUrlEncoded
    fun markCardRead(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "mark_unread") markUnread: Boolean
    ): Completable

    @GET("card.components")
    fun getCardComponents(@Query(value = "card_id") cardId: Long): Observable<CardComponentsResponse>

    @GET("card.users_list")
    fun getCardFollowers(@Query(value = "card_id") cardId: Long): Observable<CardFollowersResponse>

    @GET("card.members_list")
    fun getPrineTra(@Query(value = "card_id") cardId: Long): Observable<Members>

    @GET("card.likes_list")
    fun getCardLikes(@Query(value = "card_id") cardId: Long): Observable<CardLikeResponse>

    @POST("card.like")
    @FormUrlEncoded
    fun likeCard(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "val") isLiked: Boolean
    ): Observable<CardLikeResponse>

    @POST("card.repeat")
    @FormUrlEncoded
    suspend fun repeatCard(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "base_date") baseDate: Long,
        @Field(value = "type") type: String
    ): CardsResponse?

    @HTTP(method = "DELETE", path = "card.repeat", hasBody = true)
    @FormUrlEncoded
    suspend fun deleteCardRepeat(@Field(value = "card_id") cardId: Long): CardsResponse?

    @POST("card.add_members")
    @FormUrlEncoded
    fun addPrineTra(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "group_ids") groups: String,
        @Field(value = "user_ids") users: String
    ): Completable

    @HTTP(method = "DELETE", path = "card.remove_members", hasBody = true)
    @FormUrlEncoded
    fun removePrineTra(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "group_ids") groups: String,
        @Field(value = "user_ids") users: String
    ): Completable
}
