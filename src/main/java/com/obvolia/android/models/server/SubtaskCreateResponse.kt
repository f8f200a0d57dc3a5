package com.obvolia.android.models.server

import com.obvolia.android.models.db.ProxyComponent
import com.obvolia.android.models.db.SubtaskModel

import com.google.gson.annotations.SerializedName as c_2

/**
 * @property subtask - [SubtaskModel]
 * @property component - [ProxyComponent]
 *
 */
data class SubtaskCreateResponse(
    @c_2("subtask") val subtask: SubtaskModel,
    @c_2("component") val component: ProxyComponent
)
