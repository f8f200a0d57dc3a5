/*
 * Stores users, their organization memberships, jobs, departments and skills in a Room database
 * and reads them back as plain models, nested profiles, RxJava streams and a paging source. Writes
 * go through insertion, update and shared-statement helpers built once in the constructor, and
 * each write method wraps its statement in its own transaction. Reads bind a pooled
 * RoomSQLiteQuery, map cursor rows field by field through the converter fields, and for nested
 * results first collect foreign keys into LongSparseArray maps. Private fetch helpers then fill
 * those maps with one IN query per table. Profile reads chain the helpers from users to
 * user_organization, then to organizations, jobs, departments and supervisor users. Statements
 * handed to Rx sources are released only when those sources are finalized, because each
 * subscription or refresh runs the same bound statement again.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import com.obvolia.android.models.db.MetaInfoAlternative;
import androidx.annotation.NonNull;
import androidx.room.paging.LimitOffsetPagingSource;
import java.util.Collection;

import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.DepartmentModel;
import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.SkillModel;
import com.obvolia.android.models.db.UnreadCount;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.db.UserOrganization;
import com.obvolia.android.models.domain.FullProfile;
import com.obvolia.android.models.domain.UserWithOverrides;
import com.obvolia.android.models.server.FileAttachmentServer;
import com.obvolia.android.models.server.Overrides;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.paging.PagingSource;

import androidx.collection.LongSparseArray;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

/**
 * Every statement here runs against __db. The bind indexes in the adapters and the fixed column
 * positions in the relation fetchers follow the exact column lists written in their SQL strings,
 * so a schema change must update each string and its indexes together, or values land in the wrong
 * fields without any error.
 */
public final class UserDaoImpl implements UserDao {
   /**
    * The one database every adapter, shared statement, query and transaction in this class is
    * bound to. It is handed to each helper in the constructor, and it never changes after that.
    */
   private final RoomDatabase __db;

   /**
    * Upserts a users row with INSERT OR REPLACE, binding 22 parameters that flatten a UserModel
    * together with its optional avatar attachment.
    */
   private final EntityInsertionAdapter __insertionAdapterOfUserModel;

   /**
    * Upserts a user_organization row. The id goes through nullif, so a membership with id 0 is
    * stored under a key chosen by SQLite rather than under 0.
    */
   private final EntityInsertionAdapter __insertionAdapterOfUserOrganization;

   /**
    * Inserts departments with INSERT OR IGNORE, so a row that conflicts with a stored one is
    * skipped and the stored row keeps its values.
    */
   private final EntityInsertionAdapter __insertionAdapterOfDepartmentModel;

   /**
    * Inserts skills with INSERT OR IGNORE; a conflicting row is dropped without raising an error.
    */
   private final EntityInsertionAdapter __insertionAdapterOfSkillModel;

   /**
    * Inserts jobs with INSERT OR IGNORE, using the same four-column layout as departments.
    */
   private final EntityInsertionAdapter __insertionAdapterOfJobModel;

   /**
    * Deletes a users row matched by id alone; every other field of the passed model is ignored.
    */
   private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserModel;

   /**
    * Rewrites every column of a users row, matched by id, with UPDATE OR ABORT, so a constraint
    * violation makes the statement throw.
    */
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserModel;

   /**
    * Rewrites a membership row by id with UPDATE OR REPLACE, so a clash with another row's unique
    * constraint removes that other row instead of failing.
    */
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserOrganization;

   /**
    * Maps a user's status to the integer stored in the status column and back. Writes use
    * toOrdinal and every read uses fromOrdinal, so both sides must agree on the numbering.
    */
   private final UserStatusConverter userStatusConverter = new UserStatusConverter();

   /**
    * Packs a user's skill list into the single skills text column with join and unpacks it with
    * split. A null joined value is stored as NULL.
    */
   private final IdsConverter skillListConverter = new IdsConverter();

   /**
    * Packs an attachment's url list into one text column with join; reads call split on the stored
    * text or on null.
    */
   private final LinksConverter urlListConverter = new LinksConverter();

   /**
    * Serializes attachment alternatives with toJson on writes and parses them back with toMetaInfo
    * on reads, for users and for organizations alike.
    */
   private final MetaInfoAlternativeConverter alternativesConverter = new MetaInfoAlternativeConverter();

   /**
    * Converts membership and organization statuses to stored integers and back. rejectOrgStatus
    * bypasses it by writing a literal value.
    */
   private final OrganizationStatusConverter organizationStatusConverter = new OrganizationStatusConverter();

   /**
    * A compiled statement shared across calls. Each use must acquire it, bind all three parameters
    * and release it in a finally block so the next caller can reuse it, as updateUserStatus does.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateOrgStatus;

   /**
    * Clears every row of users when executed; it takes no parameters.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

   /**
    * Clears every row of user_organization when executed; it takes no parameters.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserOrganizations;

   /**
    * Shared statement for rejectOrgStatus. It writes a fixed orgStatus value and binds only orgId
    * and userId.
    */
   private final SharedSQLiteStatement __preparedStmtOfRejectOrgStatus;

