/*
 * Supplies two Schedulers, each on its own single-thread executor, so each one runs its tasks one
 * at a time, in order.
 */
package com.obvolia.android.dagger.app

import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import java.util.concurrent.Executors

class RxModule {

    fun providePaginatorScheduler(): Scheduler {
        return Schedulers.from(Executors.newSingleThreadExecutor())
    }

    fun provideHandlerScheduler(): Scheduler {
        return Schedulers.from(Executors.newSingleThreadExecutor())
    }

}
