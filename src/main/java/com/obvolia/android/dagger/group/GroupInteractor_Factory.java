/*
 * Creates GroupInteractor objects by calling its constructor, taking one GroupRepository from the
 * provider on each get(). There is no module and no null check. newInstance calls the constructor
 * directly and can be used without a Provider.
 */
package com.obvolia.android.dagger.group;

import app.group5.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupInteractor_Factory implements Factory<GroupInteractor> {
    private final Provider<GroupRepository> groupRepositoryProvider;

    public GroupInteractor_Factory(Provider<GroupRepository> groupRepositoryProvider) {
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public GroupInteractor get() {
        return newInstance(groupRepositoryProvider.get());
    }

    public static GroupInteractor_Factory create(
            Provider<GroupRepository> groupRepositoryProvider) {
        return new GroupInteractor_Factory(groupRepositoryProvider);
    }

    public static GroupInteractor newInstance(GroupRepository groupRepository) {
        return new GroupInteractor(groupRepository);
    }
}
