package subtask;

import app.subtask.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the card's subtask interactor: a new
 * SubtaskRepositoryAdapter on every get(), over the subtask repository.
 */
public final class ContactRepositoryAdapter implements Factory<SubtaskRepositoryAdapter> {
  private final Provider subtaskRepositoryProvider;

  public ContactRepositoryAdapter(Provider subtaskRepositoryProvider) {
    this.subtaskRepositoryProvider = subtaskRepositoryProvider;
  }

  public static ContactRepositoryAdapter create(Provider subtaskRepositoryProvider) {
    return new ContactRepositoryAdapter(subtaskRepositoryProvider);
  }

  public static SubtaskRepositoryAdapter newInstance(ChannelRepository subtaskRepository) {
    return new SubtaskRepositoryAdapter(subtaskRepository);
  }

  @Override
  public SubtaskRepositoryAdapter get() {
    return newInstance((ChannelRepository) subtaskRepositoryProvider.get());
  }
}
