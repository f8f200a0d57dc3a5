/*
 * Dagger factory for GroupRepositoryImpl. get() pulls a value from each of its four providers and
 * passes them to createInteractor, which builds a new GroupRepositoryImpl every time. Two
 * different GroupRepository types are involved, from app.group5 and app.group3, and both are
 * written with full package names.
 */
package app.usecase;

import app.attachments.AttachmentRepository;
import app.injection4.ModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorFactory implements Factory<GroupRepositoryImpl> {
  /**
   * Written with the full package name because this package declares its own GroupRepository, and
   * the simple name would resolve to that one.
   */
  private final Provider<app.group5.GroupRepository> useCaseProvider;

  private final Provider<app.group3.GroupRepository> repositoryProvider;

  private final Provider<AttachmentRepository> serviceProvider;

  private final Provider<ModelMapper> dataProvider;

  /**
   * Field names don't follow types: useCaseProvider supplies app.group5.GroupRepository, serviceProvider
   * AttachmentRepository, dataProvider ModelMapper.
   */
  public InteractorFactory(Provider<app.group5.GroupRepository> useCaseProvider,
      Provider<app.group3.GroupRepository> repositoryProvider,
      Provider<AttachmentRepository> serviceProvider, Provider<ModelMapper> dataProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public GroupRepositoryImpl get() {
    // Argument order matches createInteractor: the group5 repository first, then the group3
    // repository, AttachmentRepository and ModelMapper.
    return createInteractor(useCaseProvider.get(), repositoryProvider.get(), serviceProvider.get(), dataProvider.get());
  }

  public static InteractorFactory create(Provider<app.group5.GroupRepository> useCaseProvider,
      Provider<app.group3.GroupRepository> repositoryProvider,
      Provider<AttachmentRepository> serviceProvider, Provider<ModelMapper> dataProvider) {
    return new InteractorFactory(useCaseProvider, repositoryProvider, serviceProvider, dataProvider);
  }

  public static GroupRepositoryImpl createInteractor(app.group5.GroupRepository groupDataSource,
      app.group3.GroupRepository repository, AttachmentRepository attachmentRepository,
      ModelMapper modelMapper) {
    return new GroupRepositoryImpl(groupDataSource, repository, attachmentRepository, modelMapper);
  }
}
