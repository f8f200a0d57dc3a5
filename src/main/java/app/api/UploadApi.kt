package app.api

import com.obvolia.android.models.server.UploadModel
import io.reactivex.Observable as p_2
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
    ): p_2<UploadModel>

    @Multipart
    @POST("file.upload")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Query("upload_token") token: String
    ): p_2<UploadModel>

    @Multipart
    @POST("voice.upload")
    fun uploadVoice(
        @Part file: MultipartBody.Part,
        @Query("upload_token") token: String
    ): p_2<UploadModel>

    /**
     * return_error is added to the URL only when non-null.
     */
    @Multipart
    @POST("video.upload")
    fun uploadVideo(
        @Part file: MultipartBody.Part,
        @Query("upload_token") token: String,
        @Query("return_error") returnError: String? = null
    ): p_2<UploadModel>
}
