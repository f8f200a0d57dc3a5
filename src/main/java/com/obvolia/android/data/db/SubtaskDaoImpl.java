/*
 * Stores subtask rows in SQLite through Room and reads them back as subtasks joined with their
 * author, assignee, linked proxy_component rows and full assignee profiles. Writes go through
 * prebuilt insertion, update and delete statements, each wrapped in its own transaction and
 * refused on the main thread. Reads run one query against subtask, collect the foreign keys into
 * LongSparseArray maps, fill those maps with batched IN queries, and then build the results in a
 * second pass over the same cursor. Full profiles nest further: users lead to user_organization
 * rows, which in turn pull organizations, jobs, departments and supervisor users. Both observe
 * methods return Flowables that rerun the whole read whenever any of seven tables changes.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.DepartmentModel;
import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.MetaInfoAlternative;
import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.ProxyComponent;
import com.obvolia.android.models.db.SubtaskModel;
import com.obvolia.android.models.db.SubtaskStatus;
import com.obvolia.android.models.db.UnreadCount;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.db.UserOrganization;
import com.obvolia.android.models.domain.FullProfile;
import com.obvolia.android.models.domain.SubtaskWithRelations;
import com.obvolia.android.models.domain.UserWithOverrides;
import com.obvolia.android.models.server.FileAttachmentServer;
import com.obvolia.android.models.server.Overrides;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.collection.LongSparseArray;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

/**
 * Implements SubtaskDao over one RoomDatabase. Every adapter, statement and converter is created
 * once per instance and reused by every call, so all methods of one DAO share the same compiled
 * statements and converter objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubtaskDaoImpl implements SubtaskDao {
  // Database handle given to every adapter and statement. Thread checks, transactions and queries
  // all go through it, so each write method opens and closes its own transaction on this object.
  private final RoomDatabase __db;

  // Compiles its INSERT OR REPLACE once and rebinds it for each entity. Because of REPLACE, a row
  // whose id already exists is removed and written again instead of failing with a conflict error.
  private final EntityInsertionAdapter<SubtaskModel> __insertionAdapterOfSubtaskModel;

  // Deletes by the entity's id alone. None of the other fields of the model passed in play any
  // part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<SubtaskModel> __deletionAdapterOfSubtaskModel;

  // Rewrites all fourteen columns of the row whose id matches the model. The OR REPLACE clause
  // settles a unique-constraint clash by removing the clashing row instead of throwing.
  private final EntityDeletionOrUpdateAdapter<SubtaskModel> __updateAdapterOfSubtaskModel;

  // Shared statement behind deleteById. Each call acquires it, binds it, runs it and releases it,
  // so the compiled SQL is reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Maps SubtaskStatus to and from the integer kept in the status column. Writes call toOrdinal
  // and reads call fromOrdinal, so the two must stay inverse or a stored row reads back as a
  // different status.
  private final SubtaskStatusConverter subtaskStatusConverter = new SubtaskStatusConverter();

  // Splits the single stored urls string into the List<String> handed to FileAttachmentServer. It
  // is used for user avatars and for both organization images.
  private final LinksConverter urlListConverter = new LinksConverter();

  // Turns the stored alternatives string into the list of MetaInfoAlternative placed in each
  // decoded image's MetaInfo.
  private final MetaInfoAlternativeConverter metaInfoConverter = new MetaInfoAlternativeConverter();

  // Decodes the integer users.status column into the status set on each UserModel. Both user
  // lookups in this class use it.
  private final UserStatusConverter userStatusConverter = new UserStatusConverter();

  // Splits the users.skills text into the value passed to setSkills. A NULL column reaches split
  // as null, so the converter decides what an absent skills value becomes.
  private final IdsConverter skillsConverter = new IdsConverter();

  // Decodes two different columns, organizations.status and user_organization.orgStatus. Both must
  // therefore use the same integer encoding.
  private final OrganizationStatusConverter organizationStatusConverter = new OrganizationStatusConverter();

  // Builds the four statement holders over the given database. Each one only supplies SQL text and
  // binding code, so nothing is run against the database here.
  public SubtaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubtaskModel = new EntityInsertionAdapter<SubtaskModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The fourteen placeholders follow the column list in order. The bind method below fills
        // them by position, so adding a column means changing both this list and every index that
        // comes after it.
        return "INSERT OR REPLACE INTO `subtask` (`id`,`cardId`,`authorId`,`status`,`title`,`description`,`fromDate`,`dueDate`,`showTime`,`timeEstimate`,`doneDate`,`assignee`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, SubtaskModel value) {
        // Positions 1 to 3 come from primitive longs and are always bound. The nullable fields
        // that follow get bindNull when absent, so the column stores NULL rather than a default
        // number.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        stmt.bindLong(3, value.getAuthorId());
        // The status is stored as the converter's integer, not as text. Any reader of this table
        // has to decode it with the same converter.
        stmt.bindLong(4, subtaskStatusConverter.toOrdinal(value.getStatus()));
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getFromDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFromDate());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDueDate());
        }
        // SQLite has no boolean column type, so showTime is stored as 1 for true and 0 for false.
        final int _tmp_7;
        _tmp_7 = value.getShowTime() ? 1 : 0;
        stmt.bindLong(9, _tmp_7);
        if (value.getTimeEstimate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTimeEstimate());
        }
        if (value.getDoneDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDoneDate());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAssignee());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getUpdatedAt());
        }
      }
    };
    this.__deletionAdapterOfSubtaskModel = new EntityDeletionOrUpdateAdapter<SubtaskModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `subtask` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, SubtaskModel value) {
        // Only the id is bound. A model whose other fields are out of date still removes the right
        // row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSubtaskModel = new EntityDeletionOrUpdateAdapter<SubtaskModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen placeholders in total: fourteen SET values plus the WHERE id. The id column is
        // set to the same value it is matched on, so this statement cannot move a row to a new id.
        return "UPDATE OR REPLACE `subtask` SET `id` = ?,`cardId` = ?,`authorId` = ?,`status` = ?,`title` = ?,`description` = ?,`fromDate` = ?,`dueDate` = ?,`showTime` = ?,`timeEstimate` = ?,`doneDate` = ?,`assignee` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, SubtaskModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        stmt.bindLong(3, value.getAuthorId());
        // The status is written through the same converter as on insert, so updated rows decode
        // the same way as inserted ones.
        stmt.bindLong(4, subtaskStatusConverter.toOrdinal(value.getStatus()));
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getFromDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFromDate());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDueDate());
        }
        // The same 1 or 0 encoding as on insert keeps reads of showTime consistent whichever path
        // wrote the row.
        final int _tmp_7;
        _tmp_7 = value.getShowTime() ? 1 : 0;
        stmt.bindLong(9, _tmp_7);
        if (value.getTimeEstimate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTimeEstimate());
        }
        if (value.getDoneDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDoneDate());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAssignee());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getUpdatedAt());
        }
        // Position 15 feeds the WHERE clause. A model whose id matches no row updates nothing, and
        // no error is raised.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A plain delete keyed only by id. It is kept apart from the entity adapter, so callers
        // need only the number and not a whole model.
        final String _query = "DELETE FROM subtask WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SubtaskModel subtask) {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries. The check runs before any transaction opens, so a refused call leaves nothing half
    // done.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row id of the written row. The transaction commits
      // only if setTransactionSuccessful is reached, so an exception here rolls the insert back in
      // endTransaction.
      final long _result = __insertionAdapterOfSubtaskModel.insertAndReturnId(subtask);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<SubtaskModel> subtasks) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All models are written inside one transaction, so either every row lands or none does. The
      // returned ids follow the order of the input list, and an empty list writes nothing and
      // returns an empty list.
      final List<Long> _result = __insertionAdapterOfSubtaskModel.insertAndReturnIdsList(subtasks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SubtaskModel subtask) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, but that count is dropped here. Callers
      // therefore cannot tell whether a row with the model's id existed.
      __updateAdapterOfSubtaskModel.handle(subtask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long subtaskId) {
    __db.assertNotMainThread();
    // Borrows the shared compiled statement. The outer finally hands it back even when the delete
    // throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens. The value is held by the statement, not by the
    // transaction, so this order is harmless.
    _stmt.bindLong(_argIndex, subtaskId);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id that does not exist changes zero rows, and the transaction still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Flowable<SubtaskWithRelations> observeById(final long subtaskId) {
    // Selects by id with SELECT *, so the column positions depend on the table layout and are
    // looked up by name below.
    final String _sql = "SELECT * FROM subtask WHERE id = ?";
    // The bound query is acquired once per call to this method and reused for every rerun of the
    // returned Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subtaskId);
    // The table list decides when the query reruns. A change to any of these seven tables, not
    // just subtask, triggers a fresh read, because the author, assignee, comments and profiles all
    // come from them. Passing false means a rerun is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"users",
        "proxy_component",
        "organizations","jobs","departments","user_organization","subtask"}, new Callable<SubtaskWithRelations>() {
      @Override
      public SubtaskWithRelations call() throws Exception {
        // maySort is true, which lets the library hand back a cursor that can safely be walked
        // twice. The code below rewinds it after collecting keys.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Columns are found by name because SELECT * leaves their order to the table definition.
          // A missing column throws at once instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfTimeEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEstimate");
          final int _cursorIndexOfDoneDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneDate");
          final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Each map starts with keys and null values only. The fetch helpers below replace the
          // values in place, and any key left unmatched stays null.
          final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
          final LongSparseArray<UserModel> _collectionAssignee = new LongSparseArray<UserModel>();
          final LongSparseArray<ArrayList<ProxyComponent>> _collectionComments = new LongSparseArray<ArrayList<ProxyComponent>>();
          final LongSparseArray<ArrayList<FullProfile>> _collectionAssigneeProfiles = new LongSparseArray<ArrayList<FullProfile>>();
          // The first pass only collects keys. A subtask with a NULL assignee adds nothing to
          // either assignee map, so no user lookup is made for it.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            _collectionAuthor.put(_tmpKey, null);
            final Long _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            if (_tmpKey_1 != null) {
              _collectionAssignee.put(_tmpKey_1, null);
            }
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            // Comment lists are keyed by subtask id. They are filled with the proxy_component rows
            // whose componentId equals that id.
            if (!_collectionComments.containsKey(_tmpKey_2)) {
              _collectionComments.put(_tmpKey_2, new ArrayList<ProxyComponent>());
            }
            final Long _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            if (_tmpKey_3 != null) {
              // containsKey keeps exactly one list per assignee id. Rows that share an assignee
              // share that single list instance.
              if (!_collectionAssigneeProfiles.containsKey(_tmpKey_3)) {
                _collectionAssigneeProfiles.put(_tmpKey_3, new ArrayList<FullProfile>());
              }
            }
          }
          // Rewinds to before the first row, so the second pass can start with moveToFirst and
          // read the same rows again.
          _cursor.moveToPosition(-1);
          // Author and assignee use separate maps, even though both read users. Each helper call
          // issues its own IN query, so a user who is both author and assignee is fetched twice.
          __fetchRelationshipUsersAsUserModel(_collectionAuthor);
          __fetchRelationshipUsersAsUserModel(_collectionAssignee);
          __fetchRelationshipProxyComponentAsProxyComponent(_collectionComments);
          // The profile fetch nests further lookups on user_organization and related tables, so
          // this call may issue several queries.
          __fetchRelationshipUsersAsFullProfile(_collectionAssigneeProfiles);
          final SubtaskWithRelations _result;
          // Only the first row becomes the result. With no row the callable returns null, and
          // RxRoom does not emit for a null result, so subscribers see nothing until the subtask
          // exists.
          if (_cursor.moveToFirst()) {
            final SubtaskModel _tmpSubtask;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCardId;
            _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            final SubtaskStatus _tmpStatus;
            final int __converted_status;
            __converted_status = _cursor.getInt(_cursorIndexOfStatus);
            // fromOrdinal receives the raw stored integer. What happens for a value outside the
            // enum's range depends on the converter.
            _tmpStatus = subtaskStatusConverter.fromOrdinal(__converted_status);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpFromDate;
            if (_cursor.isNull(_cursorIndexOfFromDate)) {
              _tmpFromDate = null;
            } else {
              _tmpFromDate = _cursor.getLong(_cursorIndexOfFromDate);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final boolean _tmpShowTime;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowTime);
            // Any non-zero stored value reads as true. For example, a stored 2 comes back as true
            // and is rewritten as 1 the next time the model is saved.
            _tmpShowTime = _tmp_2 != 0;
            final Long _tmpTimeEstimate;
            if (_cursor.isNull(_cursorIndexOfTimeEstimate)) {
              _tmpTimeEstimate = null;
            } else {
              _tmpTimeEstimate = _cursor.getLong(_cursorIndexOfTimeEstimate);
            }
            final Long _tmpDoneDate;
            if (_cursor.isNull(_cursorIndexOfDoneDate)) {
              _tmpDoneDate = null;
            } else {
              _tmpDoneDate = _cursor.getLong(_cursorIndexOfDoneDate);
            }
            final Long _tmpAssignee;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpAssignee = null;
            } else {
              _tmpAssignee = _cursor.getLong(_cursorIndexOfAssignee);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // The SubtaskModel constructor takes the fourteen columns in table order, matching the
            // order of the insert column list.
            _tmpSubtask = new SubtaskModel(_tmpId,_tmpCardId,_tmpAuthorId,_tmpStatus,_tmpTitle,_tmpDescription,_tmpFromDate,_tmpDueDate,_tmpShowTime,_tmpTimeEstimate,_tmpDoneDate,_tmpAssignee,_tmpCreatedAt,_tmpUpdatedAt);
            final UserModel _tmpAuthor;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfAuthorId);
            // Reads the author that the fetch placed in the map. If no users row has this id, the
            // value is still the null placeholder, and the author comes out null.
            _tmpAuthor = _collectionAuthor.get(_tmpKey_4);
            final UserModel _tmpAssignee_1;
            final Long _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            // A NULL assignee column gives no assignee object. An assignee id with no matching
            // user also gives null, so the two cases look the same to callers.
            if (_tmpKey_5 != null) {
              _tmpAssignee_1 = _collectionAssignee.get(_tmpKey_5);
            } else {
              _tmpAssignee_1 = null;
            }
            final ArrayList<ProxyComponent> _tmpComments;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            // Never null here, because the first pass put an empty list for every subtask id. A
            // subtask with no matching proxy_component rows therefore gets an empty list.
            _tmpComments = _collectionComments.get(_tmpKey_6);
            final ArrayList<FullProfile> _tmpAssigneeProfiles;
            final Long _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            // With no assignee, a new empty list is built instead of null, so callers always
            // receive a list. With an assignee, it is the shared list from the map.
            if (_tmpKey_7 != null) {
              _tmpAssigneeProfiles = _collectionAssigneeProfiles.get(_tmpKey_7);
            } else {
              _tmpAssigneeProfiles = new ArrayList<FullProfile>();
            }
            _result = new SubtaskWithRelations(_tmpSubtask,_tmpAuthor,_tmpAssignee_1,_tmpComments,_tmpAssigneeProfiles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is reused for every rerun of the Flowable. It goes back to the pool
      // only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<SubtaskWithRelations>> observeByCardId(final long cardId) {
    // Same assembly as observeById, but over every subtask of one card. The relation maps cover
    // all rows at once, so each relation is fetched in batches once per emission rather than once
    // per subtask.
    final String _sql = "SELECT * FROM subtask WHERE cardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    // Reruns on the same seven tables as observeById. A card with no subtasks emits an empty list,
    // because a list is never null, unlike the single-item stream.
    return RxRoom.createFlowable(__db, false, new String[] {"users",
        "proxy_component",
        "organizations","jobs","departments","user_organization","subtask"}, new Callable<List<SubtaskWithRelations>>() {
      @Override
      public List<SubtaskWithRelations> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfTimeEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEstimate");
          final int _cursorIndexOfDoneDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneDate");
          final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Keys from all rows go into one map per relation, and repeated ids collapse into one
          // key. For example, a card with ten subtasks by three authors needs one users query that
          // binds three ids.
          final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
          final LongSparseArray<UserModel> _collectionAssignee = new LongSparseArray<UserModel>();
          final LongSparseArray<ArrayList<ProxyComponent>> _collectionComments = new LongSparseArray<ArrayList<ProxyComponent>>();
          final LongSparseArray<ArrayList<FullProfile>> _collectionAssigneeProfiles = new LongSparseArray<ArrayList<FullProfile>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            _collectionAuthor.put(_tmpKey, null);
            final Long _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            if (_tmpKey_1 != null) {
              _collectionAssignee.put(_tmpKey_1, null);
            }
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionComments.containsKey(_tmpKey_2)) {
              _collectionComments.put(_tmpKey_2, new ArrayList<ProxyComponent>());
            }
            final Long _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            if (_tmpKey_3 != null) {
              if (!_collectionAssigneeProfiles.containsKey(_tmpKey_3)) {
                _collectionAssigneeProfiles.put(_tmpKey_3, new ArrayList<FullProfile>());
              }
            }
          }
          // Rewinds so the building loop below can use moveToNext from the start.
          _cursor.moveToPosition(-1);
          __fetchRelationshipUsersAsUserModel(_collectionAuthor);
          __fetchRelationshipUsersAsUserModel(_collectionAssignee);
          __fetchRelationshipProxyComponentAsProxyComponent(_collectionComments);
          __fetchRelationshipUsersAsFullProfile(_collectionAssigneeProfiles);
          // Sized from the row count, and rows are appended in cursor order. No ORDER BY is given,
          // so that order is whatever SQLite returns.
          final List<SubtaskWithRelations> _result = new ArrayList<SubtaskWithRelations>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubtaskWithRelations _item;
            final SubtaskModel _tmpSubtask;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCardId;
            _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            final SubtaskStatus _tmpStatus;
            final int __converted_status;
            __converted_status = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = subtaskStatusConverter.fromOrdinal(__converted_status);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpFromDate;
            if (_cursor.isNull(_cursorIndexOfFromDate)) {
              _tmpFromDate = null;
            } else {
              _tmpFromDate = _cursor.getLong(_cursorIndexOfFromDate);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final boolean _tmpShowTime;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowTime);
            _tmpShowTime = _tmp_2 != 0;
            final Long _tmpTimeEstimate;
            if (_cursor.isNull(_cursorIndexOfTimeEstimate)) {
              _tmpTimeEstimate = null;
            } else {
              _tmpTimeEstimate = _cursor.getLong(_cursorIndexOfTimeEstimate);
            }
            final Long _tmpDoneDate;
            if (_cursor.isNull(_cursorIndexOfDoneDate)) {
              _tmpDoneDate = null;
            } else {
              _tmpDoneDate = _cursor.getLong(_cursorIndexOfDoneDate);
            }
            final Long _tmpAssignee;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpAssignee = null;
            } else {
              _tmpAssignee = _cursor.getLong(_cursorIndexOfAssignee);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpSubtask = new SubtaskModel(_tmpId,_tmpCardId,_tmpAuthorId,_tmpStatus,_tmpTitle,_tmpDescription,_tmpFromDate,_tmpDueDate,_tmpShowTime,_tmpTimeEstimate,_tmpDoneDate,_tmpAssignee,_tmpCreatedAt,_tmpUpdatedAt);
            final UserModel _tmpAuthor;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfAuthorId);
            // Subtasks that share an author get the same UserModel instance from the map. A change
            // made to one result's author therefore shows on all of them.
            _tmpAuthor = _collectionAuthor.get(_tmpKey_4);
            final UserModel _tmpAssignee_1;
            final Long _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            if (_tmpKey_5 != null) {
              _tmpAssignee_1 = _collectionAssignee.get(_tmpKey_5);
            } else {
              _tmpAssignee_1 = null;
            }
            final ArrayList<ProxyComponent> _tmpComments;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            // Keyed by this row's own id, so each subtask gets its own comment list.
            _tmpComments = _collectionComments.get(_tmpKey_6);
            final ArrayList<FullProfile> _tmpAssigneeProfiles;
            final Long _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfAssignee)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfAssignee);
            }
            if (_tmpKey_7 != null) {
              _tmpAssigneeProfiles = _collectionAssigneeProfiles.get(_tmpKey_7);
            } else {
              // Each subtask without an assignee gets its own new empty list. Subtasks with the
              // same assignee share one list from the map.
              _tmpAssigneeProfiles = new ArrayList<FullProfile>();
            }
            _item = new SubtaskWithRelations(_tmpSubtask,_tmpAuthor,_tmpAssignee_1,_tmpComments,_tmpAssigneeProfiles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to the pool once the Flowable's callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills a map of user ids to UserModel in place. Keys arrive with null values and leave with the
  // matching user, or still null when no row has that id. Authors, assignees and supervisors all
  // go through here.
  private void __fetchRelationshipUsersAsUserModel(
      @NonNull final LongSparseArray<UserModel> _map) {
    // With no keys there is nothing to look up, so no query runs and the map stays as it is.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind. Above
    // RoomDatabase.MAX_BIND_PARAMETER_CNT, the keys are split into chunks and this method reruns
    // on each chunk. For example, 2,500 keys run as three queries of 999, 999 and 502. With false,
    // the results of each chunk are copied back into the original map, because the values are
    // single objects rather than lists filled in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipUsersAsUserModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly, so their positions are fixed. The constant indexes below
    // depend on this exact order.
    _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key, so the number of bound values equals the
    // map size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The zero counts the query's own parameters before the IN list, of which there are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      // keyAt walks the keys in the map's sorted order. Each key gets exactly one slot, starting
      // at position 1.
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maySort is false because this cursor is read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the id column cannot be found, the method returns early and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEmail = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfUsername = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfLastName = 4;
      final int _cursorIndexOfStatus = 5;
      final int _cursorIndexOfPhone = 6;
      final int _cursorIndexOfBio = 7;
      final int _cursorIndexOfSkills = 8;
      final int _cursorIndexOfShowMyPhone = 9;
      final int _cursorIndexOfRegistrationDate = 10;
      final int _cursorIndexOfIsBot = 11;
      final int _cursorIndexOfAttachmentId = 12;
      final int _cursorIndexOfUrls = 13;
      final int _cursorIndexOfUrl = 14;
      final int _cursorIndexOfWidth = 15;
      final int _cursorIndexOfHeight = 16;
      final int _cursorIndexOfContentType = 17;
      final int _cursorIndexOfFile = 18;
      final int _cursorIndexOfSize = 19;
      final int _cursorIndexOfDuration = 20;
      final int _cursorIndexOfAlternatives = 21;
      // Rows whose id is not a requested key are skipped. Values are placed by id, so a later row
      // with the same id would overwrite an earlier one.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final UserModel _item_1;
          final FileAttachmentServer _tmpFileAttachmentServer;
          // The avatar counts as absent only when all ten of its columns are NULL. One non-NULL
          // column is enough to build a FileAttachmentServer from whatever is stored.
          if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfAttachmentId);
            final List<String> _tmpUrls;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUrls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUrls);
            }
            // split receives null for a NULL urls column, so the resulting list is whatever the
            // converter returns for null.
            _tmpUrls = urlListConverter.split(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final MetaInfo _tmpMetaInfo;
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final long _tmpSize;
            // size is read as a primitive long with no NULL check, unlike width, height and
            // duration, which become null Integers.
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final List<MetaInfoAlternative> _tmpAlternatives;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlternatives)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
            }
            _tmpAlternatives = metaInfoConverter.toMetaInfo(_tmp_1);
            _tmpMetaInfo = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpFileAttachmentServer = new FileAttachmentServer(_tmpId,_tmpUrls,_tmpUrl,_tmpMetaInfo);
          } else {
            _tmpFileAttachmentServer = null;
          }
          // UserModel is filled through setters rather than a constructor. Each nullable text
          // column is set to null explicitly when NULL.
          _item_1 = new UserModel();
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _item_1.setEmail(null);
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfEmail);
            _item_1.setEmail(_tmp_2);
          }
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId_1);
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _item_1.setUsername(null);
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUsername);
            _item_1.setUsername(_tmp_3);
          }
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _item_1.setFirstName(null);
          } else {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.setFirstName(_tmp_4);
          }
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _item_1.setLastName(null);
          } else {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfLastName);
            _item_1.setLastName(_tmp_5);
          }
          final int __converted_status;
          __converted_status = _cursor.getInt(_cursorIndexOfStatus);
          // The status integer is passed to the converter without a NULL check.
          _item_1.setStatus(userStatusConverter.fromOrdinal(__converted_status));
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _item_1.setPhone(null);
          } else {
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPhone);
            _item_1.setPhone(_tmp_6);
          }
          if (_cursor.isNull(_cursorIndexOfBio)) {
            _item_1.setBio(null);
          } else {
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfBio);
            _item_1.setBio(_tmp_7);
          }
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfSkills)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfSkills);
          }
          _item_1.setSkills(skillsConverter.split(_tmp_8));
          final boolean _tmpShowMyPhone;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfShowMyPhone);
          // Any non-zero integer reads as true, the same rule used for every boolean column in
          // this class.
          _tmpShowMyPhone = _tmp_9 != 0;
          _item_1.setShowMyPhone(_tmpShowMyPhone);
          final long _tmpRegistrationDate;
          _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
          _item_1.setRegistrationDate(_tmpRegistrationDate);
          final boolean _tmpIsBot;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsBot);
          _tmpIsBot = _tmp_10 != 0;
          _item_1.setBot(_tmpIsBot);
          _item_1.setAvatar(_tmpFileAttachmentServer);
          // Replaces the null placeholder under the same key. This is the value callers read back
          // after the method returns.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends proxy_component rows to the list stored under their componentId. The lists must
  // already exist in the map, because rows whose key has no list are dropped.
  private void __fetchRelationshipProxyComponentAsProxyComponent(
      @NonNull final LongSparseArray<ArrayList<ProxyComponent>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true marks list values. Each chunk holds the same list objects as the full map, so rows
      // added while a chunk is processed already appear in the caller's lists.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipProxyComponentAsProxyComponent(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on componentId, not id, so each key collects every row that points at that
    // component, however many there are.
    _stringBuilder.append("SELECT `id`,`cardId`,`type`,`componentId`,`position` FROM `proxy_component` WHERE `componentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If componentId cannot be found, the method returns early and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "componentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCardId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfComponentId = 3;
      final int _cursorIndexOfPosition = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A component with no rows keeps the empty list it came in with.
        final ArrayList<ProxyComponent> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ProxyComponent _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final long _tmpComponentId;
          _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
          final float _tmpPosition;
          // position is read as a float with no NULL check. The order of the collected rows
          // follows the cursor, not this value.
          _tmpPosition = _cursor.getFloat(_cursorIndexOfPosition);
          _item_1 = new ProxyComponent(_tmpId,_tmpCardId,_tmpType,_tmpComponentId,_tmpPosition);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Builds FullProfile entries for each requested user id. Each one pairs the UserModel with every
  // user_organization row for that user. A nested fetch runs before the profiles are built, so one
  // call issues at least two queries when any user row is found.
  private void __fetchRelationshipUsersAsFullProfile(
      @NonNull final LongSparseArray<ArrayList<FullProfile>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true again, because the values are lists filled in place and shared between the chunk and
      // the full map.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipUsersAsFullProfile(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maySort is true here because this cursor is walked twice: once to collect user ids for the
    // overrides, and once to build the profiles.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final LongSparseArray<ArrayList<UserWithOverrides>> _collectionUserOverridesList = new LongSparseArray<ArrayList<UserWithOverrides>>();
      while (_cursor.moveToNext()) {
        // Column 1 is id in the SELECT order, so this is the user id that keys the overrides map.
        final long _tmpKey = _cursor.getLong(1);
        if (!_collectionUserOverridesList.containsKey(_tmpKey)) {
          _collectionUserOverridesList.put(_tmpKey, new ArrayList<UserWithOverrides>());
        }
      }
      // Rewinds so the second pass reads the same rows after the overrides are filled.
      _cursor.moveToPosition(-1);
      // Must run before the second pass. It fills each user's override list, so the profiles built
      // below receive finished lists.
      __fetchRelationshipUserOrganizationAsUserWithOverrides(_collectionUserOverridesList);
      final int _cursorIndexOfEmail = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfUsername = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfLastName = 4;
      final int _cursorIndexOfStatus = 5;
      final int _cursorIndexOfPhone = 6;
      final int _cursorIndexOfBio = 7;
      final int _cursorIndexOfSkills = 8;
      final int _cursorIndexOfShowMyPhone = 9;
      final int _cursorIndexOfRegistrationDate = 10;
      final int _cursorIndexOfIsBot = 11;
      final int _cursorIndexOfAttachmentId = 12;
      final int _cursorIndexOfUrls = 13;
      final int _cursorIndexOfUrl = 14;
      final int _cursorIndexOfWidth = 15;
      final int _cursorIndexOfHeight = 16;
      final int _cursorIndexOfContentType = 17;
      final int _cursorIndexOfFile = 18;
      final int _cursorIndexOfSize = 19;
      final int _cursorIndexOfDuration = 20;
      final int _cursorIndexOfAlternatives = 21;
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // The value is a list, so each matching users row adds one FullProfile to it. Every
        // subtask that shares this assignee later reads that same list.
        final ArrayList<FullProfile> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final FullProfile _item_1;
          final UserModel _tmpUserModel;
          final FileAttachmentServer _tmpFileAttachmentServer;
          // Same all-NULL rule for the avatar as in the plain user lookup; one stored avatar
          // column is enough to build the attachment.
          if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfAttachmentId);
            final List<String> _tmpUrls;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUrls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUrls);
            }
            _tmpUrls = urlListConverter.split(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final MetaInfo _tmpMetaInfo;
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final List<MetaInfoAlternative> _tmpAlternatives;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlternatives)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
            }
            _tmpAlternatives = metaInfoConverter.toMetaInfo(_tmp_1);
            _tmpMetaInfo = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpFileAttachmentServer = new FileAttachmentServer(_tmpId,_tmpUrls,_tmpUrl,_tmpMetaInfo);
          } else {
            _tmpFileAttachmentServer = null;
          }
          _tmpUserModel = new UserModel();
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpUserModel.setEmail(null);
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfEmail);
            _tmpUserModel.setEmail(_tmp_2);
          }
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpUserModel.setId(_tmpId_1);
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUserModel.setUsername(null);
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUsername);
            _tmpUserModel.setUsername(_tmp_3);
          }
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpUserModel.setFirstName(null);
          } else {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFirstName);
            _tmpUserModel.setFirstName(_tmp_4);
          }
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpUserModel.setLastName(null);
          } else {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfLastName);
            _tmpUserModel.setLastName(_tmp_5);
          }
          final int __converted_status;
          __converted_status = _cursor.getInt(_cursorIndexOfStatus);
          _tmpUserModel.setStatus(userStatusConverter.fromOrdinal(__converted_status));
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpUserModel.setPhone(null);
          } else {
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPhone);
            _tmpUserModel.setPhone(_tmp_6);
          }
          if (_cursor.isNull(_cursorIndexOfBio)) {
            _tmpUserModel.setBio(null);
          } else {
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfBio);
            _tmpUserModel.setBio(_tmp_7);
          }
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfSkills)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfSkills);
          }
          _tmpUserModel.setSkills(skillsConverter.split(_tmp_8));
          final boolean _tmpShowMyPhone;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfShowMyPhone);
          _tmpShowMyPhone = _tmp_9 != 0;
          _tmpUserModel.setShowMyPhone(_tmpShowMyPhone);
          final long _tmpRegistrationDate;
          _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
          _tmpUserModel.setRegistrationDate(_tmpRegistrationDate);
          final boolean _tmpIsBot;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsBot);
          _tmpIsBot = _tmp_10 != 0;
          _tmpUserModel.setBot(_tmpIsBot);
          _tmpUserModel.setAvatar(_tmpFileAttachmentServer);
          final ArrayList<UserWithOverrides> _tmpUserOverridesListCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(1);
          // Always non-null for rows that reach here, because the first pass put an empty list
          // under every id in the cursor.
          _tmpUserOverridesListCollection = _collectionUserOverridesList.get(_tmpKey_2);
          // FullProfile is also filled through setters. The overrides list is passed over as is,
          // not copied.
          _item_1 = new FullProfile();
          _item_1.setUserModel(_tmpUserModel);
          _item_1.setUserOverrides(_tmpUserOverridesListCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map of job ids to JobModel in place, leaving null for ids without a jobs row. It is
  // reached only from the user_organization lookup.
  private void __fetchRelationshipJobsAsJobModel(
      @NonNull final LongSparseArray<JobModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false because each value is a single JobModel, so the chunk results are copied back into
      // the original map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipJobsAsJobModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four fixed columns, read by positions 0 to 3 below.
    _stringBuilder.append("SELECT `id`,`orgId`,`title`,`isDeleted` FROM `jobs` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrgId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfIsDeleted = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only requested ids are stored, and each one replaces its null placeholder.
        if (_map.containsKey(_tmpKey)) {
          final JobModel _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final boolean _tmpIsDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
          // isDeleted is stored as an integer; any non-zero value means true.
          _tmpIsDeleted = _tmp != 0;
          _item_1 = new JobModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpIsDeleted);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same shape as the job lookup, but against departments. Both tables are read with the same id,
  // orgId, title and isDeleted layout.
  private void __fetchRelationshipDepartmentsAsDepartmentModel(
      @NonNull final LongSparseArray<DepartmentModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipDepartmentsAsDepartmentModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four fixed columns, so the positional indexes below must follow this order.
    _stringBuilder.append("SELECT `id`,`orgId`,`title`,`isDeleted` FROM `departments` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrgId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfIsDeleted = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Ids not requested are skipped, and an id with no departments row keeps its null value.
        if (_map.containsKey(_tmpKey)) {
          final DepartmentModel _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final boolean _tmpIsDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp != 0;
          _item_1 = new DepartmentModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpIsDeleted);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map of organization ids to OrganizationModel in place. Each row carries three embedded
  // groups, an avatar image, unread counters and a welcome picture, and each group is built only
  // when at least one of its columns is non-NULL.
  private void __fetchRelationshipOrganizationsAsOrganizationModel(
      @NonNull final LongSparseArray<OrganizationModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipOrganizationsAsOrganizationModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirty-six columns in fixed order. The welcome picture columns carry a welcome_picture_
    // prefix so they do not collide with the avatar's columns of the same names, and their index
    // variables use the _1 suffix.
    _stringBuilder.append("SELECT `id`,`slug`,`title`,`description`,`domain`,`isDeleted`,`lastEventDate`,`creatorId`,`status`,`legalText`,`welcomeText`,`applyByLink`,`withModeration`,`generalChatId`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives`,`group`,`question`,`welcome_picture_attachmentId`,`welcome_picture_urls`,`welcome_picture_url`,`welcome_picture_width`,`welcome_picture_height`,`welcome_picture_contentType`,`welcome_picture_file`,`welcome_picture_size`,`welcome_picture_duration`,`welcome_picture_alternatives` FROM `organizations` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSlug = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfDomain = 4;
      final int _cursorIndexOfIsDeleted = 5;
      final int _cursorIndexOfLastEventDate = 6;
      final int _cursorIndexOfCreatorId = 7;
      final int _cursorIndexOfStatus = 8;
      final int _cursorIndexOfLegalText = 9;
      final int _cursorIndexOfWelcomeText = 10;
      final int _cursorIndexOfApplyByLink = 11;
      final int _cursorIndexOfWithModeration = 12;
      final int _cursorIndexOfGeneralChatId = 13;
      final int _cursorIndexOfAttachmentId = 14;
      final int _cursorIndexOfUrls = 15;
      final int _cursorIndexOfUrl = 16;
      final int _cursorIndexOfWidth = 17;
      final int _cursorIndexOfHeight = 18;
      final int _cursorIndexOfContentType = 19;
      final int _cursorIndexOfFile = 20;
      final int _cursorIndexOfSize = 21;
      final int _cursorIndexOfDuration = 22;
      final int _cursorIndexOfAlternatives = 23;
      final int _cursorIndexOfGroup = 24;
      final int _cursorIndexOfQuestion = 25;
      final int _cursorIndexOfAttachmentId_1 = 26;
      final int _cursorIndexOfUrls_1 = 27;
      final int _cursorIndexOfUrl_1 = 28;
      final int _cursorIndexOfWidth_1 = 29;
      final int _cursorIndexOfHeight_1 = 30;
      final int _cursorIndexOfContentType_1 = 31;
      final int _cursorIndexOfFile_1 = 32;
      final int _cursorIndexOfSize_1 = 33;
      final int _cursorIndexOfDuration_1 = 34;
      final int _cursorIndexOfAlternatives_1 = 35;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final OrganizationModel _item_1;
          final FileAttachmentServer _tmpAvatar;
          // The avatar is absent only when all ten of its columns at positions 14 to 23 are NULL.
          if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfAttachmentId);
            final List<String> _tmpUrls;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUrls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUrls);
            }
            _tmpUrls = urlListConverter.split(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final MetaInfo _tmpMetaInfo;
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final List<MetaInfoAlternative> _tmpAlternatives;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlternatives)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
            }
            _tmpAlternatives = metaInfoConverter.toMetaInfo(_tmp_1);
            _tmpMetaInfo = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpAvatar = new FileAttachmentServer(_tmpId,_tmpUrls,_tmpUrl,_tmpMetaInfo);
          } else {
            _tmpAvatar = null;
          }
          final UnreadCount _tmpUnreadCount;
          // UnreadCount is absent only when both counters are NULL. One stored counter is enough
          // to build it.
          if (!(_cursor.isNull(_cursorIndexOfGroup) && _cursor.isNull(_cursorIndexOfQuestion))) {
            final int _tmpGroup;
            _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
            final int _tmpQuestion;
            _tmpQuestion = _cursor.getInt(_cursorIndexOfQuestion);
            _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
          } else {
            _tmpUnreadCount = null;
          }
          final FileAttachmentServer _tmpWelcomePicture;
          // Same all-NULL rule as the avatar, applied to the ten prefixed columns at positions 26
          // to 35.
          if (!(_cursor.isNull(_cursorIndexOfAttachmentId_1) && _cursor.isNull(_cursorIndexOfUrls_1) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfWidth_1) && _cursor.isNull(_cursorIndexOfHeight_1) && _cursor.isNull(_cursorIndexOfContentType_1) && _cursor.isNull(_cursorIndexOfFile_1) && _cursor.isNull(_cursorIndexOfSize_1) && _cursor.isNull(_cursorIndexOfDuration_1) && _cursor.isNull(_cursorIndexOfAlternatives_1))) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfAttachmentId_1);
            final List<String> _tmpUrls_1;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUrls_1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUrls_1);
            }
            _tmpUrls_1 = urlListConverter.split(_tmp_2);
            final String _tmpUrl_1;
            if (_cursor.isNull(_cursorIndexOfUrl_1)) {
              _tmpUrl_1 = null;
            } else {
              _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
            }
            final MetaInfo _tmpMetaInfo_1;
            final Integer _tmpWidth_1;
            if (_cursor.isNull(_cursorIndexOfWidth_1)) {
              _tmpWidth_1 = null;
            } else {
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWidth_1);
            }
            final Integer _tmpHeight_1;
            if (_cursor.isNull(_cursorIndexOfHeight_1)) {
              _tmpHeight_1 = null;
            } else {
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight_1);
            }
            final String _tmpContentType_1;
            if (_cursor.isNull(_cursorIndexOfContentType_1)) {
              _tmpContentType_1 = null;
            } else {
              _tmpContentType_1 = _cursor.getString(_cursorIndexOfContentType_1);
            }
            final String _tmpFile_1;
            if (_cursor.isNull(_cursorIndexOfFile_1)) {
              _tmpFile_1 = null;
            } else {
              _tmpFile_1 = _cursor.getString(_cursorIndexOfFile_1);
            }
            final long _tmpSize_1;
            _tmpSize_1 = _cursor.getLong(_cursorIndexOfSize_1);
            final Integer _tmpDuration_1;
            if (_cursor.isNull(_cursorIndexOfDuration_1)) {
              _tmpDuration_1 = null;
            } else {
              _tmpDuration_1 = _cursor.getInt(_cursorIndexOfDuration_1);
            }
            final List<MetaInfoAlternative> _tmpAlternatives_1;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternatives_1)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternatives_1);
            }
            _tmpAlternatives_1 = metaInfoConverter.toMetaInfo(_tmp_3);
            _tmpMetaInfo_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
            _tmpWelcomePicture = new FileAttachmentServer(_tmpId_1,_tmpUrls_1,_tmpUrl_1,_tmpMetaInfo_1);
          } else {
            _tmpWelcomePicture = null;
          }
          // OrganizationModel is filled through setters. The three embedded objects are attached
          // after the plain fields.
          _item_1 = new OrganizationModel();
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId_2);
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            _item_1.setSlug(null);
          } else {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSlug);
            _item_1.setSlug(_tmp_4);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _item_1.setTitle(null);
          } else {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmp_5);
          }
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _item_1.setDescription(null);
          } else {
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmp_6);
          }
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _item_1.setDomain(null);
          } else {
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfDomain);
            _item_1.setDomain(_tmp_7);
          }
          final boolean _tmpIsDeleted;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_8 != 0;
          _item_1.setDeleted(_tmpIsDeleted);
          final long _tmpLastEventDate;
          _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
          _item_1.setLastEventDate(_tmpLastEventDate);
          final long _tmpCreatorId;
          _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
          _item_1.setCreatorId(_tmpCreatorId);
          final OrganizationStatus _tmpStatus;
          final int __converted_status;
          __converted_status = _cursor.getInt(_cursorIndexOfStatus);
          // Uses the same converter as user_organization.orgStatus below, so both columns share
          // one encoding.
          _tmpStatus = organizationStatusConverter.fromOrdinal(__converted_status);
          _item_1.setStatus(_tmpStatus);
          if (_cursor.isNull(_cursorIndexOfLegalText)) {
            _item_1.setLegalText(null);
          } else {
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLegalText);
            _item_1.setLegalText(_tmp_9);
          }
          if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
            _item_1.setWelcomeText(null);
          } else {
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfWelcomeText);
            _item_1.setWelcomeText(_tmp_10);
          }
          final boolean _tmpApplyByLink;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfApplyByLink);
          _tmpApplyByLink = _tmp_11 != 0;
          _item_1.setApplyByLink(_tmpApplyByLink);
          final boolean _tmpWithModeration;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfWithModeration);
          _tmpWithModeration = _tmp_12 != 0;
          _item_1.setWithModeration(_tmpWithModeration);
          final long _tmpGeneralChatId;
          _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
          _item_1.setGeneralChatId(_tmpGeneralChatId);
          _item_1.setAvatar(_tmpAvatar);
          _item_1.setUnreadCount(_tmpUnreadCount);
          _item_1.setWelcomePicture(_tmpWelcomePicture);
          // Replaces the null placeholder for this organization id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills lists of UserWithOverrides keyed by userId. Each entry joins one user_organization row
  // with its organization, job, department and supervisor. Called from the full-profile fetch, it
  // in turn calls four single-object lookups, the last of which reads users again for supervisors.
  private void __fetchRelationshipUserOrganizationAsUserWithOverrides(
      @NonNull final LongSparseArray<ArrayList<UserWithOverrides>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true because the values are lists shared between each chunk and the full map.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipUserOrganizationAsUserWithOverrides(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`userId`,`orgId`,`orgStatus`,`jobId`,`workEmail`,`departmentId`,`showMyPhone`,`supervisorId` FROM `user_organization` WHERE `userId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maySort is true because this cursor is also read twice, once for keys and once for building
    // entries.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are grouped by userId, so one user with three memberships gets three entries in one
      // list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final LongSparseArray<OrganizationModel> _collectionTarget = new LongSparseArray<OrganizationModel>();
      final LongSparseArray<JobModel> _collectionTarget_1 = new LongSparseArray<JobModel>();
      final LongSparseArray<DepartmentModel> _collectionTarget_2 = new LongSparseArray<DepartmentModel>();
      final LongSparseArray<UserModel> _collectionTarget_3 = new LongSparseArray<UserModel>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Raw indexes follow the SELECT order: 2 is orgId, 4 is jobId, 6 is departmentId and 8 is
        // supervisorId. orgId is read without a NULL check and always added, while the other three
        // are skipped when NULL.
        _tmpKey = _cursor.getLong(2);
        _collectionTarget.put(_tmpKey, null);
        final Long _tmpKey_1;
        if (_cursor.isNull(4)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(4);
        }
        if (_tmpKey_1 != null) {
          _collectionTarget_1.put(_tmpKey_1, null);
        }
        final Long _tmpKey_2;
        if (_cursor.isNull(6)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getLong(6);
        }
        if (_tmpKey_2 != null) {
          _collectionTarget_2.put(_tmpKey_2, null);
        }
        final Long _tmpKey_3;
        if (_cursor.isNull(8)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _cursor.getLong(8);
        }
        if (_tmpKey_3 != null) {
          _collectionTarget_3.put(_tmpKey_3, null);
        }
      }
      // Rewinds so the second pass can read the rows again after the lookups finish.
      _cursor.moveToPosition(-1);
      // All four lookups finish before the second pass, so each row picks its targets from maps
      // that are already filled.
      __fetchRelationshipOrganizationsAsOrganizationModel(_collectionTarget);
      __fetchRelationshipJobsAsJobModel(_collectionTarget_1);
      __fetchRelationshipDepartmentsAsDepartmentModel(_collectionTarget_2);
      __fetchRelationshipUsersAsUserModel(_collectionTarget_3);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfOrgId = 2;
      final int _cursorIndexOfOrgStatus = 3;
      final int _cursorIndexOfJobId = 4;
      final int _cursorIndexOfWorkEmail = 5;
      final int _cursorIndexOfDepartmentId = 6;
      final int _cursorIndexOfShowMyPhone = 7;
      final int _cursorIndexOfSupervisorId = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<UserWithOverrides> _tmpRelation = _map.get(_tmpKey_4);
        if (_tmpRelation != null) {
          final UserWithOverrides _item_1;
          final UserOrganization _tmpUserOrganization;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          final OrganizationStatus _tmpOrgStatus;
          final int __converted__tmpOrgStatus;
          __converted__tmpOrgStatus = _cursor.getInt(_cursorIndexOfOrgStatus);
          // orgStatus goes through the organization status converter, the same one used for
          // organizations.status.
          _tmpOrgStatus = organizationStatusConverter.fromOrdinal(__converted__tmpOrgStatus);
          final Overrides _tmpOverrides;
          // Overrides is null only when jobId, workEmail, departmentId, showMyPhone and
          // supervisorId are all NULL. showMyPhone counts toward that test even though it is then
          // read as a boolean.
          if (!(_cursor.isNull(_cursorIndexOfJobId) && _cursor.isNull(_cursorIndexOfWorkEmail) && _cursor.isNull(_cursorIndexOfDepartmentId) && _cursor.isNull(_cursorIndexOfShowMyPhone) && _cursor.isNull(_cursorIndexOfSupervisorId))) {
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            final String _tmpWorkEmail;
            if (_cursor.isNull(_cursorIndexOfWorkEmail)) {
              _tmpWorkEmail = null;
            } else {
              _tmpWorkEmail = _cursor.getString(_cursorIndexOfWorkEmail);
            }
            final Long _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
            }
            final boolean _tmpShowMyPhone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowMyPhone);
            _tmpShowMyPhone = _tmp != 0;
            final Long _tmpSupervisorId;
            if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
              _tmpSupervisorId = null;
            } else {
              _tmpSupervisorId = _cursor.getLong(_cursorIndexOfSupervisorId);
            }
            _tmpOverrides = new Overrides(_tmpJobId,_tmpWorkEmail,_tmpDepartmentId,_tmpShowMyPhone,_tmpSupervisorId);
          } else {
            _tmpOverrides = null;
          }
          _tmpUserOrganization = new UserOrganization(_tmpId,_tmpUserId,_tmpOrgId,_tmpOrgStatus,_tmpOverrides);
          final OrganizationModel _tmpOrg;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfOrgId);
          // An orgId with no organizations row gives a null organization.
          _tmpOrg = _collectionTarget.get(_tmpKey_5);
          final JobModel _tmpJob;
          final Long _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfJobId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfJobId);
          }
          // Job, department and supervisor are taken from the lookup maps on their own, whether or
          // not Overrides was built. All three read the same columns that Overrides was built
          // from.
          if (_tmpKey_6 != null) {
            _tmpJob = _collectionTarget_1.get(_tmpKey_6);
          } else {
            _tmpJob = null;
          }
          final DepartmentModel _tmpDepartment;
          final Long _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfDepartmentId);
          }
          if (_tmpKey_7 != null) {
            _tmpDepartment = _collectionTarget_2.get(_tmpKey_7);
          } else {
            _tmpDepartment = null;
          }
          final UserModel _tmpSupervisor;
          final Long _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getLong(_cursorIndexOfSupervisorId);
          }
          if (_tmpKey_8 != null) {
            _tmpSupervisor = _collectionTarget_3.get(_tmpKey_8);
          } else {
            _tmpSupervisor = null;
          }
          // Rows that share a supervisor or organization receive the same object instance from the
          // maps.
          _item_1 = new UserWithOverrides(_tmpUserOrganization,_tmpOrg,_tmpJob,_tmpDepartment,_tmpSupervisor);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports no converters that need outside instances, because all six are created as fields of
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
