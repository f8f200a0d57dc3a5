package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import com.obvolia.android.ui.welcome.WelcomeActivity
import com.obvolia.android.ui.login.view.LoginActivity
import net.obvolia.android.R
import org.junit.Assert.assertTrue

/**
 * The start: Robolectric creates the manifest's App, the launcher intent opens SplashScreenActivity,
 * and the app routes itself: a first launch with no stored session opens the intro (WelcomeActivity).
 * The screen it reaches has its visible texts printed and a screenshot written to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun theAppStartsOnTheIntroAndSkipOpensLogin() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen = follow(open(launch))
        // A first launch (no stored session, launch count 0) routes to the intro.
        assertTrue(screen.get() is WelcomeActivity)
        // The person reads the intro a moment (taps within a second of the last are dropped), then taps Skip.
        testing.StandInSession.tap(screen.get().findViewById<View>(R.id.skip))
        screen = follow(screen)
        val activity = screen.get()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
        assertTrue(activity is LoginActivity)
    }

    private fun open(intent: Intent): ActivityController<out Activity> = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
    ).setup()

    /**
     * Follows the app's own routing: each activity it starts is created in turn, and the one it
     * leaves is paused and stopped first, as Android does (its navigator is let go on pause).
     */
    private fun follow(from: ActivityController<out Activity>): ActivityController<out Activity> {
        var screen = from
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return screen
            println("Started: ${next.component!!.className}")
            screen.pause().stop()
            screen = open(next)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
