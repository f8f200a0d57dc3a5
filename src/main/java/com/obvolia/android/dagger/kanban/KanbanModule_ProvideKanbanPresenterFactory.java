/*
 * Builds a KanbanPresenter for Dagger by pulling five values from their providers and handing them
 * to KanbanModule.provideKanbanPresenter: a router, a DataSource, a ProfileRepository, an error
 * handler and a modal sheet controller. The constructor and create only store references. Every
 * get() resolves all five providers again and does not cache the presenter, so any sharing comes
 * from the module or from scoping outside this class.
 */
package com.obvolia.android.dagger.kanban;

import com.obvolia.android.ui.kanban.fragment.KanbanPresenter;

import app.emoji.model.ErrorMessageHandler;

import app.kanban.DataSource;

import app.navigation2.AppRouter;
import app.navigation2.ModalSheetController;

import app.organization3.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KanbanModule_ProvideKanbanPresenterFactory implements Factory<KanbanPresenter> {
    private final KanbanModule module;

    private final Provider<AppRouter> routerProvider;

    /**
     * Provides the DataSource that the module hands to the presenter, the same type that the
     * kanban interactor factory produces.
     */
    private final Provider<DataSource> kanbanInteractorProvider;

    private final Provider<ProfileRepository> orgInteractorProvider;

    private final Provider<ErrorMessageHandler> errorHandlerProvider;

    private final Provider<ModalSheetController> bottomSheetRouterProvider;

    public KanbanModule_ProvideKanbanPresenterFactory(KanbanModule module,
            Provider<AppRouter> routerProvider, Provider<DataSource> kanbanInteractorProvider,
            Provider<ProfileRepository> orgInteractorProvider,
            Provider<ErrorMessageHandler> errorHandlerProvider,
            Provider<ModalSheetController> bottomSheetRouterProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
        this.kanbanInteractorProvider = kanbanInteractorProvider;
        this.orgInteractorProvider = orgInteractorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.bottomSheetRouterProvider = bottomSheetRouterProvider;
    }

    /**
     * Providers are asked in argument order, router first and the bottom sheet controller last. An
     * exception from any of them ends the call before the module runs.
     */
    @Override
    public KanbanPresenter get() {
        return provideKanbanPresenter(module, routerProvider.get(), kanbanInteractorProvider.get(), orgInteractorProvider.get(), errorHandlerProvider.get(), bottomSheetRouterProvider.get());
    }

    public static KanbanModule_ProvideKanbanPresenterFactory create(KanbanModule module,
            Provider<AppRouter> routerProvider, Provider<DataSource> kanbanInteractorProvider,
            Provider<ProfileRepository> orgInteractorProvider,
            Provider<ErrorMessageHandler> errorHandlerProvider,
            Provider<ModalSheetController> bottomSheetRouterProvider) {
        return new KanbanModule_ProvideKanbanPresenterFactory(module, routerProvider, kanbanInteractorProvider, orgInteractorProvider, errorHandlerProvider, bottomSheetRouterProvider);
    }

    /**
     * Rejects a null presenter from the module with a NullPointerException, so callers of this
     * static method get either a presenter or an exception.
     */
    public static KanbanPresenter provideKanbanPresenter(KanbanModule instance, AppRouter router,
            DataSource kanbanInteractor, ProfileRepository orgInteractor,
            ErrorMessageHandler errorHandler, ModalSheetController bottomSheetRouter) {
        return Preconditions.checkNotNullFromProvides(instance.provideKanbanPresenter(router, kanbanInteractor, orgInteractor, errorHandler, bottomSheetRouter));
    }
}
