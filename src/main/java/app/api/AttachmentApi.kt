/*
 * Declares the Retrofit endpoints for listing an organization's attachments, creating an
 * attachment and fetching link previews.
 */
package app.api

import com.obvolia.android.models.server.AttachmentCreateResponse
import com.obvolia.android.models.server.AttachmentListResponse
import com.obvolia.android.models.server.ServerLinkInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AttachmentApi {
    /**
     * Suspend call; Retrofit leaves a null iterkey out of the query string.
     */
    @GET("attachment.by_organization")
    suspend fun fetchAttachmentsByOrganization(
        @Query("type") type: String,
        @Query("org_id") orgId: Long,
        @Query("iterkey") iterkey: String?,
        @Query("limit") limit: Int
    ): AttachmentListResponse

    @POST("attachment.create")
    fun createAttachment(): Observable<AttachmentCreateResponse>

    @GET("attachment.get_preview")
    fun observeAttachmentPreview(@Query("url") link: String): Observable<ServerLinkInfo>

    /**
     * Sends the same request as observeAttachmentPreview, but as a suspend call instead of an
     * Observable.
     */
    @GET("attachment.get_preview")
    suspend fun fetchAttachmentPreview(@Query("url") link: String): ServerLinkInfo?
}
