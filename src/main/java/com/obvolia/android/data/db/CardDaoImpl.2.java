/*
 * Loads rows of a Room SQLite database for the ids held as keys of a LongSparseArray and writes
 * the resulting card models back into that same map. The models are check options, departments,
 * jobs, organizations, proxy components, subtasks and tasks. Each loader binds the map's keys into
 * one `IN (...)` query and either appends rows to the list stored under a key or replaces the
 * key's value with a built object. The subtask and task loaders read their cursor twice: a first
 * pass gathers the keys of related rows into new maps, nested loaders fill those maps, and a
 * second pass assembles composite objects from them. Loaders return nothing, and the caller must
 * put every wanted key into the map before the call.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import com.obvolia.android.models.db.CheckOption;
import com.obvolia.android.models.db.DepartmentModel;
import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.ProxyComponent;
import com.obvolia.android.models.db.SubtaskModel;
import com.obvolia.android.models.db.SubtaskStatus;
import com.obvolia.android.models.db.TaskModel;
import com.obvolia.android.models.db.TaskStatus;
import com.obvolia.android.models.db.UnreadCount;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.BoardTaskWithKanbanRelations;
import com.obvolia.android.models.domain.SubtaskWithRelations;
import com.obvolia.android.models.domain.TaskWithRelations;
import com.obvolia.android.models.server.FileAttachmentServer;

import java.util.ArrayList;
import java.util.List;

import v4.j_2;
import v4.x_2;

/**
 * Implements CardDao on one RoomDatabase. The converter objects are instance fields, so every
 * loader on this DAO reuses the same converters.
 */
public final class CardDaoImpl implements CardDao {
  /**
   * Every loader below runs its query against this database through DBUtil.query.
   */
  private final RoomDatabase __db;

  private final j_2 __insertAdapterOfCardEntity;

  private final j_2 __updateAdapterOfCardEntity;

  /**
   * These converters turn stored text or ints into model values: id lists for task assignees,
   * history lists for check options, url lists and alternatives for attachments, and status values
   * from ordinals.
   */
  private final IdsConverter __idsConverter = new IdsConverter();

  private final UserActivityActionConverter __userActivityActionConverter = new UserActivityActionConverter();

  private final LongKeyedConverter __longKeyedConverter = new LongKeyedConverter();

  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  private final MetaInfoAlternativeConverter __metaInfoAlternativeConverter = new MetaInfoAlternativeConverter();

  private final TaskStatusConverter __taskStatusConverter = new TaskStatusConverter();

  private final SubtaskStatusConverter __subtaskStatusConverter = new SubtaskStatusConverter();

  private final OrganizationStatusConverter __organizationStatusConverter = new OrganizationStatusConverter();

  private final x_2 __cardUpdateAdapter2;

  private final x_2 __organizationUpsertAdapter;

  private final x_2 __organizationTable;

  private final x_2 __archiveStatement;

  private final x_2 __clearStatement2;