   /**
    * Builds every adapter and shared statement up front, each holding its SQL text in createQuery.
    * The statements are compiled on their first acquire, not here, so a bad SQL string fails on
    * the first write rather than at construction.
    */
   public UserDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfUserModel = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // The column order here fixes the bind indexes below: 1 to 12 are user fields and 13
            // to 22 are the flattened avatar. Adding a column means adding a ? and renumbering
            // every bind after it, in this adapter and in the update adapter.
            return "INSERT OR REPLACE INTO `users` (`email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Room calls this untyped overload. It casts to UserModel, so handing the adapter any
         // other type throws ClassCastException before anything is bound.
         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (UserModel) entity);
         }

         // Each nullable String is checked first and bound with bindNull, because bindString does
         // not accept null. Primitive fields such as id are bound directly.
         protected void bind(SupportSQLiteStatement stmt, UserModel value) {
            if (value.getEmail() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getEmail());
            }
            stmt.bindLong(2, value.getId());
            if (value.getUsername() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getUsername());
            }
            if (value.getFirstName() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getFirstName());
            }
            if (value.getLastName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getLastName());
            }
            // toOrdinal returns an Integer that bindLong unboxes, so a status that converts to
            // null fails here with a NullPointerException and the surrounding transaction rolls
            // back.
            final Integer _tmp;
            _tmp = userStatusConverter.toOrdinal(value.getStatus());
            stmt.bindLong(6, _tmp);
            if (value.getPhone() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getPhone());
            }
            if (value.getBio() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getBio());
            }
            // The skill list becomes one string. When join returns null, the column is NULL, and
            // the readers hand that null back to split.
            final String _tmp_1;
            _tmp_1 = skillListConverter.join(value.getSkills());
            if (_tmp_1 == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, _tmp_1);
            }
            // Booleans are stored as 1 or 0. Every reader in this class treats any non-zero value
            // as true, so stored 1 reads back as true and 0 as false.
            final int _tmp_2;
            _tmp_2 = value.getShowMyPhone() ? 1 : 0;
            stmt.bindLong(10, _tmp_2);
            // registrationDate is a primitive long and is bound as is, with no conversion and no
            // null case.
            stmt.bindLong(11, value.getRegistrationDate());
            final int _tmp_3;
            _tmp_3 = value.isBot() ? 1 : 0;
            stmt.bindLong(12, _tmp_3);
            // The avatar is embedded in the users row rather than kept in a separate table. When
            // present it fills columns 13 to 22, and getMeta() is called on it without a check, so
            // an avatar that is present needs a non-null meta.
            final FileAttachmentServer _tmpAvatar;
            _tmpAvatar = value.getAvatar();
            if (_tmpAvatar != null) {
              stmt.bindLong(13, _tmpAvatar.getAttachmentId());
              final String _tmp_4;
              _tmp_4 = urlListConverter.join(_tmpAvatar.getUrls());
              if (_tmp_4 == null) {
                stmt.bindNull(14);
              } else {
                stmt.bindString(14, _tmp_4);
              }
              if (_tmpAvatar.getUrl() == null) {
                stmt.bindNull(15);
              } else {
                stmt.bindString(15, _tmpAvatar.getUrl());
              }
              final MetaInfo _tmpMeta;
              _tmpMeta = _tmpAvatar.getMeta();
              if (_tmpMeta.getWidth() == null) {
                stmt.bindNull(16);
              } else {
                stmt.bindLong(16, _tmpMeta.getWidth());
              }
              if (_tmpMeta.getHeight() == null) {
                stmt.bindNull(17);
              } else {
                stmt.bindLong(17, _tmpMeta.getHeight());
              }
              if (_tmpMeta.getContentType() == null) {
                stmt.bindNull(18);
              } else {
                stmt.bindString(18, _tmpMeta.getContentType());
              }
              if (_tmpMeta.getFile() == null) {
                stmt.bindNull(19);
              } else {
                stmt.bindString(19, _tmpMeta.getFile());
              }
              // size is a primitive long on MetaInfo, so it is always bound as a number whenever
              // an avatar exists.
              stmt.bindLong(20, _tmpMeta.getSize());
              if (_tmpMeta.getDuration() == null) {
                stmt.bindNull(21);
              } else {
                stmt.bindLong(21, _tmpMeta.getDuration());
              }
              // Alternatives are stored as one serialized string produced by toJson; a null result
              // stores NULL.
              final String _tmp_5;
              _tmp_5 = alternativesConverter.toJson(_tmpMeta.getAlternatives());
              if (_tmp_5 == null) {
                stmt.bindNull(22);
              } else {
                stmt.bindString(22, _tmp_5);
              }
            } else {
              // With no avatar, all ten embedded columns are written as NULL. The readers rebuild
              // an avatar only when at least one of those columns is non-null, so this case reads
              // back as a null avatar.
              stmt.bindNull(13);
              stmt.bindNull(14);
              stmt.bindNull(15);
              stmt.bindNull(16);
              stmt.bindNull(17);
              stmt.bindNull(18);
              stmt.bindNull(19);
              stmt.bindNull(20);
              stmt.bindNull(21);
              stmt.bindNull(22);
            }
          }
      };
      // Membership rows: the embedded Overrides object is spread over columns 5 to 9 after the
      // four fixed fields.
      this.__insertionAdapterOfUserOrganization = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // nullif(?, 0) turns a bound id of 0 into NULL, leaving the key to SQLite. For
            // example, id 0 inserts a new row, while id 42 replaces any row already stored under
            // 42.
            return "INSERT OR REPLACE INTO `user_organization` (`id`,`userId`,`orgId`,`orgStatus`,`jobId`,`workEmail`,`departmentId`,`showMyPhone`,`supervisorId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (UserOrganization) entity);
         }

         // The id is bound as given, with no null case; the SQL itself decides whether 0 means a
         // new row.
         protected void bind(SupportSQLiteStatement stmt, UserOrganization value) {
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getUserId());
            stmt.bindLong(3, value.getOrgId());
            // orgStatus goes through the converter's Integer, which bindLong unboxes, so it must
            // convert to a non-null value.
            final Integer _tmp;
            _tmp = organizationStatusConverter.toOrdinal(value.getOrgStatus());
            stmt.bindLong(4, _tmp);
            // Overrides is optional. When present, its nullable ids bind NULL individually; when
            // absent, all five columns are NULL.
            final Overrides _tmpOverrides;
            _tmpOverrides = value.getOverrides();
            if (_tmpOverrides != null) {
              if (_tmpOverrides.getJobId() == null) {
                stmt.bindNull(5);
              } else {
                stmt.bindLong(5, _tmpOverrides.getJobId());
              }
              if (_tmpOverrides.getWorkEmail() == null) {
                stmt.bindNull(6);
              } else {
                stmt.bindString(6, _tmpOverrides.getWorkEmail());
              }
              if (_tmpOverrides.getDepartmentId() == null) {
                stmt.bindNull(7);
              } else {
                stmt.bindLong(7, _tmpOverrides.getDepartmentId());
              }
              // showMyPhone is a primitive boolean, so whenever overrides exist column 8 holds 0
              // or 1 and is never NULL. The readers therefore rebuild a non-null Overrides even if
              // every id inside it was null.
              final int _tmp_1;
              _tmp_1 = _tmpOverrides.getShowMyPhone() ? 1 : 0;
              stmt.bindLong(8, _tmp_1);
              if (_tmpOverrides.getSupervisorId() == null) {
                stmt.bindNull(9);
              } else {
                stmt.bindLong(9, _tmpOverrides.getSupervisorId());
              }
            } else {
              // Null overrides write NULL into all five columns, which the readers turn back into
              // null overrides.
              stmt.bindNull(5);
              stmt.bindNull(6);
              stmt.bindNull(7);
              stmt.bindNull(8);
              stmt.bindNull(9);
            }
          }
      };
      // Departments carry no nested objects: four plain columns, with a nullable title and a
      // boolean flag.
      this.__insertionAdapterOfDepartmentModel = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // OR IGNORE skips a row that would violate a uniqueness constraint. Re-inserting a
            // known department never updates its title or deleted flag; the stored row wins.
            return "INSERT OR IGNORE INTO `departments` (`id`,`orgId`,`title`,`isDeleted`) VALUES (?,?,?,?)";
          }

         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (DepartmentModel) entity);
         }

         protected void bind(SupportSQLiteStatement stmt, DepartmentModel value) {
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getOrgId());
            if (value.getTitle() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getTitle());
            }
            // isDeleted is written as 1 or 0 and read back elsewhere as non-zero means true.
            final int _tmp;
            _tmp = value.isDeleted() ? 1 : 0;
            stmt.bindLong(4, _tmp);
          }
      };
      // Skills are just an id and a nullable title.
      this.__insertionAdapterOfSkillModel = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // OR IGNORE: inserting a skill that conflicts with a stored one keeps the stored title
            // unchanged.
            return "INSERT OR IGNORE INTO `skills` (`id`,`title`) VALUES (?,?)";
          }

         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (SkillModel) entity);
         }

         protected void bind(SupportSQLiteStatement stmt, SkillModel value) {
            stmt.bindLong(1, value.getId());
            if (value.getTitle() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getTitle());
            }
          }
      };
      // Jobs share the department layout: id, orgId, nullable title and deleted flag.
      this.__insertionAdapterOfJobModel = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // OR IGNORE: a job that conflicts with a stored row is skipped, so job titles are not
            // refreshed by inserts.
            return "INSERT OR IGNORE INTO `jobs` (`id`,`orgId`,`title`,`isDeleted`) VALUES (?,?,?,?)";
          }

         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (JobModel) entity);
         }

         protected void bind(SupportSQLiteStatement stmt, JobModel value) {
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getOrgId());
            if (value.getTitle() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getTitle());
            }
            final int _tmp;
            _tmp = value.isDeleted() ? 1 : 0;
            stmt.bindLong(4, _tmp);
          }
      };
      // The delete adapter needs only the key.
      this.__deletionAdapterOfUserModel = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         protected String createQuery() {
            // Only getId() is bound; a model with matching id deletes the row even if its other
            // fields differ.
            return "DELETE FROM `users` WHERE `id` = ?";
          }

         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (UserModel) entity);
         }

         protected void bind(SupportSQLiteStatement stmt, UserModel value) {
            stmt.bindLong(1, value.getId());
          }
      };
      // The full-row update mirrors the insert adapter's bindings, plus one extra WHERE parameter.
      this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         protected String createQuery() {
            // The id appears twice: parameter 2 sets it and parameter 23 selects the row, both
            // from getId(), so this update never moves a user to a new id. OR ABORT makes a
            // constraint violation throw, and the caller's transaction then rolls back.
            return "UPDATE OR ABORT `users` SET `email` = ?,`id` = ?,`username` = ?,`firstName` = ?,`lastName` = ?,`status` = ?,`phone` = ?,`bio` = ?,`skills` = ?,`showMyPhone` = ?,`registrationDate` = ?,`isBot` = ?,`attachmentId` = ?,`urls` = ?,`url` = ?,`width` = ?,`height` = ?,`contentType` = ?,`file` = ?,`size` = ?,`duration` = ?,`alternatives` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (UserModel) entity);
         }

         // Parameters 1 to 22 are bound exactly as in the insert adapter; only parameter 23 is
         // added.
         protected void bind(SupportSQLiteStatement stmt, UserModel value) {
            if (value.getEmail() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getEmail());
            }
            // The SET value for id comes from the same getter as the WHERE value, so the id stays
            // the same by construction.
            stmt.bindLong(2, value.getId());
            if (value.getUsername() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getUsername());
            }
            if (value.getFirstName() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getFirstName());
            }
            if (value.getLastName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getLastName());
            }
            final Integer _tmp;
            _tmp = userStatusConverter.toOrdinal(value.getStatus());
            stmt.bindLong(6, _tmp);
            if (value.getPhone() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getPhone());
            }
            if (value.getBio() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getBio());
            }
            final String _tmp_1;
            _tmp_1 = skillListConverter.join(value.getSkills());
            if (_tmp_1 == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, _tmp_1);
            }
            final int _tmp_2;
            _tmp_2 = value.getShowMyPhone() ? 1 : 0;
            stmt.bindLong(10, _tmp_2);
            stmt.bindLong(11, value.getRegistrationDate());
            final int _tmp_3;
            _tmp_3 = value.isBot() ? 1 : 0;
            stmt.bindLong(12, _tmp_3);
            // The avatar rule matches the insert adapter: a present avatar needs a non-null meta,
            // and an absent one clears all ten embedded columns.
            final FileAttachmentServer _tmpAvatar;
            _tmpAvatar = value.getAvatar();
            if (_tmpAvatar != null) {
              stmt.bindLong(13, _tmpAvatar.getAttachmentId());
              final String _tmp_4;
              _tmp_4 = urlListConverter.join(_tmpAvatar.getUrls());
              if (_tmp_4 == null) {
                stmt.bindNull(14);
              } else {
                stmt.bindString(14, _tmp_4);
              }
              if (_tmpAvatar.getUrl() == null) {
                stmt.bindNull(15);
              } else {
                stmt.bindString(15, _tmpAvatar.getUrl());
              }
              final MetaInfo _tmpMeta;
              _tmpMeta = _tmpAvatar.getMeta();
              if (_tmpMeta.getWidth() == null) {
                stmt.bindNull(16);
              } else {
                stmt.bindLong(16, _tmpMeta.getWidth());
              }
              if (_tmpMeta.getHeight() == null) {
                stmt.bindNull(17);
              } else {
                stmt.bindLong(17, _tmpMeta.getHeight());
              }
              if (_tmpMeta.getContentType() == null) {
                stmt.bindNull(18);
              } else {
                stmt.bindString(18, _tmpMeta.getContentType());
              }
              if (_tmpMeta.getFile() == null) {
                stmt.bindNull(19);
              } else {
                stmt.bindString(19, _tmpMeta.getFile());
              }
              stmt.bindLong(20, _tmpMeta.getSize());
              if (_tmpMeta.getDuration() == null) {
                stmt.bindNull(21);
              } else {
                stmt.bindLong(21, _tmpMeta.getDuration());
              }
              final String _tmp_5;
              _tmp_5 = alternativesConverter.toJson(_tmpMeta.getAlternatives());
              if (_tmp_5 == null) {
                stmt.bindNull(22);
              } else {
                stmt.bindString(22, _tmp_5);
              }
            } else {
              stmt.bindNull(13);
              stmt.bindNull(14);
              stmt.bindNull(15);
              stmt.bindNull(16);
              stmt.bindNull(17);
              stmt.bindNull(18);
              stmt.bindNull(19);
              stmt.bindNull(20);
              stmt.bindNull(21);
              stmt.bindNull(22);
            }
            // Parameter 23 is the WHERE id. The count of ? must stay one more than the SET list,
            // or the bind throws on an index out of range.
            stmt.bindLong(23, value.getId());
          }
      };
      // Membership update: the same nine bindings as the insert adapter, with the id repeated for
      // the WHERE clause.
      this.__updateAdapterOfUserOrganization = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         protected String createQuery() {
            // OR REPLACE: if the new values clash with another row's unique constraint, SQLite
            // deletes that other row first. Unlike the insert, the id is bound raw, so an id of 0
            // targets only a row actually stored under 0.
            return "UPDATE OR REPLACE `user_organization` SET `id` = ?,`userId` = ?,`orgId` = ?,`orgStatus` = ?,`jobId` = ?,`workEmail` = ?,`departmentId` = ?,`showMyPhone` = ?,`supervisorId` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement stmt, Object entity) {
            bind(stmt, (UserOrganization) entity);
         }

         protected void bind(SupportSQLiteStatement stmt, UserOrganization value) {
            // The id is bound plainly here, with no nullif, matching the WHERE parameter bound
            // last.
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getUserId());
            stmt.bindLong(3, value.getOrgId());
            final Integer _tmp;
            _tmp = organizationStatusConverter.toOrdinal(value.getOrgStatus());
            stmt.bindLong(4, _tmp);
            final Overrides _tmpOverrides;
            _tmpOverrides = value.getOverrides();
            if (_tmpOverrides != null) {
              if (_tmpOverrides.getJobId() == null) {
                stmt.bindNull(5);
              } else {
                stmt.bindLong(5, _tmpOverrides.getJobId());
              }
              if (_tmpOverrides.getWorkEmail() == null) {
                stmt.bindNull(6);
              } else {
                stmt.bindString(6, _tmpOverrides.getWorkEmail());
              }
              if (_tmpOverrides.getDepartmentId() == null) {
                stmt.bindNull(7);
              } else {
                stmt.bindLong(7, _tmpOverrides.getDepartmentId());
              }
              final int _tmp_1;
              _tmp_1 = _tmpOverrides.getShowMyPhone() ? 1 : 0;
              stmt.bindLong(8, _tmp_1);
              if (_tmpOverrides.getSupervisorId() == null) {
                stmt.bindNull(9);
              } else {
                stmt.bindLong(9, _tmpOverrides.getSupervisorId());
              }
            } else {
              stmt.bindNull(5);
              stmt.bindNull(6);
              stmt.bindNull(7);
              stmt.bindNull(8);
              stmt.bindNull(9);
            }
            // Parameter 10 picks the row to update; a membership whose id is not stored changes
            // nothing.
            stmt.bindLong(10, value.getId());
          }
      };
      // Shared statement for updateUserStatus; it is compiled once and reused across calls.
      this.__preparedStmtOfUpdateOrgStatus = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The parameters are status, orgId and userId in that order, matching the binds in
            // updateUserStatus. Every membership row for that org and user pair is changed.
            final String _query = "UPDATE user_organization SET orgStatus = ? WHERE orgId = ? AND userId = ?";
            return _query;
          }
      };
      // Shared statement that empties users.
      this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM users";
            return _query;
          }
      };
      // Shared statement that empties user_organization.
      this.__preparedStmtOfDeleteAllUserOrganizations = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM user_organization";
            return _query;
          }
      };
      // Shared statement for rejectOrgStatus.
      this.__preparedStmtOfRejectOrgStatus = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The status is the literal 2 in the SQL, not a bound value; only orgId and userId are
            // parameters, in that order.
            final String _query = "UPDATE user_organization SET orgStatus = 2 WHERE orgId=? AND userId=?";
            return _query;
          }
      };
  }

  /**
   * Upserts one user in its own transaction. setTransactionSuccessful runs only after the insert
   * returns, so an exception skips it and endTransaction rolls the write back.
   */
  @Override
  public void insertUser(final UserModel userModel) {
    // Room's guard that this blocking call is not made inside a suspending transaction; it throws
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(userModel);
      // Marking success must come after the write and before endTransaction; without it,
      // endTransaction discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts every model with the one reused statement inside a single transaction. If any row
   * throws, none of the list is kept. An empty list runs no insert and commits nothing.
   */
  public void insertUserModels(final List<UserModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a list of jobs in one transaction. Conflicting rows are skipped by OR IGNORE rather
   * than failing the batch, so the batch only rolls back on some other error.
   */
  public void insertJobs(final List<JobModel> jobModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJobModel.insert(jobModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts one membership in its own transaction. An id of 0 gets a key from SQLite because of
   * the nullif in the adapter's SQL.
   */
  @Override
  public void insertUserOrganization(final UserOrganization userOrganization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserOrganization.insert(userOrganization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts departments in one transaction; a department that conflicts with a stored row is
   * skipped.
   */
  public void insertDepartments(final List<DepartmentModel> departmentModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartmentModel.insert(departmentModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a single skill; an existing conflicting skill keeps its stored title.
   */
  @Override
  public void insertSkill(final SkillModel skillModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkillModel.insert(skillModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all skills in one transaction, skipping conflicts, so a partial failure from another
   * error rolls back the whole list.
   */
  public void insertSkills(final List<SkillModel> skillModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkillModel.insert(skillModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a single job with OR IGNORE inside its own transaction.
   */
  @Override
  public void insertJob(final JobModel jobModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJobModel.insert(jobModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each model by id with the same statement inside one transaction. handleMultiple's
   * affected-row total is discarded, so ids that are not stored are skipped silently rather than
   * reported.
   */
  public void updateUsers(final List<UserModel> userModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserModel.handleMultiple(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one membership by id. The count of changed rows is not returned, so a caller cannot
   * tell whether the row existed.
   */
  @Override
  public void updateUserOrganization(final UserOrganization userOrganization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserOrganization.handle(userOrganization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a raw status integer for one user in one org. The shared statement is acquired and
   * bound first, executed inside a transaction, and released in the outer finally on every path,
   * including when the update throws.
   */
  @Override
  public void updateUserStatus(final long userId, final long orgId, final int status) {
    __db.assertNotSuspendingTransaction();
    // Must be paired with release below; while acquired, this compiled statement is held by this
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrgStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    // The inner try ends the transaction and the outer one releases the statement, so a failed
    // update still frees the statement for reuse.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOrgStatus.release(_stmt);
    }
  }

  /**
   * Sets the membership status to the fixed value in the SQL for one org and user pair. orgId
   * binds first and userId second, matching the WHERE clause, and the statement is released in the
   * outer finally as in updateUserStatus.
   */
  public void rejectOrgStatus(final long orgId, final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRejectOrgStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRejectOrgStatus.release(_stmt);
    }
  }

  /**
   * Deferred single-user read. The id is bound now, but the query runs only when the Maybe is
   * subscribed, and every subscription runs call() again with the same pooled statement. A missing
   * id returns null, which Maybe.fromCallable turns into an empty completion.
   */
  @Override
  public Maybe getUserProfile(final long id) {
    final String _sql = "SELECT * FROM users WHERE id = ?";
    // The statement comes from Room's pool and goes back to it in finalize below, not after the
    // first run, because later subscriptions still need it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The callable runs on whichever thread subscribes; nothing here picks a scheduler.
    return Maybe.fromCallable(new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        // Each subscription opens and closes its own cursor over the bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run and then reused.
          // getColumnIndexOrThrow throws if the users table lacks any of these columns.
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfBio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfSkills = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
          final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
          final int _cursorIndexOfRegistrationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
          final int _cursorIndexOfIsBot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
          final int _cursorIndexOfAttachmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAlternatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final UserModel _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final FileAttachmentServer _tmpAvatar;
            // An avatar is built only when at least one of its ten embedded columns is non-null.
            // For example, a row with only url set still yields an avatar, whose attachmentId and
            // size are read with getLong without a null check.
            if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
              final long _tmpAttachmentId;
              // attachmentId is a primitive long, so a NULL here is read through getLong rather
              // than becoming null.
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
              final List _tmpUrls;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUrls)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUrls);
              }
              // split is the counterpart of join in the insert adapter; a NULL column hands it
              // null.
              _tmpUrls = urlListConverter.split(_tmp);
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
              // size is read as a primitive long, with no null case, matching how it is written.
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final Integer _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              }
              final List _tmpAlternatives;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAlternatives)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
              }
              // toMetaInfo parses the text that toJson produced on insert; NULL reaches it as
              // null.
              _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
              final MetaInfo _tmpMeta;
              // The MetaInfo constructor takes width, height, contentType, file, size, duration
              // and alternatives in that order, the same order as the embedded columns.
              _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              // The attachment is assembled from its id, urls, url and the meta built just above.
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            // UserModel is filled through setters after a no-argument constructor, whereas the
            // nested MetaInfo and FileAttachmentServer take constructor arguments.
            _result = new UserModel();
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result.setUsername(_tmpUsername);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _result.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _result.setLastName(_tmpLastName);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            // The stored integer goes back through fromOrdinal, the inverse of the toOrdinal used
            // on write.
            _result.setStatus(userStatusConverter.fromOrdinal(_tmp_2));
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final String _tmpBio;
            if (_cursor.isNull(_cursorIndexOfBio)) {
              _tmpBio = null;
            } else {
              _tmpBio = _cursor.getString(_cursorIndexOfBio);
            }
            _result.setBio(_tmpBio);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkills)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
            }
            // NULL skills reach split as null; whatever split returns for null becomes the model's
            // skills.
            _result.setSkills(skillListConverter.split(_tmp_3));
            final boolean _tmpShowMyPhone;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
            // Any non-zero value means true: 1 gives true and 0 gives false.
            _tmpShowMyPhone = _tmp_4 != 0;
            _result.setShowMyPhone(_tmpShowMyPhone);
            final long _tmpRegistrationDate;
            _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
            _result.setRegistrationDate(_tmpRegistrationDate);
            final boolean _tmpIsBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_5 != 0;
            _result.setBot(_tmpIsBot);
            // The avatar is set last; it is null when all ten embedded columns were NULL.
            _result.setAvatar(_tmpAvatar);
          }  else  {
            // No matching row gives null, which the Maybe turns into completion without a value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement is kept for the next
          // subscription.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage collected, so it stays
      // bound for as long as the Maybe can be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as getUserById, but it runs on the calling thread and returns the model, or null
   * when no row has this id. _statement.release() runs in the finally right after the cursor is closed,
   * on every path.
   */
  @Override
  public UserModel getUserById(final long id) {
    // The SQL and the mapping match getUserProfile; only the execution model differs.
    final String _sql = "SELECT * FROM users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked after binding but before the query, so a call from inside a suspending transaction
    // throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, so callers such as getUsersByIds and observeUserSkills
    // each pay one round trip per id.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfBio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfSkills = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
      final int _cursorIndexOfRegistrationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfIsBot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
      final int _cursorIndexOfAttachmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAlternatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
      final UserModel _result;
      // An empty cursor yields null. getUsersByIds drops that null, while observeUserSkills adds
      // whatever this method returns.
      if(_cursor.moveToFirst()) {
        final FileAttachmentServer _tmpAvatar;
        // Same avatar rule as getUserProfile: an avatar exists exactly when one of its ten columns
        // is non-null.
        if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
          final long _tmpAttachmentId;
          _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
          final List _tmpUrls;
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
          final List _tmpAlternatives;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAlternatives)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
          }
          _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
          final MetaInfo _tmpMeta;
          _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
          _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
        }  else  {
          _tmpAvatar = null;
        }
        // The user fields are copied with the same null checks and converters as in the insert
        // adapter, in reverse.
        _result = new UserModel();
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(userStatusConverter.fromOrdinal(_tmp_2));
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpBio;
        if (_cursor.isNull(_cursorIndexOfBio)) {
          _tmpBio = null;
        } else {
          _tmpBio = _cursor.getString(_cursorIndexOfBio);
        }
        _result.setBio(_tmpBio);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
        }
        _result.setSkills(skillListConverter.split(_tmp_3));
        final boolean _tmpShowMyPhone;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
        _tmpShowMyPhone = _tmp_4 != 0;
        _result.setShowMyPhone(_tmpShowMyPhone);
        final long _tmpRegistrationDate;
        _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
        _result.setRegistrationDate(_tmpRegistrationDate);
        final boolean _tmpIsBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_5 != 0;
        _result.setBot(_tmpIsBot);
        _result.setAvatar(_tmpAvatar);
      }  else  {
        // No row for the id gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns which of the given ids exist in users. One ? is added per list element: ids [3, 8, 8]
   * build "IN (?,?,?)", and if both are stored the result is 3 and 8 once each, because each users
   * row matches once. The order follows SQLite, not the input.
   */
  @Override
  public List<Long> getUserIds(final List ids) {
    // The IN list has to be built as text because its length depends on the input size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM users WHERE id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes one comma-separated ? per element, and _argCount below matches it
    // so every placeholder gets a bind.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The raw List is treated as List<Long> without a check, so a non-Long element throws
    // ClassCastException in this loop.
    for (Long _item : (List<Long>) ids) {
      // A null element binds NULL. id IN (NULL) never matches, so that element adds nothing to the
      // result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count; the result is empty, never null, when nothing
      // matches.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        // Column 0 is the only column selected, so the index is fixed rather than looked up by
        // name.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every non-bot user synchronously, mapping each row exactly as getUserProfile does. The
   * result is empty, never null, when no rows match.
   */
  @Override
  public List<UserModel> getAllUsers() {
    // isBot = 0 keeps only rows stored with false, since the adapters write booleans as 0 or 1.
    final String _sql = "SELECT * FROM users WHERE isBot = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfBio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfSkills = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
      final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
      final int _cursorIndexOfRegistrationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfIsBot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
      final int _cursorIndexOfAttachmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAlternatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
      // The list is presized to the cursor count, and rows are appended in cursor order.
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserModel _item;
        final FileAttachmentServer _tmpAvatar;
        // Each row gets its own avatar decision, so users with and without avatars mix freely in
        // the list.
        if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
          final long _tmpAttachmentId;
          _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
          final List _tmpUrls;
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
          final List _tmpAlternatives;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAlternatives)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
          }
          _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
          final MetaInfo _tmpMeta;
          _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
          _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
        }  else  {
          _tmpAvatar = null;
        }
        _item = new UserModel();
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(userStatusConverter.fromOrdinal(_tmp_2));
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpBio;
        if (_cursor.isNull(_cursorIndexOfBio)) {
          _tmpBio = null;
        } else {
          _tmpBio = _cursor.getString(_cursorIndexOfBio);
        }
        _item.setBio(_tmpBio);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSkills)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
        }
        _item.setSkills(skillListConverter.split(_tmp_3));
        final boolean _tmpShowMyPhone;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
        _tmpShowMyPhone = _tmp_4 != 0;
        _item.setShowMyPhone(_tmpShowMyPhone);
        final long _tmpRegistrationDate;
        _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
        _item.setRegistrationDate(_tmpRegistrationDate);
        final boolean _tmpIsBot;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_5 != 0;
        _item.setBot(_tmpIsBot);
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      // The statement is released in the finally right after the cursor closes, because this query
      // runs only once.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deferred lookup that matches the username column against the argument. A null argument binds
   * NULL, and username = NULL matches no row, so the Maybe completes empty.
   */
  @Override
  public Maybe getUserByEmail(final String username) {
    // The newlines and indentation are plain SQL whitespace and do not affect the query.
    final String _sql = "\n"
            + "            SELECT *\n"
            + "            FROM users\n"
            + "            WHERE username=?\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // String parameters need the null branch because bindString does not accept null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // Like getUserProfile, this reruns on every subscription with the statement bound here.
    return Maybe.fromCallable(new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfBio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfSkills = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
          final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
          final int _cursorIndexOfRegistrationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
          final int _cursorIndexOfIsBot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
          final int _cursorIndexOfAttachmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAlternatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          final UserModel _result;
          // Only the first row is used. If several users share the username, SQLite decides which
          // one comes first.
          if(_cursor.moveToFirst()) {
            final FileAttachmentServer _tmpAvatar;
            if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
              final List _tmpUrls;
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
              final List _tmpAlternatives;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAlternatives)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
              }
              _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
              final MetaInfo _tmpMeta;
              _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
            }  else  {
              _tmpAvatar = null;
            }
            _result = new UserModel();
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result.setUsername(_tmpUsername);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _result.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _result.setLastName(_tmpLastName);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(userStatusConverter.fromOrdinal(_tmp_2));
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final String _tmpBio;
            if (_cursor.isNull(_cursorIndexOfBio)) {
              _tmpBio = null;
            } else {
              _tmpBio = _cursor.getString(_cursorIndexOfBio);
            }
            _result.setBio(_tmpBio);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkills)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
            }
            _result.setSkills(skillListConverter.split(_tmp_3));
            final boolean _tmpShowMyPhone;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
            _tmpShowMyPhone = _tmp_4 != 0;
            _result.setShowMyPhone(_tmpShowMyPhone);
            final long _tmpRegistrationDate;
            _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
            _result.setRegistrationDate(_tmpRegistrationDate);
            final boolean _tmpIsBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_5 != 0;
            _result.setBot(_tmpIsBot);
            _result.setAvatar(_tmpAvatar);
          }  else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is collected, after the last possible
      // subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one membership row for the user and org, together with its organization, job, department
   * and supervisor. The cursor read and all four relation fetches run inside one transaction so
   * they see one consistent state, and the transaction is opened again on each subscription.
   */
  public Maybe getUserWithOverrides(final long userId, final long orgId) {
    // orgId binds first and userId second, matching the WHERE clause.
    final String _sql = "SELECT * FROM user_organization WHERE orgId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // The query runs at subscription time; a null result, when no membership exists, completes the
    // Maybe empty.
    return Maybe.fromCallable(new Callable<UserWithOverrides>() {
      @Override
      public UserWithOverrides call() throws Exception {
        // A read-only transaction: it groups the five queries so no write lands between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfOrgStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgStatus");
            final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
            final int _cursorIndexOfWorkEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "workEmail");
            final int _cursorIndexOfDepartmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
            final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
            final int _cursorIndexOfSupervisorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supervisorId");
            // Each map starts with its keys mapped to null. The fetch helpers below replace a
            // value for each key found in their table, and keys with no stored row stay null.
            final LongSparseArray _collectionOrg = new LongSparseArray();
            final LongSparseArray _collectionJob = new LongSparseArray();
            final LongSparseArray _collectionDepartment = new LongSparseArray();
            final LongSparseArray _collectionSupervisor = new LongSparseArray();
            // The first pass collects keys from every row, even though only the first row is
            // mapped afterwards.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfOrgId);
              _collectionOrg.put(_tmpKey, null);
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfJobId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
              }
              // A NULL jobId is not added, so no lookup is made for it and the job stays null.
              if (_tmpKey_1 != null) {
                _collectionJob.put(_tmpKey_1, null);
              }
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfDepartmentId);
              }
              if (_tmpKey_2 != null) {
                _collectionDepartment.put(_tmpKey_2, null);
              }
              final Long _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfSupervisorId);
              }
              if (_tmpKey_3 != null) {
                _collectionSupervisor.put(_tmpKey_3, null);
              }
            }
            // Rewinds the cursor after the key pass; moveToFirst below starts mapping from the
            // first row again.
            _cursor.moveToPosition(-1);
            // All four fetches must finish before mapping, because the mapping pass only reads the
            // maps they fill.
            __fetchRelationshipOrganizationsAscomObvoliaAndroidModelsDbOrganizationModel(_collectionOrg);
            __fetchRelationshipJobsAscomObvoliaAndroidModelsDbJobModel(_collectionJob);
            __fetchRelationshipDepartmentsAscomObvoliaAndroidModelsDbDepartmentModel(_collectionDepartment);
            __fetchRelationshipUsersAscomObvoliaAndroidModelsDbUserModel(_collectionSupervisor);
            // The result combines the membership row with the objects resolved by the fetches.
            final UserWithOverrides _result;
            // Only the first membership row is turned into a result; further rows for the same
            // pair only contributed keys.
            if(_cursor.moveToFirst()) {
              final UserOrganization _tmpOrg;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              final OrganizationStatus _tmpOrgStatus;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfOrgStatus);
              _tmpOrgStatus = organizationStatusConverter.fromOrdinal(_tmp_4);
              final Overrides _tmpOverrides;
              // Overrides is rebuilt when any of its five columns is non-null. Since showMyPhone
              // is stored as 0 or 1 whenever overrides were written, only rows written without
              // overrides read back as null.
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
                final int _tmp_5;
                // showMyPhone is read as a primitive: non-zero gives true.
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowMyPhone);
                _tmpShowMyPhone = _tmp_5 != 0;
                final Long _tmpSupervisorId;
                if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
                  _tmpSupervisorId = null;
                } else {
                  _tmpSupervisorId = _cursor.getLong(_cursorIndexOfSupervisorId);
                }
                _tmpOverrides = new Overrides(_tmpJobId,_tmpWorkEmail,_tmpDepartmentId,_tmpShowMyPhone,_tmpSupervisorId);
              }  else  {
                _tmpOverrides = null;
              }
              // The status goes back through fromOrdinal, the inverse of the insert adapter's
              // toOrdinal.
              _tmpOrg = new UserOrganization(_tmpId,_tmpUserId,_tmpOrgId,_tmpOrgStatus,_tmpOverrides);
              final OrganizationModel _tmpCompany;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfOrgId);
              // The organization is null when no organizations row has this orgId.
              _tmpCompany = (OrganizationModel) _collectionOrg.get(_tmpKey_4);
              final JobModel _tmpJob;
              final Long _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfJobId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getLong(_cursorIndexOfJobId);
              }
              // A NULL foreign key gives a null job without touching the map.
              if (_tmpKey_5 != null) {
                _tmpJob = (JobModel) _collectionJob.get(_tmpKey_5);
              } else  {
                _tmpJob = null;
              }
              final DepartmentModel _tmpDepartment;
              final Long _tmpKey_6;
              if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
                _tmpKey_6 = null;
              } else {
                _tmpKey_6 = _cursor.getLong(_cursorIndexOfDepartmentId);
              }
              if (_tmpKey_6 != null) {
                _tmpDepartment = (DepartmentModel) _collectionDepartment.get(_tmpKey_6);
              } else  {
                _tmpDepartment = null;
              }
              final UserModel _tmpSupervisor;
              final Long _tmpKey_7;
              if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
                _tmpKey_7 = null;
              } else {
                _tmpKey_7 = _cursor.getLong(_cursorIndexOfSupervisorId);
              }
              if (_tmpKey_7 != null) {
                // The supervisor is a full UserModel loaded from users by supervisorId, or null
                // when that id is NULL or not stored.
                _tmpSupervisor = (UserModel) _collectionSupervisor.get(_tmpKey_7);
              } else  {
                _tmpSupervisor = null;
              }
              _result = new UserWithOverrides(_tmpOrg,_tmpCompany,_tmpJob,_tmpDepartment,_tmpSupervisor);
            }  else  {
              _result = null;
            }
            // Marked successful only after the result is built; an exception skips this, and
            // endTransaction then rolls back, which for these reads discards nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement once the Maybe's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous membership lookup. The parameters arrive as orgId then userId but bind as userId
   * then orgId to match the WHERE clause. The method returns null when no row matches.
   */
  @Override
  public UserOrganization getUserOrganization(final long orgId, final long userId) {
    // Unlike getUserWithOverrides, nothing related is loaded here: no organization, job or
    // supervisor.
    final String _sql = "SELECT * FROM user_organization WHERE userId = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // userId goes to parameter 1 and orgId to parameter 2, the order of the WHERE clause.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgStatus");
      final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfWorkEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "workEmail");
      final int _cursorIndexOfDepartmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
      final int _cursorIndexOfSupervisorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "supervisorId");
      final UserOrganization _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        final OrganizationStatus _tmpOrgStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOrgStatus);
        _tmpOrgStatus = organizationStatusConverter.fromOrdinal(_tmp);
        final Overrides _tmpOverrides;
        // Same overrides rule as elsewhere: a row written without overrides reads back with null
        // overrides.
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
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowMyPhone);
          _tmpShowMyPhone = _tmp_1 != 0;
          final Long _tmpSupervisorId;
          if (_cursor.isNull(_cursorIndexOfSupervisorId)) {
            _tmpSupervisorId = null;
          } else {
            _tmpSupervisorId = _cursor.getLong(_cursorIndexOfSupervisorId);
          }
          _tmpOverrides = new Overrides(_tmpJobId,_tmpWorkEmail,_tmpDepartmentId,_tmpShowMyPhone,_tmpSupervisorId);
        }  else  {
          _tmpOverrides = null;
        }
        // The membership is built through its constructor from the fixed fields and the optional
        // overrides.
        _result = new UserOrganization(_tmpId,_tmpUserId,_tmpOrgId,_tmpOrgStatus,_tmpOverrides);
      }  else  {
        // No row gives null; getUserOrgs passes that null into its list as is.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Streams the non-bot users whose ids are in the list, querying again whenever the users table
   * changes. The id list is fixed when this is called, and the rows come back in SQLite's order.
   */
  @Override
  public Flowable observeUsers(final List ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM users WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The bot filter follows the closing parenthesis of the IN list, so it applies to every listed
    // id.
    _stringBuilder.append(") AND isBot = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The raw list is treated as List<Long>, so a non-Long element throws ClassCastException here
    // at call time, before the Flowable is returned.
    for (Long _item : (List<Long>) ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The only tracked table is users, so changes in other tables do not trigger a new emission.
    // false means each run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<List<UserModel>>() {
      @Override
      public List<UserModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfBio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfSkills = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
          final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
          final int _cursorIndexOfRegistrationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
          final int _cursorIndexOfIsBot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
          final int _cursorIndexOfAttachmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAlternatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
          // A new list is built for every emission, so subscribers never see an earlier list
          // change.
          final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserModel _item_1;
            final FileAttachmentServer _tmpAvatar;
            if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
              final long _tmpAttachmentId;
              _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
              final List _tmpUrls;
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
              final List _tmpAlternatives;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAlternatives)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
              }
              _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
              final MetaInfo _tmpMeta;
              _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
              _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(userStatusConverter.fromOrdinal(_tmp_2));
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
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSkills)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
            }
            _item_1.setSkills(skillListConverter.split(_tmp_3));
            final boolean _tmpShowMyPhone;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
            _tmpShowMyPhone = _tmp_4 != 0;
            _item_1.setShowMyPhone(_tmpShowMyPhone);
            final long _tmpRegistrationDate;
            _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
            _item_1.setRegistrationDate(_tmpRegistrationDate);
            final boolean _tmpIsBot;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
            _tmpIsBot = _tmp_5 != 0;
            _item_1.setBot(_tmpIsBot);
            _item_1.setAvatar(_tmpAvatar);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for every refresh and is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams one FullProfile for the user id, the user plus every membership with its organization,
   * job, department and supervisor. It runs again whenever any of the five listed tables changes.
   * A missing user makes the callable return null, which RxRoom's flowable skips rather than
   * emits.
   */
  @Override
  public Flowable observeUserDetails(final long id) {
    final String _sql = "SELECT * FROM users WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // All five tables are listed because the nested parts of the profile are read from each of
    // them. true runs each refresh in a transaction.
    return RxRoom.createFlowable(__db, true, new String[]{"organizations","jobs","departments","users","user_organization"}, new Callable<FullProfile>() {
      @Override
      public FullProfile call() throws Exception {
        // The transaction keeps the user row and the nested fetches consistent within one
        // emission.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfBio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
            final int _cursorIndexOfSkills = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
            final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
            final int _cursorIndexOfRegistrationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
            final int _cursorIndexOfIsBot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
            final int _cursorIndexOfAttachmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
            final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAlternatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
            // Keyed by user id, each with an empty list. The fetch helper appends one
            // UserWithOverrides per membership row, so a user with no memberships keeps an empty
            // list rather than null.
            final LongSparseArray _collectionUserOverrides = new LongSparseArray();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // The containsKey check keeps an existing list from being replaced; with a single id
              // it runs once.
              if (!_collectionUserOverrides.containsKey(_tmpKey)) {
                _collectionUserOverrides.put(_tmpKey, new ArrayList<UserWithOverrides>());
              }
            }
            // Rewinds after the key pass so moveToFirst below maps the user row.
            _cursor.moveToPosition(-1);
            // Runs the chain from user_organization to organizations, jobs, departments and
            // supervisor users, filling the lists in place before the profile is built.
            __fetchRelationshipUserOrganizationAscomObvoliaAndroidModelsDomainUserWithOverrides(_collectionUserOverrides);
            final FullProfile _result;
            // Only the first row becomes the profile; an id matches at most that row here.
            if(_cursor.moveToFirst()) {
              final UserModel _tmpUserModel;
              final FileAttachmentServer _tmpAvatar;
              if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
                final long _tmpAttachmentId;
                _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
                final List _tmpUrls;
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
                final List _tmpAlternatives;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAlternatives)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
                }
                _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
                final MetaInfo _tmpMeta;
                _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
                _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
              }  else  {
                _tmpAvatar = null;
              }
              _tmpUserModel = new UserModel();
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpUserModel.setEmail(_tmpEmail);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpUserModel.setId(_tmpId);
              final String _tmpUsername;
              if (_cursor.isNull(_cursorIndexOfUsername)) {
                _tmpUsername = null;
              } else {
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
              }
              _tmpUserModel.setUsername(_tmpUsername);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpUserModel.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpUserModel.setLastName(_tmpLastName);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpUserModel.setStatus(userStatusConverter.fromOrdinal(_tmp_2));
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpUserModel.setPhone(_tmpPhone);
              final String _tmpBio;
              if (_cursor.isNull(_cursorIndexOfBio)) {
                _tmpBio = null;
              } else {
                _tmpBio = _cursor.getString(_cursorIndexOfBio);
              }
              _tmpUserModel.setBio(_tmpBio);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSkills)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
              }
              _tmpUserModel.setSkills(skillListConverter.split(_tmp_3));
              final boolean _tmpShowMyPhone;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
              _tmpShowMyPhone = _tmp_4 != 0;
              _tmpUserModel.setShowMyPhone(_tmpShowMyPhone);
              final long _tmpRegistrationDate;
              _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
              _tmpUserModel.setRegistrationDate(_tmpRegistrationDate);
              final boolean _tmpIsBot;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
              _tmpIsBot = _tmp_5 != 0;
              _tmpUserModel.setBot(_tmpIsBot);
              _tmpUserModel.setAvatar(_tmpAvatar);
              final ArrayList<UserWithOverrides> _tmpUserOrganizationCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // This lookup uses the same id put into the map above, so the list is never null,
              // though it may be empty.
              _tmpUserOrganizationCollection = (ArrayList<UserWithOverrides>) _collectionUserOverrides.get(_tmpKey_1);
              _result = new FullProfile();
              _result.setUserModel(_tmpUserModel);
              _result.setUserOverrides(_tmpUserOrganizationCollection);
            }  else  {
              _result = null;
            }
            // Success is marked only after the whole profile is built; otherwise endTransaction
            // rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as getFullProfile, but it runs on the calling thread and returns the profile or
   * null directly. _statement.release() runs in the inner finally once the cursor is closed, and j()
   * runs after that in the outer finally.
   */
  @Override
  public FullProfile getFullProfile(final long id) {
    final String _sql = "SELECT * FROM users WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked before beginTransaction, so a call from a suspending transaction fails before a
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Each call opens its own transaction around the user query and the nested membership fetches;
    // getUserSettings calls this once for each paged row.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfBio = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
        final int _cursorIndexOfSkills = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
        final int _cursorIndexOfShowMyPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showMyPhone");
        final int _cursorIndexOfRegistrationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
        final int _cursorIndexOfIsBot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
        final int _cursorIndexOfAttachmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
        final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
        final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        final int _cursorIndexOfFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file");
        final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfAlternatives = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alternatives");
        // Same keying as observeUserDetails: every user id gets an empty list up front.
        final LongSparseArray _collectionUserOverrides = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionUserOverrides.containsKey(_tmpKey)) {
            _collectionUserOverrides.put(_tmpKey, new ArrayList<UserWithOverrides>());
          }
        }
        _cursor.moveToPosition(-1);
        // Fills the list with one UserWithOverrides per membership row, resolving each
        // organization, job, department and supervisor in batches.
        __fetchRelationshipUserOrganizationAscomObvoliaAndroidModelsDomainUserWithOverrides(_collectionUserOverrides);
        final FullProfile _result;
        // The profile is built from the first row; with no row, the method returns null.
        if(_cursor.moveToFirst()) {
          final UserModel _tmpUserModel;
          final FileAttachmentServer _tmpAvatar;
          if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            final List _tmpUrls;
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
            final List _tmpAlternatives;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlternatives)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAlternatives);
            }
            _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
            final MetaInfo _tmpMeta;
            _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
          }  else  {
            _tmpAvatar = null;
          }
          _tmpUserModel = new UserModel();
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpUserModel.setEmail(_tmpEmail);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _tmpUserModel.setId(_tmpId);
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _tmpUserModel.setUsername(_tmpUsername);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _tmpUserModel.setFirstName(_tmpFirstName);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _tmpUserModel.setLastName(_tmpLastName);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
          _tmpUserModel.setStatus(userStatusConverter.fromOrdinal(_tmp_2));
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          _tmpUserModel.setPhone(_tmpPhone);
          final String _tmpBio;
          if (_cursor.isNull(_cursorIndexOfBio)) {
            _tmpBio = null;
          } else {
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
          }
          _tmpUserModel.setBio(_tmpBio);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSkills)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
          }
          _tmpUserModel.setSkills(skillListConverter.split(_tmp_3));
          final boolean _tmpShowMyPhone;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
          _tmpShowMyPhone = _tmp_4 != 0;
          _tmpUserModel.setShowMyPhone(_tmpShowMyPhone);
          final long _tmpRegistrationDate;
          _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
          _tmpUserModel.setRegistrationDate(_tmpRegistrationDate);
          final boolean _tmpIsBot;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
          _tmpIsBot = _tmp_5 != 0;
          _tmpUserModel.setBot(_tmpIsBot);
          _tmpUserModel.setAvatar(_tmpAvatar);
          final ArrayList<UserWithOverrides> _tmpUserOrganizationCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // This list exists for every id found, so a user with no memberships gets an empty list,
          // not null.
          _tmpUserOrganizationCollection = (ArrayList<UserWithOverrides>) _collectionUserOverrides.get(_tmpKey_1);
          _result = new FullProfile();
          _result.setUserModel(_tmpUserModel);
          _result.setUserOverrides(_tmpUserOrganizationCollection);
        }  else  {
          _result = null;
        }
        // F() runs only after the profile is built. If anything throws, the finally blocks close
        // the cursor, run _statement.release() and then j().
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Synchronous list of the ids of non-bot users, in SQLite's order; it is empty when there are
   * none.
   */
  public List<Long> getAllUserIds() {
    final String _sql = "SELECT id FROM users WHERE isBot = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // NULL ids are kept as null entries rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Streams the full profiles of the non-bot users linked to orgId, reading again on changes to
   * any of the five tables. The WHERE on uo.orgId drops rows with no membership, so the LEFT JOIN
   * returns only joined users, and a user with two membership rows for that org appears twice.
   */
  @Override
  public Flowable observeUser(final long orgId) {
    // Only um.* is selected; the membership data in the profiles is loaded again by the relation
    // helpers, not from this join.
    final String _sql = "\n"
            + "            SELECT um.* FROM users as um\n"
            + "            LEFT JOIN user_organization as uo\n"
            + "            ON um.id = uo.userId\n"
            + "            WHERE uo.orgId = ?\n"
            + "            AND um.isBot = 0\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // true wraps each refresh in a transaction; all five tables are tracked because the profiles
    // read from each.
    return RxRoom.createFlowable(__db, true, new String[]{"organizations","jobs","departments","users","user_organization"}, new Callable<List<FullProfile>>() {
      @Override
      public List<FullProfile> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // readFullProfiles reads only the id column of these rows and loads each user again by
            // id, so the cursor must still be before its first row here.
            return readFullProfiles(_cursor);
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released once the callable is collected, after the Flowable can no longer
      // refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes users by id with a statement compiled for this call and sized to the list: [4, 9] runs
   * "IN (?,?)" with 4 and 9. Each element is cast to Long and unboxed, so a null throws
   * NullPointerException and a non-Long throws ClassCastException, in both cases before the
   * transaction opens.
   */
  @Override
  public void deleteUsers(final List users) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM users WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, users.size());
    _stringBuilder.append(")");
    // compileStatement creates a new statement on each call rather than reusing a shared one,
    // because the placeholder count changes with the input.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order, so _argIndex ends at size + 1.
    for (Object _item : users) {
      _stmt.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    // Only the execution runs inside the transaction; binding has already finished.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes organizations by id, using the same pattern as deleteUsers. user_organization rows
   * that point at these orgs are not touched by this statement.
   */
  @Override
  public void deleteOrganizations(final List organizationsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built with one placeholder per element, matching the bind loop below.
    _stringBuilder.append("DELETE FROM organizations WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, organizationsIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Object _item : organizationsIds) {
      _stmt.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes jobs by id. Memberships whose jobId points at them are left as they are, and their job
   * then reads back as null.
   */
  @Override
  public void deleteJobs(final List jobsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM jobs WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, jobsIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Object _item : jobsIds) {
      _stmt.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes skills by id. Users' stored skill lists are not changed by this statement.
   */
  @Override
  public void deleteSkills(final List skillsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM skills WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, skillsIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Object _item : skillsIds) {
      _stmt.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every membership for the org and user pair in one transaction. A new statement is
   * compiled on each call.
   */
  @Override
  public void deleteUserOrganization(final long organizationId, final long userId) {
    __db.assertNotSuspendingTransaction();
    // The parameters are orgId then userId, the same order as the method's arguments.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM user_organization WHERE orgId = ? AND userId = ?");
    _stmt.bindLong(1, organizationId);
    _stmt.bindLong(2, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the given memberships by their ids through __deleteIn; every other field is ignored.
   * For example, memberships with ids 11 and 12 run "DELETE FROM user_organization WHERE id IN
   * (?,?)".
   */
  @Override
  public void deleteUserOrganizations(final List userOrganizations) {
    final List<Long> _ids = new ArrayList<Long>(userOrganizations.size());
    for (Object _item : userOrganizations) {
      // Each element is cast to UserOrganization, so any other type throws ClassCastException
      // before anything is deleted.
      _ids.add(((UserOrganization) _item).getId());
    }
    // The head ends right before the list, since __deleteIn appends " (" and the placeholders
    // itself.
    __deleteIn("DELETE FROM user_organization WHERE id IN", _ids);
  }

  /**
   * Shared delete body: it appends " (" plus one ? per id and ")" to sqlHead, compiles, binds the
   * ids in order and executes inside its own transaction.
   */
  private void __deleteIn(final String sqlHead, final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(sqlHead);
    // The leading space keeps the head and the parenthesis apart, so callers pass the head without
    // a trailing space.
    _stringBuilder.append(" (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    // Each Long is unboxed for bindLong, so a null id throws NullPointerException before the
    // transaction begins.
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a pooled query from head, placeholders and tail. With head "SELECT * FROM skills WHERE
   * id IN", ids [4, 9] and tail " ORDER BY title", it yields "SELECT * FROM skills WHERE id IN
   * (?,?) ORDER BY title". The caller owns the returned statement and must release it, in a
   * finally or through __flowable or __maybe.
   */
  private RoomSQLiteQuery __acquireIn(final String sqlHead, final Collection ids, final String sqlTail) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(sqlHead);
    _stringBuilder.append(" (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The tail is appended right after ")", so a non-empty tail must begin with a space.
    _stringBuilder.append(sqlTail);
    // The argument count equals ids.size(), so no other parameters can appear in head or tail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (Object _item : ids) {
      // Each element is cast to Long, so the collection must hold only Long values; null or other
      // types throw here.
      _statement.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    return _statement;
  }

  /**
   * Runs the bound statement and maps every row to a JobModel. It closes the cursor but never
   * releases the statement, so Rx wrappers can run it again and synchronous callers release it
   * themselves.
   */
  private List<JobModel> __readJobs(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<JobModel> _result = new ArrayList<JobModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column indexes are looked up by name for each row. A missing column throws, and the
        // boolean is true for any non-zero isDeleted.
        _result.add(new JobModel(_cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId")),
            _cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
            _cursor.getInt(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps every row to a SkillModel; like __readJobs, it closes the cursor and leaves the statement
   * to the caller.
   */
  private List<SkillModel> __readSkills(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SkillModel> _result = new ArrayList<SkillModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SkillModel(_cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title"))));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Wraps a read in a Room flowable that calls _read again whenever any listed table changes. The
   * runs are not wrapped in a transaction. _statement is released only when the wrapper is
   * collected, since every refresh reuses it.
   */
  private <T> Flowable<T> __flowable(final String[] tables, final RoomSQLiteQuery _statement, final Callable<T> _read) {
    // false means no transaction per refresh, unlike the profile streams.
    return RxRoom.createFlowable(__db, false, tables, new Callable<T>() {
      @Override
      public T call() throws Exception {
        return _read.call();
      }

      // Releasing here, rather than after each run, keeps the bound parameters alive for every
      // later refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deferred read: each subscription runs _read again, and a null result completes the Maybe
   * without a value. The statement is released when the wrapper is collected.
   */
  private <T> Maybe<T> __maybe(final RoomSQLiteQuery _statement, final Callable<T> _read) {
    return Maybe.fromCallable(new Callable<T>() {
      @Override
      public T call() throws Exception {
        return _read.call();
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams the jobs with the given ids and refreshes only when the jobs table changes.
   */
  @Override
  public Flowable<List<JobModel>> observeJobs(final List ids) {
    final RoomSQLiteQuery _statement = __acquireIn("SELECT * FROM jobs WHERE id IN", ids, "");
    return __flowable(new String[]{"jobs"}, _statement, new Callable<List<JobModel>>() {
      @Override
      public List<JobModel> call() {
        return __readJobs(_statement);
      }
    });
  }

  /**
   * Deferred read of the skills with the given ids, in SQLite's order; an empty match emits an
   * empty list rather than completing empty.
   */
  @Override
  public Maybe<List<SkillModel>> getSkillsByIds(final List ids) {
    final RoomSQLiteQuery _statement = __acquireIn("SELECT * FROM skills WHERE id IN", ids, "");
    return __maybe(_statement, new Callable<List<SkillModel>>() {
      @Override
      public List<SkillModel> call() {
        return __readSkills(_statement);
      }
    });
  }

  /**
   * Synchronous read of the given skills sorted by title. The finally returns the statement to the
   * pool even if reading throws.
   */
  @Override
  public List<SkillModel> getUserSkillsByIds(final List ids) {
    __db.assertNotSuspendingTransaction();
    // The tail " ORDER BY title" sorts the result; the other IN reads leave the order to SQLite.
    final RoomSQLiteQuery _statement = __acquireIn("SELECT * FROM skills WHERE id IN", ids, " ORDER BY title");
    try {
      return __readSkills(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * Deferred read of the jobs with the given ids; it reruns on each subscription with the same
   * statement.
   */
  @Override
  public Maybe<List<JobModel>> getJobsByIds(final List ids) {
    final RoomSQLiteQuery _statement = __acquireIn("SELECT * FROM jobs WHERE id IN", ids, "");
    return __maybe(_statement, new Callable<List<JobModel>>() {
      @Override
      public List<JobModel> call() {
        return __readJobs(_statement);
      }
    });
  }

  /**
   * Jobs referenced by any of the user's memberships, as an Observable that refreshes on changes
   * to jobs or user_organization. A job used by two memberships appears twice, because the join
   * yields one row per membership.
   */
  @Override
  public Observable<List<JobModel>> getUserJobs(final long userId) {
    // A fixed single-parameter query, so it is acquired directly rather than through __acquireIn.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT j.* FROM jobs AS j JOIN user_organization AS uo ON uo.jobId = j.id WHERE uo.userId = ?", 1);
    _statement.bindLong(1, userId);
    // The Observable's callable owns the statement and releases it in finalize below.
    return RxRoom.createObservable(__db, false, new String[]{"jobs", "user_organization"}, new Callable<List<JobModel>>() {
      @Override
      public List<JobModel> call() {
        return __readJobs(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams the jobs of the user's memberships whose orgStatus is in types. For example, types [1,
   * 3] build "IN (?,?)" with userId at index 1 and the types at 2 and 3, so three arguments in
   * all.
   */
  @Override
  public Flowable<List<JobModel>> observeUserJobs(final long userId, final List types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT j.* FROM jobs AS j JOIN user_organization AS uo ON uo.jobId = j.id WHERE uo.userId = ? AND uo.orgStatus IN (");
    StringUtil.appendPlaceholders(_stringBuilder, types.size());
    _stringBuilder.append(")");
    // The argument count is one for userId plus one per type, matching the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + types.size());
    _statement.bindLong(1, userId);
    // Type binding starts at index 2 because index 1 is already taken by userId.
    int _argIndex = 2;
    for (Object _item : types) {
      // Each type is read through Number.longValue, so Integer and Long both work; a non-Number
      // throws ClassCastException and a null throws NullPointerException.
      _statement.bindLong(_argIndex, ((Number) _item).longValue());
      _argIndex++;
    }
    return __flowable(new String[]{"jobs", "user_organization"}, _statement, new Callable<List<JobModel>>() {
      @Override
      public List<JobModel> call() {
        return __readJobs(_statement);
      }
    });
  }

  /**
   * The organisation's people whose account and membership have the given statuses (the active ones for the
   * supervisor picker), by name.
   */
  @Override
  public Flowable<List<UserModel>> observeUserSkills(final long orgId, final int userStatus, final int orgStatus) {
    // Selects only ids, ordered by first and last name, then loads each full user through
    // getUserById, one query per id. The list keeps the name order of the id query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT um.id FROM users AS um JOIN user_organization AS uo ON um.id = uo.userId WHERE uo.orgId = ? AND um.status = ? AND uo.orgStatus = ? AND um.isBot = 0 ORDER BY um.firstName, um.lastName", 3);
    _statement.bindLong(1, orgId);
    _statement.bindLong(2, userStatus);
    _statement.bindLong(3, orgStatus);
    // Refreshes when users or user_organization change, not inside a transaction.
    return __flowable(new String[]{"users", "user_organization"}, _statement, new Callable<List<UserModel>>() {
      @Override
      public List<UserModel> call() {
        final List<UserModel> _result = new ArrayList<UserModel>();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          while (_cursor.moveToNext()) {
            // Every id from the cursor becomes a getUserById call, which opens its own cursor
            // while this one is still open.
            _result.add(getUserById(_cursor.getLong(0)));
          }
        } finally {
          _cursor.close();
        }
        return _result;
      }
    });
  }

  /**
   * Looks up each id with its own query and leaves out ids with no stored row. The order follows
   * the Set's iteration order: with {5, 6} and only 5 stored, the result holds one user.
   */
  @Override
  public List<UserModel> getUsersByIds(final Set userIds) {
    final List<UserModel> _result = new ArrayList<UserModel>(userIds.size());
    for (Object _id : userIds) {
      // The cast and the unboxing to getUserById's long parameter mean a null element throws
      // NullPointerException and a non-Long throws ClassCastException.
      final UserModel _user = getUserById((Long) _id);
      // Missing users are skipped rather than kept as null entries.
      if (_user != null) {
        _result.add(_user);
      }
    }
    return _result;
  }

  /**
   * Two steps: collect the user's orgIds and close that cursor, then load each membership with
   * getUserOrganization. The result has one entry per membership row, in SQLite's order.
   */
  @Override
  public Maybe<List<UserOrganization>> getUserOrgs(final long userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT orgId FROM user_organization WHERE userId = ?", 1);
    _statement.bindLong(1, userId);
    return __maybe(_statement, new Callable<List<UserOrganization>>() {
      @Override
      public List<UserOrganization> call() {
        // The ids are buffered first so the id cursor is closed before the nested lookups run.
        final List<Long> _orgIds = new ArrayList<Long>();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          while (_cursor.moveToNext()) {
            _orgIds.add(_cursor.getLong(0));
          }
        } finally {
          _cursor.close();
        }
        // Presized to the number of orgIds collected.
        final List<UserOrganization> _result = new ArrayList<UserOrganization>(_orgIds.size());
        for (Long _orgId : _orgIds) {
          // getUserOrganization takes orgId first and userId second, so the arguments go in that
          // order here.
          _result.add(getUserOrganization(_orgId, userId));
        }
        return _result;
      }
    });
  }

  /**
   * Returns the job only if one of the user's memberships points at it. LIMIT 1 caps repeats from
   * several memberships, and no match completes the Maybe empty.
   */
  @Override
  public Maybe<JobModel> getUserJob(final long userId, final long jobId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT j.* FROM jobs AS j JOIN user_organization AS uo ON uo.jobId = j.id WHERE uo.userId = ? AND j.id = ? LIMIT 1", 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, jobId);
    return __maybe(_statement, new Callable<JobModel>() {
      @Override
      public JobModel call() {
        final List<JobModel> _jobs = __readJobs(_statement);
        // The list has at most one element because of LIMIT 1; an empty list maps to null, which
        // the Maybe treats as empty.
        return _jobs.isEmpty() ? null : _jobs.get(0);
      }
    });
  }

  /**
   * Synchronous read of every skill, sorted by title, with the statement released in the finally.
   */
  @Override
  public List<SkillModel> getAllSkills() {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM skills ORDER BY title", 0);
    try {
      return __readSkills(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * Pages over the org's non-bot users ordered by first and last name. LimitOffsetPagingSource
   * applies limit and offset to this id query and invalidates on changes to users or
   * user_organization.
   */
  @Override
  public PagingSource<Integer, FullProfile> getUserSettings(final long orgId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT um.id FROM users AS um JOIN user_organization AS uo ON um.id = uo.userId WHERE uo.orgId = ? AND um.isBot = 0 ORDER BY um.firstName, um.lastName", 1);
    _statement.bindLong(1, orgId);
    // The two table names are the ones whose changes invalidate loaded pages.
    return new LimitOffsetPagingSource<FullProfile>(_statement, __db, "users", "user_organization") {
      @Override
      protected List<FullProfile> convertRows(final Cursor cursor) {
        final List<FullProfile> _result = new ArrayList<FullProfile>(cursor.getCount());
        while (cursor.moveToNext()) {
          // Each id on the page becomes a separate getFullProfile call, so a page of 20 rows runs
          // 20 profile reads, each in its own transaction.
          _result.add(getFullProfile(cursor.getLong(0)));
        }
        return _result;
      }
    };
  }


  /**
   * Fills _map in place. Every key is a user id mapped to null on entry, and each users row found
   * replaces that null with a UserModel; keys with no row stay null. An empty map returns without
   * querying.
   */
  private void __fetchRelationshipUsersAscomObvoliaAndroidModelsDbUserModel(
      @NonNull final LongSparseArray<UserModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Above Room's bind-parameter limit, RelationUtil splits the keys into smaller maps, calls
    // this method on each and copies the found values back, so no single IN list exceeds the
    // limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipUsersAscomObvoliaAndroidModelsDbUserModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The IN list holds one placeholder per key, in the map's key order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keyAt order. For example, keys 4 and 9 produce "(?,?)" bound with 4 then
    // 9.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor has no id column, the method returns early and leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The positions are fixed from 0 to 21 by the explicit SELECT list above; reordering that
      // list without these numbers misreads every field.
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
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only requested keys are filled; the IN query cannot return other ids, but the check also
        // guards against mismatched types.
        if (_map.containsKey(_tmpKey)) {
          final UserModel _item_1;
          final FileAttachmentServer _tmpFileAttachmentServer;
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
            _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
            _tmpMetaInfo = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpFileAttachmentServer = new FileAttachmentServer(_tmpId,_tmpUrls,_tmpUrl,_tmpMetaInfo);
          } else {
            _tmpFileAttachmentServer = null;
          }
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
          _item_1.setSkills(skillListConverter.split(_tmp_8));
          final boolean _tmpShowMyPhone;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfShowMyPhone);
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
          // put overwrites the null placeholder for this key with the mapped user.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Fills lists keyed by user id with FullProfile objects, each holding the user and all of its
   * memberships. It runs a nested fetch for the memberships before building any profile.
   */
  private void __fetchRelationshipUsersAscomObvoliaAndroidModelsDomainFullProfile(
      @NonNull final LongSparseArray<ArrayList<FullProfile>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Over the bind limit, the keys are handled in batches; true tells RelationUtil that the
    // values are lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipUsersAscomObvoliaAndroidModelsDomainFullProfile(map);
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
    // The cursor is walked twice, once for keys and once for mapping, so it must support
    // rewinding.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // A second-level map from user id to membership list, filled by the user_organization helper
      // before the profiles are built.
      final LongSparseArray<ArrayList<UserWithOverrides>> _collectionUserOverridesList = new LongSparseArray<ArrayList<UserWithOverrides>>();
      while (_cursor.moveToNext()) {
        // Column 1 is id in the fixed SELECT order, the same column as _itemKeyIndex.
        final long _tmpKey = _cursor.getLong(1);
        if (!_collectionUserOverridesList.containsKey(_tmpKey)) {
          _collectionUserOverridesList.put(_tmpKey, new ArrayList<UserWithOverrides>());
        }
      }
      // The rewind is required: the mapping loop below starts with moveToNext, which must begin
      // before the first row.
      _cursor.moveToPosition(-1);
      // Fills each membership list with its organization, job, department and supervisor already
      // resolved.
      __fetchRelationshipUserOrganizationAscomObvoliaAndroidModelsDomainUserWithOverrides(_collectionUserOverridesList);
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
        // Rows whose id is not a key of _map get no profile; for ids from the IN list the lookup
        // finds a list.
        final ArrayList<FullProfile> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final FullProfile _item_1;
          final UserModel _tmpUserModel;
          final FileAttachmentServer _tmpFileAttachmentServer;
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
            _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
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
          _tmpUserModel.setSkills(skillListConverter.split(_tmp_8));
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
          // The list is never null for a cursor id, because the key pass added every id; a user
          // with no memberships gets an empty list.
          _tmpUserOverridesListCollection = _collectionUserOverridesList.get(_tmpKey_2);
          _item_1 = new FullProfile();
          _item_1.setUserModel(_tmpUserModel);
          _item_1.setUserOverrides(_tmpUserOverridesListCollection);
          // One profile is appended per users row, so with unique ids each list ends up holding at
          // most one profile.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Same fill-in-place contract as the user fetcher, for jobs: keys are job ids, and unmatched
   * keys stay null.
   */
  private void __fetchRelationshipJobsAscomObvoliaAndroidModelsDbJobModel(
      @NonNull final LongSparseArray<JobModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipJobsAscomObvoliaAndroidModelsDbJobModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The four columns are listed explicitly so positions 0 to 3 below stay fixed.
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
      // Positions follow the SELECT list: 0 id, 1 orgId, 2 title, 3 isDeleted.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrgId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfIsDeleted = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys that were requested are replaced; the map's size stays the same.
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
          _tmpIsDeleted = _tmp != 0;
          _item_1 = new JobModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpIsDeleted);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Fills department ids with DepartmentModel objects in place, in batches above the bind limit;
   * unmatched keys stay null.
   */
  private void __fetchRelationshipDepartmentsAscomObvoliaAndroidModelsDbDepartmentModel(
      @NonNull final LongSparseArray<DepartmentModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipDepartmentsAscomObvoliaAndroidModelsDbDepartmentModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same column layout as jobs, so the positions 0 to 3 match the job fetcher's.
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
        // The found department replaces the null placeholder for its key.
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


  /**
   * Fills organization ids with OrganizationModel objects in place. Each row carries two embedded
   * attachments and an embedded unread count, read from fixed positions.
   */
  private void __fetchRelationshipOrganizationsAscomObvoliaAndroidModelsDbOrganizationModel(
      @NonNull final LongSparseArray<OrganizationModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipOrganizationsAscomObvoliaAndroidModelsDbOrganizationModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The 36 explicit columns fix positions 0 to 35: 14 to 23 are the avatar, 24 and 25 the unread
    // count, and 26 to 35 the welcome picture.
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
      // Index names ending in _1 belong to the welcome picture, whose columns carry a prefix in
      // the table.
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
          // The avatar uses positions 14 to 23 and follows the same rule as users: it is built
          // only if one of those ten columns is non-null.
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
            _tmpAlternatives = alternativesConverter.toMetaInfo(_tmp_1);
            _tmpMetaInfo = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpAvatar = new FileAttachmentServer(_tmpId,_tmpUrls,_tmpUrl,_tmpMetaInfo);
          } else {
            _tmpAvatar = null;
          }
          // The unread count is embedded in two columns.
          final UnreadCount _tmpUnreadCount;
          // UnreadCount is built when either column is non-null; the other is still read with
          // getInt, with no null check.
          if (!(_cursor.isNull(_cursorIndexOfGroup) && _cursor.isNull(_cursorIndexOfQuestion))) {
            final int _tmpGroup;
            _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
            final int _tmpQuestion;
            _tmpQuestion = _cursor.getInt(_cursorIndexOfQuestion);
            _tmpUnreadCount = new UnreadCount(_tmpGroup,_tmpQuestion);
          } else {
            _tmpUnreadCount = null;
          }
          // The welcome picture follows the avatar rule, on positions 26 to 35.
          final FileAttachmentServer _tmpWelcomePicture;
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
            _tmpAlternatives_1 = alternativesConverter.toMetaInfo(_tmp_3);
            _tmpMetaInfo_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
            _tmpWelcomePicture = new FileAttachmentServer(_tmpId_1,_tmpUrls_1,_tmpUrl_1,_tmpMetaInfo_1);
          } else {
            _tmpWelcomePicture = null;
          }
          // The organization is filled through setters, and the three embedded objects are
          // attached at the end.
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
          // The organization status uses the same converter as membership status.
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
          // The null placeholder for this organization id is replaced with the built model.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Keyed by userId, not by membership id: each user's list receives one UserWithOverrides per
   * user_organization row. Four nested fetches then resolve the organization, job, department and
   * supervisor for all rows at once before any item is built.
   */
  private void __fetchRelationshipUserOrganizationAscomObvoliaAndroidModelsDomainUserWithOverrides(
      @NonNull final LongSparseArray<ArrayList<UserWithOverrides>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipUserOrganizationAscomObvoliaAndroidModelsDomainUserWithOverrides(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The query filters on userId, matching the keys of _map.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are grouped by userId; if that column is missing, the method returns and every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // One map per related table, seeded with null values in the first pass below.
      final LongSparseArray<OrganizationModel> _collectionTarget = new LongSparseArray<OrganizationModel>();
      final LongSparseArray<JobModel> _collectionTarget_1 = new LongSparseArray<JobModel>();
      final LongSparseArray<DepartmentModel> _collectionTarget_2 = new LongSparseArray<DepartmentModel>();
      final LongSparseArray<UserModel> _collectionTarget_3 = new LongSparseArray<UserModel>();
      // The first pass collects foreign keys from fixed positions: 2 orgId, 4 jobId, 6
      // departmentId and 8 supervisorId; NULL jobs, departments and supervisors are skipped.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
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
      // The rewind lets the mapping loop below start again from the first row with moveToNext.
      _cursor.moveToPosition(-1);
      // The four nested fetches must finish before mapping, since the mapping pass only reads the
      // maps they fill.
      __fetchRelationshipOrganizationsAscomObvoliaAndroidModelsDbOrganizationModel(_collectionTarget);
      __fetchRelationshipJobsAscomObvoliaAndroidModelsDbJobModel(_collectionTarget_1);
      __fetchRelationshipDepartmentsAscomObvoliaAndroidModelsDbDepartmentModel(_collectionTarget_2);
      __fetchRelationshipUsersAscomObvoliaAndroidModelsDbUserModel(_collectionTarget_3);
      // Positions 0 to 8 follow the explicit SELECT list above.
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
        // The list for this row's user; rows for users that were not requested are skipped.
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
          _tmpOrgStatus = organizationStatusConverter.fromOrdinal(__converted__tmpOrgStatus);
          final Overrides _tmpOverrides;
          // Same overrides rule as the other membership reads: a row written without overrides has
          // all five columns NULL and reads back as null.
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
          // A null organization here means no organizations row exists for this orgId.
          _tmpOrg = _collectionTarget.get(_tmpKey_5);
          final JobModel _tmpJob;
          final Long _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfJobId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfJobId);
          }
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
          // Each membership row adds one item; a user with three memberships ends up with three
          // items in its list.
          _item_1 = new UserWithOverrides(_tmpUserOrganization,_tmpOrg,_tmpJob,_tmpDepartment,_tmpSupervisor);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one FullProfile per users row of the cursor, in cursor order, with its organization
   * overrides loaded through the same relation helpers as the other profile queries.
   */
  private List<FullProfile> readFullProfiles(final Cursor cursor) {
    // Only the id column is read from the given cursor, and it is not rewound first, so it must be
    // positioned before its first row.
    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final LongSparseArray<ArrayList<FullProfile>> _profiles = new LongSparseArray<ArrayList<FullProfile>>();
    // _ids keeps every id in cursor order, duplicates included, while _profiles holds each id
    // once: ids 7, 3, 7 give _ids [7, 3, 7] and keys {3, 7}.
    final List<Long> _ids = new ArrayList<Long>(cursor.getCount());
    while (cursor.moveToNext()) {
      final long _id = cursor.getLong(_cursorIndexOfId);
      _ids.add(_id);
      if (!_profiles.containsKey(_id)) {
        _profiles.put(_id, new ArrayList<FullProfile>());
      }
    }
    // Loads each distinct user and its memberships into the lists, in batches when the ids exceed
    // the bind limit.
    __fetchRelationshipUsersAscomObvoliaAndroidModelsDomainFullProfile(_profiles);
    final List<FullProfile> _result = new ArrayList<FullProfile>(_ids.size());
    // Walking _ids rather than the map keeps the cursor's order instead of the map's sorted key
    // order.
    for (Long _id : _ids) {
      final ArrayList<FullProfile> _found = _profiles.get(_id);
      // An id with no users row left leaves an empty list and is skipped. A repeated id adds the
      // same profile again, so [7, 3, 7] yields p7, p3, p7.
      if (_found != null && !_found.isEmpty()) {
        _result.add(_found.get(0));
      }
    }
    return _result;
  }
}
