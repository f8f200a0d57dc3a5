/*
 * Binds TaskGateway as the TaskSource implementation, unscoped, for whichever graph includes this
 * module.
 */
package com.obvolia.android.dagger.schedule

import dagger.Binds
import dagger.Module
import tasks.TaskGateway
import tasks.TaskSource

@Module
abstract class ScheduleModule {

    @Binds
    abstract fun provideScheduleInteractor(scheduleInteractor: TaskGateway): TaskSource
}
