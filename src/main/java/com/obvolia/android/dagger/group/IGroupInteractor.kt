/*
 * Contract for reading one group and its score for a given week.
 */
package com.obvolia.android.dagger.group

import com.obvolia.android.models.db.Score
import io.reactivex.Maybe
import io.reactivex.Single
import com.obvolia.android.models.db.GroupModel

interface IGroupInteractor {
    /**
     * Returns Maybe, so a caller must handle completion without a group, while the score is always
     * a Single.
     */
    fun getGroup(groupId: Long):  Maybe<GroupModel>
    fun getGroupScore(groupId: Long, week:Int):  Single<Score.GroupScore>
}