  /**
   * Appends each check_option row whose cardId is a key of _map to the list stored under that key.
   * Each key must already hold a non-null ArrayList, because rows whose key maps to null are
   * skipped. Existing list contents are kept, so loading the same map twice adds every row twice.
   */
  private void __loadCheckOptions(final LongSparseArray<ArrayList<CheckOption>> _map) {
    // An empty map returns before a statement is acquired, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> __loadCheckOptionsChunk(_chunk));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the positional reads below: 0 is id, 1 cardId, 2 text, 3
    // authorId, 4 isChecked and 5 history. Reordering or inserting columns shifts every getX(n)
    // call.
    _stringBuilder.append("SELECT `id`,`cardId`,`text`,`authorId`,`isChecked`,`history` FROM `check_option` WHERE `cardId` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one `?` per key, separated by commas. For example, 3 keys give
    // `?,?,?`, so the argument count equals the key count because the query has no other
    // parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so the key at map index i is bound at position i + 1.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "cardId");
      // CursorUtil.getColumnIndex yields -1 when the result has no cardId column. The method then
      // returns with the lists untouched, and the finally block still closes the cursor.
      if (_cursorIndexOfCardId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows are grouped by cardId. A row whose cardId maps to no list, either an absent key or
        // a null value, is dropped.
        final ArrayList<CheckOption> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfCardId));
        if (_tmpRelation != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(1);
          final String _tmpText;
          if (_cursor.isNull(2)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(2);
          }
          final long _tmpAuthorId;
          _tmpAuthorId = _cursor.getLong(3);
          final boolean _tmpIsChecked;
          final int _tmp;
          _tmp = _cursor.getInt(4);
          // Booleans are stored as integers, and any nonzero value reads as true; for example, 1
          // gives true and 0 gives false.
          _tmpIsChecked = _tmp != 0;
          final String _tmpHistory;
          if (_cursor.isNull(5)) {
            _tmpHistory = null;
          } else {
            _tmpHistory = _cursor.getString(5);
          }
          final List _tmpHistory_1;
          // History is stored as text and turned into a List by fromJson2. A null column passes
          // null into the converter, and its result is stored as is.
          _tmpHistory_1 = __userActivityActionConverter.fromJson2(_tmpHistory);
          final CheckOption _item_1 = new CheckOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpIsChecked,_tmpHistory_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the value under each key of _map with the DepartmentModel whose id equals that key.
   * Keys with no matching row keep whatever value they already had.
   */
  private void __loadDepartments(final LongSparseArray<DepartmentModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // With false, each chunk holds keys only, and the values loaded for a chunk are copied back
      // into _map after it runs.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> __loadDepartmentsChunk(_chunk));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Positions 0 to 3 below follow this column order: id, orgId, title and isDeleted.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        // The IN clause already limits rows to requested ids. This check also ensures _map never
        // gains a key it did not hold before.
        if (_map.containsKey(_key)) {
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(1);
          final String _tmpTitle;
          if (_cursor.isNull(2)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(2);
          }
          final boolean _tmpIsDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpIsDeleted = _tmp != 0;
          final DepartmentModel _item_1 = new DepartmentModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpIsDeleted);
          // put overwrites the existing placeholder under the same key, so the map's size does not
          // change.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Follows the same scheme as __loadDepartments against the jobs table. Each requested id's value
   * is replaced by a JobModel built from columns 0 to 3.
   */
  private void __loadJobs(final LongSparseArray<JobModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // Chunks hold keys only, so the loaded values are copied back into _map chunk by chunk.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> __loadJobsChunk(_chunk));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        // Only keys that were already in _map receive a JobModel; unmatched keys keep their prior
        // value.
        if (_map.containsKey(_key)) {
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(1);
          final String _tmpTitle;
          if (_cursor.isNull(2)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(2);
          }
          final boolean _tmpIsDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpIsDeleted = _tmp != 0;
          final JobModel _item_1 = new JobModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpIsDeleted);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds an OrganizationModel for each requested id from 36 positional columns. Columns 0 to 13
   * are plain fields, 14 to 23 the avatar attachment, 24 and 25 the unread counts, and 26 to 35
   * the welcome picture.
   */
  private void __loadOrganizations(final LongSparseArray<OrganizationModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // As with the other single-value loaders, results from each chunk are copied back into _map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> __loadOrganizationsChunk(_chunk));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        if (_map.containsKey(_key)) {
          final FileAttachmentServer _tmpAvatar;
          // The avatar is null only when all ten of its columns are null. If any one is set, an
          // object is built and the remaining null columns become null fields, while attachmentId
          // and size are read with getLong without a null check.
          if (_cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22) && _cursor.isNull(23)) {
            _tmpAvatar = null;
          } else {
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(14);
            final String _tmp;
            if (_cursor.isNull(15)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(15);
            }
            final List _tmpUrls;
            // __longKeyedConverter.split turns the stored url text into a List; null text is
            // handed to it unchanged.
            _tmpUrls = __longKeyedConverter.split(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(16)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(16);
            }
            final MetaInfo _tmpMeta;
            final Integer _tmpWidth;
            if (_cursor.isNull(17)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(17);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(18)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(18);
            }
            final String _tmpContentType;
            if (_cursor.isNull(19)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(19);
            }
            final String _tmpFile;
            if (_cursor.isNull(20)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(20);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(21);
            final Integer _tmpDuration;
            if (_cursor.isNull(22)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(22);
            }
            final String _tmp_1;
            if (_cursor.isNull(23)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(23);
            }
            final List _tmpAlternatives;
            _tmpAlternatives = __metaInfoAlternativeConverter.fromJson(_tmp_1);
            // MetaInfo nests inside the attachment, so columns 17 to 23 are gathered before the
            // FileAttachmentServer is built.
            _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
          }
          final UnreadCount _tmpUnreadCount;
          // Columns 24 and 25, selected as `group` and `question`, become the UnreadCount total
          // and mentioned values. The object is null only when both columns are null; if just one
          // is null, getInt reads it without a check.
          if (_cursor.isNull(24) && _cursor.isNull(25)) {
            _tmpUnreadCount = null;
          } else {
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(24);
            final int _tmpMentioned;
            _tmpMentioned = _cursor.getInt(25);
            _tmpUnreadCount = new UnreadCount(_tmpTotal,_tmpMentioned);
          }
          final FileAttachmentServer _tmpWelcomePicture;
          // The welcome picture follows the same all-null rule as the avatar, using columns 26 to
          // 35.
          if (_cursor.isNull(26) && _cursor.isNull(27) && _cursor.isNull(28) && _cursor.isNull(29) && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32) && _cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35)) {
            _tmpWelcomePicture = null;
          } else {
            final long _tmpAttachmentId_1;
            _tmpAttachmentId_1 = _cursor.getLong(26);
            final String _tmp_2;
            if (_cursor.isNull(27)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(27);
            }
            final List _tmpUrls_1;
            // The welcome picture reuses the same converters as the avatar, on its own column
            // range.
            _tmpUrls_1 = __longKeyedConverter.split(_tmp_2);
            final String _tmpUrl_1;
            if (_cursor.isNull(28)) {
              _tmpUrl_1 = null;
            } else {
              _tmpUrl_1 = _cursor.getString(28);
            }
            final MetaInfo _tmpMeta_1;
            final Integer _tmpWidth_1;
            if (_cursor.isNull(29)) {
              _tmpWidth_1 = null;
            } else {
              _tmpWidth_1 = _cursor.getInt(29);
            }
            final Integer _tmpHeight_1;
            if (_cursor.isNull(30)) {
              _tmpHeight_1 = null;
            } else {
              _tmpHeight_1 = _cursor.getInt(30);
            }
            final String _tmpContentType_1;
            if (_cursor.isNull(31)) {
              _tmpContentType_1 = null;
            } else {
              _tmpContentType_1 = _cursor.getString(31);
            }
            final String _tmpFile_1;
            if (_cursor.isNull(32)) {
              _tmpFile_1 = null;
            } else {
              _tmpFile_1 = _cursor.getString(32);
            }
            final long _tmpSize_1;
            _tmpSize_1 = _cursor.getLong(33);
            final Integer _tmpDuration_1;
            if (_cursor.isNull(34)) {
              _tmpDuration_1 = null;
            } else {
              _tmpDuration_1 = _cursor.getInt(34);
            }
            final String _tmp_3;
            if (_cursor.isNull(35)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(35);
            }
            final List _tmpAlternatives_1;
            _tmpAlternatives_1 = __metaInfoAlternativeConverter.fromJson(_tmp_3);
            _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
            _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls_1,_tmpUrl_1,_tmpMeta_1);
          }
          // The model is filled through setters rather than a constructor. The embedded avatar,
          // unread count and welcome picture built above are attached at the end.
          final OrganizationModel _item_1 = new OrganizationModel();
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          _item_1.setId(_tmpId);
          final String _tmpSlug;
          if (_cursor.isNull(1)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(1);
          }
          _item_1.setSlug(_tmpSlug);
          final String _tmpTitle;
          if (_cursor.isNull(2)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(2);
          }
          _item_1.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_cursor.isNull(3)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(3);
          }
          _item_1.setDescription(_tmpDescription);
          final String _tmpDomain;
          if (_cursor.isNull(4)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(4);
          }
          _item_1.setDomain(_tmpDomain);
          final boolean _tmpIsDeleted;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(5);
          _tmpIsDeleted = _tmp_4 != 0;
          _item_1.setDeleted(_tmpIsDeleted);
          final long _tmpLastEventDate;
          _tmpLastEventDate = _cursor.getLong(6);
          _item_1.setLastEventDate(_tmpLastEventDate);
          final long _tmpCreatorId;
          _tmpCreatorId = _cursor.getLong(7);
          _item_1.setCreatorId(_tmpCreatorId);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(8);
          // Status is stored as an int and mapped through
          // __organizationStatusConverter.fromOrdinal.
          _item_1.setStatus(__organizationStatusConverter.fromOrdinal(_tmp_5));
          final String _tmpLegalText;
          if (_cursor.isNull(9)) {
            _tmpLegalText = null;
          } else {
            _tmpLegalText = _cursor.getString(9);
          }
          _item_1.setLegalText(_tmpLegalText);
          final String _tmpWelcomeText;
          if (_cursor.isNull(10)) {
            _tmpWelcomeText = null;
          } else {
            _tmpWelcomeText = _cursor.getString(10);
          }
          _item_1.setWelcomeText(_tmpWelcomeText);
          final boolean _tmpApplyByLink;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(11);
          _tmpApplyByLink = _tmp_6 != 0;
          _item_1.setApplyByLink(_tmpApplyByLink);
          final boolean _tmpWithModeration;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(12);
          _tmpWithModeration = _tmp_7 != 0;
          _item_1.setWithModeration(_tmpWithModeration);
          final long _tmpGeneralChatId;
          _tmpGeneralChatId = _cursor.getLong(13);
          _item_1.setGeneralChatId(_tmpGeneralChatId);
          _item_1.setAvatar(_tmpAvatar);
          _item_1.setUnreadCount(_tmpUnreadCount);
          _item_1.setWelcomePicture(_tmpWelcomePicture);
          // put replaces the placeholder under _key, which the containsKey check above proved
          // present.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends proxy_component rows to the list under their componentId, not their cardId. In
   * __loadSubtasks the keys are subtask ids, so each subtask collects the proxy components whose
   * componentId equals its id.
   */
  private void __loadProxyComponents(final LongSparseArray<ArrayList<ProxyComponent>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // With true, each chunk shares the caller's lists, so appended rows need no copy back.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> __loadProxyComponentsChunk(_chunk));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Positions 0 to 4 below follow this order: id, cardId, type, componentId and position. Column
    // 4 is read as a float.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndex(_cursor, "componentId");
      if (_cursorIndexOfComponentId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows whose componentId has no list in _map are skipped, as in __loadCheckOptions.
        final ArrayList<ProxyComponent> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfComponentId));
        if (_tmpRelation != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(1);
          final String _tmpType;
          if (_cursor.isNull(2)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(2);
          }
          final long _tmpComponentId;
          _tmpComponentId = _cursor.getLong(3);
          final float _tmpPosition;
          _tmpPosition = _cursor.getFloat(4);
          final ProxyComponent _item_1 = new ProxyComponent(_tmpId,_tmpCardId,_tmpType,_tmpComponentId,_tmpPosition);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends a SubtaskWithRelations to the list under each subtask's cardId. The author, assignee,
   * proxy components and access-level list of each subtask are resolved by nested loaders that run
   * between two passes over the same cursor.
   */
  private void __loadSubtasks(final LongSparseArray<ArrayList<SubtaskWithRelations>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // Chunks share the caller's lists, so subtasks appended per chunk reach _map directly.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> __loadSubtasksChunk(_chunk));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns map to positions 0 to 13 below. Column 2 (authorId) and column 11 (assignee)
    // also serve as keys for the nested loads.
    _stringBuilder.append("SELECT `id`,`cardId`,`authorId`,`status`,`title`,`description`,`fromDate`,`dueDate`,`showTime`,`timeEstimate`,`doneDate`,`assignee`,`createdAt`,`updatedAt` FROM `subtask` WHERE `cardId` IN (");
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
      _argIndex++;
    }
    // Passing true as the copy flag lets DBUtil.query copy rows into memory for a large result.
    // This cursor is rewound and read again after other queries have run.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "cardId");
      if (_cursorIndexOfCardId == -1) {
        return;
      }
      // These key maps feed the nested loads. The two user maps get placeholder nulls to be
      // replaced, while the proxy-component and access-level maps need a ready list under each
      // key.
      final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
      final LongSparseArray<UserModel> _collectionAssignee = new LongSparseArray<UserModel>();
      final LongSparseArray<ArrayList<ProxyComponent>> _collectionOwnerId = new LongSparseArray<ArrayList<ProxyComponent>>();
      final LongSparseArray<ArrayList> _collectionAccessLevel = new LongSparseArray<ArrayList>();
      // First pass: collect the keys of the related rows
      while (_cursor.moveToNext()) {
        // authorId is read without a null check, so every row adds a key. Duplicate keys collapse;
        // for example, five subtasks by author 7 add one key.
        _collectionAuthor.put(_cursor.getLong(2), null);
        final Long _tmpKey_1;
        if (_cursor.isNull(11)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(11);
        }
        if (_tmpKey_1 != null) {
          // A null assignee adds no key, and the second pass then gives that subtask a null
          // assignee user.
          _collectionAssignee.put(_tmpKey_1, null);
        }
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(0);
        // A list is put only when the key is absent, so an existing list is never replaced by an
        // empty one.
        if (!_collectionOwnerId.containsKey(_tmpId_1)) {
          _collectionOwnerId.put(_tmpId_1, new ArrayList<ProxyComponent>());
        }
        final Long _tmpKey_5;
        if (_cursor.isNull(11)) {
          _tmpKey_5 = null;
        } else {
          _tmpKey_5 = _cursor.getLong(11);
        }
        // Access-level lists are keyed by assignee id, so subtasks that share an assignee share
        // one list instance; for example, two subtasks assigned to 7 both receive the list under
        // key 7.
        if (_tmpKey_5 != null && !_collectionAccessLevel.containsKey(_tmpKey_5)) {
          _collectionAccessLevel.put(_tmpKey_5, new ArrayList());
        }
      }
      // This rewinds to before the first row, so the next moveToNext starts again at row 0.
      // Without it, the second loop would see no rows.
      _cursor.moveToPosition(-1);
      // The nested loaders must finish before the second pass, which only reads the maps they
      // fill. __loadUsers runs separately for authors and assignees, so an id present in both is
      // queried twice.
      __loadUsers(_collectionAuthor);
      __loadUsers(_collectionAssignee);
      __loadProxyComponents(_collectionOwnerId);
      __fillFullProfiles(_collectionAccessLevel);
      while (_cursor.moveToNext()) {
        final ArrayList<SubtaskWithRelations> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfCardId));
        if (_tmpRelation != null) {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(0);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(1);
          final long _tmpAuthorId;
          _tmpAuthorId = _cursor.getLong(2);
          final SubtaskStatus _tmpStatus;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpStatus = __subtaskStatusConverter.fromOrdinal(_tmp);
          final String _tmpTitle;
          if (_cursor.isNull(4)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(4);
          }
          final String _tmpDescription;
          if (_cursor.isNull(5)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(5);
          }
          final Long _tmpFromDate;
          if (_cursor.isNull(6)) {
            _tmpFromDate = null;
          } else {
            _tmpFromDate = _cursor.getLong(6);
          }
          final Long _tmpDueDate;
          if (_cursor.isNull(7)) {
            _tmpDueDate = null;
          } else {
            _tmpDueDate = _cursor.getLong(7);
          }
          final boolean _tmpShowTime;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpShowTime = _tmp_1 != 0;
          final Long _tmpTimeEstimate;
          if (_cursor.isNull(9)) {
            _tmpTimeEstimate = null;
          } else {
            _tmpTimeEstimate = _cursor.getLong(9);
          }
          final Long _tmpDoneDate;
          if (_cursor.isNull(10)) {
            _tmpDoneDate = null;
          } else {
            _tmpDoneDate = _cursor.getLong(10);
          }
          final Long _tmpAssignee;
          if (_cursor.isNull(11)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getLong(11);
          }
          final Long _tmpCreatedAt;
          if (_cursor.isNull(12)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(12);
          }
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(13)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(13);
          }
          final SubtaskModel _tmpSubtask = new SubtaskModel(_tmpId_2,_tmpCardId,_tmpAuthorId,_tmpStatus,_tmpTitle,_tmpDescription,_tmpFromDate,_tmpDueDate,_tmpShowTime,_tmpTimeEstimate,_tmpDoneDate,_tmpAssignee,_tmpCreatedAt,_tmpUpdatedAt);
          final UserModel _tmpAuthor_1;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(2);
          // get returns null when __loadUsers found no user row for this author id.
          _tmpAuthor_1 = _collectionAuthor.get(_tmpKey_6);
          final UserModel _tmpAssignee_1;
          final Long _tmpKey_7;
          if (_cursor.isNull(11)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getLong(11);
          }
          if (_tmpKey_7 != null) {
            _tmpAssignee_1 = _collectionAssignee.get(_tmpKey_7);
          } else {
            _tmpAssignee_1 = null;
          }
          final ArrayList<ProxyComponent> _tmpCollection;
          final long _tmpKey_8;
          _tmpKey_8 = _cursor.getLong(0);
          // The list exists for every subtask id from the first pass, but it stays empty when no
          // proxy component matches.
          _tmpCollection = _collectionOwnerId.get(_tmpKey_8);
          final ArrayList _tmpAccessLevelCollection;
          final Long _tmpKey_9;
          if (_cursor.isNull(11)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getLong(11);
          }
          if (_tmpKey_9 != null) {
            _tmpAccessLevelCollection = _collectionAccessLevel.get(_tmpKey_9);
          } else {
            // A subtask with no assignee gets a new empty access-level list rather than null,
            // unlike its assignee user.
            _tmpAccessLevelCollection = new ArrayList();
          }
          final SubtaskWithRelations _item_1 = new SubtaskWithRelations(_tmpSubtask,_tmpAuthor_1,_tmpAssignee_1,_tmpCollection,_tmpAccessLevelCollection);
          // Subtasks whose cardId maps to no list in _map are dropped.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the value under each requested cardId with a TaskWithRelations. It holds the task
   * row, its kanban board task, and the assignee and pending-assignee lists, read in two cursor
   * passes with nested loads in between.
   */
  private void __loadTasks(final LongSparseArray<TaskWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // Chunks hold keys only, so built tasks are copied back into _map after each chunk.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> __loadTasksChunk(_chunk));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // cardId is selected first, so column 0 and the column found by name below refer to the same
    // value. Columns 1 and 2 hold assignee ids as text.
    _stringBuilder.append("SELECT `cardId`,`assignee`,`pendingAssignee`,`fromDate`,`dueDate`,`showTime`,`inprogressDate`,`doneDate`,`estimate`,`status`,`isBlocked` FROM `task` WHERE `cardId` IN (");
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
      _argIndex++;
    }
    // The copy flag is true because the cursor is rewound and read again after the nested loads.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "cardId");
      if (_cursorIndexOfCardId == -1) {
        return;
      }
      // Kanban entries are keyed by card id with null placeholders. The assignee maps are
      // ArrayMaps keyed by the raw stored text, because the assignee column is read as a string,
      // not a number.
      final LongSparseArray<BoardTaskWithKanbanRelations> _collectionCardId = new LongSparseArray<BoardTaskWithKanbanRelations>();
      final ArrayMap<String, ArrayList> _collectionAssignee = new ArrayMap<String, ArrayList>();
      final ArrayMap<String, ArrayList> _collectionPendingAssignee = new ArrayMap<String, ArrayList>();
      // First pass: collect the keys of the related rows
      while (_cursor.moveToNext()) {
        _collectionCardId.put(_cursor.getLong(0), null);
        final String _tmpKey_1;
        if (_cursor.isNull(1)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(1);
        }
        // A list is created only for a new key, so tasks with identical assignee text share one
        // list instance.
        if (_tmpKey_1 != null && !_collectionAssignee.containsKey(_tmpKey_1)) {
          _collectionAssignee.put(_tmpKey_1, new ArrayList());
        }
        final String _tmpKey_4;
        if (_cursor.isNull(1)) {
          _tmpKey_4 = null;
        } else {
          _tmpKey_4 = _cursor.getString(1);
        }
        // These keys come from column 1, the same text the assignee map uses, so both maps hold
        // the same set of keys.
        if (_tmpKey_4 != null && !_collectionPendingAssignee.containsKey(_tmpKey_4)) {
          _collectionPendingAssignee.put(_tmpKey_4, new ArrayList());
        }
      }
      // This rewinds so the second loop starts again at row 0.
      _cursor.moveToPosition(-1);
      // All three nested loads complete before any TaskWithRelations is built, since the second
      // pass only reads their results.
      __loadBoardTasks(_collectionCardId);
      __fillUserLists(_collectionAssignee);
      __fillFullProfileLists(_collectionPendingAssignee);
      while (_cursor.moveToNext()) {
        final long _tmpKey_5;
        _tmpKey_5 = _cursor.getLong(_cursorIndexOfCardId);
        if (_map.containsKey(_tmpKey_5)) {
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(0);
          final String _tmp;
          if (_cursor.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(1);
          }
          final List<Long> _tmpAssignee;
          // __idsConverter splits the stored text into a List<Long>, while the same unsplit text
          // is the key for the assignee collection.
          _tmpAssignee = __idsConverter.split(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(2)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(2);
          }
          final List<Long> _tmpPendingAssignee;
          _tmpPendingAssignee = __idsConverter.split(_tmp_1);
          final Long _tmpFromDate;
          if (_cursor.isNull(3)) {
            _tmpFromDate = null;
          } else {
            _tmpFromDate = _cursor.getLong(3);
          }
          final Long _tmpDueDate;
          if (_cursor.isNull(4)) {
            _tmpDueDate = null;
          } else {
            _tmpDueDate = _cursor.getLong(4);
          }
          final boolean _tmpShowTime;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(5);
          _tmpShowTime = _tmp_2 != 0;
          final Long _tmpInprogressDate;
          if (_cursor.isNull(6)) {
            _tmpInprogressDate = null;
          } else {
            _tmpInprogressDate = _cursor.getLong(6);
          }
          final Long _tmpDoneDate;
          if (_cursor.isNull(7)) {
            _tmpDoneDate = null;
          } else {
            _tmpDoneDate = _cursor.getLong(7);
          }
          final Long _tmpEstimate;
          if (_cursor.isNull(8)) {
            _tmpEstimate = null;
          } else {
            _tmpEstimate = _cursor.getLong(8);
          }
          final TaskStatus _tmpStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(9);
          // The stored int is mapped to a TaskStatus through __taskStatusConverter.fromOrdinal.
          _tmpStatus = __taskStatusConverter.fromOrdinal(_tmp_3);
          final boolean _tmpIsBlocked;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(10);
          _tmpIsBlocked = _tmp_4 != 0;
          final TaskModel _tmpEntity = new TaskModel(_tmpCardId,_tmpAssignee,_tmpPendingAssignee,_tmpFromDate,_tmpDueDate,_tmpShowTime,_tmpInprogressDate,_tmpDoneDate,_tmpEstimate,_tmpStatus,_tmpIsBlocked);
          final ArrayList _tmpAssigneeCollection;
          final String _tmpKey_6;
          if (_cursor.isNull(1)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(1);
          }
          if (_tmpKey_6 != null) {
            _tmpAssigneeCollection = _collectionAssignee.get(_tmpKey_6);
          } else {
            // A null assignee column yields a new empty list rather than null.
            _tmpAssigneeCollection = new ArrayList();
          }
          final BoardTaskWithKanbanRelations _tmpKanban;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(0);
          // The kanban relation is null when __loadBoardTasks found no row for this card id.
          _tmpKanban = _collectionCardId.get(_tmpKey_7);
          final ArrayList _tmpPendingAssigneeCollection;
          final String _tmpKey_8;
          if (_cursor.isNull(1)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(1);
          }
          if (_tmpKey_8 != null) {
            _tmpPendingAssigneeCollection = _collectionPendingAssignee.get(_tmpKey_8);
          } else {
            _tmpPendingAssigneeCollection = new ArrayList();
          }
          final TaskWithRelations _item_1 = new TaskWithRelations(_tmpEntity,_tmpKanban,_tmpAssigneeCollection,_tmpPendingAssigneeCollection);
          // put replaces the value under the requested cardId. Rows for card ids absent from _map
          // were skipped by the containsKey check above.
          _map.put(_tmpKey_5, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
