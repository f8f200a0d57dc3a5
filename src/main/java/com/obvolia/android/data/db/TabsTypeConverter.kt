/*
 * Lets Room persist a DashboardTab as its ordinal and restore it from the stored integer.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import app.dashboard.DashboardTab

class TabsTypeConverter {

    @TypeConverter
    fun toOrdinal(tabsType: DashboardTab): Int {
        return tabsType.ordinal
    }

    @TypeConverter
    fun fromOrdinal(ordinal: Int): DashboardTab {
        // entries has the same order as values(), so the positional lookup matches the ordinal
        // written above.
        return DashboardTab.entries[ordinal]
    }
}
