/*
 * Declares writes for card repeat rows: insert one model, insert a raw list of them, or delete one
 * by a long value.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.CardRepeatModel;

import java.util.List;

public interface CardRepeatDao {

    void insertCardRepeat(CardRepeatModel cardRepeatModel);

    void insertCardRepeats(List list);

    void deleteCardRepeat(long cardRepeatModel);
}
