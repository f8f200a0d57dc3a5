package app.tasks

import android.content.Context
import androidx.room.Room
import app.serialization.appGson
import app.settings.AppPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.UserModel
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.Closeable

/**
 * A person signed in at the server stand-in with an organisation of their own, and the app's
 * pieces the card repositories take: the Retrofit APIs built as RetrofitModule builds them, the
 * app's database and its preferences.
 */
class StandInBackend : Closeable {
    private val server = StandInServer.start().also { it.useFromThisJvm() }
    val prefs = AppPreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE), appGson()
    )
    private var token: String? = null
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }
        .build()
    val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(appGson()))
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .baseUrl("https://app.workspace.example/api/")
        .client(client)
        .build()
    val db: TgzDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java)
        .allowMainThreadQueries().build()
    val orgId: Long
    val me: Long

    init {
        call("auth.send_auth_code", "phone" to "15550100")
        token = call("oauth.token", "phone" to "15550100", "code" to server.authCode("15550100"))["access_token"].asString
        val org = call("organization.create", "title" to "Acme")
        orgId = org["id"].asLong
        me = org["creator_id"].asLong
        prefs.setOrgId(orgId)
        db.getUserDao().insertUser(UserModel().apply { id = me })
        db.getOrganizationDao().insert(appGson().fromJson(org, OrganizationModel::class.java))
    }

    fun <T> api(type: Class<T>): T = retrofit.create(type)

    /** A POST straight to the stand-in, for what the test sets up outside the app. */
    fun call(method: String, vararg params: Pair<String, Any>): JsonObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url("https://app.workspace.example/api/$method").post(body).build()
        return client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
    }

    /** A card of this person's organisation, made on the stand-in and stored as the card sync stores it; its id. */
    fun card(title: String, withTask: Boolean = false): Long {
        val card = call("card.create", "title" to title, "org_id" to orgId, "with_task" to withTask)["card"].asJsonArray[0]
        db.getCardDao().insertOrReplaceCard(appGson().fromJson(card, CardModel::class.java))
        return card.asJsonObject["id"].asLong
    }

    override fun close() {
        db.close()
        server.close()
    }
}
