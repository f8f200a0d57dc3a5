/*
 * Room-side CallDao that only keeps the database it receives and reports that it needs no type
 * converters.
 */
package com.obvolia.android.data.db;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;

public final class CallDao_Impl implements CallDao {
  private final RoomDatabase __db;

  public CallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
