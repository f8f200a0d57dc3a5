/*
 * Card kinds with string resources; DISCUSSION is serialized as "idea".
 */
package com.obvolia.android.models.db

import net.obvolia.android.R
import com.google.gson.annotations.SerializedName as ColumnName

enum class CardType(val res: Int) {
    @ColumnName("idea")
    DISCUSSION(R.string.card_type_idea),

    @ColumnName("task")
    TASK(R.string.card_type_task)
}
