/*
 * Pairs a check option with its proxy components. Its position comes from the first component
 * typed "checkoption", or 0.0f if there is none.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.ProxyComponent

data class CheckOptionWithRelations(
    var checkOption: CheckOption,
    var proxyComponents: List<ProxyComponent>
) {
    constructor() : this(CheckOption(), emptyList())

    val position: Float
        get() = proxyComponents.firstOrNull { it.type == "checkoption" }?.position ?: 0.0f
}
