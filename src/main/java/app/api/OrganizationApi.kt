/*
 * Declares Retrofit endpoints for organizations: creating and editing them, listing and fetching
 * them along with their info, evicting and moderating members, and applying to join. Evicting and
 * editing return Completable, so callers learn only success or error. The other calls return a
 * parsed model.
 */
package app.api

import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.server.ModerateUserResponse
import com.obvolia.android.models.server.NewOrgStatusResponse
import com.obvolia.android.models.server.OrgInfoResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrganizationApi {

    /**
     * A null description or null attachment is left out of the form body.
     */
    @POST("organization.create")
    @FormUrlEncoded
    fun createOrganization(
        @Field("title") title: String,
        @Field("description") description: String?,
        @Field("email") email: String,
        @Field("attachment_id") attachment: Long?
    ): Observable<OrganizationModel>

    @GET("organization.list")
    fun listOrganizations(): Observable<List<OrganizationModel>>

    @GET("organization.get")
    fun getOrganization(
        @Query("org_id") orgId: Long
    ): Observable<OrganizationModel>

    @GET("organization.get_info")
    fun getOrganizationInfo(
        @Query("org_id") orgId: Long
    ): Observable<OrgInfoResponse>

    @POST("organization.evict")
    @FormUrlEncoded
    fun evictOrganizationMember(
        @Field("org_id") orgId: Long,
        @Field("user_id") userId: Long
    ): Completable

    /**
     * val carries the boolean value as true or false. What each state means is decided by the
     * server.
     */
    @POST("organization.moderate")
    @FormUrlEncoded
    fun moderateOrganizationUser(
        @Field("org_id") orgId: Long,
        @Field("user_id") userId: Long,
        @Field("val") value: Boolean
    ): Observable<ModerateUserResponse>

    /**
     * Returns no model, so a caller that needs the updated organization must fetch it again, for
     * example with getOrganization.
     */
    @POST("organization.edit")
    @FormUrlEncoded
    fun editOrganization(
        @Field("org_id") orgId: Long,
        @Field("attachment_id") attachmentId: Long?,
        @Field("title") title: String,
        @Field("description") description: String?
    ): Completable

    /**
     * A null job title, department or email is omitted, while showMyPhone is always sent.
     */
    @POST("organization.apply")
    @FormUrlEncoded
    fun applyToOrganization(
        @Field("org_id") orgId: Long,
        @Field("job_title") jobTitle: String?,
        @Field("department_title") departmentTitle: String?,
        @Field("email") email: String?,
        @Field("show_my_phone") showMyPhone: Boolean
    ): Observable<NewOrgStatusResponse>

}
