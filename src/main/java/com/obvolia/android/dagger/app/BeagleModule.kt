/*
 * Hands out a new BeagleDebugController on every injection, since the binding is unscoped.
 */
package com.obvolia.android.dagger.app

import app.beagle.BeagleDebugController
import dagger.Module
import dagger.Provides

@Module
class BeagleModule {

    @Provides
    fun provideBeagle(): BeagleDebugController = BeagleDebugController()
}
