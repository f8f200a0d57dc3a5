/*
 * Builds one display list from all groups and the user's own groups, with a header before each
 * non-empty section: first the user's groups minus discussion-tagged ones, then all other groups.
 */
package app.card.members

import com.obvolia.android.models.db.GroupModel
import app.groups.GroupHeader
import io.reactivex.functions.BiFunction
import mapper.toGroupItem

class GroupListCombiner : BiFunction<List<GroupModel>, List<GroupModel>, List<Any>> {
    override fun apply(persistentData: List<GroupModel>, oneTimeData: List<GroupModel>): List<Any> {
        val allGroups: List<GroupModel> = persistentData
        val myGroups: List<GroupModel> = oneTimeData
        val filteredGroups = myGroups.filter { it.tag != GroupModel.Tag.DISCUSSION }
            .map { it.toGroupItem() }
        // List subtraction removes every group equal to one of the user's groups, so a
        // discussion-tagged group of the user appears in neither section.
        val remainedGroups = (allGroups - myGroups).map { it.toGroupItem() }
        val list = mutableListOf<Any>()

        if (filteredGroups.isNotEmpty()) {
            list.add(GroupHeader.MyGroupsHeader())
            list.addAll(filteredGroups)
        }

        if (remainedGroups.isNotEmpty()) {
            list.add(GroupHeader.OtherGroupHeader())
            list.addAll(remainedGroups)
        }

        return list.toList()
    }
}
