/*
 * Reads and writes card data in a local database through Room access code that implements CardDao.
 * The relation reads make two passes over one cursor. The first pass records every author id, card
 * id and attachments text as keys in per-relation maps. Helper fetches then fill those maps, and
 * the second pass builds a CardWithRelations from the first row. The plain reads map a single card
 * or card_members row with no relations. The observe methods wrap the same mappings in a Callable
 * whose statement is bound once and shared by every call. The writes bracket their statement
 * between __db.e() and __db.F(), with __db.j() in a finally.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import b5.k_2;
import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.models.domain.TaskWithRelations;

import cw.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.g_2;
import r.q_2;
import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

/**
 * Every card read maps the card table's columns by name, in three places: getCardWithRelations,
 * observeCardStatus and observeVeltaVik. A column added to or renamed in the card table has to be
 * changed in all three mappings to stay consistent.
 */
public final class CardDaoImpl implements CardDao {
  /**
   * The single database handle used by every query, write and observer here. The anonymous
   * Callables returned by the observe methods reach it through the enclosing instance, so they
   * keep this DAO reachable for as long as they live.
   */
  private final r_2 __db;

  /**
   * Its n method performs the whole batch write in upsertCards, and the Long list it returns is
   * handed straight back to that method's caller.
   */
  private final j_2 __insertAdapterOfCardModel;

  private final j_2 __insertAdapterOfVoteOptionModel;

  /**
   * One instance serves three text columns: attachments in card rows, and users and groups in
   * card_members rows. Each is read through its b method, which receives null whenever the column
   * is SQL NULL.
   */
  private final IdsConverter __idsConverter = new IdsConverter();

  private final UserStatusConverter __userStatusConverter = new UserStatusConverter();

  /**
   * Used only for the componentDraft column of card rows, through its a method. That method is
   * passed null when the column holds SQL NULL.
   */
  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  private final x_2 __preparedStmtOfCardUpdateAdapter_1;

  /**
   * Reusable update statement for moveCard. Its b() result is bound and run there and is always
   * passed back to h() in moveCard's outermost finally, whether or not the write succeeds.
   */
  private final x_2 __preparedStmtOfCardUpdateAdapter;

  private final x_2 __preparedStmtOfRemoveCard;

