/*
 * Builds a SettingsViewModel from seven held sources. Each get() draws one value from every
 * source, casts it to the matching constructor parameter and calls newInstance, so each call
 * returns a new view model. The static create builds this holder, and newInstance can be called
 * directly with ready objects.
 */
package app.settings2;

import analytics.events.AnalyticsVisitor;

import app.auth.AuthService;

import app.bus.ScreenController;

import app.emoji.model.ErrorMessageHandler;

import app.navigation2.AppRouter;

import app.resources.ResourceManager;

import javax.inject.Provider;

import settings.SettingsRepository;

import dagger.internal.Factory;

public final class SearchPresenterProvider implements Factory {
    private final Provider contextProvider;
    private final Provider repositoryProvider;
    private final Provider settingsProvider;
    private final Provider historyProvider;
    private final Provider filterProvider;
    private final Provider sortProvider;
    private final Provider analyticsProvider;

    public SearchPresenterProvider(Provider contextProvider, Provider repositoryProvider, Provider settingsProvider, Provider historyProvider, Provider filterProvider, Provider sortProvider, Provider analyticsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.historyProvider = historyProvider;
        this.filterProvider = filterProvider;
        this.sortProvider = sortProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SearchPresenterProvider create(Provider contextProvider, Provider repositoryProvider, Provider settingsProvider, Provider historyProvider, Provider filterProvider, Provider sortProvider, Provider analyticsProvider) {
        return new SearchPresenterProvider(contextProvider, repositoryProvider, settingsProvider, historyProvider, filterProvider, sortProvider, analyticsProvider);
    }

    public static SettingsViewModel newInstance(ScreenController screenController, AuthService authService, SettingsRepository settingsRepository, ResourceManager resourceManager, AnalyticsVisitor analyticsVisitor, ErrorMessageHandler errorMessageHandler, AppRouter router) {
        return new SettingsViewModel(screenController, authService, settingsRepository, resourceManager, analyticsVisitor, errorMessageHandler, router);
    }

    @Override
    public SettingsViewModel get() {
        // Sources map by position, not by name. contextProvider yields the ScreenController,
        // repositoryProvider the AuthService, settingsProvider the SettingsRepository,
        // historyProvider the ResourceManager, filterProvider the AnalyticsVisitor, sortProvider
        // the ErrorMessageHandler and analyticsProvider the AppRouter. Reordering fields or
        // arguments without matching this list breaks the casts at run time.
        return newInstance((ScreenController) contextProvider.get(), (AuthService) repositoryProvider.get(), (SettingsRepository) settingsProvider.get(), (ResourceManager) historyProvider.get(), (AnalyticsVisitor) filterProvider.get(), (ErrorMessageHandler) sortProvider.get(), (AppRouter) analyticsProvider.get());
    }
}
