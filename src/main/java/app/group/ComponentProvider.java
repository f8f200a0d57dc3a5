/*
 * Builds GroupMemberRepository instances for dependency injection. get() resolves six stored
 * providers, casts each to the type expected at its position and hands them to assemble, which
 * calls the repository constructor, so each call yields a new repository.
 */
package app.group;

import app.chat3.ChatDao;
import app.data.AppRepository;
import app.group5.GroupRepository;
import app.organization5.OrganizationRepository;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentProvider implements Factory<GroupMemberRepository> {
  private final Provider sessionSource;

  private final Provider cacheSource;

  private final Provider dataSource;

  private final Provider configSource;

  private final Provider httpSource;

  private final Provider jobSource;

  public ComponentProvider(Provider sessionSource,
      Provider cacheSource, Provider dataSource,
      Provider configSource, Provider httpSource,
      Provider jobSource) {
    this.sessionSource = sessionSource;
    this.cacheSource = cacheSource;
    this.dataSource = dataSource;
    this.configSource = configSource;
    this.httpSource = httpSource;
    this.jobSource = jobSource;
  }

  @Override
  public GroupMemberRepository get() {
    // The field names do not describe their contents: sessionSource must supply a GroupRepository,
    // cacheSource an AppRepository, dataSource a ChatDao, configSource an OrganizationRepository,
    // httpSource an OrganizationStore and jobSource a UserSettingsStore, or the cast fails with
    // ClassCastException.
    return assemble((GroupRepository) sessionSource.get(), (AppRepository) cacheSource.get(), (ChatDao) dataSource.get(), (OrganizationRepository) configSource.get(), (OrganizationStore) httpSource.get(), (UserSettingsStore) jobSource.get());
  }

  public static ComponentProvider create(Provider sessionSource,
      Provider cacheSource, Provider dataSource,
      Provider configSource, Provider httpSource,
      Provider jobSource) {
    // Argument order matters, since all six share the raw Provider type.
    return new ComponentProvider(sessionSource, cacheSource, dataSource, configSource, httpSource, jobSource);
  }

  public static GroupMemberRepository assemble(GroupRepository sessionSource, AppRepository cacheSource,
      ChatDao dataSource, OrganizationRepository configSource, OrganizationStore httpSource,
      UserSettingsStore jobSource) {
    return new GroupMemberRepository(sessionSource, cacheSource, dataSource, configSource, httpSource, jobSource);
  }
}
