/*
 * Declares the checklist-option operations: observing options by checklist or by id, inserting,
 * updating a whole option or only its title, deleting by option or card ids, and fetching by ids.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.CheckOption;

import io.reactivex.Flowable;

import java.util.List;

public interface CheckOptionDao {
    Flowable observeCheckOptions(long checklistId);

    long insertCheckOption(CheckOption checkOption);

    void updateCheckOption(CheckOption checkOption);

    void updateCheckOptionTitle(long checkOptionId, String title);

    void deleteCheckOptions(List checkOptionsIds);

    void deleteByCardIds(List cardIds);

    Flowable observeCheckOption(long checkOptionId);

    void deleteCheckOption(long checkOptionId);

    List getCheckOptionsByIds(List ids);
}
