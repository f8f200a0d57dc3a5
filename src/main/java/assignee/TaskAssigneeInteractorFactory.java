/*
 * Builds TaskAssigneeManager objects for Dagger. create() wraps four providers, and each get()
 * pulls one value from every provider and hands them to newInstance(), which calls the
 * constructor, so each call yields a separate manager. The providers are raw, so their values are
 * cast to AppRepository, TaskApi, OrganizationStore and UserSettingsStore only inside get().
 */
package assignee;

import app.data.AppRepository;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;
import app.tasks.TaskApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import task.assignee.TaskAssigneeManager;

/**
 * The factory DaggerAppComponent names for the card's assignee picker interactor: a new
 * TaskAssigneeManager on every get(), over the user and task repositories and the two settings
 * stores.
 */
public final class TaskAssigneeInteractorFactory implements Factory<TaskAssigneeManager> {
  /**
   * Untyped providers: a provider wired to the wrong type is accepted here and fails with a
   * ClassCastException only when get() casts its value.
   */
  private final Provider userRepositoryProvider;

  private final Provider taskRepositoryProvider;

  private final Provider organizationStoreProvider;

  private final Provider currentUserStoreProvider;

  public TaskAssigneeInteractorFactory(Provider userRepositoryProvider, Provider taskRepositoryProvider,
      Provider organizationStoreProvider, Provider currentUserStoreProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.organizationStoreProvider = organizationStoreProvider;
    this.currentUserStoreProvider = currentUserStoreProvider;
  }

  public static TaskAssigneeInteractorFactory create(Provider userRepositoryProvider,
      Provider taskRepositoryProvider, Provider organizationStoreProvider,
      Provider currentUserStoreProvider) {
    return new TaskAssigneeInteractorFactory(userRepositoryProvider, taskRepositoryProvider,
        organizationStoreProvider, currentUserStoreProvider);
  }

  /**
   * Builds the manager from dependencies already at hand; get() goes through it, so both paths
   * construct the manager the same way.
   */
  public static TaskAssigneeManager newInstance(AppRepository userRepository, TaskApi taskRepository,
      OrganizationStore organizationStore, UserSettingsStore currentUserStore) {
    return new TaskAssigneeManager(userRepository, taskRepository, organizationStore, currentUserStore);
  }

  @Override
  public TaskAssigneeManager get() {
    // Each provider is queried once per call, in the constructor's argument order.
    return newInstance((AppRepository) userRepositoryProvider.get(), (TaskApi) taskRepositoryProvider.get(),
        (OrganizationStore) organizationStoreProvider.get(), (UserSettingsStore) currentUserStoreProvider.get());
  }
}
