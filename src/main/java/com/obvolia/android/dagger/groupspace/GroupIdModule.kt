/*
 * Supplies one optional group id under two qualifiers.
 */
package com.obvolia.android.dagger.groupspace

import com.obvolia.android.dagger.GroupId
import com.obvolia.android.dagger.GroupIdNullable
import dagger.Module
import dagger.Provides

@Module
class GroupIdModule (
    private val groupId: Long? = null
) {

    @Provides
    @GroupId
    fun provideGroupId(): Long {
        // A missing id becomes 0 for non-null consumers: GroupIdModule() yields 0 here and null
        // under GroupIdNullable, while GroupIdModule(42) yields 42 for both.
        return groupId ?: 0
    }

    @Provides
    @GroupIdNullable
    fun provideNullableId(): Long? {
        return groupId
    }
}
