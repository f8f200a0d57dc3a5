package app.prinetra;

import settings.OrganizationStore;

import groups.GroupsRepository;

import app.data.AppRepository;

import uv.b_2;

import rx.a_2;

/**
 * Builds a PrineTraStore, and each get() creates a new one.
 */
public final class TaskPresenterProvider implements b_2<PrineTraStore> {
  /**
   * Names differ from types: cardProvider holds GroupsRepository, memberProvider AppRepository,
   * contextProvider OrganizationStore.
   */
  private final a_2<GroupsRepository> cardProvider;

  private final a_2<AppRepository> memberProvider;

  private final a_2<OrganizationStore> contextProvider;

  public TaskPresenterProvider(a_2<GroupsRepository> cardProvider,
      a_2<AppRepository> memberProvider, a_2<OrganizationStore> contextProvider) {
    this.cardProvider = cardProvider;
    this.memberProvider = memberProvider;
    this.contextProvider = contextProvider;
  }

  public static TaskPresenterProvider create(a_2<GroupsRepository> cardProvider,
      a_2<AppRepository> memberProvider, a_2<OrganizationStore> contextProvider) {
    return new TaskPresenterProvider(cardProvider, memberProvider, contextProvider);
  }

  public static PrineTraStore newInstance(GroupsRepository cardRepository,
      AppRepository memberRepository, OrganizationStore organizationStore) {
    return new PrineTraStore(cardRepository, memberRepository, organizationStore);
  }

  @Override
  public PrineTraStore get() {
    // Order must stay groups, app repository, organization store, as newInstance expects.
    return newInstance(cardProvider.get(), memberProvider.get(), contextProvider.get());
  }
}
