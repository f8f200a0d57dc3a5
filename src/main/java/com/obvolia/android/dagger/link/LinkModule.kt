/*
 * Binds LinkSaver as the AuthStore and LinkMentionService as the link ChatRepository, imported
 * here as LinkInteractor, so injecting either interface supplies these classes.
 */
package com.obvolia.android.dagger.link

import app.auth3.AuthStore
import app.auth3.LinkSaver
import dagger.Binds
import dagger.Module
import app.link.ChatRepository as LinkInteractor
import app.link.LinkMentionService

@Module
abstract class LinkModule {

    @Binds
    abstract fun bindsLinkRepository(repository: LinkSaver): AuthStore

    @Binds
    abstract fun bindsLinkInteractor(interactor: LinkMentionService): LinkInteractor

}
