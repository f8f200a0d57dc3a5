/*
 * Reads cards and their related rows from the Room database and assembles them into
 * card-with-relations objects. Each query runs a card select and walks its cursor once to gather
 * the keys of related rows into maps. It then hands those maps to loader helpers that fill them in
 * place, rewinds, and walks the cursor again to build one result per row from the filled maps. A
 * helper that gets more than 999 keys splits the work into batches through RelationUtil and the
 * Unit-returning wrappers. observeAssignedCards streams a list that Room re-queries whenever a
 * watched table changes, while getCardWithRelations emits one card or fails when the id matches no
 * row.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.db.VoteOption;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import com.obvolia.android.models.domain.TaskWithRelations;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import v4.j_2;
import v4.x_2;

/**
 * Holds one RoomDatabase and a set of converters for its whole lifetime. The anonymous query
 * Callables reach them through the static accessors further down.
 */
public final class CardDaoImpl implements CardDao {
  /**
   * Parses a card row's attachments column into the model's attachment value in both queries.
   */
  private final IdsConverter __ids_converter = new IdsConverter();

  /**
   * Turns the componentDraft column text into the model's draft through fromJson; a null column
   * reaches it as null.
   */
  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  private final UserStatusConverter __listConverter = new UserStatusConverter();

  private final TaskStatusConverter __taskStatusConverter = new TaskStatusConverter();

  private final MetaInfoConverter __metaInfoConverter = new MetaInfoConverter();

  /**
   * Every query and relation load runs against this database; the Callables reach it through
   * databaseOf.
   */
  private final RoomDatabase __db;

  private final j_2 __insertionAdapterOfCardModel;

  private final j_2 __updateAdapterOfCardModel;

  private final x_2 __preparedStmtOfClearCards;

  private final x_2 __preparedStmtOfDeleteCard;

  private final x_2 __preparedStmtOfCleanUpOrphans;

  private final x_2 __preparedStmtOfArchiveCard;

  private final x_2 __preparedStmtOfClearCard;

