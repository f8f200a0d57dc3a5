/*
 * Turns a leftward swipe on a chat row into a mute toggle instead of removing the row. While the
 * row is swiped, onChildDraw paints a blue action area with an icon and a label chosen from the
 * chat's mute state. It also installs a touch listener on the list that passes the chat id to
 * chatMuteListener when the finger lifts past 72dp. The swipeReleased flag, shared between that
 * listener and convertToAbsoluteDirection, makes the row spring back, so onSwiped has nothing to
 * do.
 */
package app.chatlist.swipe

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.extensions.KeyboardUtils
import app.chat.ui.ChatUiModel
import net.obvolia.android.R
import ui.chat.ChatAdapter
import ui.chat.ChatListAdapter

class SwipeMuteCallback(private val groupsAdapter: ChatListAdapter, private val chatMuteListener: (Long) -> Unit) :
        ItemTouchHelper.Callback() {

   /**
    * The touch listener sets this on finger up or cancel, and convertToAbsoluteDirection reads it
    * and then clears it.
    */
   private var swipeReleased = false

   private fun drawMuteAction(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float) {
      // Only a leftward offset, meaning a negative dX, gets the action drawn.
      if (dX >= 0) return
      val paint = Paint()
      paint.isAntiAlias = true

      val itemView = viewHolder.itemView
      val position = viewHolder.adapterPosition
      if (position == RecyclerView.NO_POSITION) return
      // Only ChatViewHolder rows can swipe (see getMovementFlags); their item is cast to
      // ChatUiModel to read the mute state.
      val chatData = groupsAdapter.items!![position] as ChatUiModel

      // The rect runs from the row's right edge leftward by the swipe distance, so it grows with
      // the swipe: dX = -100 on a row ending at 1080 covers x 980 to 1080.
      val rect = RectF(
              itemView.right + dX, itemView.top.toFloat(),
              itemView.right.toFloat(), itemView.bottom.toFloat()
      )

      paint.color = Color.rgb(4, 122, 223)

      canvas.drawRoundRect(rect, 0f, 0f, paint)

      val context = itemView.context

      val actionWidth = KeyboardUtils.dpToPx(context, 72)
      val iconSize = KeyboardUtils.dpToPx(context, 28)
      val marginY = KeyboardUtils.dpToPx(context, 6)
      val editSize = KeyboardUtils.dpToPx(context, 16)
      // A muted chat shows the unmuted icon, and an unmuted chat shows the muted one.
      val resource = if (chatData.isMuted) R.drawable.ic_unmuted_24dp else R.drawable.ic_muted_small_16dp

      val myIcon = context.resources.getDrawable(resource, null)
      myIcon.setTint(ContextCompat.getColor(context, R.color.white))
      // Horizontal insets of 28dp inside the 72dp area leave a 16dp-wide icon. Vertically it is a
      // 16dp box centred on the row and then raised 6dp: on a 72dp row its top is (72 - 16) / 2 -
      // 6 = 22dp down.
      myIcon.setBounds(
              itemView.right - actionWidth + iconSize,
              itemView.top + (itemView.bottom - itemView.top - editSize) / 2 - marginY,
              itemView.right - iconSize,
              itemView.bottom - (itemView.bottom - itemView.top - editSize) / 2 - marginY
      )

      myIcon.draw(canvas)

      val resId = if (chatData.isMuted) R.string.mute_action_on else R.string.mute_action_off

      val label = context.getString(resId)
      val dpTextHeight = KeyboardUtils.spToPx(context, 12)

      val textPaint = TextPaint()
      textPaint.color = Color.WHITE
      textPaint.isAntiAlias = true
      textPaint.textSize = dpTextHeight.toFloat()

      @Suppress("DEPRECATION")
      val labelLayout = StaticLayout(label, textPaint, canvas.width, Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, false)
      val textWidth = textPaint.measureText(label)

      canvas.save()
      // The label is centred in the 72dp area by its measured width, with its top at the icon's
      // bottom; save and restore keep this translation from affecting later drawing.
      canvas.translate(itemView.right - actionWidth + (actionWidth - textWidth) / 2, myIcon.bounds.bottom.toFloat())
      labelLayout.draw(canvas)
      canvas.restore()
   }

   private fun notifyMuteToggle(viewHolder: RecyclerView.ViewHolder) {
      val position = viewHolder.adapterPosition
      if (position == RecyclerView.NO_POSITION) return
      val chat = groupsAdapter.items!![position] as ChatUiModel
      chatMuteListener.invoke(chat.id)
   }

   private fun attachTouchListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float) {
      val context = viewHolder.itemView.context
      // Each drawn frame replaces the list's touch listener, so the 72dp check uses the dX from
      // the most recent frame.
      recyclerView.setOnTouchListener { _, e ->
         swipeReleased = e.action == MotionEvent.ACTION_CANCEL || e.action == MotionEvent.ACTION_UP
         if (swipeReleased && Math.abs(dX) > KeyboardUtils.dpToPx(context, 72)) {
            notifyMuteToggle(viewHolder)
            KeyboardUtils.hideKeyboard(context)
         }
         // Returning false lets ItemTouchHelper still receive the touch.
         return@setOnTouchListener false
      }
   }

   /**
    * Left empty because a swipe never completes here (see convertToAbsoluteDirection).
    */
   override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

   }

   // Once the finger is lifted no direction is reported, so the item springs back instead of being swiped away.
   override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
      return if (swipeReleased) {
         // Clearing the flag lets the next gesture swipe normally.
         swipeReleased = false
         0
      } else {
         super.convertToAbsoluteDirection(flags, layoutDirection)
      }
   }

   override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
      // Rows that aren't chat rows can't be swiped at all; chat rows can swipe only toward START
      // and can't be dragged.
      return if (viewHolder !is ChatAdapter.ChatViewHolder) {
         0
      } else {
         makeMovementFlags(0, ItemTouchHelper.START)
      }
   }

   override fun onChildDraw(
           c: Canvas,
           recyclerView: RecyclerView,
           viewHolder: RecyclerView.ViewHolder,
           dX: Float,
           dY: Float,
           actionState: Int,
           isCurrentlyActive: Boolean
   ) {

      // The listener and the background apply only while swiping, not during a drag or when idle.
      if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
         attachTouchListener(recyclerView, viewHolder, dX)
         drawMuteAction(c, viewHolder, dX)
      }

      // The base call slides the row by dX over the background already drawn.
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
   }

   override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
      return false
   }

   companion object
}
