package app.work

import androidx.work.ListenableWorker
import java.util.concurrent.TimeUnit

class PeriodicWorkRequest(builder: Builder) : WorkRequest(builder.id, builder.workSpec, builder.tags) {
    /**
     * A Builder for [PeriodicWorkRequest]s.
     */
    class Builder : WorkRequest.Builder<Builder, PeriodicWorkRequest> {

        /**
         * Builds a [PeriodicWorkRequest] that executes within every `repeatInterval`
         * period of time.
         *
         * @param workerClass   The class of the worker to assign to this work
         * @param repeatInterval The period for repeating this `PeriodicWorkRequest`
         * @param repeatIntervalTimeUnit The units for the repeating interval
         */
        constructor(workerClass: Class<out ListenableWorker>, repeatInterval: Long, repeatIntervalTimeUnit: TimeUnit) : super(workerClass) {
            // The interval is stored in milliseconds, so 2 with TimeUnit.HOURS becomes 7200000.
            workSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval))
        }

        override fun getThis(): Builder {
            return this
        }

        override fun build(): PeriodicWorkRequest {
            // A backoff policy cannot be combined with a device-idle constraint; build() rejects
            // this pairing.
            if (isBackoffCriteriaSet() && workSpec.constraints.requiresDeviceIdle()) {
                throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
            }
            // Periodic work is never expedited, so build() fails fast instead of creating the
            // request.
            if (workSpec.expedited) {
                throw IllegalArgumentException("PeriodicWorkRequests cannot be expedited")
            }
            return PeriodicWorkRequest(this)
        }

    }

    companion object
}
