package com.obvolia.android.data.db;

import b5.k_2;

import com.obvolia.android.models.db.CardRepeatModel;
import com.obvolia.android.models.db.CardRepeatType;

import java.util.Collections;
import java.util.List;

import v4.j_2;
import v4.r_2;
import v4.x_2;

public final class CardRepeatDao_Impl implements CardRepeatDao {
  private final r_2 __db;

  private final j_2 __insertionAdapterOfCardRepeatModel;

  private final x_2 __preparedStmtOfDeleteCardRepeat;

  private final x_2 __preparedStmtOfDeleteAll;

  public CardRepeatDao_Impl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardRepeatModel = new j_2(__db) {
      @Override
      protected String e() {
        // OR REPLACE overwrites a row with a conflicting key instead of failing. Values bind to
        // placeholders 1 to 6 in the listed column order.
        return "INSERT OR REPLACE INTO `card_repeat` (`cardId`,`authorId`,`ttl`,`type`,`untilDate`,`baseDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, Object value) {
        bind(stmt, (CardRepeatModel) value);
      }

      protected void bind(k_2 stmt, CardRepeatModel value) {
        stmt.t0(1, value.getCardId());
        stmt.t0(2, value.getAuthorId());
        // ttl, untilDate and baseDate get an explicit NULL when absent. cardId and authorId are
        // always bound.
        if (value.getTtl() == null) {
          stmt.E0(3);
        } else {
          stmt.t0(3, value.getTtl().intValue());
        }
        // The type is stored by its enum name. An unlisted constant throws
        // IllegalArgumentException, and a null type throws NullPointerException from the switch.
        final String _tmp = __CardRepeatType_enumToString(value.getType());
        stmt.i0(4, _tmp);
        if (value.getUntilDate() == null) {
          stmt.E0(5);
        } else {
          stmt.t0(5, value.getUntilDate());
        }
        if (value.getBaseDate() == null) {
          stmt.E0(6);
        } else {
          stmt.t0(6, value.getBaseDate());
        }
      }
    };
    this.__preparedStmtOfDeleteCardRepeat = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM card_repeat WHERE cardId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM card_repeat";
        return _query;
      }
    };
  }

  @Override
  public void insertCardRepeats(List models) {
    // j() sits in finally, so it runs even if the insert throws. F() is reached only when the
    // insert completes.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfCardRepeatModel.j(models);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insertCardRepeat(CardRepeatModel model) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfCardRepeatModel.k(model);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteCardRepeat(final long cardId) {
    __db.d();
    // The statement is bound before the try blocks. h(_stmt) runs in the outer finally, so it is
    // reached even if execution or j() throws.
    final k_2 _stmt = __preparedStmtOfDeleteCardRepeat.b();
    int _argIndex = 1;
    _stmt.t0(_argIndex, cardId);
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteCardRepeat.h(_stmt);
    }
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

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
