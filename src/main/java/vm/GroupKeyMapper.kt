/*
 * Turns a group into its LazyColumn key, "group" followed by groupId, with one shared instance
 * serving as the key function.
 */
package vm

import app.groups3.MenuGroupItem as GroupMenuItem

internal class GroupKeyMapper private constructor() : (GroupMenuItem) -> Any {
  public fun keyOf(group: GroupMenuItem): Any = "group${group.groupId}"

  public override fun invoke(group: GroupMenuItem): Any = keyOf(group)

  public companion object {
    public val instance: GroupKeyMapper = GroupKeyMapper()
  }
}
