/*
 * Lists the items a card can gain, each with an icon, a sheet title, a bar title and a divider
 * flag. The items work both as list items and as Parcelables. Parceling writes only the constant's
 * name, and reading looks the constant up again by that name.
 */
package com.obvolia.android.ui.card.detail.zaldania.delegate.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.ListItem2
import net.obvolia.android.R

/**
 * isAdded is a var on enum constants, so each constant holds one value that every user in the
 * process shares. That value is not carried through a parcel.
 */
enum class CardAddition(
    val imageRes: Int,
    val sheetTitleRes: Int,
    val barTitleRes: Int,
    var isAdded: Boolean = false,
    val withInternalDivider: Boolean = true
) : ListItem2, Parcelable {
    PROJECT(R.drawable.ic_project_24dp, R.string.card_add_project, R.string.group_structure_project),
    PROCESS(R.drawable.ic_project_24dp, R.string.card_add_project, R.string.group_space_tag_process),

    TEAM(R.drawable.ic_board_24dp, R.string.card_add_team, R.string.group_structure_team),
    DISCUSSION(R.drawable.ic_team_24dp, R.string.card_add_team, R.string.group_space_tag_chat),

    ASSIGNEE(R.drawable.ic_assignee_24dp, R.string.assignee_cta_text, R.string.task_component_assignee),
    MEMBERS(R.drawable.ic_team_24dp, R.string.group_add_members, R.string.card_add_members),
    DUE_DATE(R.drawable.ic_due_date_24dp, R.string.card_add_due_date, R.string.task_component_due_date),
    ESTIMATION(
        R.drawable.ic_estimation_24dp,
        R.string.card_add_time_estimation,
        R.string.task_component_time_estimation
    ),

    /**
     * These three use one string for both titles. Pairs above, such as PROJECT and PROCESS, share
     * a sheet title but have different bar titles.
     */
    ATTACHMENT(R.drawable.ic_file_24dp, R.string.card_add_file, R.string.card_add_file), IMAGE(R.drawable.ic_media_24dp, R.string.card_add_photo, R.string.card_add_photo), VIDEO(
        R.drawable.ic_statistics_more,
        R.string.card_add_video,
        R.string.card_add_video
    ),

    VOTE(R.drawable.ic_votelist_24dp, R.string.card_add_vote_option, R.string.card_add_vote_option), CHECK(
        R.drawable.ic_checklist_24dp,
        R.string.card_add_check_option,
        R.string.card_add_check_option,
        withInternalDivider = false
    );

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CardAddition> {
                // Throws if the string is null or names no constant.
                override fun createFromParcel(parcel: Parcel): CardAddition = CardAddition.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<CardAddition?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
