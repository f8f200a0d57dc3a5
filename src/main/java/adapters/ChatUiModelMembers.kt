package adapters

import app.chat.ui.ChatUiModel

/**
 * The group search row reads the member count of a group chat as membersCount; the chat model
 * holds it as usersCount.
 */
internal val ChatUiModel.membersCount: Int
    get() = usersCount
