package com.obvolia.android.models.db

import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The group types: the tag the server stores and the type the screens show under another name. */
class GroupTagTest {

    @Test
    fun eachTagShowsAsItsTypeOnEveryScreenAndIsStoredBackAsItself() {
        assertEquals(
            listOf(GroupTagType.DEPARTMENT, GroupTagType.PROJECT, GroupTagType.PROCESS, GroupTagType.CHAT),
            GroupModel.Tag.entries.map { it.toEnum() }
        )
        GroupModel.Tag.entries.forEach { tag ->
            // The group space takes the type at the tag's position (GroupSpacePresenter), the structure screen by name.
            assertEquals(tag.toEnum(), GroupTagType.entries[tag.ordinal])
            assertEquals(tag, tag.toEnum().toTag())
        }
    }
}
