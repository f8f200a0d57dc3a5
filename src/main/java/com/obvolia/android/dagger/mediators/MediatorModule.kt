/*
 * Supplies BatchQueue instances without a scope, so every request constructs a new one.
 */
package com.obvolia.android.dagger.mediators

import batch.BatchQueue
import dagger.Module
import dagger.Provides

@Module
class MediatorModule {

    @Provides
    fun provideBoardTaskBuffer() = BatchQueue()

    @Provides
    fun provideLongIdsBuffer() = BatchQueue()
}
