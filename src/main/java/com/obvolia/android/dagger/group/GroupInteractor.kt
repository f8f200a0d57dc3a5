/*
 * Passes group lookups and weekly group scores straight through to GroupRepository, adding no
 * caching, mapping or error handling of its own.
 */
package com.obvolia.android.dagger.group

import com.obvolia.android.models.db.Score
import io.reactivex.Single
import app.group5.GroupRepository

class GroupInteractor(
    private val groupRepository: GroupRepository
) : IGroupInteractor {

    override fun getGroup(groupId: Long) =
        groupRepository.getGroup(groupId)

    override fun getGroupScore(groupId: Long, week: Int): Single<Score.GroupScore> =
        groupRepository.getGroupScore(groupId, week)
}
