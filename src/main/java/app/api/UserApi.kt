/*
 * Retrofit declarations for user profile, organization membership and org-structure endpoints such
 * as departments, jobs and skills. Three methods share the user.edit endpoint; each passes a
 * "fields" string next to its own subset of values, with null values omitted by Retrofit. Lists of
 * ids travel as a single String parameter rather than a collection. Results arrive as Observable,
 * Single or Completable, and one method is a suspend function.
 */
package app.api

import com.obvolia.android.models.db.DepartmentModel
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserOrganization
import com.obvolia.android.models.server.CompositeProfile
import com.obvolia.android.models.server.OrgUsersWithRelations
import com.obvolia.android.models.server.SettingsModel
import com.obvolia.android.models.server.UserScoreResponse
import com.obvolia.android.models.server.kpi.KpiResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    /**
     * All ids go in one query string; a null value drops the ids parameter entirely.
     */
    @GET("user.get")
    fun getUsersByIds(
        @Query("ids") ids: String?
    ): Single<List<UserModel>>

    /**
     * Paging is by offset and limit. With the defaults the call fetches the first 100 users, and a
     * second page would pass offset=100. Both include flags are sent as true unless the caller
     * overrides them.
     */
    @GET("user.list")
    fun getUsersFromOrganizationWithRelations(
        @Query("org_id") orgId: Long,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("include_self") includeSelf: Boolean = true,
        @Query("include_related") includeRelated: Boolean = true
    ): Observable<OrgUsersWithRelations>

    /**
     * Each nullable value is omitted when null, so passing null leaves that attribute out of the
     * request rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("organization.admin_edit_user")
    fun adminEditUser(
        @Field("org_id") orgId: Long,
        @Field("user_id") userId: Long,
        @Field("department_id") departmentId: Long?,
        @Field("job_id") jobId: Long?,
        @Field("supervisor_id") supervisorId: Long?,
        @Field("email") email: String?
    ): Observable<UserOrganization>

    /**
     * A null title sends no title field at all.
     */
    @FormUrlEncoded
    @POST("org_structure.create_department")
    fun createDepartment(
        @Field("org_id") orgId: Long,
        @Field("title") title: String?
    ): Single<DepartmentModel>

    @FormUrlEncoded
    @POST("org_structure.create_job")
    fun createJob(
        @Field("org_id") orgId: Long,
        @Field("title") title: String
    ): Observable<JobModel>

    /**
     * A null q omits the search parameter from the query.
     */
    @GET("org_structure.get_departments")
    fun getDepartments(
        @Query("org_id") orgId: Long,
        @Query("q") q: String?
    ): Observable<List<DepartmentModel>>

    @GET("org_structure.get_jobs")
    fun getJobs(
        @Query("org_id") orgId: Long,
        @Query("q") q: String?
    ): Observable<List<JobModel>>

    /**
     * Unlike the department and job searches, q is non-null here and is always sent.
     */
    @GET("org_structure.get_skills")
    fun getSkills(
        @Query("q") q: String
    ): Observable<List<SkillModel>>


    @FormUrlEncoded
    @POST("org_structure.create_skill")
    fun createSkill(
        @Field("title") title: String
    ): Observable<SkillModel>

    /**
     * The response body is parsed as an untyped Any, because callers only need success or failure.
     */
    @FormUrlEncoded
    @POST("user.set_timezone")
    fun setTimezone(@Field("tzinfo") tzinfo: String): Single<Any>

    /**
     * A null avatarId is left out, while the names and lang are always sent.
     */
    @FormUrlEncoded
    @POST("auth.fill_profile")
    fun fillProfile(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("avatar_id") avatarId: Long?,
        @Field("lang") lang: String
    ): Observable<UserModel>

    /**
     * Email is omitted when null, but erase_email is always sent because it is a non-null Boolean.
     * Skill ids are passed as one string.
     */
    @FormUrlEncoded
    @POST("user.edit")
    fun editUser(
        @Field("fields") fields: String,
        @Field("avatar_id") attachmentId: Long?,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("bio") bio: String?,
        @Field("email") email: String?,
        @Field("skill_ids") skills: String?,
        @Field("erase_email") eraseEmail: Boolean
    ): Observable<UserModel>

    /**
     * Same endpoint as editUser, scoped to one organization by org_id.
     */
    @FormUrlEncoded
    @POST("user.edit")
    fun editUserOrganization(
        @Field("fields") fields: String,
        @Field("org_id") orgId: Long,
        @Field("department_id") departmentId: Long?,
        @Field("job_id") jobId: Long?,
        @Field("supervisor_id") supervisorId: Long?,
        @Field("email") email: String?,
        @Field("erase_email") eraseEmail: Boolean
    ): Observable<UserOrganization>

    @FormUrlEncoded
    @POST("user.edit")
    fun editUserPhone(
        @Field("fields") fields: String,
        @Field("show_my_phone") showMyPhone: Boolean
    ): Observable<UserModel>

    @GET("user.profile")
    fun getUserProfile(
        @Query("ids") ids: String?
    ): Observable<CompositeProfile>

    /**
     * The deprecation message is empty. A null userId omits the user_id parameter.
     */
    @Deprecated(message = "")
    @GET("user.get_score")
    fun getUserScore(
        @Query("user_id") userId: Long?
    ): Observable<UserScoreResponse>

    /**
     * As a suspend function this returns KpiResponse directly. A null groupId or userId drops that
     * filter from the query.
     */
    @GET("user.get_kpi")
    suspend fun getUserKpi(
        @Query("org_id") orgId: Long,
        @Query("group_id") groupId: Long?,
        @Query("user_id") userId: Long?
    ): KpiResponse

    @GET("user.settings")
    fun getSettings(): Observable<SettingsModel>

    /**
     * All optional values default to null and are then left out, so a call with only orgId sends
     * org_id alone. Completable ignores the body and only signals completion or error.
     */
    @FormUrlEncoded
    @POST("user.quiz")
    fun sendQuiz(
        @Field("org_id") orgId: Long,
        @Field("question") question: String? = null,
        @Field("answers") answers: String? = null,
        @Field("finished") finished: Boolean? = null
    ): Completable

    /**
     * Uses an HTTP DELETE with no parameters, so it acts on the account behind the current
     * request.
     */
    @DELETE("user.delete")
    fun deleteUser(): Single<Any>
}