  /**
   * Returns the card with cardId plus its author, vote options, check options, task, attachments,
   * subtasks and repeats, or null when no card row matches. Relations are gathered for every
   * returned row but only the first row becomes the result. All relation lookups finish before
   * this method returns, because the cursor is read twice.
   */
  @Override
  public CardWithRelations getCardWithRelations(final long cardId) {
    // The one placeholder is bound at index 1, since SQLite argument indexes start at 1, not 0.
    final u_2 _statement = u_2.e("SELECT * FROM card WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, cardId);
    __db.d();
    // The third argument is true here and in observeVeltaVik, the two reads that load relations,
    // and false in the three reads that map a single row.
    final Cursor _cursorIndices = z4.b_2.c(__db, _statement, true, null);
    // The finally closes the cursor and passes the statement to x() on every path, including when
    // one of the relation fetches throws.
    try {
      // Column positions are resolved by name once, before any row is read, so the mapping below
      // does not depend on the column order that SELECT * returns.
      final int _cursorIndexOfId = z4.a_2.d(_cursorIndices, "id");
      final int _cursorIndexOfPreviousCardId = z4.a_2.d(_cursorIndices, "previousCardId");
      final int _cursorIndexOfOrgId = z4.a_2.d(_cursorIndices, "orgId");
      final int _cursorIndexOfChatId = z4.a_2.d(_cursorIndices, "chatId");
      final int _cursorIndexOfTitle = z4.a_2.d(_cursorIndices, "title");
      final int _cursorIndexOfDescription = z4.a_2.d(_cursorIndices, "description");
      final int _cursorIndexOfFmtDescription = z4.a_2.d(_cursorIndices, "fmtDescription");
      final int _cursorIndexOfAuthorId = z4.a_2.d(_cursorIndices, "authorId");
      final int _cursorIndexOfCreatedAt = z4.a_2.d(_cursorIndices, "createdAt");
      final int _cursorIndexOfReadAt = z4.a_2.d(_cursorIndices, "readAt");
      final int _cursorIndexOfIsLiked = z4.a_2.d(_cursorIndices, "isLiked");
      final int _cursorIndexOfLikes = z4.a_2.d(_cursorIndices, "likes");
      final int _cursorIndexOfCanUnfollow = z4.a_2.d(_cursorIndices, "canUnfollow");
      final int _cursorIndexOfIsFollowed = z4.a_2.d(_cursorIndices, "isFollowed");
      final int _cursorIndexOfIsVisibleToOrg = z4.a_2.d(_cursorIndices, "isVisibleToOrg");
      final int _cursorIndexOfIsReadOnly = z4.a_2.d(_cursorIndices, "isReadOnly");
      final int _cursorIndexOfAttachments = z4.a_2.d(_cursorIndices, "attachments");
      final int _cursorIndexOfIsClosed = z4.a_2.d(_cursorIndices, "isClosed");
      final int _cursorIndexOfSortGroup = z4.a_2.d(_cursorIndices, "sortGroup");
      final int _cursorIndexOfLastUpdate = z4.a_2.d(_cursorIndices, "lastUpdate");
      final int _cursorIndexOfFollowersCount = z4.a_2.d(_cursorIndices, "followersCount");
      final int _cursorIndexOfComponentDraft = z4.a_2.d(_cursorIndices, "componentDraft");
      final int _cursorIndexOfIsArchived = z4.a_2.d(_cursorIndices, "isArchived");
      final int _cursorIndexOfIsUnread = z4.a_2.d(_cursorIndices, "isUnread");
      // Relation maps are keyed by the card's authorId or id. Only the attachments map is keyed by
      // the raw attachments text, which is why it is an r.a_2 with String keys instead of a q_2
      // with long keys.
      final q_2 _collectionAuthor = new q_2();
      final q_2 _collectionVoteOptions = new q_2();
      final q_2 _collectionCheckOptions = new q_2();
      final q_2 _collectionTaskWithRelation = new q_2();
      final r.a_2 _collectionAttachments = new r.a_2();
      final q_2 _collectionSubtasks = new q_2();
      final q_2 _collectionRepeats = new q_2();
      // First pass collects the relation keys, which are then loaded in batches.
      while (_cursorIndices.moveToNext()) {
        // The author relation is single-valued, so its key gets a null placeholder. A repeated
        // authorId just stores null again under the same key.
        _collectionAuthor.j(_cursorIndices.getLong(_cursorIndexOfAuthorId), null);
        final long _tmpKey = _cursorIndices.getLong(_cursorIndexOfId);
        // List-valued relations get a new empty list only when the key is absent. A card id seen
        // on a later row keeps the list already created for it instead of having it replaced.
        if (!_collectionVoteOptions.c(_tmpKey)) {
          _collectionVoteOptions.j(_tmpKey, new ArrayList<>());
        }
        final long _tmpKey_1 = _cursorIndices.getLong(_cursorIndexOfId);
        if (!_collectionCheckOptions.c(_tmpKey_1)) {
          _collectionCheckOptions.j(_tmpKey_1, new ArrayList<>());
        }
        // The task relation is single-valued like the author, so it is registered with a null
        // placeholder rather than a list.
        _collectionTaskWithRelation.j(_cursorIndices.getLong(_cursorIndexOfId), null);
        final String _tmpKey_2;
        if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursorIndices.getString(_cursorIndexOfAttachments);
        }
        // A NULL attachments column adds no key. Rows with identical attachments text share one
        // map entry, and therefore one list, after the fetch.
        if (_tmpKey_2 != null) {
          if (!_collectionAttachments.containsKey(_tmpKey_2)) {
            _collectionAttachments.put(_tmpKey_2, new ArrayList<>());
          }
        }
        final long _tmpKey_3 = _cursorIndices.getLong(_cursorIndexOfId);
        if (!_collectionSubtasks.c(_tmpKey_3)) {
          _collectionSubtasks.j(_tmpKey_3, new ArrayList<>());
        }
        final long _tmpKey_4 = _cursorIndices.getLong(_cursorIndexOfId);
        if (!_collectionRepeats.c(_tmpKey_4)) {
          _collectionRepeats.j(_tmpKey_4, new ArrayList<>());
        }
      }
      // Rewinds to before the first row after the key pass, so the cursor can be read again below.
      _cursorIndices.moveToPosition(-1);
      // Each helper is handed its map, and the values are read back from these same maps in the
      // second pass. That is why every key had to be registered before these calls. With no rows,
      // the helpers still run, each with an empty map.
      __fetchRelationshipusersAsUserModel(_collectionAuthor);
      __fetchRelationshipvoteOptionAsVoteOptionModel(_collectionVoteOptions);
      __fetchRelationshipcheckOptionAsCheckOptionModel(_collectionCheckOptions);
      __fetchRelationshiptaskAsTaskWithRelations(_collectionTaskWithRelation);
      __fetchRelationshipattachmentsAsAttachModelDTO(_collectionAttachments);
      __fetchRelationshipsubtaskAsSubtaskModel(_collectionSubtasks);
      __fetchRelationshipcardRepeatAsCardRepeatModel(_collectionRepeats);
      final CardWithRelations _result;
      // Only the first row is mapped. When the cursor is empty, null is returned and the relation
      // maps built above are discarded.
      if (_cursorIndices.moveToFirst()) {
        final CardModel _tmpCard;
        _tmpCard = new CardModel();
        _tmpCard.setId(_cursorIndices.getLong(_cursorIndexOfId));
        _tmpCard.setPreviousCardId(_cursorIndices.getLong(_cursorIndexOfPreviousCardId));
        _tmpCard.setOrgId(_cursorIndices.getLong(_cursorIndexOfOrgId));
        _tmpCard.setChatId(_cursorIndices.getLong(_cursorIndexOfChatId));
        final String _tmpTitle;
        // Nullable text columns are checked with isNull first, so a SQL NULL reaches the model as
        // an explicit Java null. Long columns such as previousCardId are read with getLong and
        // have no such check.
        if (_cursorIndices.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursorIndices.getString(_cursorIndexOfTitle);
        }
        _tmpCard.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursorIndices.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursorIndices.getString(_cursorIndexOfDescription);
        }
        _tmpCard.setDescription(_tmpDescription);
        final String _tmpFmtDescription;
        if (_cursorIndices.isNull(_cursorIndexOfFmtDescription)) {
          _tmpFmtDescription = null;
        } else {
          _tmpFmtDescription = _cursorIndices.getString(_cursorIndexOfFmtDescription);
        }
        _tmpCard.setFmtDescription(_tmpFmtDescription);
        _tmpCard.setAuthorId(_cursorIndices.getLong(_cursorIndexOfAuthorId));
        _tmpCard.setCreatedAt(_cursorIndices.getLong(_cursorIndexOfCreatedAt));
        _tmpCard.setReadAt(_cursorIndices.getLong(_cursorIndexOfReadAt));
        final boolean _tmpIsLiked;
        final int _tmp;
        _tmp = _cursorIndices.getInt(_cursorIndexOfIsLiked);
        // Flags are stored as integers and any nonzero value counts as true. For example, 1 or 2
        // gives true and 0 gives false.
        _tmpIsLiked = _tmp != 0;
        _tmpCard.setLiked(_tmpIsLiked);
        _tmpCard.setLikes(_cursorIndices.getLong(_cursorIndexOfLikes));
        final boolean _tmpCanUnfollow;
        final int _tmp_1;
        _tmp_1 = _cursorIndices.getInt(_cursorIndexOfCanUnfollow);
        _tmpCanUnfollow = _tmp_1 != 0;
        _tmpCard.setCanUnfollow(_tmpCanUnfollow);
        final boolean _tmpIsFollowed;
        final int _tmp_2;
        _tmp_2 = _cursorIndices.getInt(_cursorIndexOfIsFollowed);
        _tmpIsFollowed = _tmp_2 != 0;
        _tmpCard.setFollowed(_tmpIsFollowed);
        final boolean _tmpIsVisibleToOrg;
        final int _tmp_3;
        _tmp_3 = _cursorIndices.getInt(_cursorIndexOfIsVisibleToOrg);
        _tmpIsVisibleToOrg = _tmp_3 != 0;
        _tmpCard.setVisibleToOrg(_tmpIsVisibleToOrg);
        final boolean _tmpIsReadOnly;
        final int _tmp_4;
        _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsReadOnly);
        _tmpIsReadOnly = _tmp_4 != 0;
        _tmpCard.setReadOnly(_tmpIsReadOnly);
        final String _tmp_5;
        if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursorIndices.getString(_cursorIndexOfAttachments);
        }
        // The attachments text is read here into the card model through the ids converter. It is
        // read again further down, unconverted, as the key for the attachments relation.
        _tmpCard.setAttachments(__idsConverter.b(_tmp_5));
        final boolean _tmpIsClosed;
        final int _tmp_6;
        _tmp_6 = _cursorIndices.getInt(_cursorIndexOfIsClosed);
        _tmpIsClosed = _tmp_6 != 0;
        _tmpCard.setClosed(_tmpIsClosed);
        _tmpCard.setSortGroup(_cursorIndices.getLong(_cursorIndexOfSortGroup));
        _tmpCard.setLastUpdate(_cursorIndices.getLong(_cursorIndexOfLastUpdate));
        _tmpCard.setFollowersCount(_cursorIndices.getLong(_cursorIndexOfFollowersCount));
        final String _tmp_7;
        if (_cursorIndices.isNull(_cursorIndexOfComponentDraft)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursorIndices.getString(_cursorIndexOfComponentDraft);
        }
        _tmpCard.setComponentDraft(__componentDraftConverter.a(_tmp_7));
        final boolean _tmpIsArchived;
        final int _tmp_8;
        _tmp_8 = _cursorIndices.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp_8 != 0;
        _tmpCard.setArchived(_tmpIsArchived);
        final boolean _tmpIsUnread;
        final int _tmp_9;
        _tmp_9 = _cursorIndices.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_9 != 0;
        _tmpCard.setUnread(_tmpIsUnread);
        final UserModel _tmpAuthor;
        // Looked up with the same authorId that was registered in the first pass, then cast to
        // UserModel. The value is whatever the user fetch stored under that key.
        _tmpAuthor = (UserModel) _collectionAuthor.d(_cursorIndices.getLong(_cursorIndexOfAuthorId));
        final ArrayList _tmpVoteOptionsCollection;
        // Keyed by card id, like the check option, task, subtask and repeat lookups below. Each
        // returns what the matching fetch left under the key that was registered in the first
        // pass.
        _tmpVoteOptionsCollection = (ArrayList) _collectionVoteOptions.d(_cursorIndices.getLong(_cursorIndexOfId));
        final ArrayList _tmpCheckOptionsCollection;
        _tmpCheckOptionsCollection = (ArrayList) _collectionCheckOptions.d(_cursorIndices.getLong(_cursorIndexOfId));
        final TaskWithRelations _tmpTaskWithRelation;
        _tmpTaskWithRelation = (TaskWithRelations) _collectionTaskWithRelation.d(_cursorIndices.getLong(_cursorIndexOfId));
        final ArrayList _tmpAttachmentsCollection;
        final String _tmp_10;
        if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursorIndices.getString(_cursorIndexOfAttachments);
        }
        // With NULL attachments text no map entry was ever made, so a new empty list is used.
        // Otherwise the list stored for that exact text is taken, and it is shared by any rows
        // carrying the same text.
        if (_tmp_10 != null) {
          _tmpAttachmentsCollection = (ArrayList) _collectionAttachments.get(_tmp_10);
        } else {
          _tmpAttachmentsCollection = new ArrayList<>();
        }
        final ArrayList _tmpSubtasksCollection;
        _tmpSubtasksCollection = (ArrayList) _collectionSubtasks.d(_cursorIndices.getLong(_cursorIndexOfId));
        final ArrayList _tmpRepeatsCollection;
        _tmpRepeatsCollection = (ArrayList) _collectionRepeats.d(_cursorIndices.getLong(_cursorIndexOfId));
        _result = new CardWithRelations();
        _result.setCard(_tmpCard);
        _result.setAuthor(_tmpAuthor);
        _result.setVoteOptions(_tmpVoteOptionsCollection);
        _result.setCheckOptions(_tmpCheckOptionsCollection);
        _result.setTaskWithRelation(_tmpTaskWithRelation);
        _result.setAttachments(_tmpAttachmentsCollection);
        _result.setSubtasks(_tmpSubtasksCollection);
        _result.setRepeats(_tmpRepeatsCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursorIndices.close();
      _statement.x();
    }
  }

  /**
   * Returns the card_members row for cardId as a PrineTra, or null when no row exists. There
   * are no relations to load, so the query is mapped in a single pass and only the first row is
   * read.
   */
  @Override
  public PrineTra getPrineTra(final long cardId) {
    final u_2 _statement = u_2.e("SELECT * FROM card_members WHERE cardId = ?", 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, cardId);
    __db.d();
    final Cursor _cursorIndices = z4.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = z4.a_2.d(_cursorIndices, "cardId");
      final int _cursorIndexOfUsers = z4.a_2.d(_cursorIndices, "users");
      final int _cursorIndexOfGroups = z4.a_2.d(_cursorIndices, "groups");
      final PrineTra _result;
      if (_cursorIndices.moveToFirst()) {
        final long _tmpCardId;
        _tmpCardId = _cursorIndices.getLong(_cursorIndexOfCardId);
        final List _tmpUsers;
        final String _tmp;
        if (_cursorIndices.isNull(_cursorIndexOfUsers)) {
          _tmp = null;
        } else {
          _tmp = _cursorIndices.getString(_cursorIndexOfUsers);
        }
        // The users and groups columns may each be NULL. The ids converter then receives null for
        // that column, and whatever it returns becomes the list.
        _tmpUsers = __idsConverter.b(_tmp);
        final List _tmpGroups;
        final String _tmp_1;
        if (_cursorIndices.isNull(_cursorIndexOfGroups)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursorIndices.getString(_cursorIndexOfGroups);
        }
        _tmpGroups = __idsConverter.b(_tmp_1);
        // Arguments are passed in the order cardId, users, groups. Both lists are raw List, so
        // swapping users and groups would still compile.
        _result = new PrineTra(_tmpCardId,_tmpUsers,_tmpGroups);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released straight after its only use. The observe methods differ: they
      // keep their statement for later calls.
      _cursorIndices.close();
      _statement.x();
    }
  }

  /**
   * Returns the h_2 that g_2.a builds from the card table name and a Callable. The Callable maps
   * the card row for cardId to a bare CardModel with no author or other relations, or returns null
   * when the row is absent.
   */
  @Override
  public h_2 observeCardStatus(final long cardId) {
    // Created and bound once, outside the Callable, so every later call() reruns this same
    // statement with the same cardId.
    final u_2 _statement = u_2.e("SELECT * FROM card WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, cardId);
    // Only the card table is named, whereas observeVeltaVik names sixteen tables for the
    // relations it assembles.
    return g_2.a(__db, false, new String[]{"card"}, new Callable<CardModel>() {
      @Override
      public CardModel call() {
        // Each invocation opens a fresh cursor and closes it in its own finally. The statement is
        // not released here, because later invocations still use it.
        final Cursor _cursorIndices = z4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = z4.a_2.d(_cursorIndices, "id");
          final int _cursorIndexOfPreviousCardId = z4.a_2.d(_cursorIndices, "previousCardId");
          final int _cursorIndexOfOrgId = z4.a_2.d(_cursorIndices, "orgId");
          final int _cursorIndexOfChatId = z4.a_2.d(_cursorIndices, "chatId");
          final int _cursorIndexOfTitle = z4.a_2.d(_cursorIndices, "title");
          final int _cursorIndexOfDescription = z4.a_2.d(_cursorIndices, "description");
          final int _cursorIndexOfFmtDescription = z4.a_2.d(_cursorIndices, "fmtDescription");
          final int _cursorIndexOfAuthorId = z4.a_2.d(_cursorIndices, "authorId");
          final int _cursorIndexOfCreatedAt = z4.a_2.d(_cursorIndices, "createdAt");
          final int _cursorIndexOfReadAt = z4.a_2.d(_cursorIndices, "readAt");
          final int _cursorIndexOfIsLiked = z4.a_2.d(_cursorIndices, "isLiked");
          final int _cursorIndexOfLikes = z4.a_2.d(_cursorIndices, "likes");
          final int _cursorIndexOfCanUnfollow = z4.a_2.d(_cursorIndices, "canUnfollow");
          final int _cursorIndexOfIsFollowed = z4.a_2.d(_cursorIndices, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = z4.a_2.d(_cursorIndices, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = z4.a_2.d(_cursorIndices, "isReadOnly");
          final int _cursorIndexOfAttachments = z4.a_2.d(_cursorIndices, "attachments");
          final int _cursorIndexOfIsClosed = z4.a_2.d(_cursorIndices, "isClosed");
          final int _cursorIndexOfSortGroup = z4.a_2.d(_cursorIndices, "sortGroup");
          final int _cursorIndexOfLastUpdate = z4.a_2.d(_cursorIndices, "lastUpdate");
          final int _cursorIndexOfFollowersCount = z4.a_2.d(_cursorIndices, "followersCount");
          final int _cursorIndexOfComponentDraft = z4.a_2.d(_cursorIndices, "componentDraft");
          final int _cursorIndexOfIsArchived = z4.a_2.d(_cursorIndices, "isArchived");
          final int _cursorIndexOfIsUnread = z4.a_2.d(_cursorIndices, "isUnread");
          final CardModel _result;
          // This is the same field-by-field mapping as in getCardWithRelations, written straight
          // into the returned CardModel instead of a wrapper.
          if (_cursorIndices.moveToFirst()) {
            _result = new CardModel();
            _result.setId(_cursorIndices.getLong(_cursorIndexOfId));
            _result.setPreviousCardId(_cursorIndices.getLong(_cursorIndexOfPreviousCardId));
            _result.setOrgId(_cursorIndices.getLong(_cursorIndexOfOrgId));
            _result.setChatId(_cursorIndices.getLong(_cursorIndexOfChatId));
            final String _tmpTitle;
            if (_cursorIndices.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursorIndices.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursorIndices.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursorIndices.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpFmtDescription;
            if (_cursorIndices.isNull(_cursorIndexOfFmtDescription)) {
              _tmpFmtDescription = null;
            } else {
              _tmpFmtDescription = _cursorIndices.getString(_cursorIndexOfFmtDescription);
            }
            _result.setFmtDescription(_tmpFmtDescription);
            _result.setAuthorId(_cursorIndices.getLong(_cursorIndexOfAuthorId));
            _result.setCreatedAt(_cursorIndices.getLong(_cursorIndexOfCreatedAt));
            _result.setReadAt(_cursorIndices.getLong(_cursorIndexOfReadAt));
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursorIndices.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _result.setLiked(_tmpIsLiked);
            _result.setLikes(_cursorIndices.getLong(_cursorIndexOfLikes));
            final boolean _tmpCanUnfollow;
            final int _tmp_1;
            _tmp_1 = _cursorIndices.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_1 != 0;
            _result.setCanUnfollow(_tmpCanUnfollow);
            final boolean _tmpIsFollowed;
            final int _tmp_2;
            _tmp_2 = _cursorIndices.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_2 != 0;
            _result.setFollowed(_tmpIsFollowed);
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_3;
            _tmp_3 = _cursorIndices.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_3 != 0;
            _result.setVisibleToOrg(_tmpIsVisibleToOrg);
            final boolean _tmpIsReadOnly;
            final int _tmp_4;
            _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_4 != 0;
            _result.setReadOnly(_tmpIsReadOnly);
            final String _tmp_5;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__idsConverter.b(_tmp_5));
            final boolean _tmpIsClosed;
            final int _tmp_6;
            _tmp_6 = _cursorIndices.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_6 != 0;
            _result.setClosed(_tmpIsClosed);
            _result.setSortGroup(_cursorIndices.getLong(_cursorIndexOfSortGroup));
            _result.setLastUpdate(_cursorIndices.getLong(_cursorIndexOfLastUpdate));
            _result.setFollowersCount(_cursorIndices.getLong(_cursorIndexOfFollowersCount));
            final String _tmp_7;
            if (_cursorIndices.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursorIndices.getString(_cursorIndexOfComponentDraft);
            }
            _result.setComponentDraft(__componentDraftConverter.a(_tmp_7));
            final boolean _tmpIsArchived;
            final int _tmp_8;
            _tmp_8 = _cursorIndices.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_8 != 0;
            _result.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_9;
            _tmp_9 = _cursorIndices.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_9 != 0;
            _result.setUnread(_tmpIsUnread);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursorIndices.close();
        }
      }

      // The shared statement is passed to x() only when this Callable object is finalized, since
      // the statement must outlive every individual call().
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  /**
   * Writes every card through the insert adapter inside one e()/F()/j() bracket and returns the
   * adapter's Long list. If n throws, F() is skipped, j() still runs in the finally, and the
   * exception reaches the caller with no result.
   */
  @Override
  public List<Long> upsertCards(final List<CardModel> cards) {
    __db.d();
    __db.e();
    try {
      final List<Long> _result = __insertAdapterOfCardModel.n(cards);
      // Reached only when n returned normally. The result is captured before this call so that it
      // can be returned after it.
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

  /**
   * Sets a card's sort group through the reusable statement and returns nothing, so callers learn
   * neither whether a row matched nor how many changed. Two nested finally blocks enforce the
   * order: j() always follows the e()/q()/F() sequence, then h() always gets the statement back.
   */
  @Override
  public void moveCard(final long cardId, final long newSortGroup) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfCardUpdateAdapter.b();
    // Binding order is fixed by the statement's placeholders: index 1 takes newSortGroup and index
    // 2 takes cardId. Swapping them would bind each value to the other placeholder.
    int _argIndex = 1;
    _stmt.t0(_argIndex, newSortGroup);
    _argIndex = 2;
    _stmt.t0(_argIndex, cardId);
    try {
      __db.e();
      try {
        // F() is reached only when q() returns normally. If q() throws, the inner finally still
        // calls j().
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfCardUpdateAdapter.h(_stmt);
    }
  }

  /**
   * Returns an h_2 whose Callable yields the same CardWithRelations for cardId as
   * getCardWithRelations. It is rebuilt on every call with the same two-pass key collection and
   * relation fetch, and is null when the card row is absent.
   */
  @Override
  public h_2 observeVeltaVik(final long cardId) {
    final u_2 _statement = u_2.e("SELECT * FROM card WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, cardId);
    // Sixteen table names against one in observeCardStatus. The card table comes last, after
    // tables whose names match the relations assembled below.
    return g_2.a(__db, false, new String[]{"users","vote_option","check_option","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card"}, new Callable<CardWithRelations>() {
      @Override
      public CardWithRelations call() {
        // As in getCardWithRelations, the cursor is closed in this call's finally, but the
        // statement is kept for the next call instead of being passed to x().
        final Cursor _cursorIndices = z4.b_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = z4.a_2.d(_cursorIndices, "id");
          final int _cursorIndexOfPreviousCardId = z4.a_2.d(_cursorIndices, "previousCardId");
          final int _cursorIndexOfOrgId = z4.a_2.d(_cursorIndices, "orgId");
          final int _cursorIndexOfChatId = z4.a_2.d(_cursorIndices, "chatId");
          final int _cursorIndexOfTitle = z4.a_2.d(_cursorIndices, "title");
          final int _cursorIndexOfDescription = z4.a_2.d(_cursorIndices, "description");
          final int _cursorIndexOfFmtDescription = z4.a_2.d(_cursorIndices, "fmtDescription");
          final int _cursorIndexOfAuthorId = z4.a_2.d(_cursorIndices, "authorId");
          final int _cursorIndexOfCreatedAt = z4.a_2.d(_cursorIndices, "createdAt");
          final int _cursorIndexOfReadAt = z4.a_2.d(_cursorIndices, "readAt");
          final int _cursorIndexOfIsLiked = z4.a_2.d(_cursorIndices, "isLiked");
          final int _cursorIndexOfLikes = z4.a_2.d(_cursorIndices, "likes");
          final int _cursorIndexOfCanUnfollow = z4.a_2.d(_cursorIndices, "canUnfollow");
          final int _cursorIndexOfIsFollowed = z4.a_2.d(_cursorIndices, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = z4.a_2.d(_cursorIndices, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = z4.a_2.d(_cursorIndices, "isReadOnly");
          final int _cursorIndexOfAttachments = z4.a_2.d(_cursorIndices, "attachments");
          final int _cursorIndexOfIsClosed = z4.a_2.d(_cursorIndices, "isClosed");
          final int _cursorIndexOfSortGroup = z4.a_2.d(_cursorIndices, "sortGroup");
          final int _cursorIndexOfLastUpdate = z4.a_2.d(_cursorIndices, "lastUpdate");
          final int _cursorIndexOfFollowersCount = z4.a_2.d(_cursorIndices, "followersCount");
          final int _cursorIndexOfComponentDraft = z4.a_2.d(_cursorIndices, "componentDraft");
          final int _cursorIndexOfIsArchived = z4.a_2.d(_cursorIndices, "isArchived");
          final int _cursorIndexOfIsUnread = z4.a_2.d(_cursorIndices, "isUnread");
          final q_2 _collectionAuthor = new q_2();
          final q_2 _collectionVoteOptions = new q_2();
          final q_2 _collectionCheckOptions = new q_2();
          final q_2 _collectionTaskWithRelation = new q_2();
          final r.a_2 _collectionAttachments = new r.a_2();
          final q_2 _collectionSubtasks = new q_2();
          final q_2 _collectionRepeats = new q_2();
          // First pass collects the relation keys, which are then loaded in batches.
          while (_cursorIndices.moveToNext()) {
            // The key collection matches getCardWithRelations: null placeholders for author and
            // task, an empty list added once per card id, and the raw attachments text as a key
            // when it is not NULL.
            _collectionAuthor.j(_cursorIndices.getLong(_cursorIndexOfAuthorId), null);
            final long _tmpKey = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionVoteOptions.c(_tmpKey)) {
              _collectionVoteOptions.j(_tmpKey, new ArrayList<>());
            }
            final long _tmpKey_1 = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionCheckOptions.c(_tmpKey_1)) {
              _collectionCheckOptions.j(_tmpKey_1, new ArrayList<>());
            }
            _collectionTaskWithRelation.j(_cursorIndices.getLong(_cursorIndexOfId), null);
            final String _tmpKey_2;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            if (_tmpKey_2 != null) {
              if (!_collectionAttachments.containsKey(_tmpKey_2)) {
                _collectionAttachments.put(_tmpKey_2, new ArrayList<>());
              }
            }
            final long _tmpKey_3 = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionSubtasks.c(_tmpKey_3)) {
              _collectionSubtasks.j(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4 = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.c(_tmpKey_4)) {
              _collectionRepeats.j(_tmpKey_4, new ArrayList<>());
            }
          }
          // Rewinds after the key pass. The relation maps are created inside call(), so nothing
          // carries over from one invocation to the next.
          _cursorIndices.moveToPosition(-1);
          __fetchRelationshipusersAsUserModel(_collectionAuthor);
          __fetchRelationshipvoteOptionAsVoteOptionModel(_collectionVoteOptions);
          __fetchRelationshipcheckOptionAsCheckOptionModel(_collectionCheckOptions);
          __fetchRelationshiptaskAsTaskWithRelations(_collectionTaskWithRelation);
          __fetchRelationshipattachmentsAsAttachModelDTO(_collectionAttachments);
          __fetchRelationshipsubtaskAsSubtaskModel(_collectionSubtasks);
          __fetchRelationshipcardRepeatAsCardRepeatModel(_collectionRepeats);
          final CardWithRelations _result;
          // Only the first row becomes the result, as in getCardWithRelations, and null is
          // returned when the cursor is empty.
          if (_cursorIndices.moveToFirst()) {
            final CardModel _tmpCard;
            _tmpCard = new CardModel();
            _tmpCard.setId(_cursorIndices.getLong(_cursorIndexOfId));
            _tmpCard.setPreviousCardId(_cursorIndices.getLong(_cursorIndexOfPreviousCardId));
            _tmpCard.setOrgId(_cursorIndices.getLong(_cursorIndexOfOrgId));
            _tmpCard.setChatId(_cursorIndices.getLong(_cursorIndexOfChatId));
            final String _tmpTitle;
            if (_cursorIndices.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursorIndices.getString(_cursorIndexOfTitle);
            }
            _tmpCard.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursorIndices.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursorIndices.getString(_cursorIndexOfDescription);
            }
            _tmpCard.setDescription(_tmpDescription);
            final String _tmpFmtDescription;
            if (_cursorIndices.isNull(_cursorIndexOfFmtDescription)) {
              _tmpFmtDescription = null;
            } else {
              _tmpFmtDescription = _cursorIndices.getString(_cursorIndexOfFmtDescription);
            }
            _tmpCard.setFmtDescription(_tmpFmtDescription);
            _tmpCard.setAuthorId(_cursorIndices.getLong(_cursorIndexOfAuthorId));
            _tmpCard.setCreatedAt(_cursorIndices.getLong(_cursorIndexOfCreatedAt));
            _tmpCard.setReadAt(_cursorIndices.getLong(_cursorIndexOfReadAt));
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursorIndices.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _tmpCard.setLiked(_tmpIsLiked);
            _tmpCard.setLikes(_cursorIndices.getLong(_cursorIndexOfLikes));
            final boolean _tmpCanUnfollow;
            final int _tmp_1;
            _tmp_1 = _cursorIndices.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_1 != 0;
            _tmpCard.setCanUnfollow(_tmpCanUnfollow);
            final boolean _tmpIsFollowed;
            final int _tmp_2;
            _tmp_2 = _cursorIndices.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_2 != 0;
            _tmpCard.setFollowed(_tmpIsFollowed);
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_3;
            _tmp_3 = _cursorIndices.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_3 != 0;
            _tmpCard.setVisibleToOrg(_tmpIsVisibleToOrg);
            final boolean _tmpIsReadOnly;
            final int _tmp_4;
            _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_4 != 0;
            _tmpCard.setReadOnly(_tmpIsReadOnly);
            final String _tmp_5;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            _tmpCard.setAttachments(__idsConverter.b(_tmp_5));
            final boolean _tmpIsClosed;
            final int _tmp_6;
            _tmp_6 = _cursorIndices.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_6 != 0;
            _tmpCard.setClosed(_tmpIsClosed);
            _tmpCard.setSortGroup(_cursorIndices.getLong(_cursorIndexOfSortGroup));
            _tmpCard.setLastUpdate(_cursorIndices.getLong(_cursorIndexOfLastUpdate));
            _tmpCard.setFollowersCount(_cursorIndices.getLong(_cursorIndexOfFollowersCount));
            final String _tmp_7;
            if (_cursorIndices.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursorIndices.getString(_cursorIndexOfComponentDraft);
            }
            _tmpCard.setComponentDraft(__componentDraftConverter.a(_tmp_7));
            final boolean _tmpIsArchived;
            final int _tmp_8;
            _tmp_8 = _cursorIndices.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_8 != 0;
            _tmpCard.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_9;
            _tmp_9 = _cursorIndices.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_9 != 0;
            _tmpCard.setUnread(_tmpIsUnread);
            final UserModel _tmpAuthor;
            _tmpAuthor = (UserModel) _collectionAuthor.d(_cursorIndices.getLong(_cursorIndexOfAuthorId));
            final ArrayList _tmpVoteOptionsCollection;
            _tmpVoteOptionsCollection = (ArrayList) _collectionVoteOptions.d(_cursorIndices.getLong(_cursorIndexOfId));
            final ArrayList _tmpCheckOptionsCollection;
            _tmpCheckOptionsCollection = (ArrayList) _collectionCheckOptions.d(_cursorIndices.getLong(_cursorIndexOfId));
            final TaskWithRelations _tmpTaskWithRelation;
            _tmpTaskWithRelation = (TaskWithRelations) _collectionTaskWithRelation.d(_cursorIndices.getLong(_cursorIndexOfId));
            final ArrayList _tmpAttachmentsCollection;
            final String _tmp_10;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            // NULL attachments text yields a new empty list here as well, because no map entry
            // exists for it.
            if (_tmp_10 != null) {
              _tmpAttachmentsCollection = (ArrayList) _collectionAttachments.get(_tmp_10);
            } else {
              _tmpAttachmentsCollection = new ArrayList<>();
            }
            final ArrayList _tmpSubtasksCollection;
            _tmpSubtasksCollection = (ArrayList) _collectionSubtasks.d(_cursorIndices.getLong(_cursorIndexOfId));
            final ArrayList _tmpRepeatsCollection;
            _tmpRepeatsCollection = (ArrayList) _collectionRepeats.d(_cursorIndices.getLong(_cursorIndexOfId));
            _result = new CardWithRelations();
            _result.setCard(_tmpCard);
            _result.setAuthor(_tmpAuthor);
            _result.setVoteOptions(_tmpVoteOptionsCollection);
            _result.setCheckOptions(_tmpCheckOptionsCollection);
            _result.setTaskWithRelation(_tmpTaskWithRelation);
            _result.setAttachments(_tmpAttachmentsCollection);
            _result.setSubtasks(_tmpSubtasksCollection);
            _result.setRepeats(_tmpRepeatsCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursorIndices.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  /**
   * Returns an h_2 whose Callable reads the card_members row for cardId into a PrineTra, using
   * the same mapping as getPrineTra. Only the card_members table is named. The statement is
   * bound once here, shared across calls and released in finalize.
   */
  @Override
  public h_2 observeCardChildren(final long cardId) {
    final u_2 _statement = u_2.e("SELECT * FROM card_members WHERE cardId = ?", 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, cardId);
    return g_2.a(__db, false, new String[]{"card_members"}, new Callable<PrineTra>() {
      @Override
      public PrineTra call() {
        // Each call opens a cursor and closes it in its finally, maps only the first row, and
        // returns null when there is none.
        final Cursor _cursorIndices = z4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = z4.a_2.d(_cursorIndices, "cardId");
          final int _cursorIndexOfUsers = z4.a_2.d(_cursorIndices, "users");
          final int _cursorIndexOfGroups = z4.a_2.d(_cursorIndices, "groups");
          final PrineTra _result;
          if (_cursorIndices.moveToFirst()) {
            final long _tmpCardId;
            _tmpCardId = _cursorIndices.getLong(_cursorIndexOfCardId);
            final List _tmpUsers;
            final String _tmp;
            if (_cursorIndices.isNull(_cursorIndexOfUsers)) {
              _tmp = null;
            } else {
              _tmp = _cursorIndices.getString(_cursorIndexOfUsers);
            }
            _tmpUsers = __idsConverter.b(_tmp);
            final List _tmpGroups;
            final String _tmp_1;
            if (_cursorIndices.isNull(_cursorIndexOfGroups)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursorIndices.getString(_cursorIndexOfGroups);
            }
            _tmpGroups = __idsConverter.b(_tmp_1);
            // The argument order is again cardId, users, groups, matching getPrineTra.
            _result = new PrineTra(_tmpCardId,_tmpUsers,_tmpGroups);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursorIndices.close();
        }
      }

      // Releases the statement only once the Callable itself is finalized, because every call()
      // reuses it.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

}
