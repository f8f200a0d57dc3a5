/*
 * Declares PushNotificationHandler as the INotificationInteractor, scoped with NetworkScope from
 * the network package rather than EventScope.
 */
package com.obvolia.android.dagger.events

import com.obvolia.android.dagger.network.NetworkScope
import notification.INotificationInteractor
import app.notification.PushNotificationHandler

interface NotificationModule {

    @NetworkScope
    fun provideINotificationInteractor(interactor: PushNotificationHandler): INotificationInteractor
}
