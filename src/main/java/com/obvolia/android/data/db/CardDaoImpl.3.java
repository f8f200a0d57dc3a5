/*
 * Loads users, their organization memberships and full profiles from SQLite, and places the
 * results into maps the caller passes in, keyed by user id. Each loader binds every key of its map
 * as one parameter of an IN query, reads the cursor by fixed column positions, turns stored text
 * and integers into model fields through the converter fields, and stores or appends the built
 * objects back into that same map. Full-profile loaders call loadUserOrganizations, which gathers
 * ids and then calls loadOrganizations, loadJobs, loadDepartments and loadUsers, so one request
 * spreads into a tree of queries, one per kind rather than one per row. Key sets larger than 999
 * go to the matching Batch method instead of the single query.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;
import com.obvolia.android.models.db.DepartmentModel;
import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.db.UserOrganization;
import com.obvolia.android.models.domain.FullProfile;
import com.obvolia.android.models.domain.UserWithOverrides;
import com.obvolia.android.models.server.FileAttachmentServer;
import com.obvolia.android.models.server.Overrides;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r.a_2;
import r.q_2;
import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

import z4.b_2;
import z4.d_2;
import z4.e_2;

/**
 * The casts of map lookups to ArrayList, OrganizationModel, JobModel and the other model types are
 * unchecked, which is what this annotation silences.
 */
@SuppressWarnings("unchecked")
public final class CardDaoImpl implements CardDao {
    /**
     * Despite its name, it is used here only to decode the skills column (index 8 of the users
     * query) into the list passed to setSkills.
     */
    private final SkillsConverter attachmentsConverter = new SkillsConverter();
    private final Converters converters = new Converters();
    /**
     * Decodes the urls column (index 13) of the users query into the URL list of the avatar
     * attachment.
     */
    private final UrlsConverter longKeyedConverter = new UrlsConverter();
    /**
     * Decodes the alternatives column (index 21) into the list stored in the attachment's
     * MetaInfo.
     */
    private final MetaInfoAlternativeConverter metaInfoConverter = new MetaInfoAlternativeConverter();
    /**
     * Maps the integer status column (index 5) of users to the value given to setStatus.
     */
    private final UserStatusConverter listConverter = new UserStatusConverter();
    /**
     * Maps the integer orgStatus column (index 3) of user_organization to an OrganizationStatus.
     */
    private final OrganizationStatusConverter historyConverter = new OrganizationStatusConverter();

    /**
     * Every query in these loaders runs against this database handle.
     */
    private final r_2 database;

    private final j_2 insertAdapter;
    private final j_2 updateAdapter;

    private final x_2 organizationUpsertAdapter;
    private final x_2 organizationTable;
    private final x_2 cardUpdateAdapter2;
    private final x_2 archiveStatement;
    private final x_2 clearStatement2;

