/*
 * Drives AttachmentPagingSource end to end against StandInServer. The test signs in through plain
 * OkHttp calls, creates an organisation and a private chat, and posts four messages, three of them
 * with links. It then loads link pages through a Retrofit AttachmentApi built on the app's Gson
 * and ErrorMappingCallAdapterFactory. It checks the page contents (newest first), the chaining of
 * prevKey and nextKey, and that a load for another organisation comes back as an error result.
 */
package app.attachments

import android.app.Application
import androidx.paging.PagingSource
import app.api.AttachmentApi
import app.serialization.appGson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvolia.android.models.server.AllFilesInterface
import com.obvolia.android.models.server.LinkResponse
import com.obvolia.android.models.ui.MediaType
import kotlinx.coroutines.runBlocking
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The organisation's media pages, loaded by the paging source from `attachment.by_organization`. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentPagingSourceTest {

    @Test
    fun linkPagesFollowTheServersIterationKeyUntilTheEnd() {
        // use closes the server when the block ends, even after a failed assertion.
        StandInServer.start().use { server ->
            server.useFromThisJvm()
            // The token is null until sign-in, and the interceptor adds the bearer header only
            // once it is set, so the two sign-in calls go out without one.
            var token: String? = null
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    token?.let { request.header("Authorization", "Bearer $it") }
                    chain.proceed(request.build())
                }
                .build()
            // Calls one API method and returns the "data" object of the JSON answer. A form makes
            // the request a POST; without one it is a GET carrying only the query.
            fun call(method: String, query: String, form: Map<String, String>? = null): JsonObject {
                val request = Request.Builder().url("https://app.workspace.example/api/$method?$query")
                form?.let { fields -> request.post(FormBody.Builder().apply { fields.forEach { add(it.key, it.value) } }.build()) }
                return client.newCall(request.build()).execute()
                    .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
            }

            call("auth.send_auth_code", "phone=15550100")
            // The code the server issued for the phone is read back from it and exchanged for the
            // access token that every later call carries.
            token = call("oauth.token", "phone=15550100&code=" + server.authCode("15550100"))["access_token"].asString
            val org = call("organization.create", "title=Acme")
            val orgId = org["id"].asLong
            // The private chat is opened with the organisation's creator, taken from the create
            // answer.
            val chat = call("chat.get_private", "org_id=$orgId&user_id=${org["creator_id"]}")
            // Four bodies: two bare links, one with no link, and one link inside text.
            listOf("https://a.example/1", "plain words", "https://a.example/2", "see https://a.example/3").forEach {
                call("message.create", "", mapOf("chat_id" to chat["id"].asString, "body" to it))
            }

            // The API is built on the same authorised OkHttp client, so its calls carry the token
            // too.
            val api = Retrofit.Builder()
                .baseUrl("https://app.workspace.example/api/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(appGson()))
                .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
                .build()
                .create(AttachmentApi::class.java)
            val source = AttachmentPagingSource(api, MediaType.LINK, orgId)

            // A null key loads the first page as a Refresh, and any other key appends from it. The
            // page size is 2, and placeholders are off.
            fun load(key: String?) = runBlocking {
                val params = if (key == null) PagingSource.LoadParams.Refresh<String>(null, 2, false)
                else PagingSource.LoadParams.Append(key, 2, false)
                // The result is cast to Page, so an Error result here fails the test with a
                // ClassCastException.
                source.load(params) as PagingSource.LoadResult.Page<String, AllFilesInterface>
            }
            fun urls(page: PagingSource.LoadResult.Page<String, AllFilesInterface>) = page.data.map { (it as LinkResponse).url }

            // Newest first, two a page; the message without a link gives none.
            val first = load(null)
            // The link inside text counts too, so three links give a page of two, newest first,
            // then a page of one.
            assertEquals(listOf("https://a.example/3", "https://a.example/2"), urls(first))
            assertNull(first.prevKey)
            // The first page's nextKey carries the server's iteration key into the next load.
            val second = load(first.nextKey!!)
            assertEquals(listOf("https://a.example/1"), urls(second))
            // A null nextKey after the last link ends paging.
            assertNull(second.nextKey)

            // A failed call is an error result, not a throw: another organisation is refused.
            val refused = runBlocking {
                // orgId plus 1000 names an organisation this account did not create, so the server
                // refuses the call.
                AttachmentPagingSource(api, MediaType.LINK, orgId + 1000).load(PagingSource.LoadParams.Refresh(null, 2, false))
            }
            assertTrue(refused is PagingSource.LoadResult.Error)
        }
    }
}
