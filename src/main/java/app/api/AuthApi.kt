/*
 * Declares the Retrofit endpoints for sign-in by phone code or by email and password, logout, push
 * token registration and app version lookup. The form endpoints send their arguments as
 * URL-encoded body fields.
 */
package app.api

import com.obvolia.android.models.server.AppVersionsResponse
import com.obvolia.android.models.server.SendCodeResponse
import com.obvolia.android.models.server.TokenModel
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    /**
     * Retrofit drops a null isCall from the form body; a non-null Boolean is sent as its text
     * form.
     */
    @POST("auth.send_auth_code")
    @FormUrlEncoded
    fun sendAuthCode(
        @Field(value = "phone") phone: String,
        @Field(value = "call") isCall: Boolean?,
        @Field(value = "lang") lang: String
    ): Observable<SendCodeResponse>

    @POST("auth.logout")
    fun logout(): Completable

    /**
     * grantType has a Kotlin default, so callers usually pass only phone and code. Both token
     * methods post to the same path and differ only in the fields they send.
     */
    @POST("oauth.token")
    @FormUrlEncoded
    fun getTokenByPhone(
        @Field(value = "phone") phone: String,
        @Field(value = "code") code: String,
        @Field(value = "grant_type") grantType: String = "phone"
    ): Observable<TokenModel>

    @POST("oauth.token")
    @FormUrlEncoded
    fun getTokenByPassword(
        @Field(value = "email") email: String,
        @Field(value = "password") password: String,
        @Field(value = "grant_type") grantType: String = "password"
    ): Observable<TokenModel>

    @POST("device.token")
    @FormUrlEncoded
    fun registerPushToken(
        @Field(value = "token") token: String,
        @Field(value = "type") platform: String = "android"
    ): Completable

    @GET("device.get_app_version")
    fun getAppVersions(
        @Query(value = "type") type: String
    ): Observable<AppVersionsResponse>
}
