/*
 * Describes one JSON payload of card data that Gson decodes into typed lists. ColumnName is Gson's
 * SerializedName under another name, so each annotation gives the JSON key that a property is read
 * from.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.ProxyComponent
import com.obvolia.android.models.db.SubtaskModel
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.db.VoteOption
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * The singular key "card" still fills a list, and "card_users" fills prineTra.
 */
data class CardsResponse(
    @ColumnName("card") val cards: List<CardModel>,
    @ColumnName("card_users") val prineTra: List<PrineTraResponse>,
    @ColumnName("tasks") val tasks: List<TaskModel>,
    @ColumnName("board_tasks") val boardTasks: List<BoardTaskModel>,
    @ColumnName("voteoptions") val voteOptions: List<VoteOption>,
    @ColumnName("checkoptions") val checkOptions: List<CheckOption>,
    @ColumnName("subtasks") val subtasks: List<SubtaskModel>,
    @ColumnName("components") val proxyComponents: List<ProxyComponent>,
    @ColumnName("repeats") val repeats: List<CardEditRepeatResponse>
) {
}
