package com.obvolia.android.dagger.app

import io.reactivex.schedulers.Schedulers as a_2
import io.reactivex.Scheduler as v_2
import java.util.concurrent.Executors

class RxModule {

    /**
     * Each call creates its own single-thread executor, so tasks on this scheduler run in order.
     */
    fun providePaginatorScheduler(): v_2 {
        return a_2.from(Executors.newSingleThreadExecutor())
    }

    fun provideHandlerScheduler(): v_2 {
        return a_2.from(Executors.newSingleThreadExecutor())
    }

}