    /**
     * Adds one UserWithOverrides to the list mapped to each user id, one per user_organization
     * row, joining the row with its organization, job, department and supervisor models. Works in
     * two passes over a single cursor: the first collects every referenced id, the related loaders
     * then run once per kind, and the second pass builds the results. An empty key set returns
     * before any query runs.
     */
    private void loadUserOrganizations(final q_2 usersById) {
        if (usersById.h()) return;

        // Large key sets are fetched in chunks
        if (usersById.n() > 999) {
            // Each key takes its own bound parameter, so chunks go to loadUserOrganizationsBatch
            // and the return keeps the single-query path below from also running.
            d_2.b(usersById, true, (Function1<q_2, Unit>) chunk -> loadUserOrganizationsBatch(chunk));
            return;
        }

        StringBuilder query = e_2.b();
        query.append("SELECT `id`,`userId`,`orgId`,`orgStatus`,`jobId`,`workEmail`,`departmentId`,`showMyPhone`,`supervisorId` FROM `user_organization` WHERE `userId` IN (");
        int keyCount = usersById.n();
        // The placeholder count here, the argument count given to the statement and the number of
        // keys bound in the loop below must all be the same keyCount.
        e_2.a(query, keyCount);
        query.append(")");

        u_2 statement =
                u_2.e(query.toString(), 0 + keyCount);

        // SQL parameters are numbered from 1, so argIndex starts at 1 while i walks the keys from
        // 0.
        int argIndex = 1;
        for (int i = 0; i < usersById.n(); i++) {
            statement.t0(argIndex, usersById.i(i));
            argIndex++;
        }

        Cursor cursor = b_2.c(this.database, statement, true, null);

        // The cursor is closed in finally on every exit, the early return included.
        try {
            // userId is the column used to find each row's target list; a result of -1 ends the
            // method with no list filled.
            int itemKeyIndex = z4.a_2.c(cursor, "userId");
            if (itemKeyIndex == -1) {
                return;
            }

            // These maps gather ids in the first pass, are handed to the matching loaders, and are
            // then read back for the models stored under those ids.
            q_2 organizationIds = new q_2();
            q_2 jobIds = new q_2();
            q_2 departmentIds = new q_2();
            q_2 supervisorIds = new q_2();

            while (cursor.moveToNext()) {
                // Every row contributes its orgId (column 2); job, department and supervisor ids
                // are optional and only collected when their column is not null.
                organizationIds.j(cursor.getLong(2), (Object)null);

                if (!cursor.isNull(4)) {
                    Long jobId = cursor.isNull(4) ? null : cursor.getLong(4);

                    if (jobId != null) {
                        jobIds.j(jobId, (Object)null);
                    }
                }

                if (!cursor.isNull(6)) {
                    Long departmentId = cursor.isNull(6) ? null : cursor.getLong(6);

                    if (departmentId != null) {
                        departmentIds.j(departmentId, (Object)null);
                    }
                }

                if (!cursor.isNull(8)) {
                    Long userId = cursor.isNull(8) ? null : cursor.getLong(8);

                    if (userId != null) {
                        supervisorIds.j(userId, (Object)null);
                    }
                }
            }

            // Rewinding to before the first row lets the second loop read every row again; without
            // it moveToNext would return false at once and nothing would be built.
            cursor.moveToPosition(-1);
            // These loads must stay between the two passes: the second pass reads models back from
            // these same maps, so it needs all ids collected first and all models loaded before it
            // starts.
            loadOrganizations(organizationIds);
            loadJobs(jobIds);
            loadDepartments(departmentIds);
            // Supervisors are ordinary users, so their ids from column 8 go through loadUsers.
            loadUsers(supervisorIds);

            while(cursor.moveToNext()) {
                // Rows whose userId has no list are skipped; a user in several organizations gets
                // one entry per membership row in the same list.
                ArrayList relation = (ArrayList)usersById.d(cursor.getLong(itemKeyIndex));
                if (relation != null) {
                    long _tmpId = cursor.getLong(0);

                    long _tmpUserId = cursor.getLong(1);

                    long _tmpOrgId = cursor.getLong(2);

                    int _tmpOrgStatus = cursor.getInt(3);

                    OrganizationStatus _tmpOrganizationStatus = this.historyConverter.b(_tmpOrgStatus);

                    Long _tmpJobId;
                    Overrides _tmpOverrides = null;
                    // Overrides stays null only when all five override columns, 4 through 8, are
                    // null; if any one is set the whole object is built with the absent fields as
                    // null, so a row with jobId 7 and a workEmail but no department or supervisor
                    // gives departmentId and supervisorId null.
                    if (cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8)) {
                        _tmpOverrides = null;
                    } else {
                        _tmpJobId = (!cursor.isNull(4)) ? cursor.getLong(4) : null;
                        String _tmpWorkEmail = (!cursor.isNull(5)) ? cursor.getString(5) : null;
                        Long _tmpDepartmentId = (!cursor.isNull(6)) ? cursor.getLong(6) : null;
                        // showMyPhone is true only for a non-zero integer value.
                        boolean _tmpShowMyPhone = cursor.getInt(7) != 0;
                        Long _tmpSupervisorId = (!cursor.isNull(8)) ? cursor.getLong(8) : null;
                        _tmpOverrides = new Overrides(_tmpJobId, _tmpWorkEmail, _tmpDepartmentId, _tmpShowMyPhone, _tmpSupervisorId);
                    }
                    UserOrganization userOrganization = new UserOrganization(_tmpId, _tmpUserId, _tmpOrgId, _tmpOrganizationStatus, _tmpOverrides);
                    // The organization, job, department and supervisor models are taken from the
                    // maps filled between the passes, keyed by the same column values collected in
                    // the first pass.
                    OrganizationModel organizationModel = (OrganizationModel)organizationIds.d(cursor.getLong(2));
                    // Job, department and supervisor are looked up only when their column is
                    // non-null; otherwise that model argument is null.
                    Long jobId = cursor.isNull(4) ? null : cursor.getLong(4);
                    JobModel jobModel = jobId != null ? (JobModel)jobIds.d(jobId.longValue()) : null;
                    Long departmentId = cursor.isNull(6) ? null : cursor.getLong(6);
                    DepartmentModel departmentModel = departmentId != null ? (DepartmentModel)departmentIds.d(departmentId.longValue()) : null;
                    Long supervisorId = cursor.isNull(8) ? null : cursor.getLong(8);
                    UserModel supervisorModel = supervisorId != null ? (UserModel)supervisorIds.d(supervisorId.longValue()) : null;
                    relation.add(new UserWithOverrides(userOrganization, organizationModel, jobModel, departmentModel, supervisorModel));
                }
            }

        } finally {
            cursor.close();
        }

    }

    /**
     * Builds a UserModel, avatar included, for each users row whose id is among the keys of
     * usersById and hands it back through usersById under that id. loadUserOrganizations calls it
     * with supervisor ids and then reads the models from the same map.
     */
    private void loadUsers(final q_2 usersById) {

        if (usersById.h()) return;

        // Large key sets are fetched in chunks
        if (usersById.n() > 999) {
            // Oversized key sets are passed to loadUsersBatch one chunk at a time and this call
            // ends here.
            d_2.b(usersById, false, (Function1<q_2, Unit>) chunk -> loadUsersBatch(chunk));
            return;
        }

        StringBuilder query = e_2.b();
        // The order of this column list fixes the indexes read below: 0 email, 1 id, 5 status, 8
        // skills, 9 showMyPhone, 10 registrationDate, 11 isBot, and 12 to 21 the avatar
        // attachment; adding or moving a column means renumbering every getter, in all four users
        // queries.
        query.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int keyCount = usersById.n();
        e_2.a(query, keyCount);
        query.append(")");

        u_2 statement =
                u_2.e(query.toString(), 0 + keyCount);

        // SQL parameters start at 1, so argIndex runs one ahead of the key position i.
        int argIndex = 1;
        for (int i = 0; i < usersById.n(); i++) {
            statement.t0(argIndex, usersById.i(i));
            argIndex++;
        }

        Cursor cursor = b_2.c(this.database, statement, false, null);

        try {
            // A -1 index ends the method with nothing stored; finally still closes the cursor.
            int itemKeyIndex = z4.a_2.c(cursor, "id");
            if (itemKeyIndex == -1) return;

            while (cursor.moveToNext()) {
                long key;
                key = cursor.getLong(itemKeyIndex);

                // This guard keeps results to the ids that were asked for.
                if (usersById.c(key)) {
                    FileAttachmentServer _tmpValue;
                    // The avatar is null only when all ten attachment columns, 12 through 21, are
                    // null; if even one is set the attachment is built and the missing nullable
                    // fields stay null.
                    if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21))
                        _tmpValue = null;
                    else {

                        // attachmentId and size (column 19) are read with getLong and have no null
                        // branch, unlike width, height and duration, which become null Integers.
                        long _tmpFileAttachmentId = cursor.getLong(12);
                        String _tmpUrlsStorage;
                        _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);

                        // The urls text, or null when the column is null, is passed to the
                        // converter to get the list.
                        List _tmpUrls = this.longKeyedConverter.b(_tmpUrlsStorage);

                        String _tmpMainUrl;
                        _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                        Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                        Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                        String _tmpContentType;
                        _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                        String _tmpFile;
                        _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);

                        long _tmpSize = cursor.getLong(19);
                        Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                        String _tmpAlternativeStorage;
                        _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);

                        // The alternatives text is decoded into the list kept in MetaInfo.
                        List _tmpAlternativeId = this.metaInfoConverter.a(_tmpAlternativeStorage);

                        MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile,
                                _tmpSize, _tmpDuration, _tmpAlternativeId);

                        _tmpValue = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl,
                                _tmpMetaInfo);
                    }
                    final UserModel userModel = new UserModel();
                    userModel.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                    userModel.setId(cursor.getLong(1));
                    userModel.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                    userModel.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                    userModel.setLastName(cursor.isNull(4) ? null : cursor.getString(4));
                    final int status;
                    status = cursor.getInt(5);
                    // Status is stored as an integer and converted by listConverter before it
                    // reaches the model.
                    userModel.setStatus(this.listConverter.b(status));
                    userModel.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                    userModel.setBio(cursor.isNull(7) ? null : cursor.getString(7));
                    final String skills;
                    skills = cursor.isNull(8) ? null : cursor.getString(8);
                    final List _tmp;
                    _tmp = this.attachmentsConverter.b(skills);
                    userModel.setSkills(_tmp);
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(9);

                    // showMyPhone and isBot are stored as integers; any non-zero value counts as
                    // true.
                    userModel.setShowMyPhone(_tmp_3 != 0);
                    userModel.setRegistrationDate(cursor.getLong(10));
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(11);
                    userModel.setBot(_tmp_4 != 0);
                    userModel.setAvatar(_tmpValue);

                    // The model goes back into the caller's map under the row's id, which is how
                    // the result reaches the caller.
                    usersById.j(key, userModel);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends one UserModel to the list mapped to each string id the users query returns. Unlike
     * loadUsers, which stores one model per numeric key, results are added to per-key lists, so
     * the caller must put an ArrayList under every key before calling.
     */
    private void loadUsersByStringId(final a_2 attachmentsByParticipant) {

        final Set<? extends String> _stringCollection = attachmentsByParticipant.keySet();
        if (_stringCollection.isEmpty()) return;

        // Large key sets are fetched in chunks
        if (attachmentsByParticipant.size() > 999) {
            // Chunks of an oversized key set are handled by loadUsersByStringIdBatch, and this
            // call ends here.
            d_2.a(attachmentsByParticipant, true, (Function1<a_2, Unit>) chunk -> loadUsersByStringIdBatch(chunk));
            return;
        }
        final StringBuilder _stringBuilder = e_2.b();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");

        // The placeholder count comes from the key set size and must match the number of keys
        // bound in the loop below.
        int _argsCount = _stringCollection.size();
        e_2.a(_stringBuilder, _argsCount);
        _stringBuilder.append(")");
        final u_2 _stmt = u_2.e(_stringBuilder.toString(), 0 + _argsCount);

        int _argIndex = 1;
        // Keys are bound in the key set's iteration order; a null key takes the other binding
        // branch, so the index still advances and the counts stay aligned.
        for (final String participantId : _stringCollection) {
            if (participantId == null) {
                _stmt.E0(_argIndex);

            } else {
                _stmt.i0(_argIndex, participantId);
            }
            _argIndex++;
        }
        final Cursor cursor = b_2.c(this.database, _stmt, false, null);
        try {
            final int itemKeyIndex;
            // With -1 the method returns early and finally still closes the cursor.
            itemKeyIndex = z4.a_2.c(cursor, "id");
            if (itemKeyIndex == -1) {
                return;
            }

            while (cursor.moveToNext()) {
                final String key;
                // The id is read as text so it can match the string keys; SQLite gives an integer
                // id as its decimal text, so a row with id 42 matches the key "42".
                if (cursor.isNull(itemKeyIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(itemKeyIndex);
                }
                if (key != null) {
                    final ArrayList<UserModel> _coll_3 = (ArrayList<UserModel>) attachmentsByParticipant.get(key);
                    // Rows whose id has no list in the map are skipped.
                    if (_coll_3 != null) {
                        FileAttachmentServer _tmpValue;
                        // Same rule as loadUsers: an attachment is built unless columns 12 through
                        // 21 are all null.
                        if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21)) {
                            _tmpValue = null;
                        } else {

                            final long _tmpFileAttachmentId = cursor.getLong(12);
                            final String _tmpUrlsStorage;
                            _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);

                            final List _tmpUrls = this.longKeyedConverter.b(_tmpUrlsStorage);
                            final String _tmpMainUrl;
                            _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                            final Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                            final Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                            final String _tmpContentType;
                            _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                            final String _tmpFile;
                            _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);

                            // size is read with getLong and has no null branch, unlike width,
                            // height and duration.
                            final long _tmpSize = cursor.getLong(19);
                            final Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));

                            final String _tmpAlternativeStorage;
                            _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);

                            final List _tmpAlternativeId = this.metaInfoConverter.a(_tmpAlternativeStorage);

                            final MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile,
                                    _tmpSize, _tmpDuration, _tmpAlternativeId);

                            _tmpValue = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl,
                                    _tmpMetaInfo);
                        }
                        final UserModel _item;

                        _item = new UserModel();
                        // This column-to-field mapping repeats loadUsers exactly, so a change to
                        // the SELECT list must be made in every users query together.
                        _item.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                        _item.setId(cursor.getLong(1));
                        _item.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                        _item.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                        _item.setLastName(cursor.isNull(4) ? null : cursor.getString(4));

                        final int status;

                        status = cursor.getInt(5);
                        _item.setStatus(this.listConverter.b(status));
                        _item.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                        _item.setBio(cursor.isNull(7) ? null : cursor.getString(7));
                        final String skills;
                        skills = cursor.isNull(8) ? null : cursor.getString(8);

                        final List _tmp;
                        _tmp = this.attachmentsConverter.b(skills);
                        _item.setSkills(_tmp);

                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(9);
                        _item.setShowMyPhone(_tmp_3 != 0);
                        _item.setRegistrationDate(cursor.getLong(10));
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(11);

                        _item.setBot(_tmp_4 != 0);
                        _item.setAvatar(_tmpValue);

                        // Results are appended, so a key's list gets one UserModel per matching
                        // row.
                        _coll_3.add(_item);
                    }
                }
            }


        } finally {
            cursor.close();
        }
    }

    /**
     * Appends a FullProfile, pairing a UserModel with its organization memberships, to the list
     * mapped to each matched string id. Reads the users rows once to collect numeric ids, loads
     * their memberships through loadUserOrganizations, then rewinds and builds the profiles from
     * the same cursor.
     */
    private void loadFullProfilesByStringId(final a_2 attachmentsByParticipant) {
        final Set<? extends String> _stringCollection = attachmentsByParticipant.keySet();
        if (_stringCollection.isEmpty()) return;

        // Large key sets are fetched in chunks
        if (attachmentsByParticipant.size() > 999) {
            // Chunks of an oversized key set are handled by loadFullProfilesByStringIdBatch.
            d_2.a(attachmentsByParticipant, true, (Function1<a_2, Unit>) chunk -> loadFullProfilesByStringIdBatch(chunk));
            return;
        }
        final StringBuilder _stringBuilder = e_2.b();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");

        // The placeholder count must match the number of keys bound in the loop below.
        final int _argsCount = _stringCollection.size();
        e_2.a(_stringBuilder, _argsCount);
        _stringBuilder.append(")");

        final String _sql = _stringBuilder.toString();
        final u_2 _stmt = u_2.e(_sql, 0 + _argsCount);
        int _argIndex = 1;
        // A null key takes the other binding branch so the parameter index still advances.
        for (final String participantId : _stringCollection) {
            if (participantId == null) {
                _stmt.E0(_argIndex);
            } else {
                _stmt.i0(_argIndex, participantId);
            }
            _argIndex++;
        }
        final Cursor cursor = b_2.c(this.database, _stmt, true, null);

        try {
            final int itemKeyIndex;

            // With -1 the method returns with nothing added; finally still closes the cursor.
            itemKeyIndex = z4.a_2.c(cursor, "id");
            if (itemKeyIndex == -1) {
                return;
            }

            // Maps each numeric user id (column 1) to a fresh UserWithOverrides list;
            // loadUserOrganizations appends to these lists and the second pass attaches them to
            // the profiles.
            q_2 users = new q_2();

            while (cursor.moveToNext()) {
                final long userId = cursor.getLong(1);

                // A list is created only once per id, so each user has one membership list.
                if (!users.c(userId)) {
                    users.j(userId, new ArrayList<UserWithOverrides>());
                }
            }

            // Rewind so the second loop reads every row again; loadUserOrganizations has to run
            // before it so the lists are full when they are attached.
            cursor.moveToPosition(-1);

            loadUserOrganizations(users);

            while (cursor.moveToNext()) {
                final String key;
                if (cursor.isNull(itemKeyIndex)) {
                    key = null;
                } else {
                    // The id is read as text so it can match the caller's string keys.
                    key = cursor.getString(itemKeyIndex);
                }
                if (key != null) {
                    final ArrayList<FullProfile> _coll_3 = (ArrayList<FullProfile>) attachmentsByParticipant.get(key);
                    if (_coll_3 != null) {
                        FileAttachmentServer _tmpValue;
                        // Attachment rule as in loadUsers: null only when columns 12 through 21
                        // are all null.
                        if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21)) {
                            _tmpValue = null;
                        } else {

                            final long _tmpFileAttachmentId = cursor.getLong(12);

                            final String _tmpUrlsStorage;

                            _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);

                            final List _tmpUrls = this.longKeyedConverter.b(_tmpUrlsStorage);

                            final String _tmpMainUrl;
                            _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                            final Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                            final Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                            final String _tmpContentType;
                            _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                            final String _tmpFile;
                            _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);

                            final long _tmpSize = cursor.getLong(19);
                            final Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));

                            final String _tmpAlternativeStorage;
                            _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);

                            final List _tmpAlternativeId = this.metaInfoConverter.a(_tmpAlternativeStorage);

                            final MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile,
                                    _tmpSize, _tmpDuration, _tmpAlternativeId);

                            _tmpValue = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl,
                                    _tmpMetaInfo);
                        }
                        final UserModel _item;

                        _item = new UserModel();

                        // Same column-to-field mapping as the other users loaders.
                        _item.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                        _item.setId(cursor.getLong(1));
                        _item.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                        _item.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                        _item.setLastName(cursor.isNull(4) ? null : cursor.getString(4));
                        final int status;

                        status = cursor.getInt(5);

                        _item.setStatus(this.listConverter.b(status));
                        _item.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                        _item.setBio(cursor.isNull(7) ? null : cursor.getString(7));
                        final String skills;
                        skills = cursor.isNull(8) ? null : cursor.getString(8);

                        final List _tmp;
                        _tmp = this.attachmentsConverter.b(skills);
                        _item.setSkills(_tmp);
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(9);
                        _item.setShowMyPhone(_tmp_3 != 0);
                        _item.setRegistrationDate(cursor.getLong(10));
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(11);

                        _item.setBot(_tmp_4 != 0);
                        _item.setAvatar(_tmpValue);

                        // This list is the same object loadUserOrganizations filled, looked up by
                        // numeric id rather than the string key; a user with no membership rows
                        // keeps the empty list made in the first pass.
                        ArrayList<UserWithOverrides> _tmpUserOverrides = (ArrayList<UserWithOverrides>) users.d(cursor.getLong(1));

                        final FullProfile _item_1 = new FullProfile();
                        _item_1.setUserModel(_item);
                        _item_1.setUserOverrides(_tmpUserOverrides);

                        _coll_3.add(_item_1);
                    }
                }
            }

        } finally {
            cursor.close();
        }
    }

    /**
     * Numeric-key counterpart of loadFullProfilesByStringId: adds one FullProfile per matched
     * users row to the list mapped to that id in usersById, with memberships loaded through
     * loadUserOrganizations between two passes over one cursor.
     */
    private void loadFullProfiles(final q_2 usersById) {
        if (usersById.h()) return;

        // Large key sets are fetched in chunks
        if (usersById.n() > 999) {
            // Chunks of an oversized key set are handled by loadFullProfilesBatch, and this call
            // ends here.
            d_2.b(usersById, true, (Function1<q_2, Unit>) chunk -> loadFullProfilesBatch(chunk));
            return;
        }
        StringBuilder query = e_2.b();
        query.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int keyCount = usersById.n();
        e_2.a(query, keyCount);
        query.append(")");

        // The argument count must equal the keys bound in the loop that follows.
        u_2 statement = u_2.e(query.toString(), 0 + keyCount);
        int argIndex = 1;
        for (int i = 0; i < usersById.n(); i++) {
            statement.t0(argIndex, usersById.i(i));
            argIndex++;
        }
        final Cursor cursor = b_2.c(this.database, statement, true, null);

        try {
            // With -1 the method returns with nothing added and finally still closes the cursor.
            final int itemKeyIndex = z4.a_2.c(cursor, "id");

            if (itemKeyIndex == -1) {
                return;
            }

            // A separate map holds the membership lists because usersById holds the caller's
            // FullProfile lists; both use the same numeric user id.
            q_2 users = new q_2();

            while (cursor.moveToNext()) {
                final long key = cursor.getLong(1);

                if (!users.c(key)) {
                    users.j(key, new ArrayList<UserWithOverrides>());
                }
            }

            // Rewinding lets the second loop see every row again after loadUserOrganizations has
            // filled the lists in users.
            cursor.moveToPosition(-1);

            loadUserOrganizations(users);

            while (cursor.moveToNext()) {
                // Rows are matched against the caller's lists and skipped when no list exists for
                // that id.
                final ArrayList<FullProfile> _tmpRelation = (ArrayList<FullProfile>) usersById.d(cursor.getLong(itemKeyIndex));

                if (_tmpRelation != null) {
                    FileAttachmentServer _tmpValue_2;

                    // The attachment is null only when columns 12 through 21 are all null.
                    if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21)) {
                        _tmpValue_2 = null;
                    } else {

                        final long _tmpFileAttachmentId = cursor.getLong(12);

                        final String _tmpUrlsStorage;

                        _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);
                        final List _tmpUrls = this.longKeyedConverter.b(_tmpUrlsStorage);

                        final String _tmpMainUrl;

                        _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                        final Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                        final Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                        final String _tmpContentType;

                        _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                        final String _tmpFile;

                        _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);
                        // size is read with getLong and has no null branch, unlike width, height
                        // and duration.
                        final long _tmpSize = cursor.getLong(19);
                        final Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                        final String _tmpAlternativeStorage;

                        _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);
                        final List _tmpAlternativeId = this.metaInfoConverter.a(_tmpAlternativeStorage);
                        final MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternativeId);

                        _tmpValue_2 = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl, _tmpMetaInfo);
                    }


                    final UserModel _tmpUser;

                    _tmpUser = new UserModel();

                    // Same column-to-field mapping as the other users loaders.
                    _tmpUser.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                    _tmpUser.setId(cursor.getLong(1));
                    _tmpUser.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                    _tmpUser.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                    _tmpUser.setLastName(cursor.isNull(4) ? null : cursor.getString(4));

                    final int status;
                    status = cursor.getInt(5);

                    _tmpUser.setStatus(this.listConverter.b(status));
                    _tmpUser.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                    _tmpUser.setBio(cursor.isNull(7) ? null : cursor.getString(7));

                    final String skills;

                    skills = cursor.isNull(8) ? null : cursor.getString(8);

                    final List _tmp;

                    _tmp = this.attachmentsConverter.b(skills);

                    _tmpUser.setSkills(_tmp);

                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(9);

                    _tmpUser.setShowMyPhone(_tmp_3 != 0);
                    _tmpUser.setRegistrationDate(cursor.getLong(10));

                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(11);

                    _tmpUser.setBot(_tmp_4 != 0);
                    _tmpUser.setAvatar(_tmpValue_2);

                    final FullProfile _item_1 = new FullProfile();

                    _item_1.setUserModel(_tmpUser);

                    // Column 1 here and itemKeyIndex above both point at the `id` column, so the
                    // profile and its membership list come from the same user.
                    ArrayList<UserWithOverrides> _tmpUserOverrides = (ArrayList<UserWithOverrides>) users.d(cursor.getLong(1));
                    _item_1.setUserOverrides(_tmpUserOverrides);

                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Runs on every exit, including the early return for a -1 column index.
            cursor.close();
        }
    }

}
