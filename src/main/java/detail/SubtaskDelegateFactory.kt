package detail

import com.jakewharton.rxrelay2.PublishRelay as ViewActions
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.ui.card.detail.ICardDetailView
import app.ui.binding.ItemSubtaskOptionBinding
import delegates.AdapterDelegate2
import dsl.ViewBindingDelegate
import app.extensions.InflaterProvider
import app.extensions.formatDuration
import app.extensions.getDueDateLabel
import app.extensions.inflate2
import app.extensions.loadAvatar
import app.extensions.setClickListener
import app.item.SubtaskItem
import app.adapter.model.ListItem
import net.obvolia.android.R

/**
 * Factory для создания делегата подтаски с DSL биндингом
 */
fun createSubtaskDelegate(
    viewActions: ViewActions<ICardDetailView.Action>
): AdapterDelegate2<ListItem, ItemSubtaskOptionBinding> {
    return ViewBindingDelegate(
        inflate = { _, parent ->
            val context = parent.context
            val layoutInflater = LayoutInflater.from(context)
            inflate2(ItemSubtaskOptionBinding::class, layoutInflater, parent, false) as ItemSubtaskOptionBinding
        },
        isForItem = { item, _, _ -> item is SubtaskItem },
        binding = {
            onBind { _ ->
                val item = this.item as SubtaskItem
                val isMe = item.currentUserId == item.assigneeId
                val showUser = item.assignee != null || item.assigneeName != null

                // Текст подтаски
                binding.text.text = item.title

                // Аватар
                binding.avatarIcon.isVisible = showUser
                binding.avatar.isVisible = showUser
                if (showUser) {
                    loadAvatar(binding.avatar, item)
                }

                // Имя исполнителя
                binding.nameLayout.isVisible = showUser
                binding.name.text = item.assigneeName

                // Дедлайн и time estimate
                binding.dueDate.isVisible = item.dueDate != null
                binding.dueDate.text = item.dueDate?.let { getDueDateLabel(it, binding.root.context) }

                binding.timeEstimate.isVisible = item.timeEstimate != null
                binding.timeEstimate.text = item.timeEstimate?.let { formatDuration(it, binding.root.context) }

                // Сброс кнопок подтверждения
                binding.accept.isVisible = false
                binding.decline.isVisible = false
                binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                // Обработчики кликов
                binding.root.setClickListener {
                    viewActions.accept(ICardDetailView.Action.OnSubtaskClick(item.id))
                }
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
                if (item.status in listOf(SubtaskStatus.ACCEPTED, SubtaskStatus.COMPLETED)) {
                    binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_18dp_green, 0)
                }

                // Специфичная логика для разных статусов
                when (item.status) {
                    SubtaskStatus.NEW -> {
                        binding.checkBox.isChecked = false
                        binding.accept.isVisible = isMe
                        binding.decline.isVisible = isMe
                        binding.accept.setText(R.string.task_status_move_accept)

                        binding.accept.setClickListener {
                            viewActions.accept(
                                ICardDetailView.Action.OnSubtaskAccept(item.id, item.fromDate, item.dueDate, item.showTime)
                            )
                        }
                        binding.decline.setClickListener {
                            viewActions.accept(ICardDetailView.Action.OnSubtaskDecline(item.id))
                        }
                    }

                    SubtaskStatus.ACCEPTED -> {
                        binding.accept.isVisible = isMe
                        binding.decline.isVisible = false
                        binding.accept.setText(R.string.task_status_move_finish)
                        binding.accept.setClickListener {
                            viewActions.accept(ICardDetailView.Action.OnSubtaskFinish(item.id, true))
                        }
                    }

                    SubtaskStatus.COMPLETED -> {
                        binding.checkBox.isChecked = true
                    }

                    SubtaskStatus.BLOCKED -> {
                        binding.text.setTextColor(binding.root.context.getColor(R.color.appLightRed))
                    }

                    else -> {}
                }
            }
        },
        viewBindingProvider = InflaterProvider
    )
}
