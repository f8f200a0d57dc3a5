package testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.DialogFragment
import app.settings.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import net.obvolia.standin.StandInServer
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.time.Duration

/**
 * What the tests that run the real App against the server stand-in share: calls straight to the stand-in, a person
 * signed in there, that session stored in the app as sign-in stores it, and the main looper run while the app works.
 */
object StandInSession {
    // Built for each call: it takes the JVM's trust store then, which holds the certificate of the stand-in that this
    // test class started (a client kept from a class that ran before any stand-in would not trust it).
    private val client get() = OkHttpClient()

    /** A POST straight to the stand-in as the person holding [token]: what a test sets up or checks outside the app; the answer's data. */
    fun send(token: String?, method: String, vararg params: Pair<String, Any>): JsonElement =
        client.newCall(request(token, method, params)).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }

    /** The same POST; the answer's HTTP status alone (401 once the server has let the token go). */
    fun status(token: String?, method: String, vararg params: Pair<String, Any>): Int =
        client.newCall(request(token, method, params)).execute().use { it.code }

    private fun request(token: String?, method: String, params: Array<out Pair<String, Any>>): Request {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        return Request.Builder().url("https://app.workspace.example/api/$method").post(body)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
    }

    fun call(token: String?, method: String, vararg params: Pair<String, Any>): JsonObject = send(token, method, *params).asJsonObject

    /** A file put on the stand-in's upload server as the app uploads one (`attachment.create`, then part file0); the file's answer. */
    fun upload(token: String, kind: String, name: String, type: String, bytes: ByteArray): JsonObject {
        val upload = call(token, "attachment.create")
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file0", name, bytes.toRequestBody(type.toMediaType())).build()
        val request = Request.Builder().url(upload["upload_server"].asString + "$kind.upload?upload_token=" + upload["upload_token"].asString).post(body).build()
        // The upload server answers bare: {"status", "data": [file]}.
        return client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonArray[0].asJsonObject }
    }

    /** Signs [phone] in at the stand-in with the code it sent; the token answer. */
    fun signIn(server: StandInServer, phone: String): JsonObject {
        call(null, "auth.send_auth_code", "phone" to phone)
        return call(null, "oauth.token", "phone" to phone, "code" to server.authCode(phone))
    }

    /**
     * The graph built again for this test's App, as the tests that open screens or run workers begin. FreshProcess
     * empties the component cache before the App is created, but an earlier test's App may still be at work (its
     * socket, sync or workers) and fill it again on itself: without this, the remote config worker wrote to an earlier
     * App's settings after the socket tests (MessageAndConfigWorkersTest).
     */
    fun freshGraph() {
        FreshProcess.emptyComponentCache()
        ComponentManager.instance().getNetworkComponent()
    }

    /** A person signed in at the stand-in with an organisation of their own ("Acme"). */
    data class Owner(val token: String, val orgId: Long, val me: Long)

    /** [phone] signed in at the stand-in, with an organisation of their own, and that session stored in the app. */
    fun signInOwner(server: StandInServer, phone: String): Owner {
        val session = signIn(server, phone)
        val token = session["access_token"].asString
        val organisation = call(token, "organization.create", "title" to "Acme")
        return Owner(token, organisation["id"].asLong, organisation["creator_id"].asLong)
            .also { storeSession(session, it.orgId, it.me) }
    }

    /** A fresh graph with [token]'s session stored in the app as sign-in stores it, with the organisation and user given. */
    fun storeSession(token: JsonObject, orgId: Long?, userId: Long): AppPreferences {
        freshGraph()
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), Gson())
        prefs.setToken(Gson().fromJson(token, TokenModel::class.java))
        orgId?.let { prefs.setOrgId(it) }
        prefs.setUser(UserModel().apply { id = userId })
        return prefs
    }

    /**
     * Runs the main looper while the app's background work goes on, until the check holds or [seconds] pass; whether it
     * held. The check is not run again once it has held (a check may take what it finds, as nextStartedActivity does).
     */
    fun waitFor(seconds: Long = 30, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            if (runCatching(check).getOrDefault(false)) return true
            if (System.currentTimeMillis() >= end) return false
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A tap as a person makes it: a finger's touch at the view's centre on its window, a second after the last (the
     * app's buttons drop quicker taps, and Robolectric's clock starts near 0). A view inside a scrolling list or page is
     * scrolled into sight first, as a person scrolls to it; one not shown, of 0 px or outside its window fails, and one
     * covered by another view gets no click.
     */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(view, Duration.ZERO)
    }

    /** A finger's tap on the dimmed screen above the sheet: halfway down to the sheet's top, on the sheet's window. */
    fun tapAbove(sheet: DialogFragment) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val window = sheet.requireDialog().window!!.decorView
        val top = IntArray(2).also { window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet).getLocationInWindow(it) }[1]
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(now, now, action, window.width / 2f, top / 2f, 0).also { window.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A finger held on the view until its long press (reply, forward, a file's menu). */
    fun hold(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(view, Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
    }

    private fun touch(view: View, held: Duration) {
        check(view.isShown) { "not shown: $view" }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val window = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        check(view.width > 0 && view.height > 0 && x in 0f..window.width.toFloat() && y in 0f..window.height.toFloat()) {
            "out of a finger's reach: $view, ${view.width}x${view.height} at $x,$y on a ${window.width}x${window.height} window"
        }
        val down = SystemClock.uptimeMillis()
        MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(held)
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The contrast (1 to 21) between the lightest and darkest pixels drawn where the view lies on its window: its text
     * against what it is drawn on. Needs @GraphicsMode(NATIVE), under which the window is drawn.
     */
    fun drawnContrast(view: View): Double {
        val window = view.rootView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val light = (0 until view.height).flatMap { y -> (0 until view.width).map { x -> Color.luminance(drawn.getPixel(at[0] + x, at[1] + y)) } }
        return (light.max() + 0.05) / (light.min() + 0.05)
    }

    /** WorkManager on this test's App, with a validated network for the workers' CONNECTED constraint: the scheduled workers run. */
    fun runWorkers(): WorkManagerImpl {
        val app = RuntimeEnvironment.getApplication() as App
        val configuration = app.workManagerConfiguration
        val workers = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
        WorkManagerImpl.setDelegate(workers)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return workers
    }
}
