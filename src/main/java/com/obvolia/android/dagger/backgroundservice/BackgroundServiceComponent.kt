/*
 * Root Dagger component that fills BackgroundJobService's injected members, using the interface
 * bindings from BackgroundServiceModule.
 */
package com.obvolia.android.dagger.backgroundservice

import com.obvolia.android.data.background.service.BackgroundJobService
import dagger.Component

@Component(
    modules = [
        BackgroundServiceModule::class,
    ]
)
interface BackgroundServiceComponent {

    fun inject(service: BackgroundJobService)

}
