/*
 * Pairs a vote option with its proxy components.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.ProxyComponent
import com.obvolia.android.models.db.VoteOption

data class VoteOptionWithRelations(
    var voteOption: VoteOption = VoteOption(),
    var proxyComponents: List<ProxyComponent> = emptyList()
) {
    /**
     * Uses the first component whose type is "voteoption"; if there is none, the position is 0.0f.
     */
    val position get() = proxyComponents.firstOrNull { it.type == "voteoption" }?.position ?: 0.0f
}
