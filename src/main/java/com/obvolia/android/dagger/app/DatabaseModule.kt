/*
 * Builds the app's Room database and exposes its link DAO. provideDb opens the file named
 * obvolia_db and registers every schema migration, most of which receive the SequenceStore. When
 * no migration path fits, it falls back to recreating the schema. provideLinkDao depends on the
 * database binding, so injecting LinkDao also builds a database. Neither method is scoped, so each
 * injection builds its own TgzDatabase.
 */
package com.obvolia.android.dagger.app

import android.annotation.SuppressLint
import android.content.Context
import app.database.migrations.AttachmentIdMigration
import app.database.migrations.MessageExtraMigration
import app.database.migrations.ParentMessageMigration
import app.database.migrations.MessageLinksMigration
import app.database.migrations.UsersTableRebuildMigration
import app.database.migrations.Migration6To7
import app.database.migrations.Migration7To8
import app.database.migrations.Migration8To9
import app.database.migrations.Migration9To10
import app.database.migrations.Migration10To11
import app.database.migrations.Migration11To12
import app.database.migrations.Migration12To13
import app.database.migrations.Migration13To14
import app.database.migrations.Migration14To15
import app.database.migrations.Migration15To16
import app.database.migrations.Migration16To17
import app.database.migrations.Migration17To18
import app.database.migrations.Migration18To19
import app.database.migrations.Migration19To20
import app.database.migrations.CardTablesMigration
import app.database.migrations.CardColumnsMigration
import app.database.migrations.CardFollowersMigration
import app.database.migrations.CardOfflineMigration
import app.database.migrations.VoteOptionMigration
import app.database.migrations.CardDraftMigration
import app.database.migrations.CheckOptionMigration
import app.database.migrations.DropLegacyTablesMigration
import app.database.migrations.AttachmentsTableMigration
import app.database.migrations.TaskTableMigration
import app.database.migrations.BoardTablesMigration
import app.database.migrations.ArchivedFlagMigration
import app.database.migrations.Migration32To33
import app.database.migrations.Migration33To34
import app.database.migrations.Migration34To35
import app.database.migrations.Migration35To36
import app.database.migrations.Migration36To37
import app.database.migrations.Migration37To38
import app.database.migrations.Migration38To39
import app.database.migrations.Migration39To40
import app.database.migrations.Migration40To41
import app.database.migrations.Migration41To42
import app.database.migrations.Migration42To43
import app.database.migrations.Migration43To44
import app.database.migrations.Migration44To45
import app.database.migrations.Migration45To46
import app.database.migrations.GroupMembersMigration
import app.database.migrations.TaskBlockedMigration
import app.database.migrations.ProjectsMigration
import app.database.migrations.OrganizationStatusMigration
import app.database.migrations.GroupTagMigration
import app.database.migrations.TaskDatesMigration
import app.database.migrations.TaskAssigneeMigration
import app.database.migrations.GroupActiveCountMigration
import app.database.migrations.NoOpMigration
import app.database.migrations.BotUserMigration
import app.database.migrations.CardDescriptionMigration
import app.database.migrations.AttachmentMetaMigration
import app.database.migrations.Migration59To60
import app.database.migrations.Migration60To61
import app.database.migrations.Migration61To62
import app.database.migrations.Migration62To63
import app.database.migrations.Migration63To64
import app.database.migrations.Migration64To65
import app.database.migrations.Migration65To66
import app.database.migrations.Migration66To67
import app.database.migrations.Migration67To68
import app.database.migrations.Migration68To69
import app.database.migrations.Migration69To70
import app.database.migrations.Migration70To71
import app.database.migrations.Migration71To72
import app.settings.SequenceStore
import com.obvolia.android.data.db.LinkDao
import com.obvolia.android.data.db.TgzDatabase
import dagger.Module
import dagger.Provides
import androidx.room.Room

/**
 * Holds no state and has a no-argument constructor, so Dagger can create it on its own, unlike
 * AppModule.
 */
@Module
class DatabaseModule {

    /**
     * The LinkDao binding is whatever getSettingsDao returns on the injected database, so it works
     * through that same TgzDatabase instance.
     */
    @Provides
    fun provideLinkDao(db: TgzDatabase): LinkDao = db.getSettingsDao()

    /**
     * Room chooses which migrations to run by each one's own start and end versions, so list order
     * does not decide execution. To add a schema version, append its migration here and raise the
     * version declared for TgzDatabase. Most migrations take the SequenceStore; a few take
     * nothing. If the installed version has no complete path to the current one,
     * fallbackToDestructiveMigration makes Room drop and recreate all tables, erasing local data
     * instead of failing. Renaming obvolia_db would open a new empty database and leave the old
     * file behind.
     */
    @Provides
    @Suppress("LongMethod")
    @SuppressLint("RestrictedApi")
    fun provideDb(context: Context, syncStore: SequenceStore): TgzDatabase = Room.databaseBuilder(
        context, TgzDatabase::class.java, "obvolia_db"
    )
            .addMigrations(AttachmentIdMigration(), MessageExtraMigration(), ParentMessageMigration(),
                MessageLinksMigration(), UsersTableRebuildMigration(), Migration6To7(), Migration7To8(),
                Migration8To9(), Migration9To10(syncStore), Migration10To11(), Migration11To12(),
                Migration12To13(), Migration13To14(syncStore), Migration14To15(syncStore),
                Migration15To16(), Migration16To17(syncStore), Migration17To18(syncStore),
                Migration18To19(syncStore), Migration19To20(syncStore), CardTablesMigration(syncStore),
                CardColumnsMigration(syncStore), CardFollowersMigration(syncStore), CardOfflineMigration(syncStore),
                VoteOptionMigration(syncStore), CardDraftMigration(syncStore), CheckOptionMigration(syncStore),
                DropLegacyTablesMigration(syncStore), AttachmentsTableMigration(syncStore), TaskTableMigration(syncStore),
                BoardTablesMigration(syncStore), ArchivedFlagMigration(syncStore), Migration32To33(syncStore),
                Migration33To34(syncStore), Migration34To35(syncStore), Migration35To36(syncStore),
                Migration36To37(syncStore), Migration37To38(syncStore), Migration38To39(syncStore),
                Migration39To40(syncStore), Migration40To41(syncStore), Migration41To42(syncStore),
                Migration42To43(syncStore), Migration43To44(), Migration44To45(), Migration45To46(syncStore),
                GroupMembersMigration(syncStore), TaskBlockedMigration(syncStore), ProjectsMigration(syncStore),
                OrganizationStatusMigration(syncStore), GroupTagMigration(syncStore), TaskDatesMigration(syncStore),
                TaskAssigneeMigration(syncStore), GroupActiveCountMigration(syncStore), NoOpMigration(syncStore),
                BotUserMigration(syncStore), CardDescriptionMigration(syncStore), AttachmentMetaMigration(syncStore),
                Migration59To60(syncStore), Migration60To61(syncStore), Migration61To62(syncStore),
                Migration62To63(syncStore), Migration63To64(syncStore), Migration64To65(syncStore),
                Migration65To66(syncStore), Migration66To67(syncStore), Migration67To68(syncStore),
                Migration68To69(syncStore), Migration69To70(syncStore), Migration70To71(syncStore),
                Migration71To72(syncStore))
        .fallbackToDestructiveMigration()
        .build()
}
