/*
 * Sets up the Room database that MessageRelations and the other data code reach through the DAO
 * getters below. The RoomOpenHelper delegate built in createOpenHelper carries the schema DDL, the
 * structural check and the lifecycle hooks. The other overrides give Room its table list for
 * change tracking, its converter and auto-migration needs, and a bulk wipe. Room drives the order:
 * createOpenHelper runs once while the database object is set up; the delegate's create or migrate
 * step runs the first time the file is opened; onOpen then stores the connection, turns on foreign
 * keys and starts the invalidation tracker. The DAO objects are built lazily, each taking this
 * instance as its database handle.
 */
package com.obvolia.android.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room's builder looks up by name ("TgzDatabase_Impl") at run time: it creates
 * the schema of version 72 on a fresh install, checks every table against it after a migration,
 * and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TgzDatabase_Impl extends TgzDatabase {
  // Each of these eighteen fields caches one DAO object and stays null until a getter below first
  // fills it. Writes happen only inside synchronized(this) blocks in those getters. Because the
  // field is volatile, a fully built object written under the lock is visible to threads that read
  // the field without taking the lock.
  private volatile AttachmentDao _attachmentDao;

  private volatile BoardDao _boardDao;

  private volatile CallDao _callDao;

  private volatile CardDao _cardDao;

  private volatile CardLoader _cardLoader;

  private volatile CardOfflineDao _cardOfflineDao;

  private volatile CardRepeatDao _cardRepeatDao;

  private volatile ChatDao _chatDao;

  private volatile CheckOptionDao _checkOptionDao;

  private volatile GroupDao _groupDao;

  // Filled by getSettingsDao, the getter MessageRelations.load uses to fetch link previews in one
  // batch.
  private volatile LinkDao _linkDao;

  // Filled by getMessageDao, which MessageRelations uses to resolve a quoted message by its server
  // id.
  private volatile MessageDao _messageDao;

  private volatile OrganizationDao _organizationDao;

  private volatile ProxyComponentDao _proxyComponentDao;

  private volatile SubtaskDao _subtaskDao;

  private volatile TaskDao _taskDao;

  // Filled by getUserDao, the source of every message author that MessageRelations attaches.
  private volatile UserDao _userDao;

  private volatile VoteOptionDao _voteOptionDao;

  // Room calls this once while the database object is being set up. It wires the delegate below
  // into the open helper but opens nothing itself. The file is first touched when a connection is
  // requested, and only then do the create, migrate, validate and open hooks run.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 72 passed to the delegate is the schema version written into the file. When the file
    // holds a lower version, RoomOpenHelper looks for migrations; when it holds no tables, it runs
    // createAllTables. The two identical hash strings passed at the end of this call are compared
    // with the row stored in room_master_table. A mismatch on open makes Room throw instead of
    // using the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(72) {
      // RoomOpenHelper runs this when the file has no tables yet, and again right after
      // dropAllTables when a destructive fallback is taken. Every statement uses IF NOT EXISTS, so
      // a table or index that is already present is left as it is rather than failing the run.
      // SQLite accepts a foreign key that names a table not yet created, so board can be created
      // before organizations.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // localId is an AUTOINCREMENT key, so SQLite never hands out a value again even after its
        // row is deleted. serverId gets only a non-unique index, so the database does not stop
        // several local rows from sharing one serverId. created falls back to 0 when an insert
        // leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS attachments (localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, serverId INTEGER NOT NULL, url TEXT NOT NULL, meta TEXT NOT NULL, localPath TEXT, created INTEGER NOT NULL DEFAULT 0, metaVoice TEXT, methodType TEXT)");
        // localId alone is already unique, so this pair index accepts exactly the rows the primary
        // key accepts. It adds an index for lookups that filter on both columns.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_attachments_localId_serverId ON attachments (localId, serverId)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_attachments_serverId ON attachments (serverId)");
        // orgId must match an organizations row once foreign keys are enforced in onOpen. NO
        // ACTION means deleting an organization that a board still points at fails instead of
        // cascading or nulling the reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `board` (`id` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `title` TEXT NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`orgId`) REFERENCES `organizations`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_board_orgId` ON `board` (`orgId`)");
        // boardId must name an existing board row. pos has REAL type, so a position can be
        // fractional, for example 1.5. This table's id is AUTOINCREMENT, unlike board's plain
        // integer key.
        db.execSQL("CREATE TABLE IF NOT EXISTS board_column (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, boardId INTEGER NOT NULL, title TEXT NOT NULL, pos REAL NOT NULL, isDefault INTEGER NOT NULL, FOREIGN KEY(boardId) REFERENCES board(id) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_board_column_boardId ON board_column (boardId)");
        // cardId is the primary key, so each card has at most one row here, carrying one boardId,
        // columnId and pos. Unlike board_column, no foreign key is declared, so none of the three
        // ids is checked against another table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `board_task` (`cardId` INTEGER PRIMARY KEY ASC NOT NULL, `boardId` INTEGER NOT NULL, `columnId` INTEGER NOT NULL, `pos` REAL NOT NULL)");
        // authorId must reference users once foreign keys are on. readAt is the only column of
        // card with a default, so an insert that omits it stores 0, while every other NOT NULL
        // column must be given. attachments is required text, so each row needs some string value
        // there.
        db.execSQL("CREATE TABLE IF NOT EXISTS card (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, previousCardId INTEGER NOT NULL, orgId INTEGER NOT NULL, chatId INTEGER NOT NULL, title TEXT NOT NULL, description TEXT, fmtDescription TEXT, authorId INTEGER NOT NULL, createdAt INTEGER NOT NULL, isLiked INTEGER NOT NULL, likes INTEGER NOT NULL, canUnfollow INTEGER NOT NULL, isFollowed INTEGER NOT NULL, isVisibleToOrg INTEGER NOT NULL, isReadOnly INTEGER NOT NULL, attachments TEXT NOT NULL, isClosed INTEGER NOT NULL, sortGroup INTEGER NOT NULL, lastUpdate INTEGER NOT NULL, followersCount INTEGER NOT NULL, componentDraft TEXT, isArchived INTEGER NOT NULL, isUnread INTEGER NOT NULL, `readAt` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(authorId) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_card_authorId ON card (authorId)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_id` ON `card` (`id`)");
        // The foreign key points at attachments.localId, not serverId, so a row can only be added
        // after its attachment has a local row. cardId has no foreign key to card.
        db.execSQL("CREATE TABLE IF NOT EXISTS card_attachments (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, attachmentLocalId INTEGER NOT NULL, cardId INTEGER NOT NULL, isError INTEGER NOT NULL, FOREIGN KEY(attachmentLocalId) REFERENCES attachments(localId) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_card_attachments_attachmentLocalId ON card_attachments (attachmentLocalId)");
        // cardId is both the primary key and a foreign key to card, so a card has at most one
        // member row. users and groups default to an empty string. cardId defaults to 0, which
        // passes the foreign-key check only if a card with id 0 exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_members` (`cardId` INTEGER NOT NULL DEFAULT 0, `users` TEXT NOT NULL DEFAULT '', `groups` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`cardId`), FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        // Most of card's columns appear here too, but fmtDescription, componentDraft, isUnread and
        // readAt are absent and type is added. type and isArchived default to 0. id is
        // AUTOINCREMENT, so its values are counted apart from card's.
        db.execSQL("CREATE TABLE IF NOT EXISTS card_offline (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `previousCardId` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `authorId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `canUnfollow` INTEGER NOT NULL, `isFollowed` INTEGER NOT NULL, `isVisibleToOrg` INTEGER NOT NULL, `isReadOnly` INTEGER NOT NULL, `attachments` TEXT NOT NULL, `isClosed` INTEGER NOT NULL, `sortGroup` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `followersCount` INTEGER NOT NULL, type INTEGER NOT NULL DEFAULT 0, `isArchived` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`authorId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_offline_authorId` ON `card_offline` (`authorId`)");
        // cardId is the primary key with no foreign key, so a repeat row stays when its card is
        // deleted. ttl, untilDate and baseDate are nullable, while authorId and type are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS card_repeat (cardId INTEGER PRIMARY KEY NOT NULL, authorId INTEGER NOT NULL, ttl INTEGER, type TEXT NOT NULL, untilDate INTEGER, `baseDate` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_card_repeat_authorId ON card_repeat (authorId)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_card_repeat_cardId ON card_repeat (cardId)");
        // order must stay quoted because ORDER is an SQL keyword. type is the key, so each type
        // value has exactly one order.
        db.execSQL("CREATE TABLE IF NOT EXISTS card_tab (`type` INTEGER PRIMARY KEY NOT NULL, `order` INTEGER NOT NULL)");
        // No foreign key leaves chats, but messages.chatId points here, so once foreign keys are
        // on, deleting a chat that still has messages fails. firstUnreadMessageId and draft are
        // the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `unreadMentionCount` INTEGER NOT NULL, `messageCount` INTEGER NOT NULL, `created` INTEGER NOT NULL, `type` INTEGER NOT NULL, `firstUnreadMessageId` INTEGER, `draft` TEXT, PRIMARY KEY(`id`))");
        // Each option is tied to a card through cardId. text, authorId, isChecked and history are
        // all required, and authorId is not checked against users.
        db.execSQL("CREATE TABLE IF NOT EXISTS check_option (`id` INTEGER NOT NULL, `cardId` INTEGER NOT NULL, `text` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `history` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_check_option_cardId` ON `check_option` (`cardId`)");
        // Same shape as jobs below: four required columns keyed by a plain id, with orgId not
        // checked against organizations.
        db.execSQL("CREATE TABLE IF NOT EXISTS departments (`id` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `title` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each membership row must point at an existing groups row and users row. id is declared
        // INTEGER PRIMARY KEY ASC, which SQLite still treats as the rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_members (id INTEGER PRIMARY KEY ASC NOT NULL, groupId INTEGER NOT NULL, userId INTEGER NOT NULL, status INTEGER NOT NULL, role INTEGER NOT NULL, FOREIGN KEY(`groupId`) REFERENCES `groups`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        // The unique pair lets a user hold only one row per group. For example, a second insert
        // for groupId 4 and userId 9 violates this index, while userId 9 in groups 4 and 5 is
        // accepted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_group_members_groupId_userId ON group_members (groupId, userId)");
        // The columns from attachmentId to alternatives are all nullable, so a group row can exist
        // without any of them. chatId and authorId are required but carry no foreign key; only
        // group_members points into this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `authorId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `purpose` TEXT, `rules` TEXT, `policy` INTEGER NOT NULL, `structure` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `created` INTEGER NOT NULL, `userCount` INTEGER NOT NULL, `userActiveCount` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `attachmentId` INTEGER, `urls` TEXT, `url` TEXT, `width` INTEGER, `height` INTEGER, `contentType` TEXT, `file` TEXT, `size` INTEGER, `duration` INTEGER, `alternatives` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS jobs (`id` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `title` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is AUTOINCREMENT and messages.linkId refers to it. Every column except id and link
        // may be null. relationId is what MessageRelations uses to find the card behind a card
        // link.
        db.execSQL("CREATE TABLE IF NOT EXISTS `links` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT NOT NULL, `url` TEXT, `title` TEXT, `description` TEXT, `icon` TEXT, `mimeType` TEXT, `metaInfo` TEXT, `relationId` INTEGER)");
        // The link text is unique, so a second row with the same link string violates this index,
        // and each distinct link has one preview row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_links_link` ON `links` (`link`)");
        // serverId defaults to 9223372036854775807, the largest signed 64-bit value, when an
        // insert leaves it out. userId must match users. chatId and linkId may be null, but when
        // set they must match chats and links. parentMessageId has no foreign key:
        // MessageRelations resolves it through the message DAO and shows no quote when no row
        // comes back.
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, serverId INTEGER NOT NULL DEFAULT 9223372036854775807, text TEXT, userId INTEGER NOT NULL, date INTEGER NOT NULL, isEdited INTEGER NOT NULL, isDeleted INTEGER NOT NULL, chatId INTEGER, childRoomId INTEGER NOT NULL, type INTEGER NOT NULL, attachmentId INTEGER, questionId INTEGER, attachmentUserId INTEGER, parentMessageId INTEGER, extra TEXT NOT NULL, serial INTEGER NOT NULL, linkId INTEGER, links TEXT NOT NULL, mentions TEXT NOT NULL, state INTEGER NOT NULL, FOREIGN KEY(chatId) REFERENCES chats(id) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(userId) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(linkId) REFERENCES links(id) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_messages_chatId ON messages (chatId)");
        // The pair (chatId, serial) must be unique, but SQLite treats NULLs as distinct in a
        // unique index. Rows whose chatId is null may therefore share a serial: two rows (null, 5)
        // are both accepted, while two rows (7, 5) are not.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_messages_chatId_serial ON messages (chatId, serial)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_messages_linkId ON messages (linkId)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_messages_localId_serverId ON messages (localId, serverId)");
        // This index serves lookups by serverId but does not stop rows from sharing a value. For
        // example, two rows inserted without a serverId both hold the default and are both
        // accepted.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_messages_serverId ON messages (serverId)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_messages_userId ON messages (userId)");
        // status defaults to 3, and applyByLink, withModeration and generalChatId default to 0.
        // group is quoted because GROUP is an SQL keyword. The welcome_picture_ columns repeat the
        // plain columns of the same names (attachmentId through alternatives) under a prefix, and
        // all of them are nullable. There are no foreign keys, though board and user_organization
        // point here.
        db.execSQL("CREATE TABLE IF NOT EXISTS organizations (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `domain` TEXT, `isDeleted` INTEGER NOT NULL, `lastEventDate` INTEGER NOT NULL, `creatorId` INTEGER NOT NULL, `attachmentId` INTEGER, `urls` TEXT, `width` INTEGER, `height` INTEGER, `contentType` TEXT, `file` TEXT, `size` INTEGER, `group` INTEGER, `question` INTEGER, `status` INTEGER NOT NULL DEFAULT 3, `legalText` TEXT, `welcomeText` TEXT, `welcome_picture_attachmentId` INTEGER, `welcome_picture_urls` TEXT, `welcome_picture_width` INTEGER, `welcome_picture_height` INTEGER, `welcome_picture_contentType` TEXT, `welcome_picture_file` TEXT, `welcome_picture_size` INTEGER, url TEXT, welcome_picture_url TEXT, `applyByLink` INTEGER NOT NULL DEFAULT 0, `withModeration` INTEGER NOT NULL DEFAULT 0, `generalChatId` INTEGER NOT NULL DEFAULT 0, `welcome_picture_duration` INTEGER, `welcome_picture_alternatives` TEXT, `alternatives` TEXT, `duration` INTEGER, PRIMARY KEY(`id`))");
        // cardId must match a card, position has REAL type, and type is required text rather than
        // an integer code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `proxy_component` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardId` INTEGER NOT NULL, `type` TEXT NOT NULL, `componentId` INTEGER NOT NULL, `position` REAL NOT NULL, FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_proxy_component_cardId` ON `proxy_component` (`cardId`)");
        // Only one row may hold a given (type, componentId) pair, so a component is tied to a
        // single cardId in this table.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_proxy_component_type_componentId` ON `proxy_component` (`type`, `componentId`)");
        // Holds only id and title. users.skills is a separate text column, not a foreign key into
        // this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS skills (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // authorId must reference users, but cardId and assignee have no foreign key. showTime
        // defaults to 0, and every date-like column here is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS subtask (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, cardId INTEGER NOT NULL, authorId INTEGER NOT NULL, status INTEGER NOT NULL, title TEXT NOT NULL, description TEXT, fromDate INTEGER, dueDate INTEGER, showTime INTEGER NOT NULL DEFAULT 0, timeEstimate INTEGER, doneDate INTEGER, assignee INTEGER, createdAt INTEGER, updatedAt INTEGER, FOREIGN KEY(authorId) REFERENCES users(id) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_subtask_authorId ON subtask (authorId)");
        // cardId is both the primary key and a foreign key to card, so each card has at most one
        // task row. isBlocked and showTime default to 0, and pendingAssignee defaults to an empty
        // string. assignee is required text, unlike subtask's nullable integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`cardId` INTEGER NOT NULL, `assignee` TEXT NOT NULL, `dueDate` INTEGER, `estimate` INTEGER, `status` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL DEFAULT 0, `inprogressDate` INTEGER, `doneDate` INTEGER, `pendingAssignee` TEXT NOT NULL DEFAULT '', `fromDate` INTEGER, `showTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`cardId`), FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_task_cardId` ON `task` (`cardId`)");
        // userId and orgId must exist in users and organizations. orgStatus defaults to 3. jobId,
        // departmentId and supervisorId are plain nullable integers with no foreign keys to jobs,
        // departments or users.
        db.execSQL("CREATE TABLE IF NOT EXISTS user_organization (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `orgStatus` INTEGER NOT NULL DEFAULT 3, `jobId` INTEGER, `workEmail` TEXT, `departmentId` INTEGER, `showMyPhone` INTEGER, `supervisorId` INTEGER, FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`orgId`) REFERENCES `organizations`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_organization_orgId` ON `user_organization` (`orgId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_organization_userId` ON `user_organization` (`userId`)");
        // One membership row per user per organization. For example, adding user 5 to organization
        // 2 twice violates this index, while user 5 in organizations 2 and 3 is accepted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_organization_userId_orgId` ON `user_organization` (`userId`, `orgId`)");
        // card, card_offline, subtask, messages, group_members and user_organization all point at
        // users.id, so once foreign keys are on, deleting a user who still has such rows fails.
        // skills defaults to an empty string; showMyPhone, registrationDate and isBot default to
        // 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`email` TEXT, `id` INTEGER NOT NULL, `username` TEXT, `firstName` TEXT, `lastName` TEXT, `status` INTEGER NOT NULL, `attachmentId` INTEGER, `urls` TEXT, `width` INTEGER, `height` INTEGER, `contentType` TEXT, `file` TEXT, `size` INTEGER, phone TEXT, bio TEXT, `skills` TEXT NOT NULL DEFAULT '', url TEXT, `showMyPhone` INTEGER NOT NULL DEFAULT 0, `registrationDate` INTEGER NOT NULL DEFAULT 0, `isBot` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER, `alternatives` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_status` ON `users` (`status`)");
        // cardId ties each option to a card. scoreUp, scoreDown and myVote are required integers
        // with no defaults, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS vote_option (`id` INTEGER NOT NULL, `cardId` INTEGER NOT NULL, `text` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `scoreUp` INTEGER NOT NULL, `scoreDown` INTEGER NOT NULL, `myVote` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_vote_option_cardId` ON `vote_option` (`cardId`)");
        // Room's bookkeeping table holds a single row. INSERT OR REPLACE with the fixed id
        // overwrites that row rather than adding a second one, so rerunning createAllTables still
        // leaves exactly one stored hash, which is the value checked on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '051c2f7694bfabb9cc3c3e2872d8acf3')");
      }

      // Used when Room falls back to a destructive migration. It drops every table that
      // createAllTables makes except room_master_table, and createAllTables runs afterwards. The
      // drops go in name order rather than child-before-parent. This class turns foreign-key
      // enforcement on only in onOpen, which the open helper calls after the create or upgrade
      // step.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `attachments`");
        db.execSQL("DROP TABLE IF EXISTS `board`");
        db.execSQL("DROP TABLE IF EXISTS `board_column`");
        db.execSQL("DROP TABLE IF EXISTS `board_task`");
        db.execSQL("DROP TABLE IF EXISTS `card`");
        db.execSQL("DROP TABLE IF EXISTS `card_attachments`");
        db.execSQL("DROP TABLE IF EXISTS `card_members`");
        db.execSQL("DROP TABLE IF EXISTS `card_offline`");
        db.execSQL("DROP TABLE IF EXISTS `card_repeat`");
        db.execSQL("DROP TABLE IF EXISTS `card_tab`");
        db.execSQL("DROP TABLE IF EXISTS `chats`");
        db.execSQL("DROP TABLE IF EXISTS `check_option`");
        db.execSQL("DROP TABLE IF EXISTS `departments`");
        db.execSQL("DROP TABLE IF EXISTS `group_members`");
        db.execSQL("DROP TABLE IF EXISTS `groups`");
        db.execSQL("DROP TABLE IF EXISTS `jobs`");
        db.execSQL("DROP TABLE IF EXISTS `links`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `organizations`");
        db.execSQL("DROP TABLE IF EXISTS `proxy_component`");
        db.execSQL("DROP TABLE IF EXISTS `skills`");
        db.execSQL("DROP TABLE IF EXISTS `subtask`");
        db.execSQL("DROP TABLE IF EXISTS `task`");
        db.execSQL("DROP TABLE IF EXISTS `user_organization`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `vote_option`");
        // Builder callbacks learn about the wipe through onDestructiveMigration only after all the
        // tables are gone. The list may be null, so it is checked before looping, as in the two
        // hooks below.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a fresh file, so builder callbacks see
      // the complete schema, for example to seed rows. It is not called when an existing file is
      // merely opened or migrated.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migrate step. The steps below follow a fixed
      // order: store the connection, enable foreign keys, start change tracking, and only then
      // notify builder callbacks. Callbacks therefore already work with enforced keys and tracked
      // tables.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection in RoomDatabase's field before anything else here touches the
        // database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection. The tables it watches come from
        // createInvalidationTracker, and queries that observe tables depend on it being in place.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the builder's migrations. DBUtil.dropFtsSyncTriggers removes triggers whose
      // names carry Room's FTS content-sync prefix, and no table created in createAllTables is an
      // FTS table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migrations. RoomOpenHelper calls this only after onValidateSchema
      // has returned a valid result.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this after the builder's migrations have run, and when it opens a
      // file that lacks room_master_table. Tables are checked one at a time in name order, and the
      // first one that differs ends the check with a false result. That result's message shows the
      // expected and the found description, and Room then throws rather than use the file. A later
      // mismatch therefore shows up only once all earlier tables pass.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The HashMap capacity equals the column count, 8 here. It is only a sizing hint and has
        // no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are, in order, the name, the type affinity, the NOT NULL flag, the
        // position in the primary key (1 for the single key column, 0 for the rest), the SQL
        // default as text, and where the description came from. localId is key position 1 with no
        // default.
        _columnsAttachments.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // created carries its default as the text "0", matching DEFAULT 0 in createAllTables. A
        // file whose column declares a different default fails the comparison.
        _columnsAttachments.put("created", new TableInfo.Column("created", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("metaVoice", new TableInfo.Column("metaVoice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("methodType", new TableInfo.Column("methodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys leave attachments, so the expected set is empty, and the file's table
        // must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(2);
        // Index arguments are the name, the unique flag, the column list and the sort order of
        // each column. The pair index is unique, with both columns ascending.
        _indicesAttachments.add(new TableInfo.Index("index_attachments_localId_serverId", true, Arrays.asList("localId", "serverId"), Arrays.asList("ASC", "ASC")));
        _indicesAttachments.add(new TableInfo.Index("index_attachments_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _infoAttachmentsExisting = TableInfo.read(db, "attachments");
        // Equality covers the table name, the columns, the foreign keys and the indexes. The early
        // return means tables later in this method are not compared.
        if (!_infoAttachments.equals(_infoAttachmentsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "attachments(attachments).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _infoAttachmentsExisting);
        }
        // board expects one foreign key, orgId to organizations.id with NO ACTION for both delete
        // and update, plus the non-unique orgId index. A file whose foreign-key clause used
        // CASCADE would not match.
        final HashMap<String, TableInfo.Column> _columnsBoard = new HashMap<String, TableInfo.Column>(4);
        _columnsBoard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoard = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBoard.add(new TableInfo.ForeignKey("organizations", "NO ACTION", "NO ACTION", Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBoard = new HashSet<TableInfo.Index>(1);
        _indicesBoard.add(new TableInfo.Index("index_board_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        final TableInfo _infoBoard = new TableInfo("board", _columnsBoard, _foreignKeysBoard, _indicesBoard);
        final TableInfo _infoBoardExisting = TableInfo.read(db, "board");
        if (!_infoBoard.equals(_infoBoardExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "board(board).\n"
                  + " Expected:\n" + _infoBoard + "\n"
                  + " Found:\n" + _infoBoardExisting);
        }
        // pos is described with REAL affinity, so a pos column declared as INTEGER in the file
        // would fail the check.
        final HashMap<String, TableInfo.Column> _columnsBoardColumn = new HashMap<String, TableInfo.Column>(5);
        _columnsBoardColumn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("pos", new TableInfo.Column("pos", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardColumn = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBoardColumn.add(new TableInfo.ForeignKey("board", "NO ACTION", "NO ACTION", Arrays.asList("boardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBoardColumn = new HashSet<TableInfo.Index>(1);
        _indicesBoardColumn.add(new TableInfo.Index("index_board_column_boardId", false, Arrays.asList("boardId"), Arrays.asList("ASC")));
        final TableInfo _infoBoardColumn = new TableInfo("board_column", _columnsBoardColumn, _foreignKeysBoardColumn, _indicesBoardColumn);
        final TableInfo _infoBoardColumnExisting = TableInfo.read(db, "board_column");
        if (!_infoBoardColumn.equals(_infoBoardColumnExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "board_column(board_column).\n"
                  + " Expected:\n" + _infoBoardColumn + "\n"
                  + " Found:\n" + _infoBoardColumnExisting);
        }
        // Both expected sets are empty, so the file's board_task must carry no foreign key and no
        // index to pass.
        final HashMap<String, TableInfo.Column> _columnsBoardTask = new HashMap<String, TableInfo.Column>(4);
        _columnsBoardTask.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardTask.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardTask.put("columnId", new TableInfo.Column("columnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardTask.put("pos", new TableInfo.Column("pos", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardTask = new TableInfo("board_task", _columnsBoardTask, _foreignKeysBoardTask, _indicesBoardTask);
        final TableInfo _infoBoardTaskExisting = TableInfo.read(db, "board_task");
        if (!_infoBoardTask.equals(_infoBoardTaskExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "board_task(board_task).\n"
                  + " Expected:\n" + _infoBoardTask + "\n"
                  + " Found:\n" + _infoBoardTaskExisting);
        }
        // Twenty-four columns, of which only readAt has a default. The two expected indexes are
        // the one on authorId and the one on id.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(24);
        _columnsCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("previousCardId", new TableInfo.Column("previousCardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("fmtDescription", new TableInfo.Column("fmtDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("canUnfollow", new TableInfo.Column("canUnfollow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isFollowed", new TableInfo.Column("isFollowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isVisibleToOrg", new TableInfo.Column("isVisibleToOrg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isReadOnly", new TableInfo.Column("isReadOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isClosed", new TableInfo.Column("isClosed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("sortGroup", new TableInfo.Column("sortGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("followersCount", new TableInfo.Column("followersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("componentDraft", new TableInfo.Column("componentDraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("readAt", new TableInfo.Column("readAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCard.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("authorId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(2);
        _indicesCard.add(new TableInfo.Index("index_card_authorId", false, Arrays.asList("authorId"), Arrays.asList("ASC")));
        _indicesCard.add(new TableInfo.Index("index_card_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _infoCardExisting = TableInfo.read(db, "card");
        if (!_infoCard.equals(_infoCardExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "card(card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _infoCardExisting);
        }
        // The single expected foreign key maps attachmentLocalId to attachments.localId, matching
        // the DDL, and the index on that column must also be present.
        final HashMap<String, TableInfo.Column> _columnsCardAttachments = new HashMap<String, TableInfo.Column>(4);
        _columnsCardAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardAttachments.put("attachmentLocalId", new TableInfo.Column("attachmentLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardAttachments.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardAttachments.put("isError", new TableInfo.Column("isError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardAttachments = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCardAttachments.add(new TableInfo.ForeignKey("attachments", "NO ACTION", "NO ACTION", Arrays.asList("attachmentLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesCardAttachments = new HashSet<TableInfo.Index>(1);
        _indicesCardAttachments.add(new TableInfo.Index("index_card_attachments_attachmentLocalId", false, Arrays.asList("attachmentLocalId"), Arrays.asList("ASC")));
        final TableInfo _infoCardAttachments = new TableInfo("card_attachments", _columnsCardAttachments, _foreignKeysCardAttachments, _indicesCardAttachments);
        final TableInfo _infoCardAttachmentsExisting = TableInfo.read(db, "card_attachments");
        if (!_infoCardAttachments.equals(_infoCardAttachmentsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "card_attachments(card_attachments).\n"
                  + " Expected:\n" + _infoCardAttachments + "\n"
                  + " Found:\n" + _infoCardAttachmentsExisting);
        }
        // The defaults here are "0" for cardId and the quoted empty string for users and groups.
        // Each is written as SQL text exactly as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCardMembers = new HashMap<String, TableInfo.Column>(3);
        _columnsCardMembers.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCardMembers.put("users", new TableInfo.Column("users", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsCardMembers.put("groups", new TableInfo.Column("groups", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardMembers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCardMembers.add(new TableInfo.ForeignKey("card", "NO ACTION", "NO ACTION", Arrays.asList("cardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCardMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardMembers = new TableInfo("card_members", _columnsCardMembers, _foreignKeysCardMembers, _indicesCardMembers);
        final TableInfo _infoCardMembersExisting = TableInfo.read(db, "card_members");
        if (!_infoCardMembers.equals(_infoCardMembersExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "card_members(card_members).\n"
                  + " Expected:\n" + _infoCardMembers + "\n"
                  + " Found:\n" + _infoCardMembersExisting);
        }
        // Twenty-one columns. type and isArchived are the two with the default "0", and the
        // foreign key again targets users through authorId.
        final HashMap<String, TableInfo.Column> _columnsCardOffline = new HashMap<String, TableInfo.Column>(21);
        _columnsCardOffline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("previousCardId", new TableInfo.Column("previousCardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("canUnfollow", new TableInfo.Column("canUnfollow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("isFollowed", new TableInfo.Column("isFollowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("isVisibleToOrg", new TableInfo.Column("isVisibleToOrg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("isReadOnly", new TableInfo.Column("isReadOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("isClosed", new TableInfo.Column("isClosed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("sortGroup", new TableInfo.Column("sortGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("followersCount", new TableInfo.Column("followersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCardOffline.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardOffline = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCardOffline.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("authorId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCardOffline = new HashSet<TableInfo.Index>(1);
        _indicesCardOffline.add(new TableInfo.Index("index_card_offline_authorId", false, Arrays.asList("authorId"), Arrays.asList("ASC")));
        final TableInfo _infoCardOffline = new TableInfo("card_offline", _columnsCardOffline, _foreignKeysCardOffline, _indicesCardOffline);
        final TableInfo _infoCardOfflineExisting = TableInfo.read(db, "card_offline");
        if (!_infoCardOffline.equals(_infoCardOfflineExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "card_offline(card_offline).\n"
                  + " Expected:\n" + _infoCardOffline + "\n"
                  + " Found:\n" + _infoCardOfflineExisting);
        }
        // No foreign key is expected, so a file carrying one on cardId or authorId fails the
        // check. Both single-column indexes must be present.
        final HashMap<String, TableInfo.Column> _columnsCardRepeat = new HashMap<String, TableInfo.Column>(6);
        _columnsCardRepeat.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardRepeat.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardRepeat.put("ttl", new TableInfo.Column("ttl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardRepeat.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardRepeat.put("untilDate", new TableInfo.Column("untilDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardRepeat.put("baseDate", new TableInfo.Column("baseDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardRepeat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardRepeat = new HashSet<TableInfo.Index>(2);
        _indicesCardRepeat.add(new TableInfo.Index("index_card_repeat_authorId", false, Arrays.asList("authorId"), Arrays.asList("ASC")));
        _indicesCardRepeat.add(new TableInfo.Index("index_card_repeat_cardId", false, Arrays.asList("cardId"), Arrays.asList("ASC")));
        final TableInfo _infoCardRepeat = new TableInfo("card_repeat", _columnsCardRepeat, _foreignKeysCardRepeat, _indicesCardRepeat);
        final TableInfo _infoCardRepeatExisting = TableInfo.read(db, "card_repeat");
        if (!_infoCardRepeat.equals(_infoCardRepeatExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "card_repeat(card_repeat).\n"
                  + " Expected:\n" + _infoCardRepeat + "\n"
                  + " Found:\n" + _infoCardRepeatExisting);
        }
        // The map key is the bare name order, without the quotes that the SQL statement needs.
        final HashMap<String, TableInfo.Column> _columnsCardTab = new HashMap<String, TableInfo.Column>(2);
        _columnsCardTab.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTab.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTab = new TableInfo("card_tab", _columnsCardTab, _foreignKeysCardTab, _indicesCardTab);
        final TableInfo _infoCardTabExisting = TableInfo.read(db, "card_tab");
        if (!_infoCardTab.equals(_infoCardTabExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "card_tab(card_tab).\n"
                  + " Expected:\n" + _infoCardTab + "\n"
                  + " Found:\n" + _infoCardTabExisting);
        }
        // A false third argument marks a nullable column, and only firstUnreadMessageId and draft
        // have it. No foreign keys or indexes are expected.
        final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(11);
        _columnsChats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("unreadMentionCount", new TableInfo.Column("unreadMentionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("firstUnreadMessageId", new TableInfo.Column("firstUnreadMessageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChats.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final TableInfo _infoChatsExisting = TableInfo.read(db, "chats");
        if (!_infoChats.equals(_infoChatsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "chats(chats).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _infoChatsExisting);
        }
        // cardId carries both the foreign key to card and its own non-unique index, and all six
        // columns are required.
        final HashMap<String, TableInfo.Column> _columnsCheckOption = new HashMap<String, TableInfo.Column>(6);
        _columnsCheckOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckOption.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckOption.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckOption.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckOption.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckOption.put("history", new TableInfo.Column("history", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckOption = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCheckOption.add(new TableInfo.ForeignKey("card", "NO ACTION", "NO ACTION", Arrays.asList("cardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCheckOption = new HashSet<TableInfo.Index>(1);
        _indicesCheckOption.add(new TableInfo.Index("index_check_option_cardId", false, Arrays.asList("cardId"), Arrays.asList("ASC")));
        final TableInfo _infoCheckOption = new TableInfo("check_option", _columnsCheckOption, _foreignKeysCheckOption, _indicesCheckOption);
        final TableInfo _infoCheckOptionExisting = TableInfo.read(db, "check_option");
        if (!_infoCheckOption.equals(_infoCheckOptionExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "check_option(check_option).\n"
                  + " Expected:\n" + _infoCheckOption + "\n"
                  + " Found:\n" + _infoCheckOptionExisting);
        }
        // Four required columns and nothing else; jobs below is checked against the same shape.
        final HashMap<String, TableInfo.Column> _columnsDepartments = new HashMap<String, TableInfo.Column>(4);
        _columnsDepartments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartments.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartments.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartments.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartments = new TableInfo("departments", _columnsDepartments, _foreignKeysDepartments, _indicesDepartments);
        final TableInfo _infoDepartmentsExisting = TableInfo.read(db, "departments");
        if (!_infoDepartments.equals(_infoDepartmentsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "departments(departments).\n"
                  + " Expected:\n" + _infoDepartments + "\n"
                  + " Found:\n" + _infoDepartmentsExisting);
        }
        // Two foreign keys are expected, one to users and one to groups. They sit in a HashSet, so
        // the order in which they are added here has no bearing on the result.
        final HashMap<String, TableInfo.Column> _columnsGroupMembers = new HashMap<String, TableInfo.Column>(5);
        _columnsGroupMembers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMembers = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysGroupMembers.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysGroupMembers.add(new TableInfo.ForeignKey("groups", "NO ACTION", "NO ACTION", Arrays.asList("groupId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGroupMembers = new HashSet<TableInfo.Index>(1);
        _indicesGroupMembers.add(new TableInfo.Index("index_group_members_groupId_userId", true, Arrays.asList("groupId", "userId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGroupMembers = new TableInfo("group_members", _columnsGroupMembers, _foreignKeysGroupMembers, _indicesGroupMembers);
        final TableInfo _infoGroupMembersExisting = TableInfo.read(db, "group_members");
        if (!_infoGroupMembers.equals(_infoGroupMembersExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "group_members(group_members).\n"
                  + " Expected:\n" + _infoGroupMembers + "\n"
                  + " Found:\n" + _infoGroupMembersExisting);
        }
        // Capacity 25 matches the 25 columns. The entries from attachmentId to alternatives all
        // carry a false NOT NULL flag.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(25);
        _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("rules", new TableInfo.Column("rules", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("policy", new TableInfo.Column("policy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("structure", new TableInfo.Column("structure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("userActiveCount", new TableInfo.Column("userActiveCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("attachmentId", new TableInfo.Column("attachmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("urls", new TableInfo.Column("urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("alternatives", new TableInfo.Column("alternatives", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _infoGroupsExisting = TableInfo.read(db, "groups");
        if (!_infoGroups.equals(_infoGroupsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "groups(groups).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _infoGroupsExisting);
        }
        // Same four columns as departments, with no foreign key to organizations and no index.
        final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(4);
        _columnsJobs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJobs.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobs = new TableInfo("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
        final TableInfo _infoJobsExisting = TableInfo.read(db, "jobs");
        if (!_infoJobs.equals(_infoJobsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "jobs(jobs).\n"
                  + " Expected:\n" + _infoJobs + "\n"
                  + " Found:\n" + _infoJobsExisting);
        }
        // Only id and link are required. The one expected index is the unique one on link.
        final HashMap<String, TableInfo.Column> _columnsLinks = new HashMap<String, TableInfo.Column>(9);
        _columnsLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("metaInfo", new TableInfo.Column("metaInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("relationId", new TableInfo.Column("relationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinks = new HashSet<TableInfo.Index>(1);
        _indicesLinks.add(new TableInfo.Index("index_links_link", true, Arrays.asList("link"), Arrays.asList("ASC")));
        final TableInfo _infoLinks = new TableInfo("links", _columnsLinks, _foreignKeysLinks, _indicesLinks);
        final TableInfo _infoLinksExisting = TableInfo.read(db, "links");
        if (!_infoLinks.equals(_infoLinksExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "links(links).\n"
                  + " Expected:\n" + _infoLinks + "\n"
                  + " Found:\n" + _infoLinksExisting);
        }
        // The expected default for serverId is the largest 64-bit value written out as text, so
        // the file's DEFAULT must read the same digits. Three foreign keys and six indexes are
        // expected, two of the indexes unique.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(20);
        _columnsMessages.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, "9223372036854775807", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("chatId", new TableInfo.Column("chatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("childRoomId", new TableInfo.Column("childRoomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("attachmentId", new TableInfo.Column("attachmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("attachmentUserId", new TableInfo.Column("attachmentUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("parentMessageId", new TableInfo.Column("parentMessageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("linkId", new TableInfo.Column("linkId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("links", new TableInfo.Column("links", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("mentions", new TableInfo.Column("mentions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysMessages.add(new TableInfo.ForeignKey("links", "NO ACTION", "NO ACTION", Arrays.asList("linkId"), Arrays.asList("id")));
        _foreignKeysMessages.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysMessages.add(new TableInfo.ForeignKey("chats", "NO ACTION", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(6);
        _indicesMessages.add(new TableInfo.Index("index_messages_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        _indicesMessages.add(new TableInfo.Index("index_messages_chatId_serial", true, Arrays.asList("chatId", "serial"), Arrays.asList("ASC", "ASC")));
        _indicesMessages.add(new TableInfo.Index("index_messages_linkId", false, Arrays.asList("linkId"), Arrays.asList("ASC")));
        _indicesMessages.add(new TableInfo.Index("index_messages_localId_serverId", true, Arrays.asList("localId", "serverId"), Arrays.asList("ASC", "ASC")));
        _indicesMessages.add(new TableInfo.Index("index_messages_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesMessages.add(new TableInfo.Index("index_messages_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _infoMessagesExisting = TableInfo.read(db, "messages");
        if (!_infoMessages.equals(_infoMessagesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(messages).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _infoMessagesExisting);
        }
        // Thirty-six columns. Columns sit in a map keyed by name, so their order in the CREATE
        // statement, where url and welcome_picture_url come late, has no bearing on the result.
        // status expects the default "3" and three others expect "0".
        final HashMap<String, TableInfo.Column> _columnsOrganizations = new HashMap<String, TableInfo.Column>(36);
        _columnsOrganizations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("lastEventDate", new TableInfo.Column("lastEventDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("attachmentId", new TableInfo.Column("attachmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("urls", new TableInfo.Column("urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("group", new TableInfo.Column("group", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("question", new TableInfo.Column("question", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("legalText", new TableInfo.Column("legalText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcomeText", new TableInfo.Column("welcomeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_attachmentId", new TableInfo.Column("welcome_picture_attachmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_urls", new TableInfo.Column("welcome_picture_urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_width", new TableInfo.Column("welcome_picture_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_height", new TableInfo.Column("welcome_picture_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_contentType", new TableInfo.Column("welcome_picture_contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_file", new TableInfo.Column("welcome_picture_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_size", new TableInfo.Column("welcome_picture_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_url", new TableInfo.Column("welcome_picture_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("applyByLink", new TableInfo.Column("applyByLink", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("withModeration", new TableInfo.Column("withModeration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("generalChatId", new TableInfo.Column("generalChatId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_duration", new TableInfo.Column("welcome_picture_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("welcome_picture_alternatives", new TableInfo.Column("welcome_picture_alternatives", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("alternatives", new TableInfo.Column("alternatives", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizations = new TableInfo("organizations", _columnsOrganizations, _foreignKeysOrganizations, _indicesOrganizations);
        final TableInfo _infoOrganizationsExisting = TableInfo.read(db, "organizations");
        if (!_infoOrganizations.equals(_infoOrganizationsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "organizations(organizations).\n"
                  + " Expected:\n" + _infoOrganizations + "\n"
                  + " Found:\n" + _infoOrganizationsExisting);
        }
        // Both indexes must be present: the plain one on cardId and the unique one on the (type,
        // componentId) pair.
        final HashMap<String, TableInfo.Column> _columnsProxyComponent = new HashMap<String, TableInfo.Column>(5);
        _columnsProxyComponent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProxyComponent.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProxyComponent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProxyComponent.put("componentId", new TableInfo.Column("componentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProxyComponent.put("position", new TableInfo.Column("position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProxyComponent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProxyComponent.add(new TableInfo.ForeignKey("card", "NO ACTION", "NO ACTION", Arrays.asList("cardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProxyComponent = new HashSet<TableInfo.Index>(2);
        _indicesProxyComponent.add(new TableInfo.Index("index_proxy_component_cardId", false, Arrays.asList("cardId"), Arrays.asList("ASC")));
        _indicesProxyComponent.add(new TableInfo.Index("index_proxy_component_type_componentId", true, Arrays.asList("type", "componentId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoProxyComponent = new TableInfo("proxy_component", _columnsProxyComponent, _foreignKeysProxyComponent, _indicesProxyComponent);
        final TableInfo _infoProxyComponentExisting = TableInfo.read(db, "proxy_component");
        if (!_infoProxyComponent.equals(_infoProxyComponentExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "proxy_component(proxy_component).\n"
                  + " Expected:\n" + _infoProxyComponent + "\n"
                  + " Found:\n" + _infoProxyComponentExisting);
        }
        // Two columns, no keys to other tables and no index.
        final HashMap<String, TableInfo.Column> _columnsSkills = new HashMap<String, TableInfo.Column>(2);
        _columnsSkills.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkills.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkills = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkills = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkills = new TableInfo("skills", _columnsSkills, _foreignKeysSkills, _indicesSkills);
        final TableInfo _infoSkillsExisting = TableInfo.read(db, "skills");
        if (!_infoSkills.equals(_infoSkillsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "skills(skills).\n"
                  + " Expected:\n" + _infoSkills + "\n"
                  + " Found:\n" + _infoSkillsExisting);
        }
        // showTime is the only column with a default. The foreign key on authorId and its index
        // are the only links to another table.
        final HashMap<String, TableInfo.Column> _columnsSubtask = new HashMap<String, TableInfo.Column>(14);
        _columnsSubtask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("fromDate", new TableInfo.Column("fromDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("timeEstimate", new TableInfo.Column("timeEstimate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("doneDate", new TableInfo.Column("doneDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("assignee", new TableInfo.Column("assignee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtask.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubtask = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSubtask.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("authorId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSubtask = new HashSet<TableInfo.Index>(1);
        _indicesSubtask.add(new TableInfo.Index("index_subtask_authorId", false, Arrays.asList("authorId"), Arrays.asList("ASC")));
        final TableInfo _infoSubtask = new TableInfo("subtask", _columnsSubtask, _foreignKeysSubtask, _indicesSubtask);
        final TableInfo _infoSubtaskExisting = TableInfo.read(db, "subtask");
        if (!_infoSubtask.equals(_infoSubtaskExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "subtask(subtask).\n"
                  + " Expected:\n" + _infoSubtask + "\n"
                  + " Found:\n" + _infoSubtaskExisting);
        }
        // cardId is key position 1 and also carries a unique index, and the file must have both.
        // isBlocked and showTime expect "0", and pendingAssignee expects the empty string.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(11);
        _columnsTask.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("assignee", new TableInfo.Column("assignee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("estimate", new TableInfo.Column("estimate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("inprogressDate", new TableInfo.Column("inprogressDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("doneDate", new TableInfo.Column("doneDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("pendingAssignee", new TableInfo.Column("pendingAssignee", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("fromDate", new TableInfo.Column("fromDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTask.add(new TableInfo.ForeignKey("card", "NO ACTION", "NO ACTION", Arrays.asList("cardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(1);
        _indicesTask.add(new TableInfo.Index("index_task_cardId", true, Arrays.asList("cardId"), Arrays.asList("ASC")));
        final TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _infoTaskExisting = TableInfo.read(db, "task");
        if (!_infoTask.equals(_infoTaskExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "task(task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _infoTaskExisting);
        }
        // Three indexes are expected: the single-column ones on orgId and userId, and the unique
        // pair on userId and orgId.
        final HashMap<String, TableInfo.Column> _columnsUserOrganization = new HashMap<String, TableInfo.Column>(9);
        _columnsUserOrganization.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("orgStatus", new TableInfo.Column("orgStatus", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("jobId", new TableInfo.Column("jobId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("workEmail", new TableInfo.Column("workEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("departmentId", new TableInfo.Column("departmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("showMyPhone", new TableInfo.Column("showMyPhone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserOrganization.put("supervisorId", new TableInfo.Column("supervisorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserOrganization = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUserOrganization.add(new TableInfo.ForeignKey("organizations", "NO ACTION", "NO ACTION", Arrays.asList("orgId"), Arrays.asList("id")));
        _foreignKeysUserOrganization.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserOrganization = new HashSet<TableInfo.Index>(3);
        _indicesUserOrganization.add(new TableInfo.Index("index_user_organization_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        _indicesUserOrganization.add(new TableInfo.Index("index_user_organization_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesUserOrganization.add(new TableInfo.Index("index_user_organization_userId_orgId", true, Arrays.asList("userId", "orgId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUserOrganization = new TableInfo("user_organization", _columnsUserOrganization, _foreignKeysUserOrganization, _indicesUserOrganization);
        final TableInfo _infoUserOrganizationExisting = TableInfo.read(db, "user_organization");
        if (!_infoUserOrganization.equals(_infoUserOrganizationExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "user_organization(user_organization).\n"
                  + " Expected:\n" + _infoUserOrganization + "\n"
                  + " Found:\n" + _infoUserOrganizationExisting);
        }
        // email is listed first here, as in the DDL. The map is keyed by name, so only the column
        // definitions matter, not their order. Four columns expect defaults.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(22);
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("attachmentId", new TableInfo.Column("attachmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("urls", new TableInfo.Column("urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("skills", new TableInfo.Column("skills", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("showMyPhone", new TableInfo.Column("showMyPhone", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("registrationDate", new TableInfo.Column("registrationDate", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isBot", new TableInfo.Column("isBot", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("alternatives", new TableInfo.Column("alternatives", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        _indicesUsers.add(new TableInfo.Index("index_users_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _infoUsersExisting = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_infoUsersExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "users(users).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _infoUsersExisting);
        }
        // One foreign key to card and its index. scoreUp, scoreDown and myVote are compared as
        // required INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsVoteOption = new HashMap<String, TableInfo.Column>(7);
        _columnsVoteOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("scoreUp", new TableInfo.Column("scoreUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("scoreDown", new TableInfo.Column("scoreDown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoteOption.put("myVote", new TableInfo.Column("myVote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoteOption = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVoteOption.add(new TableInfo.ForeignKey("card", "NO ACTION", "NO ACTION", Arrays.asList("cardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVoteOption = new HashSet<TableInfo.Index>(1);
        _indicesVoteOption.add(new TableInfo.Index("index_vote_option_cardId", false, Arrays.asList("cardId"), Arrays.asList("ASC")));
        final TableInfo _infoVoteOption = new TableInfo("vote_option", _columnsVoteOption, _foreignKeysVoteOption, _indicesVoteOption);
        final TableInfo _infoVoteOptionExisting = TableInfo.read(db, "vote_option");
        if (!_infoVoteOption.equals(_infoVoteOptionExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "vote_option(vote_option).\n"
                  + " Expected:\n" + _infoVoteOption + "\n"
                  + " Found:\n" + _infoVoteOptionExisting);
        }
        // Reached only when all 26 tables matched. A true result with no message lets Room finish
        // the migration and record the identity hash.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "051c2f7694bfabb9cc3c3e2872d8acf3", "051c2f7694bfabb9cc3c3e2872d8acf3");
    // The database name from the builder becomes the file name; a null name makes the factory open
    // an in-memory database. The callback built above is what ties the create, migrate and open
    // hooks to this helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is whichever one the builder configured. The helper returned here is what
    // getOpenHelper() later hands back, for example in clearAllTables.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS tables and no views exist in this schema, so both lookup maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table created above is listed; a table left out here would never notify observing
    // queries when it changes. The 26 names match createAllTables apart from room_master_table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "attachments", "board", "board_column", "board_task", "card", "card_attachments", "card_members", "card_offline", "card_repeat", "card_tab", "chats", "check_option", "departments", "group_members", "groups", "jobs", "links", "messages", "organizations", "proxy_component", "skills", "subtask", "task", "user_organization", "users", "vote_option");
  }

  // Empties every data table in one transaction but keeps the tables, the indexes and
  // room_master_table. The stored identity hash is untouched, so the next open still passes its
  // check.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks are deferred to commit, so deleting board before organizations, or card
      // before task, does not fail partway through. By commit the referencing rows are gone too,
      // so nothing is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // DELETE FROM does not reset sqlite_sequence, so AUTOINCREMENT tables keep counting. For
      // example, if messages last used localId 40, the first insert after the wipe gets 41, not 1.
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `board`");
      _db.execSQL("DELETE FROM `board_column`");
      _db.execSQL("DELETE FROM `board_task`");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `card_attachments`");
      _db.execSQL("DELETE FROM `card_members`");
      _db.execSQL("DELETE FROM `card_offline`");
      _db.execSQL("DELETE FROM `card_repeat`");
      _db.execSQL("DELETE FROM `card_tab`");
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `check_option`");
      _db.execSQL("DELETE FROM `departments`");
      _db.execSQL("DELETE FROM `group_members`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `jobs`");
      _db.execSQL("DELETE FROM `links`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `organizations`");
      _db.execSQL("DELETE FROM `proxy_component`");
      _db.execSQL("DELETE FROM `skills`");
      _db.execSQL("DELETE FROM `subtask`");
      _db.execSQL("DELETE FROM `task`");
      _db.execSQL("DELETE FROM `user_organization`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `vote_option`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws. In that case nothing was marked successful,
      // so the whole wipe rolls back.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletes reach the main file before VACUUM runs. The
      // cursor is closed at once, since only the side effect of the query is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller holds an outer transaction, the
      // file is not compacted and keeps its freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO class to the converter classes it needs supplied at build time. Every list is
  // empty, so none of these eighteen DAOs asks the builder for a provided converter instance.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AttachmentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BoardDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CallDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CardDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CardLoader.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CardOfflineDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CardRepeatDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CheckOptionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LinkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProxyComponentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SubtaskDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VoteOptionDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are needed, so the builder has nothing to construct for them.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations. Upgrading an older file relies on Migration objects or the
  // destructive fallback set on the builder, and without either Room refuses to open the file.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Uses double-checked locking. The first read skips the lock once the DAO exists, and inside the
  // lock the field is read again, so two threads arriving together build only one
  // AttachmentDaoImpl. MessageRelations reads the attachments of messages and of quoted messages
  // through this object.
  @Override
  public AttachmentDao getAttachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDaoImpl(this);
        }
        return _attachmentDao;
      }
    }
  }

  // Same lazy pattern: BoardDaoImpl is built on the first call, and later calls return that object
  // without locking.
  @Override
  public BoardDao getBoardDao() {
    if (_boardDao != null) {
      return _boardDao;
    } else {
      synchronized(this) {
        if(_boardDao == null) {
          _boardDao = new BoardDaoImpl(this);
        }
        return _boardDao;
      }
    }
  }

  // Builds CallDao_Impl once and caches it in _callDao. Later calls return the cached object.
  @Override
  public CallDao getCallDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if(_callDao == null) {
          _callDao = new CallDao_Impl(this);
        }
        return _callDao;
      }
    }
  }

  // MessageRelations calls findCard on this object both for card messages and for links whose mime
  // type marks a card.
  @Override
  public CardDao getCardDao() {
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDaoImpl(this);
        }
        return _cardDao;
      }
    }
  }

  @Override
  public CardDao getCardMemberDao() {
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDaoImpl(this);
        }
        return _cardDao;
      }
    }
  }

  // Builds CardOfflineDaoImpl on first use. It is the only getter that fills _cardOfflineDao.
  @Override
  public CardOfflineDao getCardOfflineDao() {
    if (_cardOfflineDao != null) {
      return _cardOfflineDao;
    } else {
      synchronized(this) {
        if(_cardOfflineDao == null) {
          _cardOfflineDao = new CardOfflineDaoImpl(this);
        }
        return _cardOfflineDao;
      }
    }
  }

  // Builds ChatDaoImpl on first use and returns the cached object afterwards.
  @Override
  public ChatDao getChatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  // Builds CheckOptionDaoImpl on first use and caches it in _checkOptionDao.
  @Override
  public CheckOptionDao getCheckOptionDao() {
    if (_checkOptionDao != null) {
      return _checkOptionDao;
    } else {
      synchronized(this) {
        if(_checkOptionDao == null) {
          _checkOptionDao = new CheckOptionDaoImpl(this);
        }
        return _checkOptionDao;
      }
    }
  }

  // Builds GroupDaoImpl on first use and caches it in _groupDao.
  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public CardLoader getGroupMemberDao() {
    if (_cardLoader != null) {
      return _cardLoader;
    } else {
      synchronized(this) {
        if(_cardLoader == null) {
          _cardLoader = new CardTabDaoImpl(this);
        }
        return _cardLoader;
      }
    }
  }

  // MessageRelations calls getMessageCountsByIds on this object and blocks on the result to find
  // the message a reply quotes.
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  // Builds OrganizationDaoImpl once and returns the same object on every later call.
  @Override
  public OrganizationDao getOrganizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDaoImpl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public GroupDao getReactionDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  // Builds SubtaskDaoImpl on first use and caches it in _subtaskDao.
  @Override
  public SubtaskDao getSubtaskDao() {
    if (_subtaskDao != null) {
      return _subtaskDao;
    } else {
      synchronized(this) {
        if(_subtaskDao == null) {
          _subtaskDao = new SubtaskDaoImpl(this);
        }
        return _subtaskDao;
      }
    }
  }

  // Builds TaskDaoImpl on first use and returns the cached object afterwards.
  @Override
  public TaskDao getTaskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public AttachmentDao getUserActivityDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDaoImpl(this);
        }
        return _attachmentDao;
      }
    }
  }

  // MessageRelations.load and loadAuthors fetch every author through this one cached object, with
  // one getUserById call per message, and parent does the same for the quoted message's author.
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  // Builds CardRepeatDao_Impl on first use and caches it in _cardRepeatDao.
  @Override
  public CardRepeatDao getCardRepeatDao() {
    if (_cardRepeatDao != null) {
      return _cardRepeatDao;
    } else {
      synchronized(this) {
        if(_cardRepeatDao == null) {
          _cardRepeatDao = new CardRepeatDao_Impl(this);
        }
        return _cardRepeatDao;
      }
    }
  }

  // Returns a ProxyComponentDao, built as ProxyComponentDao2 on the first call and cached in
  // _proxyComponentDao.
  @Override
  public ProxyComponentDao getPollDao() {
    if (_proxyComponentDao != null) {
      return _proxyComponentDao;
    } else {
      synchronized(this) {
        if(_proxyComponentDao == null) {
          _proxyComponentDao = new ProxyComponentDao2(this);
        }
        return _proxyComponentDao;
      }
    }
  }

  // Returns the LinkDao, built as LinkDaoImpl. MessageRelations.load calls getByIds on it once per
  // batch of messages, and skips the call entirely when no message has a linkId.
  @Override
  public LinkDao getSettingsDao() {
    if (_linkDao != null) {
      return _linkDao;
    } else {
      synchronized(this) {
        if(_linkDao == null) {
          _linkDao = new LinkDaoImpl(this);
        }
        return _linkDao;
      }
    }
  }

  // Builds VoteOptionDao2 on first use and caches it in _voteOptionDao. Later calls return that
  // object without locking.
  @Override
  public VoteOptionDao getVoteOptionDao() {
    if (_voteOptionDao != null) {
      return _voteOptionDao;
    } else {
      synchronized(this) {
        if(_voteOptionDao == null) {
          _voteOptionDao = new VoteOptionDao2(this);
        }
        return _voteOptionDao;
      }
    }
  }
}
