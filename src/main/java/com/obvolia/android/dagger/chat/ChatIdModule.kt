/*
 * Supplies the ChatId-qualified chat id; ChatIdModule() and ChatIdModule(null) both yield 0, and
 * ChatIdModule(42) yields 42.
 */
package com.obvolia.android.dagger.chat

import com.obvolia.android.dagger.ChatId

class ChatIdModule(private val chatId: Long? = null) {

    @ChatId
    fun provideChatId(): Long = chatId ?: 0
}
