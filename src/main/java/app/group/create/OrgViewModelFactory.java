package app.group.create;

import app.emoji.model.ErrorMessageHandler;

import app.navigation2.AppRouter;

import app.usecase.GroupRepository;

/**
 * Builds a new GroupEditViewModel on each get() from three providers.
 */
public final class OrgViewModelFactory implements uv.b_2 {

    private final rx.a_2 repositoryProvider;
    private final rx.a_2 mapperProvider;
    private final rx.a_2 gatewayProvider;

    public OrgViewModelFactory(rx.a_2 provider, rx.a_2 provider2, rx.a_2 provider3) {
        this.repositoryProvider = provider;
        this.mapperProvider = provider2;
        this.gatewayProvider = provider3;
    }

    @Override
    public GroupEditViewModel get() {
        // Casts are by position: the first provider must yield an AppRouter, the second a
        // GroupRepository and the third an ErrorMessageHandler. Otherwise a ClassCastException is
        // thrown.
        return createViewModel((AppRouter) this.repositoryProvider.get(), (GroupRepository) this.mapperProvider.get(), (ErrorMessageHandler) this.gatewayProvider.get());
    }

    public static OrgViewModelFactory create(rx.a_2 provider, rx.a_2 provider2, rx.a_2 provider3) {
        return new OrgViewModelFactory(provider, provider2, provider3);
    }

    /**
     * Static entry point for building the view model directly from ready dependencies.
     */
    public static GroupEditViewModel createViewModel(AppRouter appRouter, GroupRepository groupRepository, ErrorMessageHandler errorMessageHandler) {
        return new GroupEditViewModel(appRouter, groupRepository, errorMessageHandler);
    }
}
