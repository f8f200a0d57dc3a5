/*
 * Starts BackgroundJobService through the given Context, either with a plain Intent or with one
 * the caller fills in first.
 */
package background

import android.content.Context
import android.content.Intent
import com.obvolia.android.data.background.service.BackgroundJobService

class BackgroundJobLauncher(private val context: Context) : ServiceProvider {

    override fun start() {
        context.startService(Intent(context, BackgroundJobService::class.java))
    }

    override fun stop() {
    }

    /**
     * The callback runs on the Intent before startService, so any extras it adds reach the
     * service.
     */
    override fun startWith(dataCallback: Intent.() -> Unit) {
        context.startService(
            Intent(context, BackgroundJobService::class.java).also(dataCallback)
        )
    }
}
