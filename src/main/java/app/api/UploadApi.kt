/*
 * Declares Retrofit multipart endpoints that upload an image, file, voice recording or video. Each
 * takes a prebuilt MultipartBody.Part and an upload token in the query string, and returns the
 * server's UploadModel.
 */
package app.api

import com.obvolia.android.models.server.UploadModel
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UploadApi {

    @Multipart
    @POST("image.upload")
    fun uploadImage(
        @Part file: MultipartBody.Part,
        @Query("upload_token") token: String
    ): Observable<UploadModel>

    @Multipart
    @POST("file.upload")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Query("upload_token") token: String
    ): Observable<UploadModel>

    @Multipart
    @POST("voice.upload")
    fun uploadVoice(
        @Part file: MultipartBody.Part,
        @Query("upload_token") token: String
    ): Observable<UploadModel>

    /**
     * return_error is added to the query only when returnError is not null.
     */
    @Multipart
    @POST("video.upload")
    fun uploadVideo(
        @Part file: MultipartBody.Part,
        @Query("upload_token") token: String,
        @Query("return_error") returnError: String? = null
    ): Observable<UploadModel>
}
