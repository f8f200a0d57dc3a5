/*
 * Declares the Retrofit endpoints for a card's vote options and check options: creating, fetching,
 * editing, voting or checking, and deleting them, plus moving a component within a card. The
 * create calls return creation responses, and the edit, vote and check calls return the updated
 * option. The deletes are Completables sent as DELETE requests with form bodies.
 */
package app.api

import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.ProxyComponent
import com.obvolia.android.models.db.VoteOption
import com.obvolia.android.models.server.CheckOptionCreateResponse
import com.obvolia.android.models.server.VoteOptionCreateResponse
import com.obvolia.android.models.server.VoteResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface OptionApi {
    @POST("voteoption.create")
    @FormUrlEncoded
    fun createVoteOption(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "text") text: String
    ): Observable<VoteOptionCreateResponse>

    /**
     * option_ids is a single query value, so the caller joins multiple ids into one string;
     * getCheckOptions takes the same form.
     */
    @GET("voteoption.get")
    fun getVoteOptions(@Query(value = "option_ids") ids: String): Observable<List<VoteOption>>

    @GET("voteoption.votes")
    fun getVoteResponses(@Query(value = "option_id") id: Long): Observable<List<VoteResponse>>

    @POST("voteoption.edit")
    @FormUrlEncoded
    fun editVoteOption(
        @Field(value = "option_id") id: Long,
        @Field(value = "text") text: String
    ): Observable<VoteOption>

    /**
     * vote is sent as an Int, and the updated VoteOption is returned.
     */
    @POST("voteoption.vote")
    @FormUrlEncoded
    fun castVote(
        @Field(value = "option_id") id: Long,
        @Field(value = "vote") vote: Int
    ): Observable<VoteOption>

    /**
     * check is sent as val, as true or false.
     */
    @POST("checkoption.check")
    @FormUrlEncoded
    fun setCheckOptionChecked(
        @Field(value = "option_id") id: Long,
        @Field(value = "val") check: Boolean
    ): Observable<CheckOption>

    @POST("checkoption.create")
    @FormUrlEncoded
    fun createCheckOption(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "text") text: String
    ): Observable<CheckOptionCreateResponse>

    @GET("checkoption.get")
    fun getCheckOptions(@Query(value = "option_ids") ids: String): Observable<List<CheckOption>>

    @POST("checkoption.edit")
    @FormUrlEncoded
    fun editCheckOption(
        @Field(value = "option_id") id: Long,
        @Field(value = "text") text: String
    ): Observable<CheckOption>

    @HTTP(method = "DELETE", path = "voteoption.delete", hasBody = true)
    @FormUrlEncoded
    fun deleteVoteOption(@Field(value = "option_id") id: Long): Completable

    @HTTP(method = "DELETE", path = "checkoption.delete", hasBody = true)
    @FormUrlEncoded
    fun deleteCheckOption(@Field(value = "option_id") id: Long): Completable

    /**
     * The anchor is named by both afterId and afterType, and the call returns a list of
     * ProxyComponent.
     */
    @POST("component.move")
    @FormUrlEncoded
    fun moveComponent(
        @Field(value = "card_id") cardId: Long,
        @Field(value = "component_id") componentId: Long,
        @Field(value = "component_type") componentType: String,
        @Field(value = "order_after_id") afterId: Long,
        @Field(value = "order_after_type") afterType: String
    ): Observable<List<ProxyComponent>>
}
