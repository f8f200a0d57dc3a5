/*
 * Maps each group Tag to UI values: a placeholder label resource, a heading resource and the
 * GroupTagType used by group-creation list items. Each when is exhaustive, so a new Tag value
 * fails compilation until all three functions handle it.
 */
@file:JvmName("GroupModelKt")

package com.obvolia.android.models.db

import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import net.obvolia.android.R

fun GroupModel.Tag.convertToLabel(): Int {
    return when (this) {
        GroupModel.Tag.TEAM -> R.string.group_tag_new_department_placeholder
        GroupModel.Tag.PROJECT -> R.string.group_tag_new_project_placeholder
        GroupModel.Tag.PROCESS -> R.string.group_tag_new_process_placeholder
        GroupModel.Tag.DISCUSSION -> R.string.group_tag_new_chat_placeholder
    }
}

fun GroupModel.Tag.getStringResource(): Int {
    return when(this) {
        GroupModel.Tag.TEAM -> R.string.groups_tags_departments
        GroupModel.Tag.PROJECT -> R.string.groups_tags_projects
        GroupModel.Tag.PROCESS -> R.string.groups_tags_processes
        GroupModel.Tag.DISCUSSION -> R.string.groups_tags_chats
    }
}

/**
 * The names differ across the two enums: TEAM becomes DEPARTMENT and DISCUSSION becomes CHAT,
 * while PROJECT and PROCESS keep their names.
 */
fun GroupModel.Tag.toEnum(): GroupTagType {
    return when (this) {
        GroupModel.Tag.TEAM -> GroupTagType.DEPARTMENT
        GroupModel.Tag.PROJECT -> GroupTagType.PROJECT
        GroupModel.Tag.PROCESS -> GroupTagType.PROCESS
        GroupModel.Tag.DISCUSSION -> GroupTagType.CHAT
    }
}
