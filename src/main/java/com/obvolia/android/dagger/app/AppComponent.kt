/*
 * Root Dagger graph assembled from the eight app-level modules. It exposes member-injection entry
 * points for screens and for GlideModule, a builder for NetworkComponent, and one qualified HTTP
 * client. An object gets its injected fields only after it is passed to the matching inject
 * method.
 */
package com.obvolia.android.dagger.app

import com.obvolia.android.dagger.SslIgnore
import com.obvolia.android.dagger.network.NetworkComponent
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity
import com.obvolia.android.ui.card.create.CardCreateActivity
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.group.create.view.GroupCreateActivity
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.media.view.ChatMediaFragment
import com.obvolia.android.ui.mediapicker.MediaPickerDialogFragment
import com.obvolia.android.ui.profile.ProfileActivity
import dagger.Component
import okhttp3.OkHttpClient

@Component(modules = [AppModule::class,
    BeagleModule::class,
    AuthNetworkModule::class,
    DatabaseModule::class,
    AnalyticModule::class,
    BusModule::class,
    MergerModule::class,
    MapperModule::class])
interface AppComponent {

    fun inject(activity: ChatActivity)
    fun inject(module: GlideModule)

    /**
     * Returns NetworkComponent's builder; components built from it can also use this graph's
     * bindings.
     */
    fun getNetworkComponentBuilder(): NetworkComponent.Builder

    fun inject(activity: GroupCreateActivity)

    fun inject(activity: ProfileActivity)

    fun inject(activity: OrgInviteLinkActivity)

    fun inject(fragment: MediaPickerDialogFragment)

    fun inject(fragment: ChatMediaFragment)

    fun inject(activity: GroupSpaceActivity)

    fun inject(activity: CardCreateActivity)

    @SslIgnore
    fun sslIgnoreHttpClient(): OkHttpClient
}
