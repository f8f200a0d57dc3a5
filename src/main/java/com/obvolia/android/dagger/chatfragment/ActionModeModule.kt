/*
 * Declares fragment-scoped bindings for message action mode. MessageActions is returned as
 * ListActions, and ClipboardRepository is returned as ClipboardStore, which is imported here as
 * MessageStore.
 */
package com.obvolia.android.dagger.chatfragment

import app.clipboard.ClipboardRepository
import app.clipboard.ClipboardStore as MessageStore
import app.chat6.ListActions
import app.chat6.MessageActions
import com.obvolia.android.dagger.FragmentScope

interface ActionModeModule {

    @FragmentScope
    fun bindsActionModeInteractor(impl: MessageActions): ListActions

    @FragmentScope
    fun bindActionModeRepo(impl: ClipboardRepository): MessageStore
}
