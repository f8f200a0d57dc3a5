/*
 * Holds the two objects Gson reads from the "voteoption" and "component" keys of one JSON
 * response.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.ProxyComponent
import com.obvolia.android.models.db.VoteOption
import com.google.gson.annotations.SerializedName as ColumnName

data class VoteOptionCreateResponse(
    @ColumnName("voteoption")
    val voteOption: VoteOption,
    @ColumnName("component")
    val component: ProxyComponent
)
