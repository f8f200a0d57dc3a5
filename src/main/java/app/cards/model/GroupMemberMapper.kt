/*
 * Maps any group member to a BaseAvatar built from its list id, title and avatar.
 */
package app.cards.model

import app.avatar.BaseAvatar

fun BaseGroupMember.toListItem() = BaseAvatar(id, title, avatar)
