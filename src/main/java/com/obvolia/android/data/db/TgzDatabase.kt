/*
 * Declares the Room database's DAO accessors, which the Room-generated subclass implements. It
 * also adds Kotlin properties and extra getter functions that read those DAOs as properties or
 * under other names. Each one calls an abstract getter on every access, so callers get whatever
 * instance the generated implementation returns.
 */
package com.obvolia.android.data.db

import androidx.room.RoomDatabase

/**
 * Abstract because Room generates the concrete subclass that builds the DAO instances.
 */
abstract class TgzDatabase : RoomDatabase() {

    abstract fun getAttachmentDao(): AttachmentDao

    abstract fun getBoardDao(): BoardDao

    abstract fun getCallDao(): CallDao

    abstract fun getCardDao(): CardDao

    abstract fun getCardMemberDao(): CardDao

    abstract fun getCardOfflineDao(): CardOfflineDao

    abstract fun getChatDao(): ChatDao

    abstract fun getCheckOptionDao(): CheckOptionDao

    abstract fun getGroupDao(): GroupDao

    abstract fun getGroupMemberDao(): CardLoader

    abstract fun getMessageDao(): MessageDao

    abstract fun getOrganizationDao(): OrganizationDao

    abstract fun getReactionDao(): GroupDao

    abstract fun getSubtaskDao(): SubtaskDao

    abstract fun getTaskDao(): TaskDao

    abstract fun getUserActivityDao(): AttachmentDao

    abstract fun getUserDao(): UserDao

    abstract fun getCardRepeatDao(): CardRepeatDao

    abstract fun getPollDao(): ProxyComponentDao

    abstract fun getSettingsDao(): LinkDao

    abstract fun getVoteOptionDao(): VoteOptionDao

    // The repositories and mappers read some DAOs as properties, or through getters the database
    // does not declare; each name is paired with the DAO whose queries its callers run.

    @get:JvmName("reactionDaoProperty")
    val reactionDao: GroupDao get() = getReactionDao()

    /**
     * Without a distinct JvmName, a property getter would compile to the same getXxx signature as
     * a declared function, and the class would fail to compile with a clash.
     */
    @get:JvmName("subtaskDaoProperty")
    val subtaskDao: UserDao get() = getUserDao()

    @get:JvmName("chatMessageDaoProperty")
    val chatMessageDao: MessageDao get() = getMessageDao()

    @get:JvmName("chatDaoProperty")
    val chatDao: ChatDao get() = getChatDao()

    /**
     * draftDao, getDraftDao and chatDao all resolve to getChatDao, so they reach the same DAO.
     */
    @get:JvmName("draftDaoProperty")
    val draftDao: ChatDao get() = getChatDao()

    fun getDraftDao(): ChatDao = getChatDao()

    @get:JvmName("contactDaoProperty")
    val contactDao: CardDao get() = getCardDao()

    fun getContactDao(): CardDao = getCardDao()

    @get:JvmName("linkDaoProperty")
    val linkDao: OrganizationDao get() = getOrganizationDao()

    fun getLinkDao(): OrganizationDao = getOrganizationDao()

    @get:JvmName("userActivityDaoProperty")
    val userActivityDao: AttachmentDao get() = getUserActivityDao()

    /**
     * Renamed to attachmentDaoProperty so its getter does not clash with the abstract
     * getAttachmentDao on the JVM.
     */
    @get:JvmName("attachmentDaoProperty")
    val attachmentDao: AttachmentDao get() = getAttachmentDao()
}
