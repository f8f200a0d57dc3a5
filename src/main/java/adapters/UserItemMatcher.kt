/*
 * Claims a row for the user delegate only when its item is a CardChatSearchItem.
 */
package adapters

import nr.CardChatSearchItem

internal object UserItemMatcher {
    fun isForViewType(item: Any?, items: List<Any?>, position: Int) = item is CardChatSearchItem
}
