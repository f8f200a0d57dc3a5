/*
 * Builds a view-binding adapter delegate for SubtaskItem rows that shows the title, assignee, due
 * date and time estimate, and sends subtask actions to the viewActions relay. Each bind first
 * resets the accept and decline buttons, the name drawable, the checkbox and the text colour. It
 * then applies state for the item's status, so a recycled view does not keep the previous row's
 * look. Two flags derived per item decide what the checkbox and buttons allow: isMe, whether the
 * current user is the assignee, and showUser, whether any assignee is present.
 */
package detail

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.ui.card.detail.ICardDetailView
import app.ui.binding.ItemSubtaskOptionBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.extensions.InflaterProvider
import app.extensions.formatDuration
import app.extensions.getDueDateLabel
import app.extensions.inflate2
import app.extensions.loadOtherAvatar
import app.extensions.setClickListener
import app.item.SubtaskItem
import app.adapter.model.ListItem
import net.obvolia.android.R

/**
 * Factory для создания делегата подтаски с DSL биндингом
 */
fun createSubtaskDelegate(
    viewActions: PublishRelay<ICardDetailView.Action>
): AdapterDelegate<List<ListItem>> {
    // The on predicate accepts only SubtaskItem, which the unchecked cast inside bind relies on.
    return adapterDelegateViewBinding<ListItem, ListItem, ItemSubtaskOptionBinding>(
        viewBinding = { _, parent ->
            val context = parent.context
            val layoutInflater = LayoutInflater.from(context)
            inflate2(ItemSubtaskOptionBinding::class, layoutInflater, parent, false) as ItemSubtaskOptionBinding
        },
        on = { item, _, _ -> item is SubtaskItem },
        block = {
            val defaultTextColors = binding.text.textColors
            bind { _ ->
                val item = this.item as SubtaskItem
                // Compares the current user id and the assignee id by equality, so isMe drives
                // every permission check below.
                val isMe = item.getCurrentUserId() == item.getAssigneeId()
                // An assignee counts as present if either the assignee object or only a name is
                // set.
                val showUser = item.getAssignee() != null || item.getAssigneeName() != null

                // Текст подтаски
                binding.text.text = item.getTitle()

                // Аватар
                binding.avatarIcon.isVisible = showUser
                binding.avatar.isVisible = showUser
                // The avatar is loaded only for rows that show it, which avoids image loading on
                // unassigned rows.
                if (showUser) {
                    binding.avatar.loadOtherAvatar(item)
                }

                // Имя исполнителя
                binding.nameLayout.isVisible = showUser
                // The name text is set even when its layout is hidden.
                binding.name.text = item.getAssigneeName()

                // Дедлайн и time estimate
                binding.dueDate.isVisible = item.getDueDate() != null
                // A null due date leaves the view hidden with null text; the time estimate below
                // follows the same pattern.
                binding.dueDate.text = item.getDueDate()?.let { getDueDateLabel(it, binding.root.context) }

                binding.timeEstimate.isVisible = item.getTimeEstimate() != null
                binding.timeEstimate.text = item.getTimeEstimate()?.let { formatDuration(it, binding.root.context) }

                // Сброс кнопок подтверждения
                binding.accept.isVisible = false
                binding.decline.isVisible = false
                // This clears any green tick left on the name by a previous ACCEPTED or COMPLETED
                // row.
                binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.checkBox.isChecked = false
                // This restores the colours captured once when the holder was created, undoing the
                // red used for BLOCKED.
                binding.text.setTextColor(defaultTextColors)

                // Обработчики кликов
                binding.root.setClickListener {
                    viewActions.accept(ICardDetailView.Action.OnSubtaskClick(item.id))
                }
                // The assignee, or anyone on an unassigned row, toggles the box and emits
                // OnSubtaskFinish with the new state. Every non-assignee also gets a tooltip
                // action, so on an unassigned row where isMe is false both actions fire.
                binding.checkBoxOverlay.setOnClickListener {
                    if (isMe || !showUser) {
                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                        viewActions.accept(ICardDetailView.Action.OnSubtaskFinish(item.id, binding.checkBox.isChecked))
                    }
                    if (!isMe) {
                        viewActions.accept(ICardDetailView.Action.OnSubtaskTooltip(item.id))
                    }
                }

                // Зелёная галочка для принятых/завершённых
                if (item.getStatus() in listOf(SubtaskStatus.ACCEPTED, SubtaskStatus.COMPLETED)) {
                    // The tick sits on the name view, so it is not visible when no assignee is
                    // shown.
                    binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_18dp_green, 0)
                }

                // Специфичная логика для разных статусов
                when (item.getStatus()) {
                    // The accept and decline buttons appear only for the assignee, and accept is
                    // labelled as accepting.
                    SubtaskStatus.NEW -> {
                        binding.checkBox.isChecked = false
                        binding.accept.isVisible = isMe
                        binding.decline.isVisible = isMe
                        binding.accept.setText(R.string.task_status_move_accept)

                        // The accept action carries the item's from date, due date and show-time
                        // flag along with its id.
                        binding.accept.setClickListener {
                            viewActions.accept(
                                ICardDetailView.Action.OnSubtaskAccept(item.id, item.getFromDate(), item.getDueDate(), item.isShowTime())
                            )
                        }
                        binding.decline.setClickListener {
                            viewActions.accept(ICardDetailView.Action.OnSubtaskDecline(item.id))
                        }
                    }

                    // Here the accept button becomes a finish button that always emits
                    // OnSubtaskFinish with true, whatever the checkbox shows.
                    SubtaskStatus.ACCEPTED -> {
                        binding.accept.isVisible = isMe
                        binding.decline.isVisible = false
                        binding.accept.setText(R.string.task_status_move_finish)
                        binding.accept.setClickListener {
                            viewActions.accept(ICardDetailView.Action.OnSubtaskFinish(item.id, true))
                        }
                    }

                    SubtaskStatus.COMPLETED -> {
                        // Only COMPLETED checks the box; the other statuses keep the false set
                        // during the reset.
                        binding.checkBox.isChecked = true
                    }

                    SubtaskStatus.BLOCKED -> {
                        // BLOCKED rows get red title text until the next bind restores the default
                        // colours.
                        binding.text.setTextColor(binding.root.context.getColor(R.color.appLightRed))
                    }

                    else -> {}
                }
            }
        },
        layoutInflater = InflaterProvider
    )
}
