package com.obvolia.android.data.db;

import com.obvolia.android.models.db.CheckOption;

import cw.h_2;

import java.util.List;

/**
 * Check-option access. observeCheckOptions takes the owning checklist's id; every other id here is
 * a check option's.
 */
public interface CheckOptionDao {
    h_2 observeCheckOptions(long checklistId);

    long insertCheckOption(CheckOption checkOption);

    void updateCheckOption(CheckOption checkOption);

    void updateCheckOptionTitle(long checkOptionId, String title);

    void deleteCheckOptions(List checkOptionsIds);

    h_2 observeCheckOption(long checkOptionId);

    void deleteCheckOption(long checkOptionId);

    List getCheckOptionsByIds(List ids);
}
