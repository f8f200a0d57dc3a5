/*
 * Server reply to creating a check option, pairing the new option with the component returned
 * alongside it.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.ProxyComponent
import com.google.gson.annotations.SerializedName as ColumnName

data class CheckOptionCreateResponse(
    @ColumnName("checkoption") val checkOption: CheckOption,
    @ColumnName("component") val component: ProxyComponent
)
