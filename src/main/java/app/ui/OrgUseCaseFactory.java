/*
 * Builds a CardDetailPresenter2 for Dagger from eight raw providers. get pulls a value from each,
 * casts it to the type its constructor position needs and forwards all eight to the static
 * createUseCase, which calls the constructor; the static create wraps the providers in a new
 * factory. Nothing is cached, so every get builds a new presenter.
 */
package app.ui;

import app.card.members.BoardDao;

import app.emoji.model.ErrorMessageHandler;

import app.navigation2.AppRouter;

import app.navigation2.ModalSheetController;

import app.presenter.NavigationHelper;

import app.tasks.TaskApi;

import app.resources.ResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgUseCaseFactory implements Factory {

    private final Provider idProvider;
    private final Provider repositoryProvider;
    private final Provider analyticsProvider;
    private final Provider preferencesProvider;
    private final Provider databaseProvider;
    private final Provider gatewayProvider;
    private final Provider userRepositoryProvider;
    private final Provider networkMonitorProvider;

    public OrgUseCaseFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.idProvider = provider;
        this.repositoryProvider = provider2;
        this.analyticsProvider = provider3;
        this.preferencesProvider = provider4;
        this.databaseProvider = provider5;
        this.gatewayProvider = provider6;
        this.userRepositoryProvider = provider7;
        this.networkMonitorProvider = provider8;
    }

    @Override
    public CardDetailPresenter2 get() {
        // Each provider is bound to a position by its cast: idProvider gives the Long id, then
        // AppRouter, BoardDao, TaskApi, ResourceManager, ErrorMessageHandler, ModalSheetController
        // and NavigationHelper in that order. The Long is unboxed into createUseCase's long
        // parameter, so a null from idProvider throws NullPointerException.
        return createUseCase((Long) this.idProvider.get(), (AppRouter) this.repositoryProvider.get(), (BoardDao) this.analyticsProvider.get(), (TaskApi) this.preferencesProvider.get(), (ResourceManager) this.databaseProvider.get(), (ErrorMessageHandler) this.gatewayProvider.get(), (ModalSheetController) this.userRepositoryProvider.get(), (NavigationHelper) this.networkMonitorProvider.get());
    }

    public static OrgUseCaseFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new OrgUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Takes the id as a primitive long; the other seven arguments reach the constructor unchanged
     * and in the same order.
     */
    public static CardDetailPresenter2 createUseCase(long id, AppRouter appRouter, BoardDao boardDao, TaskApi taskApi, ResourceManager resourceManager, ErrorMessageHandler errorMessageHandler, ModalSheetController modalSheetController, NavigationHelper navigationHelper) {
        return new CardDetailPresenter2(id, appRouter, boardDao, taskApi, resourceManager, errorMessageHandler, modalSheetController, navigationHelper);
    }
}
