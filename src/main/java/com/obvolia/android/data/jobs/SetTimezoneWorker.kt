/*
 * Syncs the device's current UTC offset to the server as a reactive WorkManager job, skipping the
 * call when the stored value already matches. createWork compares a freshly built offset string
 * with settingsStore.authToken. On a mismatch, buildSyncChain passes the string to fetchUser and
 * stores it only after that call succeeds. Errors become a failure result rather than an error
 * signal.
 */
package com.obvolia.android.data.jobs

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import io.reactivex.Single
import app.settings.AppSettings
import app.data.AppRepository

class SetTimezoneWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    companion object

    @Inject
    lateinit var userRepository: AppRepository

    @Inject
    lateinit var settingsStore: AppSettings

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    private fun saveTimezone() {
        settingsStore.authToken = buildTimezoneOffset()
    }

    /**
     * doOnSuccess follows map, so the value is saved only after fetchUser succeeds.
     * onErrorReturnItem sits after both, so an error from fetchUser or from saveTimezone becomes
     * Result.failure.
     */
    private fun buildSyncChain(): Single<Result> {
        return (userRepository.fetchUser(buildTimezoneOffset()) as Single<*>)
                .map { Result.success() }
                .doOnSuccess { saveTimezone() }
                .onErrorReturnItem(Result.failure())


    }

    private fun buildTimezoneOffset(): String {
        val timeZone = TimeZone.getDefault()
        // Uses the offset at the current instant, so daylight saving time is included.
        val offsetFromUTC = timeZone.getOffset(Calendar.getInstance(timeZone).timeInMillis)


        // Integer division truncates before abs. For example, -19800000 ms gives hours abs(-5) as
        // "05" and minutes abs(-330 % 60) as "30", with sign "-", producing "12:00-05:30".
        val hours = String.format("%02d", Math.abs(offsetFromUTC / (1000 * 60 * 60)))
        val min = String.format("%02d", Math.abs(offsetFromUTC / (1000 * 60) % 60))
        val offSign = if (offsetFromUTC >= 0) "+" else "-"

        return "12:00$offSign$hours:$min"
    }

    /**
     * Rebuilds the string on each call, so any change of zone or daylight saving offset makes this
     * false and triggers a sync.
     */
    private fun isTimezoneSet(): Boolean {
        return settingsStore.authToken == buildTimezoneOffset()
    }

    override fun createWork(): Single<Result> {
        return if (isTimezoneSet()) {
            Single.just(Result.success())
        } else {
            buildSyncChain()
        }
    }
}
