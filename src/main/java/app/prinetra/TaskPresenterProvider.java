/*
 * Pulls a GroupsRepository, an AppRepository and an OrganizationStore from the three held
 * providers on every get(). It hands them, in that order, to the PrineTraStore constructor.
 */
package app.prinetra;

import app.settings.OrganizationStore;

import app.group6.GroupsRepository;

import app.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PrineTraStore, and each get() creates a new one.
 */
public final class TaskPresenterProvider implements Factory<PrineTraStore> {
  private final Provider<GroupsRepository> cardProvider;

  private final Provider<AppRepository> memberProvider;

  private final Provider<OrganizationStore> contextProvider;

  public TaskPresenterProvider(Provider<GroupsRepository> cardProvider,
      Provider<AppRepository> memberProvider, Provider<OrganizationStore> contextProvider) {
    this.cardProvider = cardProvider;
    this.memberProvider = memberProvider;
    this.contextProvider = contextProvider;
  }

  public static TaskPresenterProvider create(Provider<GroupsRepository> cardProvider,
      Provider<AppRepository> memberProvider, Provider<OrganizationStore> contextProvider) {
    return new TaskPresenterProvider(cardProvider, memberProvider, contextProvider);
  }

  /**
   * Usable without the factory when the dependencies are already built. get() calls it too, so a
   * change to PrineTraStore's constructor needs only this call and the get() arguments updated.
   */
  public static PrineTraStore newInstance(GroupsRepository cardRepository,
      AppRepository memberRepository, OrganizationStore organizationStore) {
    return new PrineTraStore(cardRepository, memberRepository, organizationStore);
  }

  @Override
  public PrineTraStore get() {
    return newInstance(cardProvider.get(), memberProvider.get(), contextProvider.get());
  }
}
