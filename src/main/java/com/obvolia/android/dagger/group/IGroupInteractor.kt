package com.obvolia.android.dagger.group

import com.obvolia.android.models.db.Score
import cw.l_2
import cw.w_2

/**
 * Group lookups by id; the score query is also narrowed to one week.
 */
interface IGroupInteractor {
    fun getGroup(groupId: Long):  l_2
    fun getGroupScore(groupId: Long, week:Int):  w_2<Score.GroupScore>
}
