/*
 * Creates one Cicerone around an AppRouter and hands out its router and navigator holder, which
 * both come from that shared instance.
 */
package com.obvolia.android.dagger.app

import app.navigation2.AppRouter
import app.navigation2.ModalSheetController
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder

class NavigationModule {
    val cicerone: Cicerone<AppRouter> = Cicerone.create(AppRouter())

    /**
     * Returns a new controller on every call.
     */
    fun provideBottomSheetRouter(): ModalSheetController = ModalSheetController()

    fun provideNavigationHolder(): NavigatorHolder = cicerone.navigatorHolder

    fun provideRouter(): AppRouter = cicerone.router
}
