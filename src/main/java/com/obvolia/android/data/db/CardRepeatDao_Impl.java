/*
 * Room implementation of CardRepeatDao over the card_repeat table. The constructor prepares one
 * insertion adapter and two reusable delete statements bound to the database. Each write method
 * first asserts that it is not inside a suspending transaction, then runs in its own transaction,
 * which commits only if setTransactionSuccessful is reached. The repeat type is stored as its
 * constant name.
 */
package com.obvolia.android.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.CardRepeatModel;
import com.obvolia.android.models.db.CardRepeatType;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CardRepeatDao_Impl implements CardRepeatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCardRepeatModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCardRepeat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CardRepeatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardRepeatModel = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique key is replaced instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `card_repeat` (`cardId`,`authorId`,`ttl`,`type`,`untilDate`,`baseDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (CardRepeatModel) value);
      }

      protected void bind(SupportSQLiteStatement stmt, CardRepeatModel value) {
        stmt.bindLong(1, value.getCardId());
        stmt.bindLong(2, value.getAuthorId());
        // ttl, untilDate and baseDate are nullable and are bound as SQL NULL when absent; ttl is
        // bound through its int value.
        if (value.getTtl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTtl().intValue());
        }
        // type has no null branch, so a model with a null type throws NullPointerException in the
        // switch; every model must carry a type.
        final String _tmp = __CardRepeatType_enumToString(value.getType());
        stmt.bindString(4, _tmp);
        if (value.getUntilDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUntilDate());
        }
        if (value.getBaseDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBaseDate());
        }
      }
    };
    this.__preparedStmtOfDeleteCardRepeat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_repeat WHERE cardId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_repeat";
        return _query;
      }
    };
  }

  @Override
  public void insertCardRepeats(List models) {
    // The list is written all or nothing: if one row throws, endTransaction runs without the
    // success mark and the earlier rows are rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardRepeatModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCardRepeat(CardRepeatModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardRepeatModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCardRepeat(final long cardId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally even if the delete throws, so it
    // returns to the shared slot for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardRepeat.acquire();
    int _argIndex = 1;
    // A cardId with no matching row simply deletes nothing; the transaction still commits.
    _stmt.bindLong(_argIndex, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCardRepeat.release(_stmt);
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each CardRepeatType to its constant name. Any value without a case here throws
   * IllegalArgumentException, which aborts the insert.
   */
  private String __CardRepeatType_enumToString(CardRepeatType _value) {
    switch (_value) {
      case NEVER: return "NEVER";
      case DAILY: return "DAILY";
      case WEEKLY: return "WEEKLY";
      case MONTHLY: return "MONTHLY";
      case QUARTERLY: return "QUARTERLY";
      case YEARLY: return "YEARLY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
