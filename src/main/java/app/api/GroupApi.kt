/*
 * Declares the Retrofit endpoints for group work on the server: creating, editing and deleting
 * groups, inviting and evicting members, paging through members, and fetching groups and weekly
 * scores. Each method only describes an HTTP request, and Retrofit builds the implementation. The
 * RxJava return type decides how the response arrives, and Completable carries no body. Two
 * methods share the group.edit endpoint, each with a different set of fields.
 */
package app.api

import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.server.GroupInviteMembersResponse
import com.obvolia.android.models.server.GroupResponse
import com.obvolia.android.models.server.GroupScoreResponse
import com.obvolia.android.models.server.GroupServerModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GroupApi {

    /**
     * Retrofit leaves a null avatarId or null users out of the form body, so a group can be
     * created without an avatar or initial members. user_ids takes the IDs as one string that the
     * caller has already joined.
     */
    @FormUrlEncoded
    @POST("group.create")
    fun createGroup(
        @Field("org_id") orgId: Long,
        @Field("privacy_policy") policy: String,
        @Field("type") structure: String,
        @Field("tag") tag: String,
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("purpose") purpose: String,
        @Field("rules") rules: String,
        @Field("avatar_id") avatarId: Long?,
        @Field("user_ids") users: String?
    ): Observable<GroupResponse>

    @FormUrlEncoded
    @POST("group.invite")
    fun inviteGroupMembers(
        @Field("group_id") groupId: Long,
        @Field("user_ids") users: String,
        @Field("role") role: String
    ): Observable<GroupInviteMembersResponse>

    /**
     * Sends only group_id and tag to group.edit, so none of editGroup's fields are in this
     * request. Retrofit's string conversion turns the Tag value into its form text.
     */
    @FormUrlEncoded
    @POST("group.edit")
    fun editGroupTag(
        @Field("group_id") groupId: Long,
        @Field("tag") tag: GroupModel.Tag
    ): Single<GroupServerModel>

    @GET("group.score")
    fun getGroupScore(
        @Query("group_id") groupId: Long,
        @Query("week") week: Int
    ): Single<GroupScoreResponse>

    @FormUrlEncoded
    @POST("group.evict")
    fun evictGroupMember(
        @Field("group_id") groupId: Long,
        @Field("user_id") userId: Long
    ): Observable<GroupMember>

    /**
     * limit and offset page through the member list; for example, limit 20 with offset 40 asks for
     * the third page of 20.
     */
    @GET("group.members")
    fun getGroupMembers(
        @Query("group_id") groupId: Long,
        @Query("limit") limit: Long,
        @Query("offset") offset: Long
    ): Observable<List<GroupMember>>

    @GET("group.get")
    fun getGroups(
        @Query("ids") ids: String
    ): Single<List<GroupServerModel>>

    /**
     * The four erase flags are non-null Booleans, so every call sends each of them as true or
     * false, even at their defaults. A null avatarId is dropped from the body.
     */
    @FormUrlEncoded
    @POST("group.edit")
    fun editGroup(
        @Field("group_id") groupId: Long,
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("purpose") purpose: String,
        @Field("rules") rules: String,
        @Field("avatar_id") avatarId: Long? = null,
        @Field("erase_description") eraseDescription: Boolean = false,
        @Field("erase_purpose") erasePurpose: Boolean = false,
        @Field("erase_rules") eraseRules: Boolean = false,
        @Field("erase_avatar_id") eraseAvatarId: Boolean = false
    ): Observable<GroupServerModel>

    @GET("group.list")
    fun listGroups(
        @Query("org_id") orgId: Long
    ): Single<List<GroupServerModel>>

    @FormUrlEncoded
    @POST("group.delete")
    fun deleteGroup(
        @Field("group_id") groupId: Long
    ): Completable
}
