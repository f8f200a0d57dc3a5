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

import resources.ResourceManager;

import rx.a_2;

import settings.SettingsRepository;

import uv.b_2;

public final class SearchPresenterProvider implements b_2 {
    private final a_2 contextProvider;
    private final a_2 repositoryProvider;
    private final a_2 settingsProvider;
    private final a_2 historyProvider;
    private final a_2 filterProvider;
    private final a_2 sortProvider;
    private final a_2 analyticsProvider;

    public SearchPresenterProvider(a_2 contextProvider, a_2 repositoryProvider, a_2 settingsProvider, a_2 historyProvider, a_2 filterProvider, a_2 sortProvider, a_2 analyticsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.historyProvider = historyProvider;
        this.filterProvider = filterProvider;
        this.sortProvider = sortProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SearchPresenterProvider create(a_2 contextProvider, a_2 repositoryProvider, a_2 settingsProvider, a_2 historyProvider, a_2 filterProvider, a_2 sortProvider, a_2 analyticsProvider) {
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
