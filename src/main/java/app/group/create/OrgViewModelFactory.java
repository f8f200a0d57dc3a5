/*
 * Builds a GroupEditViewModel for Dagger: get pulls one value from each of three providers, casts
 * each and hands them to the static createViewModel, which calls the constructor. The static
 * create and createViewModel let generated code build the factory or the view model without an
 * existing instance, and each get makes a new view model.
 */
package app.group.create;

import app.emoji.model.ErrorMessageHandler;

import app.navigation2.AppRouter;

import app.usecase.GroupRepository;

public final class OrgViewModelFactory implements dagger.internal.Factory<GroupEditViewModel> {

    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider gatewayProvider;

    public OrgViewModelFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.repositoryProvider = provider;
        this.mapperProvider = provider2;
        this.gatewayProvider = provider3;
    }

    @Override
    public GroupEditViewModel get() {
        // The casts bind providers to positions: the first must yield an AppRouter, the second a
        // GroupRepository and the third an ErrorMessageHandler, or get throws ClassCastException.
        return createViewModel((AppRouter) this.repositoryProvider.get(), (GroupRepository) this.mapperProvider.get(), (ErrorMessageHandler) this.gatewayProvider.get());
    }

    public static OrgViewModelFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new OrgViewModelFactory(provider, provider2, provider3);
    }

    public static GroupEditViewModel createViewModel(AppRouter appRouter, GroupRepository groupRepository, ErrorMessageHandler errorMessageHandler) {
        return new GroupEditViewModel(appRouter, groupRepository, errorMessageHandler);
    }
}
