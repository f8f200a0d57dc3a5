/*
 * Lists the four kinds of tag a new group can be given, so that each can be shown as a list item.
 * Each constant carries string resources for its title and description, an icon, a background
 * colour and an enabled flag. toTag turns the choice into the GroupModel.Tag that the model
 * stores.
 */
package com.obvolia.android.ui.group.create.view.adapter.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.adapter.model.ListItem2
import com.obvolia.android.models.db.GroupModel
import net.obvolia.android.R

enum class GroupTagType(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
    @ColorRes val backgroundColor: Int,
    val enabled: Boolean = false
) : ListItem2 {
    DEPARTMENT(
        R.string.group_select_tag_deparment_title,
        R.string.group_select_tag_department_description,
        R.drawable.ic_department,
        R.color.appGreen,
        enabled = true
    ),
    PROJECT(
        R.string.group_select_tag_project_title,
        R.string.group_select_tag_project_description,
        R.drawable.ic_project,
        R.color.appBlue,
        enabled = true
    ),
    PROCESS(
        R.string.group_select_tag_process_title,
        R.string.group_select_tag_process_description,
        R.drawable.ic_process,
        R.color.appYellow,
        enabled = true
    ),
    CHAT(
        R.string.group_select_tag_chat_title,
        R.string.group_select_tag_chat_description,
        R.drawable.ic_chat,
        R.color.appRed,
        enabled = true
    );

    /**
     * The names do not map one to one: DEPARTMENT becomes TEAM and CHAT becomes DISCUSSION. The
     * when has no else branch, so any new constant needs its own branch here.
     */
    fun toTag(): GroupModel.Tag {
        return when (this) {
            DEPARTMENT -> GroupModel.Tag.TEAM
            PROJECT -> GroupModel.Tag.PROJECT
            PROCESS -> GroupModel.Tag.PROCESS
            CHAT -> GroupModel.Tag.DISCUSSION
        }
    }
}
