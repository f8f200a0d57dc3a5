/*
 * Provides DatabaseMessageSync and CacheMessageSync as MessageSync, each constructed with the
 * injected TgzDatabase.
 */
package com.obvolia.android.dagger.app

import messagesync.CacheMessageSync
import messagesync.DatabaseMessageSync
import messagesync.MessageSync
import com.obvolia.android.data.db.TgzDatabase
import dagger.Module
import dagger.Provides

@Module
class MergerModule {

    @Provides
    fun provideMessageMerger(db: TgzDatabase): MessageSync = DatabaseMessageSync(db)

    @Provides
    fun provideUserMerger(db: TgzDatabase): MessageSync = CacheMessageSync(db)
}
