/*
 * Models a card as a sealed Serializable type with online and offline kinds that expose id,
 * creation, shortcut, auto-fill and subtask values through abstract properties; each data class
 * overrides them and passes the same values to the base constructor.
 */
package app.cards4

import java.io.Serializable

// The constructor values are also kept in the base class, so they are part of its serialized form.
sealed class Card(private val cardId: Long, private val cardJustCreated: Boolean, private val cardFromShortcut: Boolean, private val cardAutoFill: Boolean, private val cardSubtaskId: Long):Serializable
{
   abstract val id:Long
   abstract val justCreated:Boolean
   abstract val fromShortcut:Boolean
   abstract val autoFill:Boolean
   abstract val subtaskId:Long

   // chatId is private and not part of Card, yet it still takes part in equals, hashCode, copy and
   // toString of OnlineCard.
   data class OnlineCard(override val id: Long, private val chatId: Long=0, override val justCreated: Boolean=false,override val fromShortcut:Boolean=false,override val autoFill:Boolean=false, override val subtaskId: Long=-1L): Card(id,justCreated,fromShortcut,autoFill, subtaskId)

   data class OfflineCard(override val id:Long ,override val justCreated: Boolean=false,override val fromShortcut:Boolean=false,override val autoFill:Boolean=false, override val subtaskId: Long=-1L): Card(id,justCreated,fromShortcut,autoFill, subtaskId)


}
