/*
 * Maps the groups, group_members, users, chats, board and organizations tables of a Room database
 * to model objects and back, as the GroupDao implementation. Reads come in two shapes: blocking
 * methods that bind, query, map and release their RoomSQLiteQuery in one call, and RxJava sources
 * (Maybe, Single, Flowable) that bind up front and run the query on each subscription, with
 * Flowables re-running when a listed table changes. Every groups read rebuilds a GroupModel
 * through the same column mapping, including an avatar spread over ten columns that reads back as
 * null only when all ten are NULL. Relation reads walk one cursor twice: collect the keys, load
 * the related rows with one IN query through fetchGroupMembers or fetchUsers, then build the
 * results. Each write runs in its own transaction, through an insertion adapter, a shared update
 * statement or a statement compiled for that call.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.BoardModel;
import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.db.GroupMember;
import com.obvolia.android.models.db.GroupModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.GroupMemberWithInfo;
import com.obvolia.android.models.domain.GroupWithMembers;
import com.obvolia.android.models.server.FileAttachmentServer;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One instance of each column converter is created with the DAO and reused by every bind and read
 * below, so a converter's mapping must stay the same between writing a row and reading it back, or
 * stored integers and strings decode into different values.
 */
public final class GroupDaoImpl implements GroupDao {
    /**
     * Turns the group policy enum into the integer stored in the policy column and back; the
     * insert adapter and every groups read go through this same instance.
     */
    private final GroupPolicyConverter __policyConverter = new GroupPolicyConverter();
    private final GroupStructureConverter __structureConverter = new GroupStructureConverter();
    private final GroupTagConverter __tagConverter = new GroupTagConverter();
    /**
     * Joins an avatar's URL list into the single urls column on write and splits it back on read;
     * the avatar code in both the insert adapter and fetchUsers relies on it.
     */
    private final LinksConverter __urlListConverter = new LinksConverter();
    /**
     * Serializes an avatar's alternatives into the alternatives text column on write and parses
     * them back on read, for both group and user avatars.
     */
    private final MetaInfoAlternativeConverter __metaInfoAlternativeConverter = new MetaInfoAlternativeConverter();
    /**
     * Status and role converters map GroupMember fields to the integer status and role columns;
     * queries that filter on status take a raw int, so callers must pass the same integer this
     * converter would produce.
     */
    private final GroupMemberStatusConverter __statusConverter = new GroupMemberStatusConverter();
    private final GroupMemberRoleConverter __roleConverter = new GroupMemberRoleConverter();
    /**
     * Chat type and draft converters are only used when rebuilding ChatModel rows in getGroupChat
     * and observeGroupChat.
     */
    private final ChatTypeConverter __chatTypeConverter = new ChatTypeConverter();
    private final DraftConverter __draftConverter = new DraftConverter();
    /**
     * User status and skills converters are only used by fetchUsers when it rebuilds UserModel
     * rows for observeGroupMembersWithInfo.
     */
    private final UserStatusConverter __userStatusConverter = new UserStatusConverter();
    private final IdsConverter __skillsConverter = new IdsConverter();
    /**
     * Database every query and transaction runs against; RxRoom.createFlowable also uses it to
     * learn when a watched table changes so the observed query can run again.
     */
    private final RoomDatabase __db;
    /**
     * Compiled insert for groups, reused across calls; its bind method fixes how each GroupModel
     * field maps to a column position.
     */
    private final EntityInsertionAdapter<GroupModel> __insertionAdapterOfGroupModel;
    private final EntityInsertionAdapter<GroupMember> __insertionAdapterOfGroupMember;
    /**
     * A SharedSQLiteStatement keeps one compiled statement that acquire hands out and release
     * returns; if a second caller asks while it is out, Room compiles a fresh one for that caller
     * instead of sharing it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;
    private final SharedSQLiteStatement __preparedStmtOfUpdateMemberStatus;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDeleted;

    /**
     * Builds both insertion adapters and all three shared statements against the given database;
     * none of them compiles its SQL until first acquired, so building the DAO costs no database
     * work.
     */
    public GroupDaoImpl(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        __insertionAdapterOfGroupModel = new EntityInsertionAdapter<GroupModel>(roomDatabase) {
            @Override
            protected String createQuery() {
                // The column list fixes the bind indexes used below: 25 placeholders, with the
                // avatar's ten columns at positions 16 through 25. OR REPLACE means an existing
                // row that conflicts on a unique key, such as the same id, is deleted and replaced
                // by this one, so a repeated insert overwrites rather than failing.
                return "INSERT OR REPLACE INTO `groups` (`id`,`orgId`,`chatId`,`authorId`,`title`,`description`,`purpose`,`rules`,`policy`,`structure`,`tag`,`created`,`userCount`,`userActiveCount`,`deleted`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, GroupModel groupModel) {
                // The four ids are bound as plain longs with no null check, so each group row
                // always has them set, whatever values the model holds.
                supportSQLiteStatement.bindLong(1, groupModel.getId());
                supportSQLiteStatement.bindLong(2, groupModel.getOrgId());
                supportSQLiteStatement.bindLong(3, groupModel.getChatId());
                supportSQLiteStatement.bindLong(4, groupModel.getAuthorId());
                // Nullable text fields are bound as SQL NULL rather than an empty string, which is
                // what lets the read side restore them as null through its isNull checks.
                if (groupModel.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, groupModel.getTitle());
                }
                if (groupModel.getDescription() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, groupModel.getDescription());
                }
                if (groupModel.getPurpose() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, groupModel.getPurpose());
                }
                if (groupModel.getRules() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, groupModel.getRules());
                }
                // Policy, structure and tag go through their converters and are stored as
                // integers; queries that filter on tag, such as observeDepartments, compare
                // against these stored integers.
                supportSQLiteStatement.bindLong(9, GroupDaoImpl.this.__policyConverter.toOrdinal(groupModel.getPolicy()));
                supportSQLiteStatement.bindLong(10, GroupDaoImpl.this.__structureConverter.toOrdinal(groupModel.getStructure()));
                supportSQLiteStatement.bindLong(11, GroupDaoImpl.this.__tagConverter.toOrdinal(groupModel.getTag()));
                supportSQLiteStatement.bindLong(12, groupModel.getCreated());
                supportSQLiteStatement.bindLong(13, groupModel.getUserCount());
                supportSQLiteStatement.bindLong(14, groupModel.getUserActiveCount());
                // The boolean is stored as 1 or 0; every read turns it back with != 0, and the
                // list queries filter on deleted = 0 to hide soft-deleted groups.
                supportSQLiteStatement.bindLong(15, groupModel.getDeleted() ? 1 : 0);
                // The avatar is flattened into ten columns of the same row instead of a separate
                // table; a null avatar writes NULL into all ten.
                FileAttachmentServer avatar = groupModel.getAvatar();
                if (avatar != null) {
                    // attachmentId is bound as a long whenever an avatar exists, so a stored
                    // avatar never has all ten columns NULL and always reads back as non-null.
                    // Example: an avatar with attachmentId 42 and no other data is written with 42
                    // here and a size value, and reads back as an avatar with id 42, not as null.
                    supportSQLiteStatement.bindLong(16, avatar.getAttachmentId());
                    // The converter joins the URL list into one string; a null result from it is
                    // bound as NULL so the read side passes null back into split.
                    String join = GroupDaoImpl.this.__urlListConverter.join(avatar.getUrls());
                    if (join == null) {
                        supportSQLiteStatement.bindNull(17);
                    } else {
                        supportSQLiteStatement.bindString(17, join);
                    }
                    if (avatar.getUrl() == null) {
                        supportSQLiteStatement.bindNull(18);
                    } else {
                        supportSQLiteStatement.bindString(18, avatar.getUrl());
                    }
                    MetaInfo meta = avatar.getMeta();
                    // Width, height and duration are nullable Integers: null becomes SQL NULL, any
                    // other value is bound as its int, and reads restore them through isNull
                    // checks into Integer.valueOf.
                    if (meta.getWidth() == null) {
                        supportSQLiteStatement.bindNull(19);
                    } else {
                        supportSQLiteStatement.bindLong(19, meta.getWidth().intValue());
                    }
                    if (meta.getHeight() == null) {
                        supportSQLiteStatement.bindNull(20);
                    } else {
                        supportSQLiteStatement.bindLong(20, meta.getHeight().intValue());
                    }
                    if (meta.getContentType() == null) {
                        supportSQLiteStatement.bindNull(21);
                    } else {
                        supportSQLiteStatement.bindString(21, meta.getContentType());
                    }
                    if (meta.getFile() == null) {
                        supportSQLiteStatement.bindNull(22);
                    } else {
                        supportSQLiteStatement.bindString(22, meta.getFile());
                    }
                    // size is bound as a long with no null case, so it is always present for a
                    // stored avatar.
                    supportSQLiteStatement.bindLong(23, meta.getSize());
                    if (meta.getDuration() == null) {
                        supportSQLiteStatement.bindNull(24);
                    } else {
                        supportSQLiteStatement.bindLong(24, meta.getDuration().intValue());
                    }
                    // Alternatives are serialized to one JSON text column by the converter; a null
                    // result is stored as NULL and handed back as null to toMetaInfo on read.
                    String json2 = GroupDaoImpl.this.__metaInfoAlternativeConverter.toJson(meta.getAlternatives());
                    if (json2 == null) {
                        supportSQLiteStatement.bindNull(25);
                    } else {
                        supportSQLiteStatement.bindString(25, json2);
                    }
                } else {
                    // With no avatar all ten columns are NULL, which is exactly the condition
                    // every reader checks to rebuild the avatar as null; binding a value into any
                    // of these columns here would make a missing avatar come back as a non-null
                    // one.
                    supportSQLiteStatement.bindNull(16);
                    supportSQLiteStatement.bindNull(17);
                    supportSQLiteStatement.bindNull(18);
                    supportSQLiteStatement.bindNull(19);
                    supportSQLiteStatement.bindNull(20);
                    supportSQLiteStatement.bindNull(21);
                    supportSQLiteStatement.bindNull(22);
                    supportSQLiteStatement.bindNull(23);
                    supportSQLiteStatement.bindNull(24);
                    supportSQLiteStatement.bindNull(25);
                }
            }
        };
        this.__insertionAdapterOfGroupMember = new EntityInsertionAdapter<GroupMember>(roomDatabase) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0, so a member built with id 0
                // gets no fixed id; if id is the table's integer primary key, SQLite then assigns
                // a new row id. Any other id is written as given and, with OR REPLACE, overwrites
                // the row holding that id.
                return "INSERT OR REPLACE INTO `group_members` (`id`,`groupId`,`userId`,`status`,`role`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, GroupMember groupMember) {
                // Example of the id rule above: a GroupMember with id 0 is bound as 0 here and
                // becomes NULL in the statement; one with id 17 keeps 17 and replaces any existing
                // member row 17.
                supportSQLiteStatement.bindLong(1, groupMember.getId());
                supportSQLiteStatement.bindLong(2, groupMember.getGroupId());
                supportSQLiteStatement.bindLong(3, groupMember.getUserId());
                // Status and role are stored as converter integers; the status filters in the
                // member queries compare against these values.
                supportSQLiteStatement.bindLong(4, GroupDaoImpl.this.__statusConverter.toOrdinal(groupMember.getStatus()));
                supportSQLiteStatement.bindLong(5, GroupDaoImpl.this.__roleConverter.toOrdinal(groupMember.getRole()));
            }
        };
        this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM groups WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateMemberStatus = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Changes a membership's status for one group and one user; both conditions must
                // match, so a membership missing for that pair changes nothing.
                return "UPDATE group_members SET status = ? WHERE groupId = ? AND userId = ?";
            }
        };
        this.__preparedStmtOfUpdateDeleted = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Soft delete: only the deleted flag changes, and the group row stays in the
                // table, where the listing queries hide it with deleted = 0.
                return "UPDATE groups SET deleted = ? WHERE id = ?";
            }
        };
    }

    /**
     * Fills, in place, the member lists held in the map, which is keyed by group id: each
     * group_members row whose groupId is a key is appended to that key's list. Callers must seed
     * every key with an empty list first, because rows whose key maps to null are dropped and no
     * new keys are added.
     */
    private void fetchGroupMembers(LongSparseArray<ArrayList<GroupMember>> longSparseArray) {
        // With no keys there is nothing to load, and returning early also avoids running a query
        // with an empty IN list.
        if (longSparseArray.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound arguments: fetch in chunks
        if (longSparseArray.size() > 999) {
            // Passing true marks the map's values as lists, so each chunk's call appends into the
            // very same list objects the caller holds, and no merge step is needed afterwards.
            RelationUtil.recursiveFetchLongSparseArray(longSparseArray, true,
                    (Function1<LongSparseArray<ArrayList<GroupMember>>, Unit>) map -> {
                        fetchGroupMembers(map);
                        return Unit.INSTANCE;
                    });
            return;
        }
        // The SQL is built per call because the number of placeholders depends on the key count.
        // Example: three group ids give IN (?,?,?) and a query with three arguments, bound at
        // indexes 1, 2 and 3.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `id`,`groupId`,`userId`,`status`,`role` FROM `group_members` WHERE `groupId` IN (");
        int size = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), size + 0);
        int i = 1;
        // Keys are bound in the map's own order starting at index 1, since SQLite argument indexes
        // are one-based; i runs one step ahead of the zero-based i2.
        for (int i2 = 0; i2 < longSparseArray.size(); i2++) {
            acquire.bindLong(i, longSparseArray.keyAt(i2));
            i++;
        }
        // false: the cursor is walked only once here, so it never needs to be copied into memory.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // The groupId column is needed to route each row to its list; if the cursor lacks it
            // the method returns and leaves every list empty.
            int columnIndex = CursorUtil.getColumnIndex(query, "groupId");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                // A lookup miss yields null and the row is skipped; with the seeded map every
                // returned groupId is a key, so in practice every row is added.
                ArrayList<GroupMember> arrayList = longSparseArray.get(query.getLong(columnIndex));
                if (arrayList != null) {
                    // Positions 0 to 4 follow the SELECT column order id, groupId, userId, status,
                    // role, so changing that column list means changing these indexes too.
                    arrayList.add(new GroupMember(query.getLong(0), query.getLong(1), query.getLong(2),
                            this.__statusConverter.fromOrdinal(query.getInt(3)),
                            this.__roleConverter.fromOrdinal(query.getInt(4))));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Replaces the null placeholder stored for each user id key with the UserModel loaded from the
     * users table. Ids with no users row keep their null value, so callers must cope with a null
     * user for some keys.
     */
    private void fetchUsers(LongSparseArray<UserModel> longSparseArray) {
        if (longSparseArray.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound arguments: fetch in chunks
        if (longSparseArray.size() > 999) {
            // false means the values are single objects, not lists, so results loaded for each
            // chunk are copied back into this map after the chunk's call.
            RelationUtil.recursiveFetchLongSparseArray(longSparseArray, false,
                    (Function1<LongSparseArray<UserModel>, Unit>) map -> {
                        fetchUsers(map);
                        return Unit.INSTANCE;
                    });
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // Column order fixes the cursor positions used below: user fields take 0 through 11 and
        // the avatar's ten columns take 12 through 21.
        stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int size = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < longSparseArray.size(); i2++) {
            acquire.bindLong(i, longSparseArray.keyAt(i2));
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Rows are matched by the id column; if it is absent the map is left unchanged and
            // every key keeps its null.
            int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                long key = query.getLong(columnIndex);
                // Only ids the caller asked for are stored; containsKey is used instead of get
                // because every value is still null at this point.
                if (longSparseArray.containsKey(key)) {
                    // The avatar is null only when all ten avatar columns are NULL. Example: a
                    // user with attachmentId NULL but url set still gets an avatar, and because
                    // getLong on a NULL column returns 0, its attachment id and a NULL size both
                    // read as 0.
                    FileAttachmentServer avatar = (query.isNull(12) && query.isNull(13) && query.isNull(14)
                            && query.isNull(15) && query.isNull(16) && query.isNull(17) && query.isNull(18)
                            && query.isNull(19) && query.isNull(20) && query.isNull(21))
                            ? null
                            : new FileAttachmentServer(query.getLong(12),
                                    this.__urlListConverter.split(query.isNull(13) ? null : query.getString(13)),
                                    query.isNull(14) ? null : query.getString(14),
                                    new MetaInfo(query.isNull(15) ? null : Integer.valueOf(query.getInt(15)),
                                            query.isNull(16) ? null : Integer.valueOf(query.getInt(16)),
                                            query.isNull(17) ? null : query.getString(17),
                                            query.isNull(18) ? null : query.getString(18),
                                            query.getLong(19),
                                            query.isNull(20) ? null : Integer.valueOf(query.getInt(20)),
                                            this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(21) ? null : query.getString(21))));
                    // UserModel is built through setters, unlike GroupModel which takes everything
                    // in its constructor, so each field set here must match a column read above.
                    UserModel userModel = new UserModel();
                    userModel.setEmail(query.isNull(0) ? null : query.getString(0));
                    userModel.setId(query.getLong(1));
                    userModel.setUsername(query.isNull(2) ? null : query.getString(2));
                    userModel.setFirstName(query.isNull(3) ? null : query.getString(3));
                    userModel.setLastName(query.isNull(4) ? null : query.getString(4));
                    // getInt on a NULL status column returns 0, so a missing status decodes as
                    // whatever the converter maps 0 to.
                    userModel.setStatus(this.__userStatusConverter.fromOrdinal(query.getInt(5)));
                    userModel.setPhone(query.isNull(6) ? null : query.getString(6));
                    userModel.setBio(query.isNull(7) ? null : query.getString(7));
                    // Skills are stored as one text column and split back into a list by the
                    // converter; a NULL column is passed on as null.
                    userModel.setSkills(this.__skillsConverter.split(query.isNull(8) ? null : query.getString(8)));
                    // Both flags are stored as integers and read with != 0, so any non-zero value
                    // counts as true.
                    userModel.setShowMyPhone(query.getInt(9) != 0);
                    userModel.setRegistrationDate(query.getLong(10));
                    userModel.setBot(query.getInt(11) != 0);
                    userModel.setAvatar(avatar);
                    // Overwrites the null placeholder for this id; if the same id came back twice,
                    // the later row would win.
                    longSparseArray.put(key, userModel);
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Returns the converters Room must be given when the database is built; it is empty because
     * every converter here is created directly as a field rather than supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Emits the first board row whose groupId equals j and whose orgId equals j2, or completes
     * empty when there is none. Nothing runs at this call: the bound query runs on each
     * subscription.
     */
    public Maybe<BoardModel> findMembership(long j, long j2) {
        // j is bound as groupId and j2 as orgId; callers must pass the group id first.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM board WHERE groupId = ? AND orgId = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindLong(2, j2);
        return Maybe.fromCallable(new Callable<BoardModel>() {
            @Override
            public BoardModel call() throws Exception {
                // Every subscription reuses the same bound query object, so the arguments fixed at
                // call time apply to each run.
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    // getColumnIndexOrThrow throws when a column is missing, and the exception
                    // reaches the subscriber as an error instead of producing a partial board.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
                    BoardModel boardModel = null;
                    // Only the first row is read; if several boards match, the rest are ignored
                    // and which one comes first is up to SQLite, as the query has no ORDER BY.
                    if (query.moveToFirst()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        String str = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        boardModel = new BoardModel(id, orgId, str, query.getLong(columnIndexOrThrow4));
                    }
                    // A null return makes Maybe.fromCallable complete without a value, which is
                    // how "no board" reaches the caller.
                    return boardModel;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query must outlive this call because the Maybe may be subscribed many
                // times, so it is handed back to Room's pool only when the callable itself is
                // garbage collected.
                acquire.release();
            }
        });
    }

    /**
     * Emits the group with this id or completes empty; the lookup runs lazily on each
     * subscription, with the same mapping the blocking variant uses.
     */
    @Override
    public Maybe<GroupModel> findGroupMaybe(long j) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id= ?", 1);
        acquire.bindLong(1, j);
        return Maybe.fromCallable(new Callable<GroupModel>() {
            @Override
            public GroupModel call() throws Exception {
                // Each column index is looked up by name, so the mapping does not depend on the
                // table's column order, only on these names existing.
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    GroupModel groupModel = null;
                    if (query.moveToFirst()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        // The avatar comes back only when at least one of its ten columns is
                        // non-null, mirroring the insert adapter, which writes NULL into all ten
                        // for a null avatar.
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        // The constructor takes the avatar between rules and policy, not in column
                        // order, so new columns need care to go to the right parameter.
                        groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted);
                    }
                    // A null result, meaning no row, makes the Maybe complete empty rather than
                    // fail.
                    return groupModel;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Runs the id lookup on the calling thread and returns the group or null; findGroupById wraps
     * this method to offer the same lookup as a Maybe.
     */
    @Override
    public GroupModel findGroupByIdBlocking(long j) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id= ?", 1);
        acquire.bindLong(1, j);
        // Room throws here if a coroutine-based suspending transaction is in progress, so blocking
        // reads are not mixed into one.
        this.__db.assertNotSuspendingTransaction();
        GroupModel groupModel = null;
        // false: a single pass reads at most one row, so no in-memory copy of the cursor is
        // needed.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
            if (query.moveToFirst()) {
                long id = query.getLong(columnIndexOrThrow);
                long orgId = query.getLong(columnIndexOrThrow2);
                long chatId = query.getLong(columnIndexOrThrow3);
                long authorId = query.getLong(columnIndexOrThrow4);
                String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                GroupModel.Policy policy = this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                GroupModel.Structure structure = this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                GroupModel.Tag tag = this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                long created = query.getLong(columnIndexOrThrow12);
                int userCount = query.getInt(columnIndexOrThrow13);
                int userActiveCount = query.getInt(columnIndexOrThrow14);
                boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                        && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                        && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                        && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                        && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                        ? null
                        : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                        query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                        query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                        query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                        query.getLong(columnIndexOrThrow23),
                                        query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                        this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                        policy, structure, tag, created, userCount, userActiveCount, deleted);
            }
            return groupModel;
        } finally {
            query.close();
            // The query is released right after the cursor closes, since a blocking call never
            // runs it again; the Rx methods instead keep theirs until finalization.
            acquire.release();
        }
    }

    /**
     * Emits non-deleted groups of organization j2 whose tag is in list and where user j has a
     * membership with status i, each paired with all its members, and re-emits when groups or
     * group_members change. list is used as Integer tag values.
     */
    @Override
    public Flowable<List<GroupWithMembers>> observeUserGroupsWithMembers(long j, long j2, List list, int i) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("\n");
        // DISTINCT keeps one row per group even when the join finds several matching membership
        // rows for the same group.
        stringBuilder.append("            SELECT DISTINCT grp.* FROM groups AS grp");
        stringBuilder.append("\n");
        stringBuilder.append("            INNER JOIN group_members AS gm ON grp.id == gm.groupId");
        stringBuilder.append("\n");
        stringBuilder.append("            WHERE grp.orgId = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND grp.deleted = 0 AND grp.tag in (");
        // The tag list decides how many placeholders follow. Example: tags [1, 3] give tag in
        // (?,?), so orgId binds at 1, the tags at 2 and 3, userId at 4 and status at 5.
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        String sql = stringBuilder.append(")").append("\n").append("            AND gm.userId = ").append("?")
                .append(" AND gm.status = ").append("?").append("\n").append("        ").toString();
        // Three fixed arguments (orgId, userId, status) plus one per tag; this count must match
        // the placeholders or the binds below land on the wrong slots.
        int argCount = size + 3;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, argCount);
        // j2 is bound first as orgId, even though it is the second parameter of the method.
        acquire.bindLong(1, j2);
        int i3 = 2;
        // A null tag is bound as NULL, which never equals anything inside IN, so it matches no
        // group. An empty list leaves in (), which SQLite accepts and which matches no rows, so
        // the Flowable then emits empty lists.
        for (Integer num : (List<Integer>) list) {
            if (num == null) {
                acquire.bindNull(i3);
            } else {
                acquire.bindLong(i3, num.intValue());
            }
            i3++;
        }
        // j is the user id, placed right after the tags at index size + 2.
        acquire.bindLong(size + 2, j);
        // The status always takes the last slot, equal to the argument count.
        acquire.bindLong(argCount, i);
        // The query is watched on both tables, so a change in either re-runs it and emits a fresh
        // list; false means Room does not wrap each run in a transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"group_members", "groups"}, new Callable<List<GroupWithMembers>>() {
            @Override
            public List<GroupWithMembers> call() throws Exception {
                // true lets Room copy the result into memory when it would not fit in one cursor
                // window, since this cursor is walked twice with the member query run in between.
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, true, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    // Keys are group ids, each seeded with an empty list, matching what
                    // fetchGroupMembers requires.
                    LongSparseArray<ArrayList<GroupMember>> longSparseArray = new LongSparseArray<>();
                    while (query.moveToNext()) {
                        long key = query.getLong(columnIndexOrThrow);
                        // The guard keeps one list per group id, so a repeated id would share the
                        // same member list rather than replace it.
                        if (!longSparseArray.containsKey(key)) {
                            longSparseArray.put(key, new ArrayList<>());
                        }
                    }
                    // Moves back before the first row so the second loop below starts from the
                    // beginning again.
                    query.moveToPosition(-1);
                    // Members must be loaded before the groups are built, because each
                    // GroupWithMembers takes its list from this map.
                    GroupDaoImpl.this.fetchGroupMembers(longSparseArray);
                    // Sized to the row count, so the list never grows while groups are added.
                    List<GroupWithMembers> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        GroupModel groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules,
                                avatar, policy, structure, tag, created, userCount, userActiveCount, deleted);
                        // The lookup never yields null here, because every id in the cursor was
                        // seeded in the first pass; a group with no members gets an empty list.
                        ArrayList<GroupMember> arrayList2 = longSparseArray.get(query.getLong(columnIndexOrThrow));
                        // Each result shares the list object that fetchGroupMembers filled, so the
                        // member list is not copied.
                        arrayList.add(new GroupWithMembers(groupModel, arrayList2));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits non-deleted groups of organization j2 with the single tag i in which user j has a
     * membership with status i2, re-emitting when groups or group_members change; members are not
     * attached.
     */
    @Override
    public Flowable<List<GroupModel>> observeUserDepartments(long j, long j2, int i, int i2) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT DISTINCT grp.* FROM groups AS grp\n            INNER JOIN group_members AS gm ON grp.id == gm.groupId\n            WHERE grp.orgId = ? AND grp.deleted = 0 AND grp.tag = ?\n            AND gm.userId = ? AND gm.status = ?\n        ", 4);
        // Binding order differs from the parameter order: j2 is orgId, i is tag, j is userId and
        // i2 is status.
        acquire.bindLong(1, j2);
        acquire.bindLong(2, i);
        acquire.bindLong(3, j);
        acquire.bindLong(4, i2);
        // Both tables are watched because the membership join decides which groups appear.
        return RxRoom.createFlowable(this.__db, false, new String[]{"groups", "group_members"}, new Callable<List<GroupModel>>() {
            @Override
            public List<GroupModel> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    // Sized to the row count up front; an empty cursor yields an empty list, which
                    // the Flowable still emits.
                    List<GroupModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        // Each row becomes one GroupModel, in the order SQLite returns the rows,
                        // since the query has no ORDER BY.
                        arrayList.add(new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits the generalChatId stored for organization j, or completes empty when the organization
     * row is missing or that column is NULL.
     */
    public Maybe<Long> findGeneralChatId(long j) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT generalChatId FROM organizations WHERE id = ?", 1);
        acquire.bindLong(1, j);
        return Maybe.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    Long l = null;
                    // Both missing cases leave l null: no row at all, or a row whose column is
                    // NULL. Checking isNull first keeps a NULL from reading as 0.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        l = Long.valueOf(query.getLong(0));
                    }
                    return l;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns the membership rows of user j with status i in those listed groups that are not
     * soft-deleted; list is used as Long group ids, and the call blocks the current thread.
     */
    @Override
    public List<GroupMember> getUserMembershipInGroups(List list, long j, int i) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("        SELECT gm.* FROM group_members AS gm");
        stringBuilder.append("\n");
        stringBuilder.append("        INNER JOIN groups AS g ON g.id = gm.groupId");
        stringBuilder.append("\n");
        stringBuilder.append("        WHERE g.id in (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // deleted = 0 on the joined group drops memberships of soft-deleted groups, even when
        // their ids are in the list.
        String sql = stringBuilder.append(") AND g.deleted = 0 AND gm.userId = ").append("?").append(" AND gm.status = ")
                .append("?").append("\n").append("        ").toString();
        // Example: two group ids give in (?,?) and four arguments, with the ids at 1 and 2, user
        // at 3 and status at 4.
        int argCount = size + 2;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, argCount);
        int i2 = 1;
        // A null id is bound as NULL and matches nothing; an empty list leaves in (), so the
        // method returns an empty list.
        for (Long l : (List<Long>) list) {
            if (l == null) {
                acquire.bindNull(i2);
            } else {
                acquire.bindLong(i2, l.longValue());
            }
            i2++;
        }
        // The user id follows the group ids at index size + 1, and the status then takes the last
        // slot.
        acquire.bindLong(size + 1, j);
        acquire.bindLong(argCount, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "role");
            // Every joined row becomes one GroupMember; since each membership row joins to at most
            // one group, no duplicates come from the join itself.
            List<GroupMember> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new GroupMember(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), this.__statusConverter.fromOrdinal(query.getInt(columnIndexOrThrow4)), this.__roleConverter.fromOrdinal(query.getInt(columnIndexOrThrow5))));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Inserts or replaces all given groups in one transaction; list holds GroupModel objects.
     */
    @Override
    public void insertGroups(List list) {
        this.__db.assertNotSuspendingTransaction();
        // If any insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back the whole list, so no partial batch is written.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGroupModel.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Emits the number of non-deleted groups in organization j that have at least one active user,
     * and emits again whenever the groups table changes.
     */
    @Override
    public Flowable<Long> observeGroupById(long j) {
        // userActiveCount is the stored counter column, not a live count from group_members, so
        // the result follows whatever value was last written into it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM groups \n        WHERE orgId = ? \n        AND deleted = 0 \n        AND userActiveCount > 0\n    ", 1);
        acquire.bindLong(1, j);
        return RxRoom.createFlowable(this.__db, false, new String[]{"groups"}, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    Long l = null;
                    // COUNT(*) always yields exactly one row, so the value is the count, and 0
                    // when no group qualifies.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        l = Long.valueOf(query.getLong(0));
                    }
                    return l;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits every non-deleted group of organization j paired with all its members, and re-emits
     * when groups or group_members change.
     */
    @Override
    public Flowable<List<GroupWithMembers>> observeGroupMembers(long j) {
        // No membership filter here: every group of the organization is returned, whichever user
        // is asking.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE orgId = ? AND deleted = 0", 1);
        acquire.bindLong(1, j);
        return RxRoom.createFlowable(this.__db, false, new String[]{"group_members", "groups"}, new Callable<List<GroupWithMembers>>() {
            @Override
            public List<GroupWithMembers> call() throws Exception {
                // true allows an in-memory copy because the cursor is read twice with
                // fetchGroupMembers in between.
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, true, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    LongSparseArray<ArrayList<GroupMember>> longSparseArray = new LongSparseArray<>();
                    while (query.moveToNext()) {
                        long key = query.getLong(columnIndexOrThrow);
                        if (!longSparseArray.containsKey(key)) {
                            longSparseArray.put(key, new ArrayList<>());
                        }
                    }
                    query.moveToPosition(-1);
                    // One IN query loads the members of all listed groups at once, instead of one
                    // query per group; above 999 groups it is split into chunks.
                    GroupDaoImpl.this.fetchGroupMembers(longSparseArray);
                    List<GroupWithMembers> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        GroupModel groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules,
                                avatar, policy, structure, tag, created, userCount, userActiveCount, deleted);
                        ArrayList<GroupMember> arrayList2 = longSparseArray.get(query.getLong(columnIndexOrThrow));
                        arrayList.add(new GroupWithMembers(groupModel, arrayList2));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits non-deleted groups of organization j2 whose tag is in list and where user j has a
     * membership with status i, without members; it binds exactly like
     * observeUserGroupsWithMembers.
     */
    @Override
    public Flowable<List<GroupModel>> observeUserGroups(long j, long j2, List list, int i) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("            SELECT DISTINCT grp.* FROM groups AS grp");
        stringBuilder.append("\n");
        stringBuilder.append("            INNER JOIN group_members AS gm ON grp.id == gm.groupId");
        stringBuilder.append("\n");
        stringBuilder.append("            WHERE grp.orgId = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND grp.deleted = 0 AND grp.tag in (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        String sql = stringBuilder.append(")").append("\n").append("            AND gm.userId = ").append("?")
                .append(" AND gm.status = ").append("?").append("\n").append("        ").toString();
        int argCount = size + 3;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, argCount);
        // j2 is orgId at index 1, the tags follow, then j as userId and i as status at the last
        // index.
        acquire.bindLong(1, j2);
        int i3 = 2;
        // Null tags bind NULL and match nothing; an empty list yields tag in () and an empty
        // result.
        for (Integer num : (List<Integer>) list) {
            if (num == null) {
                acquire.bindNull(i3);
            } else {
                acquire.bindLong(i3, num.intValue());
            }
            i3++;
        }
        acquire.bindLong(size + 2, j);
        acquire.bindLong(argCount, i);
        // Watches both tables so membership changes, not only group edits, cause a new emission.
        return RxRoom.createFlowable(this.__db, false, new String[]{"groups", "group_members"}, new Callable<List<GroupModel>>() {
            @Override
            public List<GroupModel> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    List<GroupModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        arrayList.add(new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits the members of group j whose status is not in list, each paired with its UserModel,
     * ordered by the stored status integer, and re-emits when users or group_members change.
     */
    @Override
    public Flowable<List<GroupMemberWithInfo>> observeGroupMembersWithInfo(long j, List list) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM group_members WHERE groupId = ");
        stringBuilder.append("?");
        // NOT IN excludes the given statuses. An empty list gives NOT IN (), which keeps every
        // member; a null element makes NOT IN never true, so the query returns no members at all.
        stringBuilder.append(" AND status NOT IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // ORDER BY status sorts by the stored integer, so the order follows the converter's
        // numbering, not any name of the status.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.append(") ORDER BY status").toString(), size + 1);
        acquire.bindLong(1, j);
        int i = 2;
        // list is used as Integer status values, bound from index 2 after the group id at index 1.
        for (Integer num : (List<Integer>) list) {
            if (num == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, num.intValue());
            }
            i++;
        }
        // users is watched as well, so a change to a member's profile re-emits the list even when
        // no membership changed.
        return RxRoom.createFlowable(this.__db, false, new String[]{"users", "group_members"}, new Callable<List<GroupMemberWithInfo>>() {
            @Override
            public List<GroupMemberWithInfo> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, true, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "role");
                    LongSparseArray<UserModel> longSparseArray = new LongSparseArray<>();
                    while (query.moveToNext()) {
                        // Each user id is seeded with null; a user appearing in several rows
                        // collapses into one key, so fetchUsers loads each user once.
                        longSparseArray.put(query.getLong(columnIndexOrThrow3), null);
                    }
                    query.moveToPosition(-1);
                    // After this call the map holds a UserModel for every id found in users and
                    // null for the rest.
                    GroupDaoImpl.this.fetchUsers(longSparseArray);
                    List<GroupMemberWithInfo> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        GroupMember groupMember = new GroupMember(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), GroupDaoImpl.this.__statusConverter.fromOrdinal(query.getInt(columnIndexOrThrow4)), GroupDaoImpl.this.__roleConverter.fromOrdinal(query.getInt(columnIndexOrThrow5)));
                        // A member whose users row is missing gets a null user in its
                        // GroupMemberWithInfo; callers must handle that.
                        UserModel userModel = longSparseArray.get(query.getLong(columnIndexOrThrow3));
                        arrayList.add(new GroupMemberWithInfo(groupMember, userModel));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns the first chat whose parentId is j, orgId is j2 and type is i, or null when none
     * matches; it runs on the calling thread.
     */
    @Override
    public ChatModel getGroupChat(long j, long j2, int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE parentId = ? AND orgId = ? AND type = ?", 3);
        // Here the order is parentId, orgId, type, while observeGroupChat binds parentId, type,
        // orgId; the SQL text, not the parameter order, decides which value goes where.
        acquire.bindLong(1, j);
        acquire.bindLong(2, j2);
        acquire.bindLong(3, i);
        this.__db.assertNotSuspendingTransaction();
        ChatModel chatModel = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "parentId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isMuted");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unreadCount");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "unreadMentionCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "messageCount");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "created");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "firstUnreadMessageId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "draft");
            // Only the first matching chat is built; others are ignored, in whatever order SQLite
            // returns them.
            if (query.moveToFirst()) {
                ChatModel chatModel2 = new ChatModel();
                chatModel2.setId(query.getLong(columnIndexOrThrow));
                chatModel2.setOrgId(query.getLong(columnIndexOrThrow2));
                chatModel2.setParentId(query.getLong(columnIndexOrThrow3));
                chatModel2.setMuted(query.getInt(columnIndexOrThrow4) != 0);
                chatModel2.setUnreadCount(query.getInt(columnIndexOrThrow5));
                chatModel2.setUnreadMentionCount(query.getInt(columnIndexOrThrow6));
                chatModel2.setMessageCount(query.getInt(columnIndexOrThrow7));
                chatModel2.setCreated(query.getLong(columnIndexOrThrow8));
                chatModel2.setType(this.__chatTypeConverter.fromOrdinal(query.getInt(columnIndexOrThrow9)));
                // firstUnreadMessageId is nullable, so a NULL column stays null instead of reading
                // as 0.
                chatModel2.setFirstUnreadMessageId(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                // The draft is stored as JSON text and parsed by the converter; a NULL column is
                // passed on as null.
                chatModel2.setDraft(this.__draftConverter.fromJson(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11)));
                chatModel = chatModel2;
            }
            return chatModel;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Emits the non-deleted groups of organization j with tag i and re-emits when groups changes;
     * only the groups table is watched, since no join is involved.
     */
    @Override
    public Flowable<List<GroupModel>> observeDepartments(long j, int i) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE orgId = ? AND deleted = 0 AND tag = ?", 2);
        // i must be the stored tag integer, that is, the value the tag converter writes for the
        // wanted tag.
        acquire.bindLong(1, j);
        acquire.bindLong(2, i);
        return RxRoom.createFlowable(this.__db, false, new String[]{"groups"}, new Callable<List<GroupModel>>() {
            @Override
            public List<GroupModel> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    List<GroupModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        arrayList.add(new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Counts join rows where a listed, non-deleted group has a membership for user j with status i
     * and a role other than i2; list holds Long group ids. Because it counts joined rows, several
     * matching memberships in one group each add one.
     */
    @Override
    public long getActiveUserGroupsCountInGroupIdsBlocking(List list, long j, int i, int i2) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("        SELECT count(*) FROM groups AS g");
        stringBuilder.append("\n");
        stringBuilder.append("        INNER JOIN group_members AS gm ON gm.groupId = g.id");
        stringBuilder.append("\n");
        stringBuilder.append("        WHERE g.id in (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // Role uses != so one role is excluded; a NULL role would also be excluded, because
        // comparing with NULL is never true.
        String sql = stringBuilder.append(") ").append("\n").append("        AND g.deleted = 0 ").append("\n")
                .append("        AND gm.userId = ").append("?").append(" ").append("\n")
                .append("        AND gm.status = ").append("?").append("\n").append("        AND gm.role != ")
                .append("?").append("\n").append("        ").toString();
        // Example: three group ids give in (?,?,?) and six arguments, with ids at 1 to 3, user at
        // 4, status at 5 and excluded role at 6.
        int argCount = size + 3;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, argCount);
        int i3 = 1;
        // A null id is bound as NULL and matches nothing; an empty list gives in () and a count of
        // 0.
        for (Long l : (List<Long>) list) {
            if (l == null) {
                acquire.bindNull(i3);
            } else {
                acquire.bindLong(i3, l.longValue());
            }
            i3++;
        }
        acquire.bindLong(size + 1, j);
        acquire.bindLong(size + 2, i);
        acquire.bindLong(argCount, i2);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // count(*) always yields one row, so the 0 fallback only covers a cursor with no rows
            // at all.
            return query.moveToFirst() ? query.getLong(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Loads the groups whose ids are in list, blocking, including soft-deleted ones. There is no
     * ORDER BY, so the order is SQLite's, not the list's, and ids with no row are simply absent.
     */
    @Override
    public List<GroupModel> getGroupsByIds(List list) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM groups WHERE id IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // One placeholder per id and nothing else, so the argument count equals the list size.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), size + 0);
        int i = 1;
        // Null ids bind NULL and never match; an empty list gives IN () and an empty result.
        for (Long l : (List<Long>) list) {
            if (l == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, l.longValue());
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
            List<GroupModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                long id = query.getLong(columnIndexOrThrow);
                long orgId = query.getLong(columnIndexOrThrow2);
                long chatId = query.getLong(columnIndexOrThrow3);
                long authorId = query.getLong(columnIndexOrThrow4);
                String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                GroupModel.Policy policy = this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                GroupModel.Structure structure = this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                GroupModel.Tag tag = this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                long created = query.getLong(columnIndexOrThrow12);
                int userCount = query.getInt(columnIndexOrThrow13);
                int userActiveCount = query.getInt(columnIndexOrThrow14);
                boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                        && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                        && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                        && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                        && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                        ? null
                        : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                        query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                        query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                        query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                        query.getLong(columnIndexOrThrow23),
                                        query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                        this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                arrayList.add(new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                        policy, structure, tag, created, userCount, userActiveCount, deleted));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Emits the members of the group linked to board j whose status is not in list, and re-emits
     * when group_members or board change; list is used as Integer status values.
     */
    @Override
    public Flowable<List<GroupMember>> observeGroupMembersByBoardId(long j, List list) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("            SELECT gm.* FROM group_members AS gm");
        stringBuilder.append("\n");
        // The join goes through board.groupId, so a board with no group, or an unknown board id,
        // yields an empty list.
        stringBuilder.append("            INNER JOIN board AS brd ON brd.groupId = gm.groupId");
        stringBuilder.append("\n");
        stringBuilder.append("            WHERE brd.id = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND gm.status NOT IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // Board id binds at 1 and the statuses from 2 onward, giving size + 1 arguments in all.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.append(")").append("\n").append("            ").toString(), size + 1);
        acquire.bindLong(1, j);
        int i = 2;
        // An empty list gives NOT IN (), which keeps all members; a null element makes NOT IN
        // never true and yields no members.
        for (Integer num : (List<Integer>) list) {
            if (num == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, num.intValue());
            }
            i++;
        }
        // board is watched too, so pointing a board at a different group re-emits the new group's
        // members.
        return RxRoom.createFlowable(this.__db, false, new String[]{"group_members", "board"}, new Callable<List<GroupMember>>() {
            @Override
            public List<GroupMember> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "role");
                    List<GroupMember> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new GroupMember(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), GroupDaoImpl.this.__statusConverter.fromOrdinal(query.getInt(columnIndexOrThrow4)), GroupDaoImpl.this.__roleConverter.fromOrdinal(query.getInt(columnIndexOrThrow5))));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits the members of group j whose stored status equals i, and re-emits when group_members
     * changes; the result holds only that one status value.
     */
    @Override
    public Flowable<List<GroupMember>> observeGroupActiveMembersAndGuests(long j, int i) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_members WHERE groupId = ? AND status = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindLong(2, i);
        return RxRoom.createFlowable(this.__db, false, new String[]{"group_members"}, new Callable<List<GroupMember>>() {
            @Override
            public List<GroupMember> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "role");
                    List<GroupMember> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new GroupMember(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), GroupDaoImpl.this.__statusConverter.fromOrdinal(query.getInt(columnIndexOrThrow4)), GroupDaoImpl.this.__roleConverter.fromOrdinal(query.getInt(columnIndexOrThrow5))));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns the distinct user ids that have status i in any of the listed groups, blocking; list
     * holds Long group ids.
     */
    @Override
    public List<Long> getGroupsActiveMembersBlocking(List list, int i) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // DISTINCT means a user with matching memberships in several listed groups appears once.
        stringBuilder.append("SELECT DISTINCT userId FROM group_members WHERE groupId in (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // Status takes the last slot, after all group ids. Example: two group ids give three
        // arguments, with the ids at 1 and 2 and the status at 3.
        String sql = stringBuilder.append(") AND status = ").append("?").toString();
        int i2 = 1;
        int argCount = size + 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, argCount);
        // Null ids bind NULL and match nothing; an empty list gives IN () and an empty result.
        for (Long l : (List<Long>) list) {
            if (l == null) {
                acquire.bindNull(i2);
            } else {
                acquire.bindLong(i2, l.longValue());
            }
            i2++;
        }
        acquire.bindLong(argCount, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            List<Long> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // A NULL userId would come back as a null element rather than 0.
                arrayList.add(query.isNull(0) ? null : Long.valueOf(query.getLong(0)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Emits the groups whose ids are in list, including soft-deleted ones, and re-emits when
     * groups changes; ids with no row are left out.
     */
    @Override
    public Flowable<List<GroupModel>> observeGroupsByIds(List list) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM groups WHERE id IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // The argument count equals the list size, and the ids are fixed at call time; a different
        // id set needs a new call.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), size + 0);
        int i = 1;
        for (Long l : (List<Long>) list) {
            if (l == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, l.longValue());
            }
            i++;
        }
        return RxRoom.createFlowable(this.__db, false, new String[]{"groups"}, new Callable<List<GroupModel>>() {
            @Override
            public List<GroupModel> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    List<GroupModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        arrayList.add(new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Inserts or replaces one member in its own transaction; an id of 0 lets the database assign
     * one, per the adapter's nullif.
     */
    @Override
    public void insertMember(GroupMember groupMember) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGroupMember.insert(groupMember);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the user ids of group j's members with status i, blocking. There is no DISTINCT, so
     * a user with two matching rows appears twice.
     */
    @Override
    public List<Long> getGroupActiveMembersBlocking(long j, int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT userId FROM group_members WHERE groupId = ? AND status = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindLong(2, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            List<Long> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : Long.valueOf(query.getLong(0)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Looks up the group by its chatId column, not by its id, and returns the first match or null;
     * it runs on the calling thread.
     */
    @Override
    public GroupModel getGroupById(long j) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE chatId = ?", 1);
        // The argument is compared with chatId, so callers must pass a chat id here.
        acquire.bindLong(1, j);
        this.__db.assertNotSuspendingTransaction();
        GroupModel groupModel = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
            // If several groups share the chat id, only the first row SQLite returns is used.
            if (query.moveToFirst()) {
                long id = query.getLong(columnIndexOrThrow);
                long orgId = query.getLong(columnIndexOrThrow2);
                long chatId = query.getLong(columnIndexOrThrow3);
                long authorId = query.getLong(columnIndexOrThrow4);
                String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                GroupModel.Policy policy = this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                GroupModel.Structure structure = this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                GroupModel.Tag tag = this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                long created = query.getLong(columnIndexOrThrow12);
                int userCount = query.getInt(columnIndexOrThrow13);
                int userActiveCount = query.getInt(columnIndexOrThrow14);
                boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                        && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                        && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                        && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                        && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                        ? null
                        : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                        query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                        query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                        query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                        query.getLong(columnIndexOrThrow23),
                                        query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                        this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                        policy, structure, tag, created, userCount, userActiveCount, deleted);
            }
            return groupModel;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the generalChatId of organization j, or null when the organization row is missing or
     * the column is NULL; it is the blocking twin of findGeneralChatId.
     */
    @Override
    public Long getLatestGroupId(long j) {
        Long l;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT generalChatId FROM organizations WHERE id = ?", 1);
        acquire.bindLong(1, j);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Both missing cases return null, so a caller cannot tell a missing organization from
            // one without a chat id.
            if (!query.moveToFirst()) {
                l = null;
            } else if (query.isNull(0)) {
                l = null;
            } else {
                l = Long.valueOf(query.getLong(0));
            }
            return l;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Sets or clears the soft-delete flag of group j in its own transaction; other columns and the
     * members are left alone.
     */
    @Override
    public void setGroupDeleted(long j, boolean z) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken from its holder and must be handed back, which the outer
        // finally does.
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateDeleted.acquire();
        // z is stored as 1 or 0, matching the deleted = 0 filters used by the listing queries.
        acquire.bindLong(1, z ? 1 : 0);
        acquire.bindLong(2, j);
        try {
            this.__db.beginTransaction();
            try {
                // The count of updated rows is ignored, so an unknown group id passes silently.
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the statement goes back even when the
            // transaction itself throws.
            this.__preparedStmtOfUpdateDeleted.release(acquire);
        }
    }

    /**
     * Emits the group whose id is j, with its members, as a list of zero or one element, and
     * re-emits when groups or group_members change.
     */
    @Override
    public Flowable<List<GroupWithMembers>> observeGroupsOfUser(long j) {
        // Matching on the primary id means at most one row; a missing group makes the Flowable
        // emit an empty list rather than nothing.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1);
        acquire.bindLong(1, j);
        return RxRoom.createFlowable(this.__db, false, new String[]{"group_members", "groups"}, new Callable<List<GroupWithMembers>>() {
            @Override
            public List<GroupWithMembers> call() throws Exception {
                // true allows an in-memory copy because the cursor is walked twice, with the
                // member query in between.
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, true, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    LongSparseArray<ArrayList<GroupMember>> longSparseArray = new LongSparseArray<>();
                    while (query.moveToNext()) {
                        long key = query.getLong(columnIndexOrThrow);
                        if (!longSparseArray.containsKey(key)) {
                            longSparseArray.put(key, new ArrayList<>());
                        }
                    }
                    query.moveToPosition(-1);
                    // Even for a single group the members come through fetchGroupMembers, so the
                    // same IN path runs with one key.
                    GroupDaoImpl.this.fetchGroupMembers(longSparseArray);
                    List<GroupWithMembers> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        GroupModel groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules,
                                avatar, policy, structure, tag, created, userCount, userActiveCount, deleted);
                        ArrayList<GroupMember> arrayList2 = longSparseArray.get(query.getLong(columnIndexOrThrow));
                        arrayList.add(new GroupWithMembers(groupModel, arrayList2));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns, once per subscription, the group whose id is j with its members, as a list of zero
     * or one element; unlike the Flowable variant, later table changes emit nothing.
     */
    @Override
    public Single<List<GroupWithMembers>> getUserGroupsSingle(long j) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1);
        acquire.bindLong(1, j);
        // createSingle runs the callable when subscribed and does not watch any table; the
        // callable always returns a list, possibly empty.
        return RxRoom.createSingle(new Callable<List<GroupWithMembers>>() {
            @Override
            public List<GroupWithMembers> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, true, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    LongSparseArray<ArrayList<GroupMember>> longSparseArray = new LongSparseArray<>();
                    while (query.moveToNext()) {
                        long key = query.getLong(columnIndexOrThrow);
                        if (!longSparseArray.containsKey(key)) {
                            longSparseArray.put(key, new ArrayList<>());
                        }
                    }
                    query.moveToPosition(-1);
                    GroupDaoImpl.this.fetchGroupMembers(longSparseArray);
                    List<GroupWithMembers> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        GroupModel groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules,
                                avatar, policy, structure, tag, created, userCount, userActiveCount, deleted);
                        ArrayList<GroupMember> arrayList2 = longSparseArray.get(query.getLong(columnIndexOrThrow));
                        arrayList.add(new GroupWithMembers(groupModel, arrayList2));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits the group whose chatId is j, or completes empty; it does the same lookup as
     * getGroupById but lazily, once per subscription.
     */
    @Override
    public Maybe<GroupModel> findUserGroupIds(long j) {
        // The argument is matched against chatId, not id, so a chat id must be passed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE chatId = ?", 1);
        acquire.bindLong(1, j);
        return Maybe.fromCallable(new Callable<GroupModel>() {
            @Override
            public GroupModel call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    GroupModel groupModel = null;
                    if (query.moveToFirst()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        groupModel = new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted);
                    }
                    return groupModel;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits non-deleted groups of organization j whose tag is in list and that have any membership
     * with status i, for any user; list is used as Integer tags, and it re-emits on changes to
     * groups or group_members.
     */
    @Override
    public Flowable<List<GroupModel>> observeUserGroups(long j, List list, int i) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("            SELECT DISTINCT grp.* FROM groups AS grp");
        stringBuilder.append("\n");
        stringBuilder.append("            INNER JOIN group_members AS gm ON grp.id == gm.groupId");
        stringBuilder.append("\n");
        stringBuilder.append("            WHERE grp.orgId = ");
        stringBuilder.append("?");
        stringBuilder.append(" AND grp.deleted = 0 AND grp.tag in (");
        int size = list.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        // There is no user condition, so a group qualifies as soon as one of its members has the
        // given status; DISTINCT keeps each group once.
        String sql = stringBuilder.append(")").append("\n").append("            AND gm.status = ").append("?").append("\n")
                .append("        ").toString();
        int i2 = 2;
        // Example: two tags give tag in (?,?) and four arguments, with orgId at 1, tags at 2 and
        // 3, and status at 4.
        int argCount = size + 2;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, argCount);
        acquire.bindLong(1, j);
        // Null tags bind NULL and match nothing; an empty list gives in () and empty emissions.
        for (Integer num : (List<Integer>) list) {
            if (num == null) {
                acquire.bindNull(i2);
            } else {
                acquire.bindLong(i2, num.intValue());
            }
            i2++;
        }
        acquire.bindLong(argCount, i);
        return RxRoom.createFlowable(this.__db, false, new String[]{"groups", "group_members"}, new Callable<List<GroupModel>>() {
            @Override
            public List<GroupModel> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    List<GroupModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        arrayList.add(new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits the group whose id is j, as a list of zero or one GroupModel without members, and
     * re-emits when groups changes; no count is computed here.
     */
    @Override
    public Flowable<List<GroupModel>> observeGroupMemberCount(long j) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1);
        acquire.bindLong(1, j);
        // Only groups is watched, so membership changes alone do not re-emit.
        return RxRoom.createFlowable(this.__db, false, new String[]{"groups"}, new Callable<List<GroupModel>>() {
            @Override
            public List<GroupModel> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chatId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purpose");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rules");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policy");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "structure");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "tag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "userCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "userActiveCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "attachmentId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "urls");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "file");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "alternatives");
                    List<GroupModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(columnIndexOrThrow);
                        long orgId = query.getLong(columnIndexOrThrow2);
                        long chatId = query.getLong(columnIndexOrThrow3);
                        long authorId = query.getLong(columnIndexOrThrow4);
                        String title = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String description = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String purpose = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String rules = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        GroupModel.Policy policy = GroupDaoImpl.this.__policyConverter.fromOrdinal(query.getInt(columnIndexOrThrow9));
                        GroupModel.Structure structure = GroupDaoImpl.this.__structureConverter.fromOrdinal(query.getInt(columnIndexOrThrow10));
                        GroupModel.Tag tag = GroupDaoImpl.this.__tagConverter.fromOrdinal(query.getInt(columnIndexOrThrow11));
                        long created = query.getLong(columnIndexOrThrow12);
                        int userCount = query.getInt(columnIndexOrThrow13);
                        int userActiveCount = query.getInt(columnIndexOrThrow14);
                        boolean deleted = query.getInt(columnIndexOrThrow15) != 0;
                        FileAttachmentServer avatar = (query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17)
                                && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)
                                && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                                && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23)
                                && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25))
                                ? null
                                : new FileAttachmentServer(query.getLong(columnIndexOrThrow16),
                                        GroupDaoImpl.this.__urlListConverter.split(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)),
                                        query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18),
                                        new MetaInfo(query.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow19)),
                                                query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20)),
                                                query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21),
                                                query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22),
                                                query.getLong(columnIndexOrThrow23),
                                                query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)),
                                                GroupDaoImpl.this.__metaInfoAlternativeConverter.toMetaInfo(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25))));
                        arrayList.add(new GroupModel(id, orgId, chatId, authorId, title, description, purpose, rules, avatar,
                                policy, structure, tag, created, userCount, userActiveCount, deleted));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Sets or clears the soft-delete flag on every group whose id is in list, in one transaction;
     * list holds Long ids.
     */
    @Override
    public void setGroupsDeleted(List list, boolean z) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("UPDATE groups SET deleted = ");
        stringBuilder.append("?");
        stringBuilder.append(" WHERE id IN (");
        StringUtil.appendPlaceholders(stringBuilder, list.size());
        stringBuilder.append(")");
        // A statement is compiled per call instead of shared, because the number of placeholders
        // changes with the list size.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(stringBuilder.toString());
        // The flag takes index 1 and the ids follow from index 2. Example: ids [5, 8] with z true
        // bind 1, 5 and 8.
        compileStatement.bindLong(1, z ? 1 : 0);
        int i = 2;
        for (Long l : (List<Long>) list) {
            // A null id binds NULL and updates nothing; an empty list yields IN (), so no rows
            // change.
            if (l == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        // Binding happens before the transaction opens; only the execute runs inside it, and any
        // failure there rolls back.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces all given members in one transaction; if any row fails, none of the
     * batch is kept.
     */
    @Override
    public void insertMembers(List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGroupMember.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Emits every chat whose parentId is j, type is i and orgId is j2, and re-emits when chats
     * changes.
     */
    @Override
    public Flowable<List<ChatModel>> observeGroupChat(long j, long j2, int i) {
        // DISTINCT * removes only rows identical in every column; with a unique id column it
        // changes nothing.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT * FROM chats WHERE parentId = ? AND type = ? AND orgId = ?", 3);
        // Binding follows the SQL order parentId, type, orgId, so i goes to the second slot and j2
        // to the third.
        acquire.bindLong(1, j);
        acquire.bindLong(2, i);
        acquire.bindLong(3, j2);
        return RxRoom.createFlowable(this.__db, false, new String[]{"chats"}, new Callable<List<ChatModel>>() {
            @Override
            public List<ChatModel> call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "parentId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isMuted");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unreadCount");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "unreadMentionCount");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "messageCount");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "firstUnreadMessageId");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                    List<ChatModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ChatModel chatModel = new ChatModel();
                        chatModel.setId(query.getLong(columnIndexOrThrow));
                        chatModel.setOrgId(query.getLong(columnIndexOrThrow2));
                        chatModel.setParentId(query.getLong(columnIndexOrThrow3));
                        chatModel.setMuted(query.getInt(columnIndexOrThrow4) != 0);
                        chatModel.setUnreadCount(query.getInt(columnIndexOrThrow5));
                        chatModel.setUnreadMentionCount(query.getInt(columnIndexOrThrow6));
                        chatModel.setMessageCount(query.getInt(columnIndexOrThrow7));
                        chatModel.setCreated(query.getLong(columnIndexOrThrow8));
                        chatModel.setType(GroupDaoImpl.this.__chatTypeConverter.fromOrdinal(query.getInt(columnIndexOrThrow9)));
                        chatModel.setFirstUnreadMessageId(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        chatModel.setDraft(GroupDaoImpl.this.__draftConverter.fromJson(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11)));
                        arrayList.add(chatModel);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Defers the blocking id lookup to subscription time; a null result completes the Maybe empty,
     * as for findGroupMaybe.
     */
    @Override
    public Maybe<GroupModel> findGroupById(final long groupId) {
        return Maybe.fromCallable(new Callable<GroupModel>() {
            @Override
            public GroupModel call() throws Exception {
                // Each subscription runs a fresh query, acquired and released inside the blocking
                // method, so nothing waits for finalization here.
                return findGroupByIdBlocking(groupId);
            }
        });
    }

    /**
     * Emits the membership row of userId in groupId, or completes empty when there is none; the
     * query is bound now and runs on each subscription.
     */
    @Override
    public Maybe<GroupMember> findGroupMembers(final long groupId, final long userId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM group_members WHERE groupId = ? AND userId = ?", 2);
        acquire.bindLong(1, groupId);
        acquire.bindLong(2, userId);
        return Maybe.fromCallable(new Callable<GroupMember>() {
            @Override
            public GroupMember call() throws Exception {
                Cursor query = DBUtil.query(GroupDaoImpl.this.__db, acquire, false, null);
                try {
                    // No row means no membership: returning null completes the Maybe empty.
                    if (!query.moveToFirst()) {
                        return null;
                    }
                    // Column indexes are looked up by name for this single row; status and role
                    // are decoded by the same converters the insert adapter used.
                    return new GroupMember(query.getLong(CursorUtil.getColumnIndexOrThrow(query, "id")), query.getLong(CursorUtil.getColumnIndexOrThrow(query, "groupId")), query.getLong(CursorUtil.getColumnIndexOrThrow(query, "userId")), GroupDaoImpl.this.__statusConverter.fromOrdinal(query.getInt(CursorUtil.getColumnIndexOrThrow(query, "status"))), GroupDaoImpl.this.__roleConverter.fromOrdinal(query.getInt(CursorUtil.getColumnIndexOrThrow(query, "role"))));
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage collected, because the bound query
                // must stay usable for every later subscription.
                acquire.release();
            }
        });
    }
}
