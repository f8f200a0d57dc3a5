/*
 * Creates an InviteManager by drawing one value from each of three held sources on every get()
 * call. The values go to the constructor in order: AppRepository, GroupRepository,
 * OrganizationStore. The static create builds this holder, and newInstance builds the manager from
 * ready objects.
 */
package app.invite;

import app.data.AppRepository;

import app.group5.GroupRepository;

import app.settings.OrganizationStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GroupRepositoryProvider implements Factory {
    private final Provider appRepositoryProvider;
    private final Provider groupRepositoryProvider;
    private final Provider organizationStoreProvider;

    public GroupRepositoryProvider(Provider appRepositoryProvider, Provider groupRepositoryProvider, Provider organizationStoreProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.organizationStoreProvider = organizationStoreProvider;
    }

    public static GroupRepositoryProvider create(Provider appRepositoryProvider, Provider groupRepositoryProvider, Provider organizationStoreProvider) {
        return new GroupRepositoryProvider(appRepositoryProvider, groupRepositoryProvider, organizationStoreProvider);
    }

    public static InviteManager newInstance(AppRepository appRepository, GroupRepository groupRepository, OrganizationStore organizationStore) {
        return new InviteManager(appRepository, groupRepository, organizationStore);
    }

    @Override
    public InviteManager get() {
        // Every call returns a new InviteManager. The groupRepositoryProvider field is the source
        // of the GroupRepository, not of this class. A source that yields the wrong type makes its
        // cast throw ClassCastException.
        return newInstance((AppRepository) appRepositoryProvider.get(), (GroupRepository) groupRepositoryProvider.get(), (OrganizationStore) organizationStoreProvider.get());
    }
}
