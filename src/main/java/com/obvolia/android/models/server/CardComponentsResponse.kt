/*
 * Gson response bundling a card's vote options, check options and subtasks, each parsed straight
 * into db package model lists under singular JSON keys.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.SubtaskModel
import com.obvolia.android.models.db.VoteOption
import com.google.gson.annotations.SerializedName as c_2

data class CardComponentsResponse(
    @c_2("voteoption")
    val voteOptions: List<VoteOption>,
    @c_2("checkoption")
    val checkOptions: List<CheckOption>,
    @c_2("subtask")
    val subtasks: List<SubtaskModel>,
)
