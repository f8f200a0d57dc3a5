/*
 * Abstract fragment-scoped binding that returns ChatMentionProvider as the MentionDataSource for
 * user mentions.
 */
package com.obvolia.android.dagger.chatfragment

import com.obvolia.android.dagger.FragmentScope
import app.mention.ChatMentionProvider
import app.mention.MentionDataSource

abstract class UserMentionModule {

    @FragmentScope
    abstract fun bindsUserMentionInteractor(interactor: ChatMentionProvider): MentionDataSource
}