  /**
   * Fills a map keyed by card id, whose values are pre-made ArrayLists, with the VoteOption rows
   * whose cardId matches a key. The map is changed in place and nothing is returned. A key with no
   * matching rows keeps its empty list, so a caller gets a non-null list for every key it put in.
   */
  private void loadVoteOptions(LongSparseArray map) {
    // No keys means there is nothing to fetch, and returning here also avoids building an empty IN
    // () clause.
    if (map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in batches.
    if (map.size() > 999) {
      CardDaoImpl dao = this;
      // Each batch re-enters this method through loadVoteOptionsBatch, so the code below only ever
      // sees a map of at most 999 keys.
      RelationUtil.recursiveFetchLongSparseArray(map, true,
          (Function1<LongSparseArray, Unit>) batch -> dao.loadVoteOptionsBatch(batch));
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    // The columns are listed in a fixed order because the row loop reads them by position 0 to 6;
    // reordering this list means changing those reads too.
    builder.append("SELECT `id`,`cardId`,`text`,`authorId`,`scoreUp`,`scoreDown`,`myVote` FROM `vote_option` WHERE `cardId` IN (");
    int inputSize = map.size();
    // Adds one placeholder per key: keys 7 and 9 give IN (?,?), with 7 bound at position 1 and 9
    // at position 2.
    StringUtil.appendPlaceholders(builder, inputSize);
    // The closing parenthesis is added here, and the argument count equals the key count.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), inputSize + 0);
    // SQLite argument positions start at 1, so argIndex runs one ahead of the array index.
    int argIndex = 1;
    for (int index = 0; index < map.size(); index++) {
      query.bindLong(argIndex, map.keyAt(index));
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // The key column is looked up by name to find which list a row belongs to.
      int keyIndex = CursorUtil.getColumnIndex(cursor, "cardId");
      // Without a cardId column no row can be matched, so every list is left as it was.
      if (keyIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList list = (ArrayList) map.get(cursor.getLong(keyIndex));
        // Rows whose cardId is not a key are skipped, and several rows for the same card all go
        // into that card's one list.
        if (list != null) {
          long id = cursor.getLong(0);
          long cardId = cursor.getLong(1);
          // Only text is read as nullable; the other columns are read as numbers.
          String text = cursor.isNull(2) ? null : cursor.getString(2);
          long authorId = cursor.getLong(3);
          int scoreUp = cursor.getInt(4);
          int scoreDown = cursor.getInt(5);
          int myVote = cursor.getInt(6);
          VoteOption option;
          option = new VoteOption(id, cardId, text, authorId, scoreUp, scoreDown, myVote);
          list.add(option);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when reading a row throws.
      cursor.close();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections, so callers must not add to it.
   */
  public static List emptyList() {
      return Collections.emptyList();
  }

  /**
   * Each of these wrappers adapts a void loader to the Function1 shape that RelationUtil calls
   * once per batch. It returns Unit, and the loader fills the batch map in place.
   */
  private Unit loadAttachmentsBatch(ArrayMap map) {
    loadAttachments(map);
    return Unit.INSTANCE;
  }

  private Unit loadBoardsBatch(LongSparseArray map) {
    loadBoards(map);
    return Unit.INSTANCE;
  }

  private Unit loadBoardColumnsBatch(LongSparseArray map) {
    loadBoardColumns(map);
    return Unit.INSTANCE;
  }

  private Unit loadBoardTasksBatch(LongSparseArray map) {
    loadBoardTasks(map);
    return Unit.INSTANCE;
  }

  private Unit loadPrineTraBatch(LongSparseArray map) {
    loadPrineTra(map);
    return Unit.INSTANCE;
  }

  private Unit loadCardRepeatsBatch(LongSparseArray map) {
    loadCardRepeats(map);
    return Unit.INSTANCE;
  }

  private Unit loadCheckOptionsBatch(LongSparseArray map) {
    loadCheckOptions(map);
    return Unit.INSTANCE;
  }

  private Unit loadDepartmentsBatch(LongSparseArray map) {
    loadDepartments(map);
    return Unit.INSTANCE;
  }

  private Unit loadJobsBatch(LongSparseArray map) {
    loadJobs(map);
    return Unit.INSTANCE;
  }

  private Unit loadOrganizationsBatch(LongSparseArray map) {
    loadOrganizations(map);
    return Unit.INSTANCE;
  }

  private Unit loadProxyComponentsBatch(LongSparseArray map) {
    loadProxyComponents(map);
    return Unit.INSTANCE;
  }

  private Unit loadSubtasksBatch(LongSparseArray map) {
    loadSubtasks(map);
    return Unit.INSTANCE;
  }

  private Unit loadTasksBatch(LongSparseArray map) {
    loadTasks(map);
    return Unit.INSTANCE;
  }

  private Unit loadUserOrganizationsBatch(LongSparseArray map) {
    loadUserOrganizations(map);
    return Unit.INSTANCE;
  }

  private Unit loadUsersBatch(LongSparseArray map) {
    loadUsers(map);
    return Unit.INSTANCE;
  }

  private Unit fillUserListsBatch(ArrayMap map) {
    fillUserLists(map);
    return Unit.INSTANCE;
  }

  private Unit fillFullProfileListsBatch(ArrayMap map) {
    fillFullProfileLists(map);
    return Unit.INSTANCE;
  }

  private Unit fillFullProfilesBatch(LongSparseArray map) {
    fillFullProfiles(map);
    return Unit.INSTANCE;
  }

  /**
   * Called from loadVoteOptions for each batch of keys when the full map is too large for one
   * query.
   */
  private Unit loadVoteOptionsBatch(LongSparseArray map) {
    loadVoteOptions(map);
    return Unit.INSTANCE;
  }

  // Accessors used by the query callables.
  static ComponentDraftConverter componentDraftConverterOf(CardDaoImpl dao) {
    return dao.__componentDraftConverter;
  }

  static RoomDatabase databaseOf(CardDaoImpl dao) {
    return dao.__db;
  }

  static IdsConverter idsConverterOf(CardDaoImpl dao) {
    return dao.__ids_converter;
  }

  /**
   * These forwarders call the private loaders on the given DAO; every loader fills its map in
   * place rather than returning results.
   */
  static void callLoadAttachments(CardDaoImpl dao, ArrayMap map) {
    dao.loadAttachments(map);
  }

  static void callLoadPrineTra(CardDaoImpl dao, LongSparseArray map) {
    dao.loadPrineTra(map);
  }

  static void callLoadCardRepeats(CardDaoImpl dao, LongSparseArray map) {
    dao.loadCardRepeats(map);
  }

  static void callLoadCheckOptions(CardDaoImpl dao, LongSparseArray map) {
    dao.loadCheckOptions(map);
  }

  /**
   * Streams the org's non-archived cards that pass the task or subtask assignment conditions in
   * the SQL, with due dates absent or not before now. Each card comes wrapped with its author,
   * task, attachments, subtasks, repeats and members.
   */
  @Override
  public Flow observeAssignedCards(long orgId, long now) {
    // DISTINCT is needed because the LEFT JOIN on task can yield one row per matching task for the
    // same card. A card with no task row can still pass through the subtask branch, since t.cardId
    // is then NULL.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n            WITH RelevantCards AS (\n            SELECT *\n            FROM card\n            WHERE orgId = ? AND isArchived = 0\n            )\n            SELECT DISTINCT c.*          \n            FROM RelevantCards AS c\n            LEFT JOIN  \n                task AS t ON c.id = t.cardId  \n            WHERE (  \n\n                -- task with assignee\n                (\n                    t.assignee NOT NULL\n                    AND t.pendingAssignee NOT NULL\n                    AND t.status = 1\n                    AND (\n                        t.dueDate IS NULL\n                        OR t.dueDate >= ?\n                        )\n                )\n                \n                -- subtask with assignee\n                OR (\n                (\n                    -- discussion card\n                    t.cardId IS NULL\n                    -- not-done card\n                    OR t.status != 4\n                )\n                AND EXISTS (SELECT 1 FROM subtask AS sta WHERE\n                    sta.cardId = c.id\n                    AND sta.assignee NOT NULL\n                    AND sta.status = 1\n                    AND (\n                        sta.dueDate IS NULL\n                        OR sta.dueDate >= ?\n                        )\n                ))\n            )\n            ORDER BY c.id ASC\n        ",
        3);
    // now fills both due-date checks, at positions 2 and 3; the query expects exactly these three
    // arguments.
    statement.bindLong(1, orgId);
    statement.bindLong(2, now);
    statement.bindLong(3, now);
    // Room re-runs the Callable and emits a new list whenever any listed table changes, so edits
    // to tasks, subtasks, members or users also refresh the cards, not just edits to card.
    return CoroutinesRoom.createFlow(__db, false,
        new String[]{"users", "board", "board_column", "board_task", "organizations", "jobs", "departments",
        "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card_members",
        "card"}, new Callable() {
      @Override
      public List call() {
        Cursor cursor = DBUtil.query(CardDaoImpl.databaseOf(CardDaoImpl.this), statement, true, null);
        List list;
        try {
          // getColumnIndexOrThrow fails at once if the result lacks a column the mapping below
          // needs.
          int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int indexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
          int indexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int indexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
          int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          int indexOfFmtDescription = CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
          int indexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
          int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
          int indexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
          int indexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
          int indexOfLikes = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
          int indexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
          int indexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
          int indexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
          int indexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
          int indexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
          int indexOfIsClosed = CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
          int indexOfSortGroup = CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
          int indexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
          int indexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
          int indexOfComponentDraft = CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
          int indexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
          int indexOfIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
          // These maps gather keys in the first pass: authors by authorId, attachments by the raw
          // attachments text, and the rest by card id.
          LongSparseArray authors = new LongSparseArray();
          LongSparseArray tasks = new LongSparseArray();
          ArrayMap attachments = new ArrayMap();
          LongSparseArray subtasks = new LongSparseArray();
          LongSparseArray repeats = new LongSparseArray();
          LongSparseArray members = new LongSparseArray();
          while (cursor.moveToNext()) {
            // A null value marks a key whose object the loader must fetch. Duplicate author ids
            // collapse, so two cards by author 10 cause one user fetch and share the result.
            authors.put(cursor.getLong(indexOfAuthorId), null);
            tasks.put(cursor.getLong(indexOfId), null);
            String attachmentsKey;
            if (cursor.isNull(indexOfAttachments)) {
              attachmentsKey = null;
            } else {
              attachmentsKey = cursor.getString(indexOfAttachments);
            }
            // Cards with the same attachments text share one key and one list; a null column adds
            // no key.
            if (attachmentsKey != null && !attachments.containsKey(attachmentsKey)) {
              attachments.put(attachmentsKey, new ArrayList<>());
            }
            long subtasksKey = cursor.getLong(indexOfId);
            // List-valued relations are seeded with empty lists, so a card with no subtasks or
            // repeats still gets a non-null list.
            if (!subtasks.containsKey(subtasksKey)) {
              subtasks.put(subtasksKey, new ArrayList<>());
            }
            long repeatsKey = cursor.getLong(indexOfId);
            if (!repeats.containsKey(repeatsKey)) {
              repeats.put(repeatsKey, new ArrayList<>());
            }
            members.put(cursor.getLong(indexOfId), null);
          }
          // Rewinds to before the first row so the second loop starts at row one; without this the
          // second loop would find no rows.
          cursor.moveToPosition(-1);
          // All related rows must be loaded before the second pass, which only reads from these
          // maps.
          CardDaoImpl.callLoadUsers(CardDaoImpl.this, authors);
          CardDaoImpl.callLoadTasks(CardDaoImpl.this, tasks);
          CardDaoImpl.callLoadAttachments(CardDaoImpl.this, attachments);
          CardDaoImpl.callLoadSubtasks(CardDaoImpl.this, subtasks);
          CardDaoImpl.callLoadCardRepeats(CardDaoImpl.this, repeats);
          CardDaoImpl.callLoadPrineTra(CardDaoImpl.this, members);
          // Sized by the row count, since each cursor row yields exactly one result.
          list = new ArrayList<>(cursor.getCount());
          // The second pass reads each row again and joins it with the loaded relations by the
          // same keys used in the first pass.
          while (cursor.moveToNext()) {
            CardModel model = new CardModel();
            model.setId(cursor.getLong(indexOfId));
            model.setPreviousCardId(cursor.getLong(indexOfPreviousCardId));
            model.setOrgId(cursor.getLong(indexOfOrgId));
            model.setChatId(cursor.getLong(indexOfChatId));
            model.setTitle(cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle));
            model.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
            model.setFmtDescription(cursor.isNull(indexOfFmtDescription) ? null : cursor.getString(indexOfFmtDescription));
            model.setAuthorId(cursor.getLong(indexOfAuthorId));
            model.setCreatedAt(cursor.getLong(indexOfCreatedAt));
            model.setReadAt(cursor.getLong(indexOfReadAt));
            // Booleans are stored as integers; any non-zero value reads as true.
            model.setLiked(cursor.getInt(indexOfIsLiked) != 0);
            model.setLikes(cursor.getLong(indexOfLikes));
            model.setCanUnfollow(cursor.getInt(indexOfCanUnfollow) != 0);
            model.setFollowed(cursor.getInt(indexOfIsFollowed) != 0);
            model.setVisibleToOrg(cursor.getInt(indexOfIsVisibleToOrg) != 0);
            model.setReadOnly(cursor.getInt(indexOfIsReadOnly) != 0);
            String attachmentsValue = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            model.setAttachments(CardDaoImpl.idsConverterOf(CardDaoImpl.this).parse(attachmentsValue));
            model.setClosed(cursor.getInt(indexOfIsClosed) != 0);
            model.setSortGroup(cursor.getLong(indexOfSortGroup));
            model.setLastUpdate(cursor.getLong(indexOfLastUpdate));
            model.setFollowersCount(cursor.getLong(indexOfFollowersCount));
            String draftValue = cursor.isNull(indexOfComponentDraft) ? null : cursor.getString(indexOfComponentDraft);
            model.setComponentDraft(CardDaoImpl.componentDraftConverterOf(CardDaoImpl.this).fromJson(draftValue));
            model.setArchived(cursor.getInt(indexOfIsArchived) != 0);
            model.setUnread(cursor.getInt(indexOfIsUnread) != 0);
            // author, task and prineTra stay null when their loader found no matching row, so
            // consumers must handle null there.
            UserModel author = (UserModel) authors.get(cursor.getLong(indexOfAuthorId));
            TaskWithRelations task = (TaskWithRelations) tasks.get(cursor.getLong(indexOfId));
            String attachmentsKey = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            // A card with a null attachments column gets its own fresh empty list instead of a
            // lookup.
            ArrayList cardAttachments = attachmentsKey != null ? (ArrayList) attachments.get(attachmentsKey) : new ArrayList<>();
            ArrayList cardSubtasks = (ArrayList) subtasks.get(cursor.getLong(indexOfId));
            ArrayList cardRepeats = (ArrayList) repeats.get(cursor.getLong(indexOfId));
            PrineTra prineTra = (PrineTra) members.get(cursor.getLong(indexOfId));
            CardWithRelationsLite lite = new CardWithRelationsLite();
            lite.setCard(model);
            lite.setAuthor(author);
            lite.setTaskWithRelation(task);
            lite.setAttachments(cardAttachments);
            lite.setSubtasks(cardSubtasks);
            lite.setRepeats(cardRepeats);
            lite.setPrineTra(prineTra);
            list.add(lite);
          }
        } finally {
          cursor.close();
        }
        return list;
      }

      // The statement is released only when the Callable is collected. The flow may run call()
      // again after every table change and needs the bound statement each time.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Loads one card by id with its author, vote options, check options, task, attachments, subtasks
   * and repeats. Unlike observeAssignedCards, it does not load card members.
   */
  @Override
  public Single getCardWithRelations(long cardId) {
    // Binds the id as the only argument; the same two-pass pattern as observeAssignedCards
    // follows.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM card WHERE id = ?", 1);
    statement.bindLong(1, cardId);
    return RxRoom.createSingle(new Callable() {
      @Override
      public CardWithRelations call() {
        Cursor cursor = DBUtil.query(CardDaoImpl.databaseOf(CardDaoImpl.this), statement, true, null);
        CardWithRelations relations;
        try {
          int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int indexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
          int indexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int indexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
          int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          int indexOfFmtDescription = CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
          int indexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
          int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
          int indexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
          int indexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
          int indexOfLikes = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
          int indexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
          int indexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
          int indexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
          int indexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
          int indexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
          int indexOfIsClosed = CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
          int indexOfSortGroup = CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
          int indexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
          int indexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
          int indexOfComponentDraft = CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
          int indexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
          int indexOfIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
          LongSparseArray authors = new LongSparseArray();
          LongSparseArray voteOptions = new LongSparseArray();
          LongSparseArray checkOptions = new LongSparseArray();
          LongSparseArray tasks = new LongSparseArray();
          ArrayMap attachments = new ArrayMap();
          LongSparseArray subtasks = new LongSparseArray();
          LongSparseArray repeats = new LongSparseArray();
          while (cursor.moveToNext()) {
            authors.put(cursor.getLong(indexOfAuthorId), null);
            // Vote and check options are seeded with empty lists keyed by card id, so the card
            // always gets non-null option lists.
            long voteOptionsKey = cursor.getLong(indexOfId);
            if (!voteOptions.containsKey(voteOptionsKey)) {
              voteOptions.put(voteOptionsKey, new ArrayList<>());
            }
            long checkOptionsKey = cursor.getLong(indexOfId);
            if (!checkOptions.containsKey(checkOptionsKey)) {
              checkOptions.put(checkOptionsKey, new ArrayList<>());
            }
            tasks.put(cursor.getLong(indexOfId), null);
            String attachmentsKey;
            if (cursor.isNull(indexOfAttachments)) {
              attachmentsKey = null;
            } else {
              attachmentsKey = cursor.getString(indexOfAttachments);
            }
            if (attachmentsKey != null && !attachments.containsKey(attachmentsKey)) {
              attachments.put(attachmentsKey, new ArrayList<>());
            }
            long subtasksKey = cursor.getLong(indexOfId);
            if (!subtasks.containsKey(subtasksKey)) {
              subtasks.put(subtasksKey, new ArrayList<>());
            }
            long repeatsKey = cursor.getLong(indexOfId);
            if (!repeats.containsKey(repeatsKey)) {
              repeats.put(repeatsKey, new ArrayList<>());
            }
          }
          // Rewinds after collecting keys; every loader below must run before the model is built
          // from the first row.
          cursor.moveToPosition(-1);
          CardDaoImpl.callLoadUsers(CardDaoImpl.this, authors);
          CardDaoImpl.callLoadVoteOptions(CardDaoImpl.this, voteOptions);
          CardDaoImpl.callLoadCheckOptions(CardDaoImpl.this, checkOptions);
          CardDaoImpl.callLoadTasks(CardDaoImpl.this, tasks);
          CardDaoImpl.callLoadAttachments(CardDaoImpl.this, attachments);
          CardDaoImpl.callLoadSubtasks(CardDaoImpl.this, subtasks);
          CardDaoImpl.callLoadCardRepeats(CardDaoImpl.this, repeats);
          // Only the first row is used. If the id matched nothing, relations stays null and the
          // Single fails below.
          if (cursor.moveToFirst()) {
            CardModel model = new CardModel();
            model.setId(cursor.getLong(indexOfId));
            model.setPreviousCardId(cursor.getLong(indexOfPreviousCardId));
            model.setOrgId(cursor.getLong(indexOfOrgId));
            model.setChatId(cursor.getLong(indexOfChatId));
            model.setTitle(cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle));
            model.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
            model.setFmtDescription(cursor.isNull(indexOfFmtDescription) ? null : cursor.getString(indexOfFmtDescription));
            model.setAuthorId(cursor.getLong(indexOfAuthorId));
            model.setCreatedAt(cursor.getLong(indexOfCreatedAt));
            model.setReadAt(cursor.getLong(indexOfReadAt));
            model.setLiked(cursor.getInt(indexOfIsLiked) != 0);
            model.setLikes(cursor.getLong(indexOfLikes));
            model.setCanUnfollow(cursor.getInt(indexOfCanUnfollow) != 0);
            model.setFollowed(cursor.getInt(indexOfIsFollowed) != 0);
            model.setVisibleToOrg(cursor.getInt(indexOfIsVisibleToOrg) != 0);
            model.setReadOnly(cursor.getInt(indexOfIsReadOnly) != 0);
            String attachmentsValue = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            model.setAttachments(CardDaoImpl.idsConverterOf(CardDaoImpl.this).parse(attachmentsValue));
            model.setClosed(cursor.getInt(indexOfIsClosed) != 0);
            model.setSortGroup(cursor.getLong(indexOfSortGroup));
            model.setLastUpdate(cursor.getLong(indexOfLastUpdate));
            model.setFollowersCount(cursor.getLong(indexOfFollowersCount));
            String draftValue = cursor.isNull(indexOfComponentDraft) ? null : cursor.getString(indexOfComponentDraft);
            model.setComponentDraft(CardDaoImpl.componentDraftConverterOf(CardDaoImpl.this).fromJson(draftValue));
            model.setArchived(cursor.getInt(indexOfIsArchived) != 0);
            model.setUnread(cursor.getInt(indexOfIsUnread) != 0);
            UserModel author = (UserModel) authors.get(cursor.getLong(indexOfAuthorId));
            ArrayList cardVoteOptions = (ArrayList) voteOptions.get(cursor.getLong(indexOfId));
            ArrayList cardCheckOptions = (ArrayList) checkOptions.get(cursor.getLong(indexOfId));
            TaskWithRelations task = (TaskWithRelations) tasks.get(cursor.getLong(indexOfId));
            String attachmentsKey = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            ArrayList cardAttachments = attachmentsKey != null ? (ArrayList) attachments.get(attachmentsKey) : new ArrayList<>();
            ArrayList cardSubtasks = (ArrayList) subtasks.get(cursor.getLong(indexOfId));
            ArrayList cardRepeats = (ArrayList) repeats.get(cursor.getLong(indexOfId));
            relations = new CardWithRelations();
            relations.setCard(model);
            relations.setAuthor(author);
            relations.setVoteOptions(cardVoteOptions);
            relations.setCheckOptions(cardCheckOptions);
            relations.setTaskWithRelation(task);
            relations.setAttachments(cardAttachments);
            relations.setSubtasks(cardSubtasks);
            relations.setRepeats(cardRepeats);
          } else {
            relations = null;
          }
          if (relations == null) {
            // Throwing inside call() makes the Single emit this as an error rather than a null
            // value, so subscribers must handle EmptyResultSetException for a missing card.
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
        } finally {
          cursor.close();
        }
        return relations;
      }

      // The statement is released on collection rather than after call(), so subscribing to the
      // Single again can run the bound statement again.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
