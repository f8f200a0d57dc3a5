package com.obvolia.android.dagger.group

import com.obvolia.android.models.db.Score
import io.reactivex.Maybe as l_2
import io.reactivex.Single as w_2
import com.obvolia.android.models.db.GroupModel

/**
 * Group lookups by id; the score query is also narrowed to one week.
 */
interface IGroupInteractor {
    fun getGroup(groupId: Long):  l_2<GroupModel>
    fun getGroupScore(groupId: Long, week:Int):  w_2<Score.GroupScore>
}
