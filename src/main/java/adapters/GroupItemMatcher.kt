/*
 * Claims a row for the group delegate only when its item is a GroupChatSearchItem.
 */
package adapters

import nr.GroupChatSearchItem

internal object GroupItemMatcher {
    fun isForViewType(item: Any?, items: List<Any?>, position: Int) = item is GroupChatSearchItem
}
