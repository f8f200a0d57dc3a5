/*
 * Defines the NetworkScope child graph that holds the REST service proxies and interactors and
 * acts as parent for most feature graphs. Its Builder takes no arguments, so every binding it uses
 * beyond its two modules must come from its parent. Feature graphs are obtained either directly
 * through factory methods or through their Builders, and each inherits all NetworkScope bindings.
 * It also fills the injected fields of the App, MainActivity and WebActivity.
 */
package com.obvolia.android.dagger.network

import imageviewer.ImageViewerComponent
import app.imagepicker.ImagePickerPreviewComponent
import com.obvolia.android.app.App
import com.obvolia.android.dagger.admin.AdminComponent
import com.obvolia.android.dagger.auth.AuthComponent
import com.obvolia.android.dagger.auth.LoginComponent
import com.obvolia.android.dagger.backgroundjob.BackgroundJobComponent
import com.obvolia.android.dagger.backgroundservice.BackgroundServiceComponent
import com.obvolia.android.dagger.card.CardComponent
import com.obvolia.android.dagger.cardcreate.CardCreateComponent
import com.obvolia.android.dagger.cards.CardsComponent
import com.obvolia.android.dagger.cardsearch.CardSearchComponent
import com.obvolia.android.dagger.chat.ChatComponent
import com.obvolia.android.dagger.chat.ChatModule
import com.obvolia.android.dagger.chatimage.ChatImageViewComponent
import com.obvolia.android.dagger.editprofile.EditProfileComponent
import com.obvolia.android.dagger.events.EventComponent
import com.obvolia.android.dagger.groupcreate.GroupCreateComponent
import com.obvolia.android.dagger.groupspace.GroupSpaceComponent
import com.obvolia.android.dagger.kanban.KanbanComponent
import com.obvolia.android.dagger.main.MainComponent
import com.obvolia.android.dagger.media.MediaComponent
import com.obvolia.android.dagger.my.MySpaceComponent
import com.obvolia.android.dagger.orgcreate.OrgCreateComponent
import com.obvolia.android.dagger.player.PlayerComponent
import com.obvolia.android.dagger.private_chat.ChatSearchComponent
import com.obvolia.android.dagger.profile.ProfileComponent
import com.obvolia.android.dagger.share.selectchatdialog.SelectChatDialogComponent
import com.obvolia.android.dagger.teams.ChatsComponent
import com.obvolia.android.dagger.trial.TrialComponent
import com.obvolia.android.dagger.welcome.WelcomeComponent
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.web.WebActivity
import dagger.Subcomponent
import injection2.MyOrgComponent
import settings.SettingsComponent

@NetworkScope
@Subcomponent(modules = [InteractorModule::class, ApiModule::class])
interface NetworkComponent {

    /**
     * Each build() call yields a separate component, and its NetworkScope instances are not shared
     * with those of any earlier call.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): NetworkComponent
    }

    fun adminComponent(): AdminComponent

    fun authComponent(): AuthComponent

    fun backgroundJobComponent(): BackgroundJobComponent

    fun backgroundServiceComponent(): BackgroundServiceComponent

    fun cardCreateComponent(): CardCreateComponent

    /**
     * Returning a Builder rather than the child itself lets the caller configure it before build;
     * each Builder produces a fresh child graph.
     */
    fun cardDetailComponentBuilder(): CardComponent.Builder

    fun cardSearchComponent(): CardSearchComponent

    fun cardsComponent(): CardsComponent

    fun chatCreateComponent(): GroupCreateComponent.Builder

    fun chatImageViewComponentBuilder(): ChatImageViewComponent.Builder

    fun chatSearchComponent(): ChatSearchComponent

    fun editProfileComponent(): EditProfileComponent

    fun eventComponent(): EventComponent

    fun groupSpaceComponentBuilder(): GroupSpaceComponent.Builder

    fun imagePickerPreviewComponent(): ImagePickerPreviewComponent

    fun imageViewerComponent(): ImageViewerComponent

    fun kanbanComponentBuilder(): KanbanComponent.Builder

    fun loginComponent(): LoginComponent

    fun mainComponent(): MainComponent

    fun mediaBuilder(): MediaComponent.Builder

    /**
     * Each call returns a new MySpaceComponent, so screens share MySpaceScope bindings only when
     * they are injected from the same returned instance.
     */
    fun mySpaceComponent(): MySpaceComponent

    fun orgCreateComponent(): OrgCreateComponent

    fun orgLinkComponent(): MyOrgComponent

    fun playerComponentBuilder(): PlayerComponent.Builder

    /**
     * A factory method that takes a module instance, declared as the Kotlin plus operator. Written
     * as networkComponent + ChatModule(...), it creates a ChatComponent using the ChatModule
     * object the caller built.
     */
    operator fun plus(module: ChatModule): ChatComponent

    fun profileComponentBuilder(): ProfileComponent.Builder

    fun selectChatDialogComponent(): SelectChatDialogComponent

    fun settingsComponent(): SettingsComponent

    fun teamsComponent(): ChatsComponent

    fun trialComponent(): TrialComponent

    fun welcomeComponent(): WelcomeComponent

    fun inject(activity: MainActivity)
    fun inject(app: App)
    fun inject(activity: WebActivity)
}
