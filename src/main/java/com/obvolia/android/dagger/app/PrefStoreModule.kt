/*
 * Exposes a single AppPreferences as each of eight store interfaces. Auth, settings, profile,
 * organization, user, timestamp, sequence and counter storage therefore all read and write the
 * same preferences object.
 */
package com.obvolia.android.dagger.app

import app.settings.AppPreferences
import app.settings.AppSettings
import app.settings.AuthStore
import app.settings.CounterStore
import app.settings.OrganizationStore
import app.settings.ProfileStore
import app.settings.SequenceStore
import app.settings.TimestampStore
import app.settings.UserSettingsStore

interface PrefStoreModule {
    /**
     * Every method takes the same AppPreferences, so none of these stores keeps state apart from
     * it.
     */
    fun bindsAuthStore(prefStore: AppPreferences): AuthStore

    fun bindsKanbanStore(prefStore: AppPreferences): TimestampStore

    fun bindsAppSettingsStore(prefStore: AppPreferences): AppSettings

    fun bindsCompanyStore(prefStore: AppPreferences): ProfileStore

    fun bindsOrganizationStore(prefStore: AppPreferences): OrganizationStore

    fun bindsCurrentUserStore(prefStore: AppPreferences): UserSettingsStore

    fun bindsSyncStore(prefStore: AppPreferences): SequenceStore

    fun bindsNotificationStore(prefStore: AppPreferences): CounterStore
}
