/*
 * Downloads from the URL given in @Url; @Streaming keeps Retrofit from buffering the whole body in
 * memory.
 */
package app.api

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadApi {
    @Streaming
    @GET
    fun downloadFile(
        @Header("DOWNLOAD_IDENTIFIER_HEADER") downloadId: String,
        @Url fileUrl: String
    ): Observable<Response<ResponseBody>>
}
