/*
 * Supplies the task repository, typed as app.tasks.TaskApi, from four inputs: a task API, a board
 * API, the database and the organization store. get() resolves the four providers and hands their
 * values to the static provideTaskRepository. That method calls
 * RepositoryModule.provideTaskRepository and checks the result. create is only a shortcut for the
 * constructor.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import app.settings.OrganizationStore;

import app.api.BoardApi;
import app.api.TaskApi;


import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideTaskRepositoryFactory implements Factory<app.tasks.TaskApi> {
    private final RepositoryModule module;
    private final Provider<TaskApi> taskServiceProvider;
    private final Provider<BoardApi> boardServiceProvider;
    private final Provider<TgzDatabase> dbProvider;
    private final Provider<OrganizationStore> organizationStoreProvider;

    public RepositoryModule_ProvideTaskRepositoryFactory(RepositoryModule module, Provider<TaskApi> taskServiceProvider, Provider<BoardApi> boardServiceProvider, Provider<TgzDatabase> dbProvider, Provider<OrganizationStore> organizationStoreProvider) {
        this.module = module;
        this.taskServiceProvider = taskServiceProvider;
        this.boardServiceProvider = boardServiceProvider;
        this.dbProvider = dbProvider;
        this.organizationStoreProvider = organizationStoreProvider;
    }

    @Override
    public app.tasks.TaskApi get() {
        // Every call asks each provider again, left to right, and this class keeps no copy of the
        // result, so the module method runs on every get(). If a provider throws, the later
        // providers are not asked and the module is not called.
        return provideTaskRepository(module, (TaskApi) this.taskServiceProvider.get(), (BoardApi) this.boardServiceProvider.get(), (TgzDatabase) this.dbProvider.get(), (OrganizationStore) this.organizationStoreProvider.get());
    }

    public static RepositoryModule_ProvideTaskRepositoryFactory create(RepositoryModule module, Provider<TaskApi> taskServiceProvider, Provider<BoardApi> boardServiceProvider, Provider<TgzDatabase> dbProvider, Provider<OrganizationStore> organizationStoreProvider) {
        return new RepositoryModule_ProvideTaskRepositoryFactory(module, taskServiceProvider, boardServiceProvider, dbProvider, organizationStoreProvider);
    }

    /**
     * The imported TaskApi parameter is app.api.TaskApi, a different type from the
     * app.tasks.TaskApi result, which is written out in full.
     */
    public static app.tasks.TaskApi provideTaskRepository(RepositoryModule instance, TaskApi taskService, BoardApi boardService, TgzDatabase db, OrganizationStore organizationStore) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // caller gets either a repository or an exception.
        return (app.tasks.TaskApi) Preconditions.checkNotNullFromProvides(instance.provideTaskRepository(taskService, boardService, db, organizationStore));
    }
}
