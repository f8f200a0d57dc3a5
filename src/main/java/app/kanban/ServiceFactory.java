/*
 * Builds KanbanRepositoryImpl for dependency injection. get() asks each of the eight stored
 * providers for a value, casts it to the type at the same position of the KanbanRepositoryImpl
 * constructor and hands them to createService. Every get() call makes a new instance and asks
 * every provider again. The providers are raw, so a mismatched value fails with ClassCastException
 * only when get() runs.
 */
package app.kanban;

import app.board.repository.CardRepository;

import app.cards2.CardDao;

import app.chat3.ChatDao;

import app.group5.GroupRepository;

import app.settings.OrganizationStore;
import app.settings.TimestampStore;
import app.settings.UserSettingsStore;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory {

  /**
   * repositoryA through repositoryH are kept in constructor order, and get() relies on it:
   * repositoryA must yield a CardRepository, repositoryB a CardDao, and so on to repositoryH,
   * which must yield a TimestampStore.
   */
  private final javax.inject.Provider repositoryA;

  private final javax.inject.Provider repositoryB;

  private final javax.inject.Provider repositoryC;

  private final javax.inject.Provider repositoryD;

  private final javax.inject.Provider repositoryE;

  private final javax.inject.Provider repositoryF;

  private final javax.inject.Provider repositoryG;

  private final javax.inject.Provider repositoryH;

  public ServiceFactory(javax.inject.Provider repositoryA, javax.inject.Provider repositoryB, javax.inject.Provider repositoryC,
      javax.inject.Provider repositoryD, javax.inject.Provider repositoryE, javax.inject.Provider repositoryF, javax.inject.Provider repositoryG,
      javax.inject.Provider repositoryH) {
    this.repositoryA = repositoryA;
    this.repositoryB = repositoryB;
    this.repositoryC = repositoryC;
    this.repositoryD = repositoryD;
    this.repositoryE = repositoryE;
    this.repositoryF = repositoryF;
    this.repositoryG = repositoryG;
    this.repositoryH = repositoryH;
  }

  /**
   * Like the constructor, this only stores the providers and calls none of them, so no dependency
   * is built until get().
   */
  public static ServiceFactory create(javax.inject.Provider repositoryA, javax.inject.Provider repositoryB,
      javax.inject.Provider repositoryC, javax.inject.Provider repositoryD, javax.inject.Provider repositoryE, javax.inject.Provider repositoryF,
      javax.inject.Provider repositoryG, javax.inject.Provider repositoryH) {
    return new ServiceFactory(repositoryA, repositoryB, repositoryC, repositoryD, repositoryE,
    repositoryF, repositoryG, repositoryH);
  }

  /**
   * Lets a caller build the repository from ready values without going through the providers.
   */
  public static KanbanRepositoryImpl createService(CardRepository repositoryA,
      CardDao repositoryB, ChatDao repositoryC, GroupRepository repositoryD,
      OrganizationStore repositoryE, app.resources.ResourceManager repositoryF,
      UserSettingsStore repositoryG, TimestampStore repositoryH) {
    return new KanbanRepositoryImpl(repositoryA, repositoryB, repositoryC, repositoryD, repositoryE
        , repositoryF, repositoryG, repositoryH);
  }

  @Override
  public KanbanRepositoryImpl get() {
    return createService((CardRepository)repositoryA.get(), (CardDao)repositoryB.get(),
        (ChatDao)repositoryC.get(), (GroupRepository)repositoryD.get(), (OrganizationStore)
        repositoryE.get(), (app.resources.ResourceManager)repositoryF.get(), (UserSettingsStore)
        repositoryG.get(), (TimestampStore)repositoryH.get());
  }

}
