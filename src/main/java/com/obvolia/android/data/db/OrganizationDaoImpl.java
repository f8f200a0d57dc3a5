/*
 * Stores organization rows in the organizations table and rebuilds them as OrganizationModel
 * objects, using Room's runtime helpers over one RoomDatabase. The constructor prepares an
 * insertion adapter and reusable SQL statements. Writes bind values into those statements inside a
 * database transaction. Reads open a cursor, find column positions by name and rebuild each model
 * field by field, including two flattened FileAttachmentServer groups and an UnreadCount pair. The
 * Flowable and Single reads run their query on subscription, and the Flowable ones run it again
 * when a watched table changes. The creator-loading read makes two passes over its cursor: it
 * collects creator ids, fetches the matching users in one IN query, then pairs each organization
 * with its user.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.UnreadCount;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.OrganizationWithRelations;
import com.obvolia.android.models.server.FileAttachmentServer;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.collection.LongSparseArray;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

/**
 * Every field after the database handle is created once, when the DAO is built, and is then used
 * by all of its methods. The converters and statements therefore carry no per-call state. The five
 * converters are plain instances, which is why getRequiredConverters can return an empty list:
 * none of them has to be registered with the database builder. The suppressed warnings cover raw
 * List types, such as the parameter of insertAll and the alternatives lists passed to MetaInfo.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDaoImpl implements OrganizationDao {
  // The database that every query, statement and transaction in this class goes through.
  // RxRoom.createFlowable registers its table observers on this same instance, which is how the
  // Flowable reads learn that organizations or users changed.
  private final RoomDatabase __db;

  // Writes whole OrganizationModel rows with INSERT OR REPLACE. A model whose key clashes with a
  // stored row replaces that row, including its unread counters and both pictures, instead of
  // failing. insert and insertAll each run it inside their own transaction. The adapter itself
  // only maps one model onto the 36 placeholders of its query.
  private final EntityInsertionAdapter<OrganizationModel> __insertionAdapterOfOrganizationModel;

  // Turns OrganizationStatus into the int stored in the status column (toOrdinal) and back again
  // (fromOrdinal). The insertion adapter, observeByStatus and observeAllByStatus encode with it,
  // and every reader decodes with it, so both directions must stay in step for rows already on
  // disk. updateStatus and getActiveOrganizations skip it and bind caller-supplied ints directly.
  private final OrganizationStatusConverter __organizationStatusConverter = new OrganizationStatusConverter();

  // Joins a picture's list of urls into the single urls text column on write and splits it back on
  // read. It is used for both the avatar columns and the welcome_picture_ columns. A null returned
  // by join is stored as SQL NULL, and split receives null when the column is NULL.
  private final LinksConverter __urlListConverter = new LinksConverter();

  // Serialises a MetaInfo alternatives list to JSON text for the alternatives columns (toJson) and
  // parses it back (toMetaInfo). Reads pass it null when the column is NULL, so whatever it
  // returns for null becomes the alternatives list of the rebuilt MetaInfo.
  private final MetaInfoAlternativeConverter __alternativesConverter = new MetaInfoAlternativeConverter();

  // Maps the int status column of the users table to the user status type. Only the creator lookup
  // reads users, so that lookup is its only caller.
  private final UserStatusConverter __userStatusConverter = new UserStatusConverter();

  // Splits the text skills column of a users row into a List<Long> when creators are loaded. A
  // NULL column reaches split as null.
  private final IdsConverter __skillListConverter = new IdsConverter();

  // Recomputes the group unread counter of one organization from the chats table. updateGroup and
  // findById both acquire it, bind the same organization id to its two placeholders and release it
  // when done, so the compiled statement can be reused by the next caller.
  private final SharedSQLiteStatement __updateGroupStatement;

  private final SharedSQLiteStatement __updateLastEventDateStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  // Overwrites the status column of one row with a raw int. It is used by updateStatus, which
  // binds status first and id second to match the placeholder order.
  private final SharedSQLiteStatement __updateStatusStatement;

  private final SharedSQLiteStatement __updateWithModerationStatement;

  // Builds the insertion adapter and the shared statements against the given database but runs no
  // SQL. Each statement's text is compiled the first time a method acquires it. The converter
  // fields are already set by their initializers before this body runs, so the adapter's bind
  // method can rely on them.
  public OrganizationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationModel = new EntityInsertionAdapter<OrganizationModel>(__db) {
      @Override
      protected String createQuery() {
        // Lists 36 columns, and their order fixes the bind positions used below: 1–14 are plain
        // organization fields, 15–24 the avatar, 25–26 the unread counters, and 27–36 the welcome
        // picture with a welcome_picture_ prefix. Adding or moving a column means renumbering
        // every bind call after it. The readers look these names up, so renaming one breaks reads
        // too.
        return "INSERT OR REPLACE INTO `organizations` (`id`,`slug`,`title`,`description`,`domain`,`isDeleted`,`lastEventDate`,`creatorId`,`status`,`legalText`,`welcomeText`,`applyByLink`,`withModeration`,`generalChatId`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives`,`group`,`question`,`welcome_picture_attachmentId`,`welcome_picture_urls`,`welcome_picture_url`,`welcome_picture_width`,`welcome_picture_height`,`welcome_picture_contentType`,`welcome_picture_file`,`welcome_picture_size`,`welcome_picture_duration`,`welcome_picture_alternatives`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrganizationModel value) {
        // id is a primitive long, so it is always bound; the row key comes from the model, not
        // from SQLite.
        stmt.bindLong(1, value.getId());
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDomain());
        }
        // isDeleted is stored as 1 for true and 0 for false. Readers turn it back with != 0, so
        // any non-zero value written by other code would also read as true.
        final int _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getLastEventDate());
        // creatorId is a primitive long, so it is never NULL. observeByStatus later reads this
        // column to find each organization's creator in the users table.
        stmt.bindLong(8, value.getCreatorId());
        // status is stored as whatever int toOrdinal returns for the model's status. Readers
        // reverse it with fromOrdinal, so the stored number only has meaning through that
        // converter.
        stmt.bindLong(9, __organizationStatusConverter.toOrdinal(value.getStatus()));
        if (value.getLegalText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLegalText());
        }
        if (value.getWelcomeText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWelcomeText());
        }
        // applyByLink and withModeration follow the same 1/0 encoding as isDeleted.
        final int _tmp_1 = value.getApplyByLink() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2 = value.getWithModeration() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // generalChatId is likewise a primitive and always bound as a number.
        stmt.bindLong(14, value.getGeneralChatId());
        // The avatar fills columns 15 to 24. When an avatar is present, attachmentId and size are
        // primitives and are always bound, so a stored avatar always has at least those two
        // columns non-NULL. Readers rebuild the object whenever any of the ten columns is
        // non-NULL.
        final FileAttachmentServer _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          stmt.bindLong(15, _tmpAvatar.getAttachmentId());
          // The url list collapses into one string. A null result from join is written as NULL
          // rather than as empty text.
          final String _tmp_3 = __urlListConverter.join(_tmpAvatar.getUrls());
          if (_tmp_3 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_3);
          }
          if (_tmpAvatar.getUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAvatar.getUrl());
          }
          // Width, height and duration are boxed Integers. A null value means unknown and is
          // stored as NULL; otherwise the value is widened to long for binding. Readers rebuild
          // them as Integer only when the column is non-NULL, so null survives the round trip.
          final MetaInfo _tmpMeta = _tmpAvatar.getMeta();
          if (_tmpMeta.getWidth() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpMeta.getWidth().longValue());
          }
          if (_tmpMeta.getHeight() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpMeta.getHeight().longValue());
          }
          if (_tmpMeta.getContentType() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpMeta.getContentType());
          }
          if (_tmpMeta.getFile() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpMeta.getFile());
          }
          // size is a primitive long and is bound even when it is 0. For example, an avatar with
          // size 0 and every nullable field null still leaves columns 15 and 22 non-NULL, so
          // readers rebuild it as an object instead of returning null.
          stmt.bindLong(22, _tmpMeta.getSize());
          if (_tmpMeta.getDuration() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpMeta.getDuration().longValue());
          }
          // Alternatives are stored as the JSON text from the converter, or NULL when it returns
          // null.
          final String _tmp_4 = __alternativesConverter.toJson(_tmpMeta.getAlternatives());
          if (_tmp_4 != null) {
            stmt.bindString(24, _tmp_4);
          } else {
            stmt.bindNull(24);
          }
        } else {
          // No avatar: all ten avatar columns become NULL. This is exactly the case readers map
          // back to a null avatar, so a model saved without an avatar reads back without one.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Unread counters use column 25 for group and column 26 for question, both ints. A null
        // UnreadCount writes two NULLs, and readers return null only when both are NULL. A present
        // one always writes two numbers, even 0 and 0, and so reads back as an object.
        final UnreadCount _tmpUnreadCount = value.getUnreadCount();
        if (_tmpUnreadCount != null) {
          stmt.bindLong(25, _tmpUnreadCount.getGroup());
          stmt.bindLong(26, _tmpUnreadCount.getQuestion());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // The welcome picture repeats the avatar layout twelve positions later: attachmentId at
        // 27, urls at 28, url at 29, width at 30 (18 + 12), and so on through alternatives at 36.
        // Any change to the avatar block has to be mirrored here and in the column list.
        final FileAttachmentServer _tmpWelcomePicture = value.getWelcomePicture();
        if (_tmpWelcomePicture != null) {
          stmt.bindLong(27, _tmpWelcomePicture.getAttachmentId());
          final String _tmp_5 = __urlListConverter.join(_tmpWelcomePicture.getUrls());
          if (_tmp_5 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_5);
          }
          if (_tmpWelcomePicture.getUrl() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpWelcomePicture.getUrl());
          }
          final MetaInfo _tmpMeta_1 = _tmpWelcomePicture.getMeta();
          if (_tmpMeta_1.getWidth() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmpMeta_1.getWidth().longValue());
          }
          if (_tmpMeta_1.getHeight() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmpMeta_1.getHeight().longValue());
          }
          if (_tmpMeta_1.getContentType() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpMeta_1.getContentType());
          }
          if (_tmpMeta_1.getFile() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpMeta_1.getFile());
          }
          // As with the avatar, size at 34 and attachmentId at 27 are always bound for a present
          // picture. This keeps a present picture distinguishable from an absent one on read.
          stmt.bindLong(34, _tmpMeta_1.getSize());
          if (_tmpMeta_1.getDuration() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindLong(35, _tmpMeta_1.getDuration().longValue());
          }
          final String _tmp_6 = __alternativesConverter.toJson(_tmpMeta_1.getAlternatives());
          if (_tmp_6 != null) {
            stmt.bindString(36, _tmp_6);
          } else {
            stmt.bindNull(36);
          }
        } else {
          // No welcome picture: columns 27 to 36 all become NULL, and readers turn that back into
          // a null welcome picture.
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      }
    };
    // Sets the organization's group counter to the number of its chats whose type is not 1 and
    // whose unreadCount is above 0. For example, organization 7 with chats of unreadCount 3, 0 and
    // 5, none of type 1, ends with group = 2, because it counts chats, not messages. The question
    // counter is left untouched.
    this.__updateGroupStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // group is an SQL keyword, so the column is quoted in the SET clause. The first
        // placeholder is the orgId inside the sub-select and the second is the row's id; callers
        // bind the same organization id to both. If no row has that id, nothing changes.
        final String _query = "\n"
                + "        UPDATE organizations SET\n"
                + "            'group' = (SELECT COUNT(*) FROM chats WHERE orgId = ? AND type != 1 AND unreadCount > 0)\n"
                + "            WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__updateLastEventDateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE organizations SET lastEventDate = ? WHERE id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organizations";
        return _query;
      }
    };
    this.__updateStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE organizations SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__updateWithModerationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE organizations SET withModeration = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Fills a map of user id to UserModel in place. Callers put each wanted id in with a null value,
  // and this method replaces the value for every id found in the users table. Ids with no users
  // row keep their null value, which is how observeByStatus ends up with a null creator. An empty
  // map returns at once without running a query.
  private void __fetchRelationshipusersAscomObvoliaAndroidModelsServerUserModel(
      final LongSparseArray<UserModel> _map) {
    // Nothing to look up. Returning here also avoids building an IN () list with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Too many ids for one statement: load the users in chunks
    if (_map.size() > 999) {
      // RelationUtil splits the map into sub-maps and calls this method on each, so every query
      // binds at most 999 ids; for example, 2500 ids become three queries of 999, 999 and 502. The
      // return that follows keeps the single full-size query below from running.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipusersAscomObvoliaAndroidModelsServerUserModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds one IN list with a placeholder per id; with three ids the SQL ends in IN (?,?,?). The
    // selected columns are named explicitly, so their order is fixed and the indices below can be
    // constants.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per id and no others.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in the map's key order, starting at argument 1. Result rows are matched back by
    // id, so this order does not affect the outcome.
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is opened without copying. It is closed in the finally below, even if building a
    // user throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The id column is looked up by name so each row can be keyed. If it is absent, the method
      // returns with the map untouched, leaving every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list above exactly, from email at 0 through alternatives
      // at 21. Changing that list means changing these numbers.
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
      // Rows arrive in whatever order SQLite returns them; each one is matched to its map entry by
      // id.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids already present as keys are filled; a row for any other id is ignored.
        if (_map.containsKey(_tmpKey)) {
          final UserModel _item_1;
          final FileAttachmentServer _tmpAvatar;
          // Rebuilds the user's avatar only if at least one of its ten columns is non-NULL. If all
          // ten are NULL, the user has no avatar and _tmpAvatar stays null. For example, a row
          // with attachmentId 12 and size 2048 but no urls or url still yields an avatar object
          // whose url list comes from split(null) and whose url is null.
          if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
            final long _tmpAttachmentId;
            // attachmentId and size are primitives in FileAttachmentServer and MetaInfo, so they
            // are read with getLong without a NULL check. The other fields become null for NULL
            // columns.
            _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            final String _tmpUrlsJoin;
            if (_cursor.isNull(_cursorIndexOfUrls)) {
              _tmpUrlsJoin = null;
            } else {
              _tmpUrlsJoin = _cursor.getString(_cursorIndexOfUrls);
            }
            final List<String> _tmpUrls1;
            // The stored url string is split back into a list; for a NULL column, split receives
            // null.
            _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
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
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfAlternatives)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfAlternatives);
            }
            final List _tmpAlternatives;
            _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
            // MetaInfo and FileAttachmentServer are built through their constructors, while the
            // user itself is filled through setters below.
            final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
          }  else  {
            _tmpAvatar = null;
          }
          _item_1 = new UserModel();
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item_1.setEmail(_tmpEmail);
          // The user's id is read from its own column, which holds the same value as the key read
          // above.
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _item_1.setUsername(_tmpUsername);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _item_1.setFirstName(_tmpFirstName);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _item_1.setLastName(_tmpLastName);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
          // status is stored as an int and turned back into the user status through the converter.
          _item_1.setStatus(__userStatusConverter.fromOrdinal(_tmp));
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          _item_1.setPhone(_tmpPhone);
          final String _tmpBio;
          if (_cursor.isNull(_cursorIndexOfBio)) {
            _tmpBio = null;
          } else {
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
          }
          _item_1.setBio(_tmpBio);
          final List<Long> _tmpSkills;
          final String _tmpIdsJoin;
          if (_cursor.isNull(_cursorIndexOfSkills)) {
            _tmpIdsJoin = null;
          } else {
            _tmpIdsJoin = _cursor.getString(_cursorIndexOfSkills);
          }
          // The skills text becomes a List<Long> through the converter; a NULL column reaches it
          // as null.
          _tmpSkills = __skillListConverter.split(_tmpIdsJoin);
          _item_1.setSkills(_tmpSkills);
          final boolean _tmpShowMyPhone;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowMyPhone);
          // showMyPhone and isBot are stored as ints, and any non-zero value means true.
          _tmpShowMyPhone = _tmp_1 != 0;
          _item_1.setShowMyPhone(_tmpShowMyPhone);
          final long _tmpRegistrationDate;
          _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
          _item_1.setRegistrationDate(_tmpRegistrationDate);
          final boolean _tmpIsBot;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsBot);
          _tmpIsBot = _tmp_2 != 0;
          _item_1.setBot(_tmpIsBot);
          _item_1.setAvatar(_tmpAvatar);
          // put replaces the null placeholder for this id, so the caller reads the user from the
          // same map it passed in.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports that no type converters must be supplied from outside: every converter this class uses
  // is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces all given models in one transaction and returns the row ids in the same
  // order as the input. If any row fails, the exception leaves the method before
  // setTransactionSuccessful, so endTransaction rolls back every row of the batch, not just the
  // failing one.
  @Override
  public List<Long> insertAll(final List organizations) {
    // Throws if this thread is inside a suspending Room transaction, where a blocking write like
    // this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfOrganizationModel.insertAndReturnIdsList(organizations);
      // Marks the transaction for commit only after every row was inserted. endTransaction in the
      // finally then commits, or rolls back if this line was never reached.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the group recount synchronously on the calling thread inside its own transaction;
  // updateUnreadCount wraps it in a Completable.
  public void updateGroup(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateGroupStatement.acquire();
    int _argIndex = 1;
    // Both placeholders get the same id: argument 1 filters chats by orgId and argument 2 picks
    // the organization row to update.
    _stmt.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, organizationId);
    try {
      // The transaction makes the recount and the write a single step. Without
      // setTransactionSuccessful, endTransaction rolls the change back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the statement even when the update throws. The next
      // acquire can then reuse the compiled SQL instead of compiling a new copy.
      __updateGroupStatement.release(_stmt);
    }
  }

  // The group unread counter, recomputed when the subscriber runs.
  @Override
  public Completable updateUnreadCount(final long organizationId) {
    // fromAction defers the work, so nothing touches the database until subscription, and each new
    // subscription repeats the recount. An exception from updateGroup reaches the subscriber as
    // onError instead of being thrown here.
    return Completable.fromAction(() -> updateGroup(organizationId));
  }

  // Returns a Flowable that runs the lookup when subscribed and again each time the organizations
  // table changes, emitting the row as an OrganizationModel. When no row has the id, call returns
  // null, which RxRoom's Flowable does not emit, so subscribers see nothing until the row appears.
  // The bound statement is created once here and reused for every re-run.
  @Override
  public Flowable<OrganizationModel> observeById(final long organizationId) {
    final String _sql = "SELECT * FROM organizations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    // Only organizations is watched, so changes to other tables do not re-run the query.
    return RxRoom.createFlowable(__db, false, new String[]{"organizations"}, new Callable<OrganizationModel>() {
      @Override
      public OrganizationModel call() throws Exception {
        // Each re-run opens a fresh cursor on the same statement, and the finally closes it after
        // the model is built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions come from names in SELECT *. A missing column throws rather than
          // silently reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventDate");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLegalText = CursorUtil.getColumnIndexOrThrow(_cursor, "legalText");
          final int _cursorIndexOfWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeText");
          final int _cursorIndexOfApplyByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "applyByLink");
          final int _cursorIndexOfWithModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "withModeration");
          final int _cursorIndexOfGeneralChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "generalChatId");
          // Avatar columns keep their unprefixed names, so attachmentId, urls, url and the rest
          // here belong to the avatar. The welcome picture's columns carry the welcome_picture_
          // prefix.
          final int _cursorIndexOfAvatarAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAvatarMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAvatarMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfAvatarMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAvatarMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfAvatarMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAvatarMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAvatarMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final int _cursorIndexOfUnreadCountGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfUnreadCountQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfWelcomePictureAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_attachmentId");
          final int _cursorIndexOfWelcomePictureUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_urls");
          final int _cursorIndexOfWelcomePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_url");
          final int _cursorIndexOfWelcomePictureMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_width");
          final int _cursorIndexOfWelcomePictureMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_height");
          final int _cursorIndexOfWelcomePictureMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_contentType");
          final int _cursorIndexOfWelcomePictureMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_file");
          final int _cursorIndexOfWelcomePictureMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_size");
          final int _cursorIndexOfWelcomePictureMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_duration");
          final int _cursorIndexOfWelcomePictureMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_alternatives");
          final OrganizationModel _result;
          // Only the first row is read; if the query returned several, the rest would be ignored.
          if(_cursor.moveToFirst()) {
            final FileAttachmentServer _tmpAvatar;
            // The avatar object exists only when some avatar column is non-NULL, mirroring the
            // insertion adapter, which writes all ten as NULL for a missing avatar. A stored
            // avatar always has attachmentId and size set, so this test separates the two cases.
            if (!(_cursor.isNull(_cursorIndexOfAvatarAttachmentId) && _cursor.isNull(_cursorIndexOfAvatarUrls) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarMetaWidth) && _cursor.isNull(_cursorIndexOfAvatarMetaHeight) && _cursor.isNull(_cursorIndexOfAvatarMetaContentType) && _cursor.isNull(_cursorIndexOfAvatarMetaFile) && _cursor.isNull(_cursorIndexOfAvatarMetaSize) && _cursor.isNull(_cursorIndexOfAvatarMetaDuration) && _cursor.isNull(_cursorIndexOfAvatarMetaAlternatives))) {
              final long _tmpAttachmentId;
              // attachmentId is read with getLong right away, unlike the nullable fields below,
              // because FileAttachmentServer takes it as a primitive.
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAvatarAttachmentId);
              final String _tmpUrlsJoin;
              if (_cursor.isNull(_cursorIndexOfAvatarUrls)) {
                _tmpUrlsJoin = null;
              } else {
                _tmpUrlsJoin = _cursor.getString(_cursorIndexOfAvatarUrls);
              }
              final List<String> _tmpUrls1;
              // Split back into a list by the same converter that joined it on write.
              _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final Integer _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfAvatarMetaWidth);
              }
              final Integer _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfAvatarMetaHeight);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfAvatarMetaContentType);
              }
              final String _tmpFile;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaFile)) {
                _tmpFile = null;
              } else {
                _tmpFile = _cursor.getString(_cursorIndexOfAvatarMetaFile);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfAvatarMetaSize);
              final Integer _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfAvatarMetaDuration);
              }
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaAlternatives)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfAvatarMetaAlternatives);
              }
              final List _tmpAlternatives;
              // toMetaInfo receives null for a NULL column, and its result becomes the
              // alternatives of the new MetaInfo.
              _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
              final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            final UnreadCount _tmpUnreadCount;
            // UnreadCount is null only when both counters are NULL, which is what the adapter
            // writes for a missing UnreadCount. Otherwise both ints are read into a new object.
            if (_cursor.isNull(_cursorIndexOfUnreadCountGroup) && _cursor.isNull(_cursorIndexOfUnreadCountQuestion)) {
              _tmpUnreadCount = null;
            } else {
              final int _tmpGroup;
              _tmpGroup = _cursor.getInt(_cursorIndexOfUnreadCountGroup);
              final int _tmpQuestion;
              _tmpQuestion = _cursor.getInt(_cursorIndexOfUnreadCountQuestion);
              _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
            }
            final FileAttachmentServer _tmpWelcomePicture;
            // The same all-NULL test is applied to the welcome picture's prefixed columns,
            // independently of the avatar, so a row can have either picture, both or neither.
            if (!(_cursor.isNull(_cursorIndexOfWelcomePictureAttachmentId) && _cursor.isNull(_cursorIndexOfWelcomePictureUrls) && _cursor.isNull(_cursorIndexOfWelcomePictureUrl) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaFile) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaSize) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives))) {
              final long _tmpAttachmentId_1;
              _tmpAttachmentId_1 = _cursor.getLong(_cursorIndexOfWelcomePictureAttachmentId);
              final String _tmpUrlsJoin_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrls)) {
                _tmpUrlsJoin_1 = null;
              } else {
                _tmpUrlsJoin_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrls);
              }
              final List<String> _tmpUrls1_1;
              _tmpUrls1_1 = __urlListConverter.split(_tmpUrlsJoin_1);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrl);
              }
              final Integer _tmpWidth_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth)) {
                _tmpWidth_1 = null;
              } else {
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaWidth);
              }
              final Integer _tmpHeight_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight)) {
                _tmpHeight_1 = null;
              } else {
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaHeight);
              }
              final String _tmpContentType_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType)) {
                _tmpContentType_1 = null;
              } else {
                _tmpContentType_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaContentType);
              }
              final String _tmpFile_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaFile)) {
                _tmpFile_1 = null;
              } else {
                _tmpFile_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaFile);
              }
              final long _tmpSize_1;
              _tmpSize_1 = _cursor.getLong(_cursorIndexOfWelcomePictureMetaSize);
              final Integer _tmpDuration_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration)) {
                _tmpDuration_1 = null;
              } else {
                _tmpDuration_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaDuration);
              }
              final String _tmpJson_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives)) {
                _tmpJson_1 = null;
              } else {
                _tmpJson_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaAlternatives);
              }
              final List _tmpAlternatives_1;
              _tmpAlternatives_1 = __alternativesConverter.toMetaInfo(_tmpJson_1);
              final MetaInfo _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
              _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls1_1,_tmpUrl_1,_tmpMeta_1);
            }  else  {
              _tmpWelcomePicture = null;
            }
            // The model is built with its no-argument constructor and filled through setters. The
            // three embedded objects decoded above are attached at the end.
            _result = new OrganizationModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _result.setSlug(_tmpSlug);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _result.setDomain(_tmpDomain);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _result.setDeleted(_tmpIsDeleted);
            final long _tmpLastEventDate;
            _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
            _result.setLastEventDate(_tmpLastEventDate);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _result.setCreatorId(_tmpCreatorId);
            final OrganizationStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            // The stored int is turned back into OrganizationStatus through the same converter the
            // adapter used on write.
            _tmpStatus = __organizationStatusConverter.fromOrdinal(_tmp_1);
            _result.setStatus(_tmpStatus);
            final String _tmpLegalText;
            if (_cursor.isNull(_cursorIndexOfLegalText)) {
              _tmpLegalText = null;
            } else {
              _tmpLegalText = _cursor.getString(_cursorIndexOfLegalText);
            }
            _result.setLegalText(_tmpLegalText);
            final String _tmpWelcomeText;
            if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
              _tmpWelcomeText = null;
            } else {
              _tmpWelcomeText = _cursor.getString(_cursorIndexOfWelcomeText);
            }
            _result.setWelcomeText(_tmpWelcomeText);
            final boolean _tmpApplyByLink;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApplyByLink);
            _tmpApplyByLink = _tmp_2 != 0;
            _result.setApplyByLink(_tmpApplyByLink);
            final boolean _tmpWithModeration;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWithModeration);
            _tmpWithModeration = _tmp_3 != 0;
            _result.setWithModeration(_tmpWithModeration);
            final long _tmpGeneralChatId;
            _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
            _result.setGeneralChatId(_tmpGeneralChatId);
            _result.setAvatar(_tmpAvatar);
            _result.setUnreadCount(_tmpUnreadCount);
            _result.setWelcomePicture(_tmpWelcomePicture);
          } else {
            // No matching row, so the callable returns null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement goes back to Room's pool only when this callable is garbage
        // collected, because the Flowable may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  // Emits the whole organizations table as a list on subscription and again whenever the table
  // changes, with no status filter. An empty table emits an empty list, which, unlike null, is
  // delivered. The query has no ORDER BY, so rows come in whatever order SQLite returns them.
  @Override
  public Flowable<List<OrganizationModel>> observeAll() {
    final String _sql = "SELECT * FROM organizations";
    // The query takes no arguments, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"organizations"}, new Callable<List<OrganizationModel>>() {
      @Override
      public List<OrganizationModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventDate");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLegalText = CursorUtil.getColumnIndexOrThrow(_cursor, "legalText");
          final int _cursorIndexOfWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeText");
          final int _cursorIndexOfApplyByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "applyByLink");
          final int _cursorIndexOfWithModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "withModeration");
          final int _cursorIndexOfGeneralChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "generalChatId");
          final int _cursorIndexOfAvatarAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAvatarMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAvatarMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfAvatarMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAvatarMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfAvatarMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAvatarMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAvatarMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final int _cursorIndexOfUnreadCountGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfUnreadCountQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfWelcomePictureAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_attachmentId");
          final int _cursorIndexOfWelcomePictureUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_urls");
          final int _cursorIndexOfWelcomePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_url");
          final int _cursorIndexOfWelcomePictureMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_width");
          final int _cursorIndexOfWelcomePictureMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_height");
          final int _cursorIndexOfWelcomePictureMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_contentType");
          final int _cursorIndexOfWelcomePictureMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_file");
          final int _cursorIndexOfWelcomePictureMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_size");
          final int _cursorIndexOfWelcomePictureMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_duration");
          final int _cursorIndexOfWelcomePictureMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_alternatives");
          // The list is sized from the cursor's row count so it does not have to grow while rows
          // are added.
          final List<OrganizationModel> _result = new ArrayList<OrganizationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationModel _item;
            final FileAttachmentServer _tmpAvatar;
            // Each row is decoded independently: an organization with an avatar next to one
            // without yields one FileAttachmentServer and one null.
            if (!(_cursor.isNull(_cursorIndexOfAvatarAttachmentId) && _cursor.isNull(_cursorIndexOfAvatarUrls) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarMetaWidth) && _cursor.isNull(_cursorIndexOfAvatarMetaHeight) && _cursor.isNull(_cursorIndexOfAvatarMetaContentType) && _cursor.isNull(_cursorIndexOfAvatarMetaFile) && _cursor.isNull(_cursorIndexOfAvatarMetaSize) && _cursor.isNull(_cursorIndexOfAvatarMetaDuration) && _cursor.isNull(_cursorIndexOfAvatarMetaAlternatives))) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAvatarAttachmentId);
              final String _tmpUrlsJoin;
              if (_cursor.isNull(_cursorIndexOfAvatarUrls)) {
                _tmpUrlsJoin = null;
              } else {
                _tmpUrlsJoin = _cursor.getString(_cursorIndexOfAvatarUrls);
              }
              final List<String> _tmpUrls1;
              _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final Integer _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfAvatarMetaWidth);
              }
              final Integer _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfAvatarMetaHeight);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfAvatarMetaContentType);
              }
              final String _tmpFile;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaFile)) {
                _tmpFile = null;
              } else {
                _tmpFile = _cursor.getString(_cursorIndexOfAvatarMetaFile);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfAvatarMetaSize);
              final Integer _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfAvatarMetaDuration);
              }
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaAlternatives)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfAvatarMetaAlternatives);
              }
              final List _tmpAlternatives;
              _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
              final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            final UnreadCount _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCountGroup) && _cursor.isNull(_cursorIndexOfUnreadCountQuestion)) {
              _tmpUnreadCount = null;
            } else {
              final int _tmpGroup;
              _tmpGroup = _cursor.getInt(_cursorIndexOfUnreadCountGroup);
              final int _tmpQuestion;
              _tmpQuestion = _cursor.getInt(_cursorIndexOfUnreadCountQuestion);
              _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
            }
            final FileAttachmentServer _tmpWelcomePicture;
            if (!(_cursor.isNull(_cursorIndexOfWelcomePictureAttachmentId) && _cursor.isNull(_cursorIndexOfWelcomePictureUrls) && _cursor.isNull(_cursorIndexOfWelcomePictureUrl) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaFile) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaSize) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives))) {
              final long _tmpAttachmentId_1;
              _tmpAttachmentId_1 = _cursor.getLong(_cursorIndexOfWelcomePictureAttachmentId);
              final String _tmpUrlsJoin_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrls)) {
                _tmpUrlsJoin_1 = null;
              } else {
                _tmpUrlsJoin_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrls);
              }
              final List<String> _tmpUrls1_1;
              _tmpUrls1_1 = __urlListConverter.split(_tmpUrlsJoin_1);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrl);
              }
              final Integer _tmpWidth_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth)) {
                _tmpWidth_1 = null;
              } else {
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaWidth);
              }
              final Integer _tmpHeight_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight)) {
                _tmpHeight_1 = null;
              } else {
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaHeight);
              }
              final String _tmpContentType_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType)) {
                _tmpContentType_1 = null;
              } else {
                _tmpContentType_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaContentType);
              }
              final String _tmpFile_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaFile)) {
                _tmpFile_1 = null;
              } else {
                _tmpFile_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaFile);
              }
              final long _tmpSize_1;
              _tmpSize_1 = _cursor.getLong(_cursorIndexOfWelcomePictureMetaSize);
              final Integer _tmpDuration_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration)) {
                _tmpDuration_1 = null;
              } else {
                _tmpDuration_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaDuration);
              }
              final String _tmpJson_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives)) {
                _tmpJson_1 = null;
              } else {
                _tmpJson_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaAlternatives);
              }
              final List _tmpAlternatives_1;
              _tmpAlternatives_1 = __alternativesConverter.toMetaInfo(_tmpJson_1);
              final MetaInfo _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
              _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls1_1,_tmpUrl_1,_tmpMeta_1);
            }  else  {
              _tmpWelcomePicture = null;
            }
            // Each row gets a new OrganizationModel, so no object is shared between list items or
            // between emissions.
            _item = new OrganizationModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _item.setDomain(_tmpDomain);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final long _tmpLastEventDate;
            _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
            _item.setLastEventDate(_tmpLastEventDate);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _item.setCreatorId(_tmpCreatorId);
            final OrganizationStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __organizationStatusConverter.fromOrdinal(_tmp_1);
            _item.setStatus(_tmpStatus);
            final String _tmpLegalText;
            if (_cursor.isNull(_cursorIndexOfLegalText)) {
              _tmpLegalText = null;
            } else {
              _tmpLegalText = _cursor.getString(_cursorIndexOfLegalText);
            }
            _item.setLegalText(_tmpLegalText);
            final String _tmpWelcomeText;
            if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
              _tmpWelcomeText = null;
            } else {
              _tmpWelcomeText = _cursor.getString(_cursorIndexOfWelcomeText);
            }
            _item.setWelcomeText(_tmpWelcomeText);
            final boolean _tmpApplyByLink;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApplyByLink);
            _tmpApplyByLink = _tmp_2 != 0;
            _item.setApplyByLink(_tmpApplyByLink);
            final boolean _tmpWithModeration;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWithModeration);
            _tmpWithModeration = _tmp_3 != 0;
            _item.setWithModeration(_tmpWithModeration);
            final long _tmpGeneralChatId;
            _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
            _item.setGeneralChatId(_tmpGeneralChatId);
            _item.setAvatar(_tmpAvatar);
            _item.setUnreadCount(_tmpUnreadCount);
            _item.setWelcomePicture(_tmpWelcomePicture);
            // Rows are appended in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released on collection, as in observeById.
        _statement.release();
      }
    });
  }

  // Reads synchronously on the calling thread and returns only rows whose stored status int is 0
  // or 1. Unlike observeAll, it does not watch for changes, and when nothing matches it returns an
  // empty list. The statement is acquired, used and released within this one call.
  @Override
  public List<OrganizationModel> getAll() {
    // The status values are literal stored ints, so this filter depends on the numbers the status
    // converter writes.
    final String _sql = "SELECT * FROM organizations WHERE status in (0,1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the thread is inside a suspending Room transaction, where this blocking read is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the statement released in the finally, so both are freed even if
    // decoding a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfLastEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventDate");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLegalText = CursorUtil.getColumnIndexOrThrow(_cursor, "legalText");
      final int _cursorIndexOfWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeText");
      final int _cursorIndexOfApplyByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "applyByLink");
      final int _cursorIndexOfWithModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "withModeration");
      final int _cursorIndexOfGeneralChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "generalChatId");
      final int _cursorIndexOfAvatarAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAvatarMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfAvatarMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfAvatarMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfAvatarMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfAvatarMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfAvatarMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvatarMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
      final int _cursorIndexOfUnreadCountGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfUnreadCountQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfWelcomePictureAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_attachmentId");
      final int _cursorIndexOfWelcomePictureUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_urls");
      final int _cursorIndexOfWelcomePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_url");
      final int _cursorIndexOfWelcomePictureMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_width");
      final int _cursorIndexOfWelcomePictureMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_height");
      final int _cursorIndexOfWelcomePictureMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_contentType");
      final int _cursorIndexOfWelcomePictureMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_file");
      final int _cursorIndexOfWelcomePictureMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_size");
      final int _cursorIndexOfWelcomePictureMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_duration");
      final int _cursorIndexOfWelcomePictureMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_alternatives");
      final List<OrganizationModel> _result = new ArrayList<OrganizationModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrganizationModel _item;
        final FileAttachmentServer _tmpAvatar;
        // This is the same avatar decoding as in the reactive readers. Each reader in this class
        // has its own copy, so a change to the stored layout must be repeated in every one.
        if (!(_cursor.isNull(_cursorIndexOfAvatarAttachmentId) && _cursor.isNull(_cursorIndexOfAvatarUrls) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarMetaWidth) && _cursor.isNull(_cursorIndexOfAvatarMetaHeight) && _cursor.isNull(_cursorIndexOfAvatarMetaContentType) && _cursor.isNull(_cursorIndexOfAvatarMetaFile) && _cursor.isNull(_cursorIndexOfAvatarMetaSize) && _cursor.isNull(_cursorIndexOfAvatarMetaDuration) && _cursor.isNull(_cursorIndexOfAvatarMetaAlternatives))) {
          final long _tmpAttachmentId;
          _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAvatarAttachmentId);
          final String _tmpUrlsJoin;
          if (_cursor.isNull(_cursorIndexOfAvatarUrls)) {
            _tmpUrlsJoin = null;
          } else {
            _tmpUrlsJoin = _cursor.getString(_cursorIndexOfAvatarUrls);
          }
          final List<String> _tmpUrls1;
          _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
          }
          final Integer _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfAvatarMetaWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getInt(_cursorIndexOfAvatarMetaWidth);
          }
          final Integer _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfAvatarMetaHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getInt(_cursorIndexOfAvatarMetaHeight);
          }
          final String _tmpContentType;
          if (_cursor.isNull(_cursorIndexOfAvatarMetaContentType)) {
            _tmpContentType = null;
          } else {
            _tmpContentType = _cursor.getString(_cursorIndexOfAvatarMetaContentType);
          }
          final String _tmpFile;
          if (_cursor.isNull(_cursorIndexOfAvatarMetaFile)) {
            _tmpFile = null;
          } else {
            _tmpFile = _cursor.getString(_cursorIndexOfAvatarMetaFile);
          }
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfAvatarMetaSize);
          final Integer _tmpDuration;
          if (_cursor.isNull(_cursorIndexOfAvatarMetaDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfAvatarMetaDuration);
          }
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfAvatarMetaAlternatives)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfAvatarMetaAlternatives);
          }
          final List _tmpAlternatives;
          _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
          final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
          _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
        }  else  {
          _tmpAvatar = null;
        }
        final UnreadCount _tmpUnreadCount;
        // Unread counters follow the same both-NULL rule as in the other readers.
        if (_cursor.isNull(_cursorIndexOfUnreadCountGroup) && _cursor.isNull(_cursorIndexOfUnreadCountQuestion)) {
          _tmpUnreadCount = null;
        } else {
          final int _tmpGroup;
          _tmpGroup = _cursor.getInt(_cursorIndexOfUnreadCountGroup);
          final int _tmpQuestion;
          _tmpQuestion = _cursor.getInt(_cursorIndexOfUnreadCountQuestion);
          _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
        }
        final FileAttachmentServer _tmpWelcomePicture;
        if (!(_cursor.isNull(_cursorIndexOfWelcomePictureAttachmentId) && _cursor.isNull(_cursorIndexOfWelcomePictureUrls) && _cursor.isNull(_cursorIndexOfWelcomePictureUrl) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaFile) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaSize) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives))) {
          final long _tmpAttachmentId_1;
          _tmpAttachmentId_1 = _cursor.getLong(_cursorIndexOfWelcomePictureAttachmentId);
          final String _tmpUrlsJoin_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureUrls)) {
            _tmpUrlsJoin_1 = null;
          } else {
            _tmpUrlsJoin_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrls);
          }
          final List<String> _tmpUrls1_1;
          _tmpUrls1_1 = __urlListConverter.split(_tmpUrlsJoin_1);
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureUrl)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrl);
          }
          final Integer _tmpWidth_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth)) {
            _tmpWidth_1 = null;
          } else {
            _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaWidth);
          }
          final Integer _tmpHeight_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight)) {
            _tmpHeight_1 = null;
          } else {
            _tmpHeight_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaHeight);
          }
          final String _tmpContentType_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType)) {
            _tmpContentType_1 = null;
          } else {
            _tmpContentType_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaContentType);
          }
          final String _tmpFile_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaFile)) {
            _tmpFile_1 = null;
          } else {
            _tmpFile_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaFile);
          }
          final long _tmpSize_1;
          _tmpSize_1 = _cursor.getLong(_cursorIndexOfWelcomePictureMetaSize);
          final Integer _tmpDuration_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration)) {
            _tmpDuration_1 = null;
          } else {
            _tmpDuration_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaDuration);
          }
          final String _tmpJson_1;
          if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives)) {
            _tmpJson_1 = null;
          } else {
            _tmpJson_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaAlternatives);
          }
          final List _tmpAlternatives_1;
          _tmpAlternatives_1 = __alternativesConverter.toMetaInfo(_tmpJson_1);
          final MetaInfo _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
          _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls1_1,_tmpUrl_1,_tmpMeta_1);
        }  else  {
          _tmpWelcomePicture = null;
        }
        _item = new OrganizationModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item.setSlug(_tmpSlug);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _item.setDomain(_tmpDomain);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        _item.setDeleted(_tmpIsDeleted);
        final long _tmpLastEventDate;
        _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
        _item.setLastEventDate(_tmpLastEventDate);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final OrganizationStatus _tmpStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __organizationStatusConverter.fromOrdinal(_tmp_1);
        _item.setStatus(_tmpStatus);
        final String _tmpLegalText;
        if (_cursor.isNull(_cursorIndexOfLegalText)) {
          _tmpLegalText = null;
        } else {
          _tmpLegalText = _cursor.getString(_cursorIndexOfLegalText);
        }
        _item.setLegalText(_tmpLegalText);
        final String _tmpWelcomeText;
        if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
          _tmpWelcomeText = null;
        } else {
          _tmpWelcomeText = _cursor.getString(_cursorIndexOfWelcomeText);
        }
        _item.setWelcomeText(_tmpWelcomeText);
        final boolean _tmpApplyByLink;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApplyByLink);
        _tmpApplyByLink = _tmp_2 != 0;
        _item.setApplyByLink(_tmpApplyByLink);
        final boolean _tmpWithModeration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfWithModeration);
        _tmpWithModeration = _tmp_3 != 0;
        _item.setWithModeration(_tmpWithModeration);
        final long _tmpGeneralChatId;
        _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
        _item.setGeneralChatId(_tmpGeneralChatId);
        _item.setAvatar(_tmpAvatar);
        _item.setUnreadCount(_tmpUnreadCount);
        _item.setWelcomePicture(_tmpWelcomePicture);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the reactive readers, this method releases its statement right after use, because
      // no Flowable or Single keeps it for later runs.
      _statement.release();
    }
  }

  // Writes a raw int to status for one id, bypassing the status converter, so callers must pass
  // the same number toOrdinal would produce. It runs synchronously in its own transaction; an
  // unknown id updates no row and raises no error.
  @Override
  public void updateStatus(final long id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatusStatement.acquire();
    int _argIndex = 1;
    // status is bound first and id second, matching the order of the placeholders in the shared
    // statement.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released even if the update throws, so it is not left in use.
      __updateStatusStatement.release(_stmt);
    }
  }

  // Returns a Single that runs the query once per subscription and emits every organization whose
  // stored status equals the given int, or an empty list if none match. It does not watch the
  // table, so later changes need a new subscription. The int is bound as is, without the status
  // converter.
  @Override
  public Single<List<OrganizationModel>> getActiveOrganizations(final int status) {
    final String _sql = "SELECT * FROM organizations WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // createSingle defers the callable until subscription. The statement bound above is reused on
    // each subscription and released in finalize.
    return RxRoom.createSingle(new Callable<List<OrganizationModel>>() {
      @Override
      public List<OrganizationModel> call() throws Exception {
        // Each subscription opens its own cursor on the statement and closes it in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventDate");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLegalText = CursorUtil.getColumnIndexOrThrow(_cursor, "legalText");
          final int _cursorIndexOfWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeText");
          final int _cursorIndexOfApplyByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "applyByLink");
          final int _cursorIndexOfWithModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "withModeration");
          final int _cursorIndexOfGeneralChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "generalChatId");
          final int _cursorIndexOfAvatarAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAvatarMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAvatarMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfAvatarMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAvatarMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfAvatarMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAvatarMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAvatarMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final int _cursorIndexOfUnreadCountGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfUnreadCountQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfWelcomePictureAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_attachmentId");
          final int _cursorIndexOfWelcomePictureUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_urls");
          final int _cursorIndexOfWelcomePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_url");
          final int _cursorIndexOfWelcomePictureMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_width");
          final int _cursorIndexOfWelcomePictureMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_height");
          final int _cursorIndexOfWelcomePictureMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_contentType");
          final int _cursorIndexOfWelcomePictureMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_file");
          final int _cursorIndexOfWelcomePictureMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_size");
          final int _cursorIndexOfWelcomePictureMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_duration");
          final int _cursorIndexOfWelcomePictureMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_alternatives");
          final List<OrganizationModel> _result = new ArrayList<OrganizationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationModel _item;
            final FileAttachmentServer _tmpAvatar;
            if (!(_cursor.isNull(_cursorIndexOfAvatarAttachmentId) && _cursor.isNull(_cursorIndexOfAvatarUrls) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarMetaWidth) && _cursor.isNull(_cursorIndexOfAvatarMetaHeight) && _cursor.isNull(_cursorIndexOfAvatarMetaContentType) && _cursor.isNull(_cursorIndexOfAvatarMetaFile) && _cursor.isNull(_cursorIndexOfAvatarMetaSize) && _cursor.isNull(_cursorIndexOfAvatarMetaDuration) && _cursor.isNull(_cursorIndexOfAvatarMetaAlternatives))) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAvatarAttachmentId);
              final String _tmpUrlsJoin;
              if (_cursor.isNull(_cursorIndexOfAvatarUrls)) {
                _tmpUrlsJoin = null;
              } else {
                _tmpUrlsJoin = _cursor.getString(_cursorIndexOfAvatarUrls);
              }
              final List<String> _tmpUrls1;
              _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final Integer _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfAvatarMetaWidth);
              }
              final Integer _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfAvatarMetaHeight);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfAvatarMetaContentType);
              }
              final String _tmpFile;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaFile)) {
                _tmpFile = null;
              } else {
                _tmpFile = _cursor.getString(_cursorIndexOfAvatarMetaFile);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfAvatarMetaSize);
              final Integer _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfAvatarMetaDuration);
              }
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaAlternatives)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfAvatarMetaAlternatives);
              }
              final List _tmpAlternatives;
              _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
              final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            final UnreadCount _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCountGroup) && _cursor.isNull(_cursorIndexOfUnreadCountQuestion)) {
              _tmpUnreadCount = null;
            } else {
              final int _tmpGroup;
              _tmpGroup = _cursor.getInt(_cursorIndexOfUnreadCountGroup);
              final int _tmpQuestion;
              _tmpQuestion = _cursor.getInt(_cursorIndexOfUnreadCountQuestion);
              _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
            }
            final FileAttachmentServer _tmpWelcomePicture;
            if (!(_cursor.isNull(_cursorIndexOfWelcomePictureAttachmentId) && _cursor.isNull(_cursorIndexOfWelcomePictureUrls) && _cursor.isNull(_cursorIndexOfWelcomePictureUrl) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaFile) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaSize) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives))) {
              final long _tmpAttachmentId_1;
              _tmpAttachmentId_1 = _cursor.getLong(_cursorIndexOfWelcomePictureAttachmentId);
              final String _tmpUrlsJoin_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrls)) {
                _tmpUrlsJoin_1 = null;
              } else {
                _tmpUrlsJoin_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrls);
              }
              final List<String> _tmpUrls1_1;
              _tmpUrls1_1 = __urlListConverter.split(_tmpUrlsJoin_1);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrl);
              }
              final Integer _tmpWidth_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth)) {
                _tmpWidth_1 = null;
              } else {
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaWidth);
              }
              final Integer _tmpHeight_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight)) {
                _tmpHeight_1 = null;
              } else {
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaHeight);
              }
              final String _tmpContentType_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType)) {
                _tmpContentType_1 = null;
              } else {
                _tmpContentType_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaContentType);
              }
              final String _tmpFile_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaFile)) {
                _tmpFile_1 = null;
              } else {
                _tmpFile_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaFile);
              }
              final long _tmpSize_1;
              _tmpSize_1 = _cursor.getLong(_cursorIndexOfWelcomePictureMetaSize);
              final Integer _tmpDuration_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration)) {
                _tmpDuration_1 = null;
              } else {
                _tmpDuration_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaDuration);
              }
              final String _tmpJson_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives)) {
                _tmpJson_1 = null;
              } else {
                _tmpJson_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaAlternatives);
              }
              final List _tmpAlternatives_1;
              _tmpAlternatives_1 = __alternativesConverter.toMetaInfo(_tmpJson_1);
              final MetaInfo _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
              _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls1_1,_tmpUrl_1,_tmpMeta_1);
            }  else  {
              _tmpWelcomePicture = null;
            }
            _item = new OrganizationModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _item.setDomain(_tmpDomain);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final long _tmpLastEventDate;
            _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
            _item.setLastEventDate(_tmpLastEventDate);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _item.setCreatorId(_tmpCreatorId);
            final OrganizationStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __organizationStatusConverter.fromOrdinal(_tmp_1);
            _item.setStatus(_tmpStatus);
            final String _tmpLegalText;
            if (_cursor.isNull(_cursorIndexOfLegalText)) {
              _tmpLegalText = null;
            } else {
              _tmpLegalText = _cursor.getString(_cursorIndexOfLegalText);
            }
            _item.setLegalText(_tmpLegalText);
            final String _tmpWelcomeText;
            if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
              _tmpWelcomeText = null;
            } else {
              _tmpWelcomeText = _cursor.getString(_cursorIndexOfWelcomeText);
            }
            _item.setWelcomeText(_tmpWelcomeText);
            final boolean _tmpApplyByLink;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApplyByLink);
            _tmpApplyByLink = _tmp_2 != 0;
            _item.setApplyByLink(_tmpApplyByLink);
            final boolean _tmpWithModeration;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWithModeration);
            _tmpWithModeration = _tmp_3 != 0;
            _item.setWithModeration(_tmpWithModeration);
            final long _tmpGeneralChatId;
            _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
            _item.setGeneralChatId(_tmpGeneralChatId);
            _item.setAvatar(_tmpAvatar);
            _item.setUnreadCount(_tmpUnreadCount);
            _item.setWelcomePicture(_tmpWelcomePicture);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits organizations with the given status, each paired with its creator's UserModel, on
  // subscription and whenever organizations or users changes. The status enum is stored through
  // the converter, so the bound value is its ordinal. Creators are loaded in a batch after one
  // pass over the cursor, not with one query per row.
  @Override
  public Flowable<List<OrganizationWithRelations>> observeByStatus(final OrganizationStatus status) {
    final String _sql = "\n"
            + "        SELECT * FROM organizations\n"
            + "        WHERE status = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __organizationStatusConverter.toOrdinal(status));
    // Both tables are watched because the result depends on users too: editing a creator re-emits
    // the list even if no organization changed.
    return RxRoom.createFlowable(__db, false, new String[]{"users","organizations"}, new Callable<List<OrganizationWithRelations>>() {
      @Override
      public List<OrganizationWithRelations> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventDate");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLegalText = CursorUtil.getColumnIndexOrThrow(_cursor, "legalText");
          final int _cursorIndexOfWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeText");
          final int _cursorIndexOfApplyByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "applyByLink");
          final int _cursorIndexOfWithModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "withModeration");
          final int _cursorIndexOfGeneralChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "generalChatId");
          final int _cursorIndexOfAvatarAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAvatarMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAvatarMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfAvatarMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAvatarMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfAvatarMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAvatarMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAvatarMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final int _cursorIndexOfUnreadCountGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfUnreadCountQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfWelcomePictureAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_attachmentId");
          final int _cursorIndexOfWelcomePictureUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_urls");
          final int _cursorIndexOfWelcomePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_url");
          final int _cursorIndexOfWelcomePictureMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_width");
          final int _cursorIndexOfWelcomePictureMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_height");
          final int _cursorIndexOfWelcomePictureMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_contentType");
          final int _cursorIndexOfWelcomePictureMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_file");
          final int _cursorIndexOfWelcomePictureMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_size");
          final int _cursorIndexOfWelcomePictureMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_duration");
          final int _cursorIndexOfWelcomePictureMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_alternatives");
          // First pass: each row's creatorId becomes a key with a null value. Keys are unique, so
          // repeated creators collapse; rows with creators 5, 5 and 9 give the map {5, 9} and a
          // query that binds two ids.
          final LongSparseArray<UserModel> _collectionCreator = new LongSparseArray<UserModel>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
            _collectionCreator.put(_tmpKey, null);
          }
          // Moves back before the first row so the second loop starts at row 0. Without this, the
          // loop below would see no rows, because the first pass ended after the last one.
          _cursor.moveToPosition(-1);
          // Replaces the null values with users loaded in one IN query, or in several for more
          // than 999 creators, before any OrganizationWithRelations is built.
          __fetchRelationshipusersAscomObvoliaAndroidModelsServerUserModel(_collectionCreator);
          // Sized from the row count, with one OrganizationWithRelations per organization row.
          final List<OrganizationWithRelations> _result = new ArrayList<OrganizationWithRelations>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationModel _tmpOrganization;
            final FileAttachmentServer _tmpAvatar;
            if (!(_cursor.isNull(_cursorIndexOfAvatarAttachmentId) && _cursor.isNull(_cursorIndexOfAvatarUrls) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarMetaWidth) && _cursor.isNull(_cursorIndexOfAvatarMetaHeight) && _cursor.isNull(_cursorIndexOfAvatarMetaContentType) && _cursor.isNull(_cursorIndexOfAvatarMetaFile) && _cursor.isNull(_cursorIndexOfAvatarMetaSize) && _cursor.isNull(_cursorIndexOfAvatarMetaDuration) && _cursor.isNull(_cursorIndexOfAvatarMetaAlternatives))) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAvatarAttachmentId);
              final String _tmpUrlsJoin;
              if (_cursor.isNull(_cursorIndexOfAvatarUrls)) {
                _tmpUrlsJoin = null;
              } else {
                _tmpUrlsJoin = _cursor.getString(_cursorIndexOfAvatarUrls);
              }
              final List<String> _tmpUrls1;
              _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final Integer _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfAvatarMetaWidth);
              }
              final Integer _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfAvatarMetaHeight);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfAvatarMetaContentType);
              }
              final String _tmpFile;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaFile)) {
                _tmpFile = null;
              } else {
                _tmpFile = _cursor.getString(_cursorIndexOfAvatarMetaFile);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfAvatarMetaSize);
              final Integer _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfAvatarMetaDuration);
              }
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaAlternatives)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfAvatarMetaAlternatives);
              }
              final List _tmpAlternatives;
              _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
              final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            final UnreadCount _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCountGroup) && _cursor.isNull(_cursorIndexOfUnreadCountQuestion)) {
              _tmpUnreadCount = null;
            } else {
              final int _tmpGroup;
              _tmpGroup = _cursor.getInt(_cursorIndexOfUnreadCountGroup);
              final int _tmpQuestion;
              _tmpQuestion = _cursor.getInt(_cursorIndexOfUnreadCountQuestion);
              _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
            }
            final FileAttachmentServer _tmpWelcomePicture;
            if (!(_cursor.isNull(_cursorIndexOfWelcomePictureAttachmentId) && _cursor.isNull(_cursorIndexOfWelcomePictureUrls) && _cursor.isNull(_cursorIndexOfWelcomePictureUrl) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaFile) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaSize) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives))) {
              final long _tmpAttachmentId_1;
              _tmpAttachmentId_1 = _cursor.getLong(_cursorIndexOfWelcomePictureAttachmentId);
              final String _tmpUrlsJoin_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrls)) {
                _tmpUrlsJoin_1 = null;
              } else {
                _tmpUrlsJoin_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrls);
              }
              final List<String> _tmpUrls1_1;
              _tmpUrls1_1 = __urlListConverter.split(_tmpUrlsJoin_1);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrl);
              }
              final Integer _tmpWidth_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth)) {
                _tmpWidth_1 = null;
              } else {
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaWidth);
              }
              final Integer _tmpHeight_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight)) {
                _tmpHeight_1 = null;
              } else {
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaHeight);
              }
              final String _tmpContentType_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType)) {
                _tmpContentType_1 = null;
              } else {
                _tmpContentType_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaContentType);
              }
              final String _tmpFile_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaFile)) {
                _tmpFile_1 = null;
              } else {
                _tmpFile_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaFile);
              }
              final long _tmpSize_1;
              _tmpSize_1 = _cursor.getLong(_cursorIndexOfWelcomePictureMetaSize);
              final Integer _tmpDuration_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration)) {
                _tmpDuration_1 = null;
              } else {
                _tmpDuration_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaDuration);
              }
              final String _tmpJson_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives)) {
                _tmpJson_1 = null;
              } else {
                _tmpJson_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaAlternatives);
              }
              final List _tmpAlternatives_1;
              _tmpAlternatives_1 = __alternativesConverter.toMetaInfo(_tmpJson_1);
              final MetaInfo _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
              _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls1_1,_tmpUrl_1,_tmpMeta_1);
            }  else  {
              _tmpWelcomePicture = null;
            }
            // The organization is decoded exactly as in observeAllByStatus; only the pairing with
            // a user differs.
            _tmpOrganization = new OrganizationModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpOrganization.setId(_tmpId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _tmpOrganization.setSlug(_tmpSlug);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpOrganization.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpOrganization.setDescription(_tmpDescription);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _tmpOrganization.setDomain(_tmpDomain);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _tmpOrganization.setDeleted(_tmpIsDeleted);
            final long _tmpLastEventDate;
            _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
            _tmpOrganization.setLastEventDate(_tmpLastEventDate);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpOrganization.setCreatorId(_tmpCreatorId);
            final OrganizationStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __organizationStatusConverter.fromOrdinal(_tmp_1);
            _tmpOrganization.setStatus(_tmpStatus);
            final String _tmpLegalText;
            if (_cursor.isNull(_cursorIndexOfLegalText)) {
              _tmpLegalText = null;
            } else {
              _tmpLegalText = _cursor.getString(_cursorIndexOfLegalText);
            }
            _tmpOrganization.setLegalText(_tmpLegalText);
            final String _tmpWelcomeText;
            if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
              _tmpWelcomeText = null;
            } else {
              _tmpWelcomeText = _cursor.getString(_cursorIndexOfWelcomeText);
            }
            _tmpOrganization.setWelcomeText(_tmpWelcomeText);
            final boolean _tmpApplyByLink;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApplyByLink);
            _tmpApplyByLink = _tmp_2 != 0;
            _tmpOrganization.setApplyByLink(_tmpApplyByLink);
            final boolean _tmpWithModeration;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWithModeration);
            _tmpWithModeration = _tmp_3 != 0;
            _tmpOrganization.setWithModeration(_tmpWithModeration);
            final long _tmpGeneralChatId;
            _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
            _tmpOrganization.setGeneralChatId(_tmpGeneralChatId);
            _tmpOrganization.setAvatar(_tmpAvatar);
            _tmpOrganization.setUnreadCount(_tmpUnreadCount);
            _tmpOrganization.setWelcomePicture(_tmpWelcomePicture);
            final UserModel _tmpUser;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCreatorId);
            // Looks up the creator by the same creatorId used as the key in the first pass. If the
            // users table has no such id, the value is still null and the pair carries a null
            // user.
            _tmpUser = _collectionCreator.get(_tmpKey_1);
            final OrganizationWithRelations _item;
            // Every organization row yields one pair, even when its creator is missing.
            _item = new OrganizationWithRelations(_tmpOrganization,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces one model in its own transaction and returns its row id. A replaced row
  // gets the new values in every column, so fields the model leaves null are stored as NULL.
  @Override
  public long insert(final OrganizationModel organization) {
    __db.assertNotSuspendingTransaction();
    // A transaction is used even for one row, as in insertAll. An exception skips
    // setTransactionSuccessful, and the insert is rolled back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfOrganizationModel.insertAndReturnId(organization);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable findById(final long organizationId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __updateGroupStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, organizationId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __updateGroupStatement.release(_stmt);
        }
      }
    });
  }

  // Returns a Single that reads the row once per subscription. When no row has the id, the
  // callable throws EmptyResultSetException, so subscribers get onError rather than a null value,
  // which a Single cannot carry.
  @Override
  public Single<OrganizationModel> getById(final long organizationId) {
    final String _sql = "SELECT * FROM organizations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    return RxRoom.createSingle(new Callable<OrganizationModel>() {
      @Override
      public OrganizationModel call() throws Exception {
        // The cursor is closed in the finally whether the row is found or the exception below is
        // thrown.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventDate");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLegalText = CursorUtil.getColumnIndexOrThrow(_cursor, "legalText");
          final int _cursorIndexOfWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeText");
          final int _cursorIndexOfApplyByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "applyByLink");
          final int _cursorIndexOfWithModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "withModeration");
          final int _cursorIndexOfGeneralChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "generalChatId");
          final int _cursorIndexOfAvatarAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAvatarMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAvatarMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfAvatarMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAvatarMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfAvatarMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAvatarMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAvatarMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final int _cursorIndexOfUnreadCountGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfUnreadCountQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfWelcomePictureAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_attachmentId");
          final int _cursorIndexOfWelcomePictureUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_urls");
          final int _cursorIndexOfWelcomePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_url");
          final int _cursorIndexOfWelcomePictureMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_width");
          final int _cursorIndexOfWelcomePictureMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_height");
          final int _cursorIndexOfWelcomePictureMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_contentType");
          final int _cursorIndexOfWelcomePictureMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_file");
          final int _cursorIndexOfWelcomePictureMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_size");
          final int _cursorIndexOfWelcomePictureMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_duration");
          final int _cursorIndexOfWelcomePictureMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_alternatives");
          final OrganizationModel _result;
          // At most the first row is used.
          if(_cursor.moveToFirst()) {
            final FileAttachmentServer _tmpAvatar;
            if (!(_cursor.isNull(_cursorIndexOfAvatarAttachmentId) && _cursor.isNull(_cursorIndexOfAvatarUrls) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarMetaWidth) && _cursor.isNull(_cursorIndexOfAvatarMetaHeight) && _cursor.isNull(_cursorIndexOfAvatarMetaContentType) && _cursor.isNull(_cursorIndexOfAvatarMetaFile) && _cursor.isNull(_cursorIndexOfAvatarMetaSize) && _cursor.isNull(_cursorIndexOfAvatarMetaDuration) && _cursor.isNull(_cursorIndexOfAvatarMetaAlternatives))) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAvatarAttachmentId);
              final String _tmpUrlsJoin;
              if (_cursor.isNull(_cursorIndexOfAvatarUrls)) {
                _tmpUrlsJoin = null;
              } else {
                _tmpUrlsJoin = _cursor.getString(_cursorIndexOfAvatarUrls);
              }
              final List<String> _tmpUrls1;
              _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final Integer _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfAvatarMetaWidth);
              }
              final Integer _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfAvatarMetaHeight);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfAvatarMetaContentType);
              }
              final String _tmpFile;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaFile)) {
                _tmpFile = null;
              } else {
                _tmpFile = _cursor.getString(_cursorIndexOfAvatarMetaFile);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfAvatarMetaSize);
              final Integer _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfAvatarMetaDuration);
              }
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaAlternatives)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfAvatarMetaAlternatives);
              }
              final List _tmpAlternatives;
              _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
              final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            final UnreadCount _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCountGroup) && _cursor.isNull(_cursorIndexOfUnreadCountQuestion)) {
              _tmpUnreadCount = null;
            } else {
              final int _tmpGroup;
              _tmpGroup = _cursor.getInt(_cursorIndexOfUnreadCountGroup);
              final int _tmpQuestion;
              _tmpQuestion = _cursor.getInt(_cursorIndexOfUnreadCountQuestion);
              _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
            }
            final FileAttachmentServer _tmpWelcomePicture;
            if (!(_cursor.isNull(_cursorIndexOfWelcomePictureAttachmentId) && _cursor.isNull(_cursorIndexOfWelcomePictureUrls) && _cursor.isNull(_cursorIndexOfWelcomePictureUrl) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaFile) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaSize) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives))) {
              final long _tmpAttachmentId_1;
              _tmpAttachmentId_1 = _cursor.getLong(_cursorIndexOfWelcomePictureAttachmentId);
              final String _tmpUrlsJoin_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrls)) {
                _tmpUrlsJoin_1 = null;
              } else {
                _tmpUrlsJoin_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrls);
              }
              final List<String> _tmpUrls1_1;
              _tmpUrls1_1 = __urlListConverter.split(_tmpUrlsJoin_1);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrl);
              }
              final Integer _tmpWidth_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth)) {
                _tmpWidth_1 = null;
              } else {
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaWidth);
              }
              final Integer _tmpHeight_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight)) {
                _tmpHeight_1 = null;
              } else {
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaHeight);
              }
              final String _tmpContentType_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType)) {
                _tmpContentType_1 = null;
              } else {
                _tmpContentType_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaContentType);
              }
              final String _tmpFile_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaFile)) {
                _tmpFile_1 = null;
              } else {
                _tmpFile_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaFile);
              }
              final long _tmpSize_1;
              _tmpSize_1 = _cursor.getLong(_cursorIndexOfWelcomePictureMetaSize);
              final Integer _tmpDuration_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration)) {
                _tmpDuration_1 = null;
              } else {
                _tmpDuration_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaDuration);
              }
              final String _tmpJson_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives)) {
                _tmpJson_1 = null;
              } else {
                _tmpJson_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaAlternatives);
              }
              final List _tmpAlternatives_1;
              _tmpAlternatives_1 = __alternativesConverter.toMetaInfo(_tmpJson_1);
              final MetaInfo _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
              _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls1_1,_tmpUrl_1,_tmpMeta_1);
            }  else  {
              _tmpWelcomePicture = null;
            }
            _result = new OrganizationModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _result.setSlug(_tmpSlug);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _result.setDomain(_tmpDomain);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _result.setDeleted(_tmpIsDeleted);
            final long _tmpLastEventDate;
            _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
            _result.setLastEventDate(_tmpLastEventDate);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _result.setCreatorId(_tmpCreatorId);
            final OrganizationStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __organizationStatusConverter.fromOrdinal(_tmp_1);
            _result.setStatus(_tmpStatus);
            final String _tmpLegalText;
            if (_cursor.isNull(_cursorIndexOfLegalText)) {
              _tmpLegalText = null;
            } else {
              _tmpLegalText = _cursor.getString(_cursorIndexOfLegalText);
            }
            _result.setLegalText(_tmpLegalText);
            final String _tmpWelcomeText;
            if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
              _tmpWelcomeText = null;
            } else {
              _tmpWelcomeText = _cursor.getString(_cursorIndexOfWelcomeText);
            }
            _result.setWelcomeText(_tmpWelcomeText);
            final boolean _tmpApplyByLink;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApplyByLink);
            _tmpApplyByLink = _tmp_2 != 0;
            _result.setApplyByLink(_tmpApplyByLink);
            final boolean _tmpWithModeration;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWithModeration);
            _tmpWithModeration = _tmp_3 != 0;
            _result.setWithModeration(_tmpWithModeration);
            final long _tmpGeneralChatId;
            _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
            _result.setGeneralChatId(_tmpGeneralChatId);
            _result.setAvatar(_tmpAvatar);
            _result.setUnreadCount(_tmpUnreadCount);
            _result.setWelcomePicture(_tmpWelcomePicture);
          } else {
            _result = null;
          }
          // Turns the missing-row case into an error. The message carries the SQL text of the
          // query, not the id that was looked up.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query as observeByStatus but returns bare OrganizationModel objects with no
  // creator. Only the organizations table is watched, so changes to users do not re-emit. The enum
  // is stored as its ordinal through the converter.
  @Override
  public Flowable<List<OrganizationModel>> observeAllByStatus(final OrganizationStatus status) {
    final String _sql = "\n"
            + "        SELECT * FROM organizations\n"
            + "        WHERE status = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the Flowable is created, and later re-runs reuse this value, so observing
    // another status needs a new call.
    _statement.bindLong(_argIndex, __organizationStatusConverter.toOrdinal(status));
    return RxRoom.createFlowable(__db, false, new String[]{"organizations"}, new Callable<List<OrganizationModel>>() {
      @Override
      public List<OrganizationModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventDate");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLegalText = CursorUtil.getColumnIndexOrThrow(_cursor, "legalText");
          final int _cursorIndexOfWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeText");
          final int _cursorIndexOfApplyByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "applyByLink");
          final int _cursorIndexOfWithModeration = CursorUtil.getColumnIndexOrThrow(_cursor, "withModeration");
          final int _cursorIndexOfGeneralChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "generalChatId");
          final int _cursorIndexOfAvatarAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfAvatarUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAvatarMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAvatarMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfAvatarMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAvatarMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfAvatarMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAvatarMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAvatarMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final int _cursorIndexOfUnreadCountGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfUnreadCountQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfWelcomePictureAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_attachmentId");
          final int _cursorIndexOfWelcomePictureUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_urls");
          final int _cursorIndexOfWelcomePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_url");
          final int _cursorIndexOfWelcomePictureMetaWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_width");
          final int _cursorIndexOfWelcomePictureMetaHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_height");
          final int _cursorIndexOfWelcomePictureMetaContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_contentType");
          final int _cursorIndexOfWelcomePictureMetaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_file");
          final int _cursorIndexOfWelcomePictureMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_size");
          final int _cursorIndexOfWelcomePictureMetaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_duration");
          final int _cursorIndexOfWelcomePictureMetaAlternatives = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_picture_alternatives");
          final List<OrganizationModel> _result = new ArrayList<OrganizationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationModel _item;
            final FileAttachmentServer _tmpAvatar;
            if (!(_cursor.isNull(_cursorIndexOfAvatarAttachmentId) && _cursor.isNull(_cursorIndexOfAvatarUrls) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarMetaWidth) && _cursor.isNull(_cursorIndexOfAvatarMetaHeight) && _cursor.isNull(_cursorIndexOfAvatarMetaContentType) && _cursor.isNull(_cursorIndexOfAvatarMetaFile) && _cursor.isNull(_cursorIndexOfAvatarMetaSize) && _cursor.isNull(_cursorIndexOfAvatarMetaDuration) && _cursor.isNull(_cursorIndexOfAvatarMetaAlternatives))) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAvatarAttachmentId);
              final String _tmpUrlsJoin;
              if (_cursor.isNull(_cursorIndexOfAvatarUrls)) {
                _tmpUrlsJoin = null;
              } else {
                _tmpUrlsJoin = _cursor.getString(_cursorIndexOfAvatarUrls);
              }
              final List<String> _tmpUrls1;
              _tmpUrls1 = __urlListConverter.split(_tmpUrlsJoin);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              final Integer _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfAvatarMetaWidth);
              }
              final Integer _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfAvatarMetaHeight);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfAvatarMetaContentType);
              }
              final String _tmpFile;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaFile)) {
                _tmpFile = null;
              } else {
                _tmpFile = _cursor.getString(_cursorIndexOfAvatarMetaFile);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfAvatarMetaSize);
              final Integer _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfAvatarMetaDuration);
              }
              final String _tmpJson;
              if (_cursor.isNull(_cursorIndexOfAvatarMetaAlternatives)) {
                _tmpJson = null;
              } else {
                _tmpJson = _cursor.getString(_cursorIndexOfAvatarMetaAlternatives);
              }
              final List _tmpAlternatives;
              _tmpAlternatives = __alternativesConverter.toMetaInfo(_tmpJson);
              final MetaInfo _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls1,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            final UnreadCount _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCountGroup) && _cursor.isNull(_cursorIndexOfUnreadCountQuestion)) {
              _tmpUnreadCount = null;
            } else {
              final int _tmpGroup;
              _tmpGroup = _cursor.getInt(_cursorIndexOfUnreadCountGroup);
              final int _tmpQuestion;
              _tmpQuestion = _cursor.getInt(_cursorIndexOfUnreadCountQuestion);
              _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
            }
            final FileAttachmentServer _tmpWelcomePicture;
            if (!(_cursor.isNull(_cursorIndexOfWelcomePictureAttachmentId) && _cursor.isNull(_cursorIndexOfWelcomePictureUrls) && _cursor.isNull(_cursorIndexOfWelcomePictureUrl) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaFile) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaSize) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration) && _cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives))) {
              final long _tmpAttachmentId_1;
              _tmpAttachmentId_1 = _cursor.getLong(_cursorIndexOfWelcomePictureAttachmentId);
              final String _tmpUrlsJoin_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrls)) {
                _tmpUrlsJoin_1 = null;
              } else {
                _tmpUrlsJoin_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrls);
              }
              final List<String> _tmpUrls1_1;
              _tmpUrls1_1 = __urlListConverter.split(_tmpUrlsJoin_1);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfWelcomePictureUrl);
              }
              final Integer _tmpWidth_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaWidth)) {
                _tmpWidth_1 = null;
              } else {
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaWidth);
              }
              final Integer _tmpHeight_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaHeight)) {
                _tmpHeight_1 = null;
              } else {
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaHeight);
              }
              final String _tmpContentType_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaContentType)) {
                _tmpContentType_1 = null;
              } else {
                _tmpContentType_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaContentType);
              }
              final String _tmpFile_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaFile)) {
                _tmpFile_1 = null;
              } else {
                _tmpFile_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaFile);
              }
              final long _tmpSize_1;
              _tmpSize_1 = _cursor.getLong(_cursorIndexOfWelcomePictureMetaSize);
              final Integer _tmpDuration_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaDuration)) {
                _tmpDuration_1 = null;
              } else {
                _tmpDuration_1 = _cursor.getInt(_cursorIndexOfWelcomePictureMetaDuration);
              }
              final String _tmpJson_1;
              if (_cursor.isNull(_cursorIndexOfWelcomePictureMetaAlternatives)) {
                _tmpJson_1 = null;
              } else {
                _tmpJson_1 = _cursor.getString(_cursorIndexOfWelcomePictureMetaAlternatives);
              }
              final List _tmpAlternatives_1;
              _tmpAlternatives_1 = __alternativesConverter.toMetaInfo(_tmpJson_1);
              final MetaInfo _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
              _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls1_1,_tmpUrl_1,_tmpMeta_1);
            }  else  {
              _tmpWelcomePicture = null;
            }
            _item = new OrganizationModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _item.setDomain(_tmpDomain);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final long _tmpLastEventDate;
            _tmpLastEventDate = _cursor.getLong(_cursorIndexOfLastEventDate);
            _item.setLastEventDate(_tmpLastEventDate);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _item.setCreatorId(_tmpCreatorId);
            final OrganizationStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __organizationStatusConverter.fromOrdinal(_tmp_1);
            _item.setStatus(_tmpStatus);
            final String _tmpLegalText;
            if (_cursor.isNull(_cursorIndexOfLegalText)) {
              _tmpLegalText = null;
            } else {
              _tmpLegalText = _cursor.getString(_cursorIndexOfLegalText);
            }
            _item.setLegalText(_tmpLegalText);
            final String _tmpWelcomeText;
            if (_cursor.isNull(_cursorIndexOfWelcomeText)) {
              _tmpWelcomeText = null;
            } else {
              _tmpWelcomeText = _cursor.getString(_cursorIndexOfWelcomeText);
            }
            _item.setWelcomeText(_tmpWelcomeText);
            final boolean _tmpApplyByLink;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApplyByLink);
            _tmpApplyByLink = _tmp_2 != 0;
            _item.setApplyByLink(_tmpApplyByLink);
            final boolean _tmpWithModeration;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWithModeration);
            _tmpWithModeration = _tmp_3 != 0;
            _item.setWithModeration(_tmpWithModeration);
            final long _tmpGeneralChatId;
            _tmpGeneralChatId = _cursor.getLong(_cursorIndexOfGeneralChatId);
            _item.setGeneralChatId(_tmpGeneralChatId);
            _item.setAvatar(_tmpAvatar);
            _item.setUnreadCount(_tmpUnreadCount);
            _item.setWelcomePicture(_tmpWelcomePicture);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes the row with the given id in its own transaction; an id with no row deletes nothing
  // and raises no error. Unlike the other writes, it compiles a new statement on each call and
  // closes it afterwards instead of sharing one.
  @Override
  public void deleteById(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    // compileStatement prepares the SQL fresh on every call, and the close in the finally frees
    // it.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM organizations WHERE id = ?");
    _stmt.bindLong(1, organizationId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // close can declare IOException; a failure while closing is caught here and not reported to
      // the caller.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }
}
