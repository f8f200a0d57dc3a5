package app.kanban;

import app.board.repository.CardRepository;

import app.cards2.CardDao;

import app.chat3.ChatDao;

import app.group5.GroupRepository;

import app.settings.OrganizationStore;
import app.settings.TimestampStore;
import app.settings.UserSettingsStore;

import dagger.internal.Factory;

/**
 * Builds a new KanbanRepositoryImpl on every get. Nothing here caches it, so sharing one instance
 * needs an outer wrapper.
 */
public final class ServiceFactory implements Factory {

  /**
   * Fields A to H match the createService parameters by position. The order must stay in sync.
   */
  private final rx.a_2 repositoryA;

  private final rx.a_2 repositoryB;

  private final rx.a_2 repositoryC;

  private final rx.a_2 repositoryD;

  private final rx.a_2 repositoryE;

  private final rx.a_2 repositoryF;

  private final rx.a_2 repositoryG;

  private final rx.a_2 repositoryH;

  public ServiceFactory(rx.a_2 repositoryA, rx.a_2 repositoryB, rx.a_2 repositoryC,
      rx.a_2 repositoryD, rx.a_2 repositoryE, rx.a_2 repositoryF, rx.a_2 repositoryG,
      rx.a_2 repositoryH) {
    this.repositoryA = repositoryA;
    this.repositoryB = repositoryB;
    this.repositoryC = repositoryC;
    this.repositoryD = repositoryD;
    this.repositoryE = repositoryE;
    this.repositoryF = repositoryF;
    this.repositoryG = repositoryG;
    this.repositoryH = repositoryH;
  }

  public static ServiceFactory create(rx.a_2 repositoryA, rx.a_2 repositoryB,
      rx.a_2 repositoryC, rx.a_2 repositoryD, rx.a_2 repositoryE, rx.a_2 repositoryF,
      rx.a_2 repositoryG, rx.a_2 repositoryH) {
    return new ServiceFactory(repositoryA, repositoryB, repositoryC, repositoryD, repositoryE,
    repositoryF, repositoryG, repositoryH);
  }

  /**
   * Static, so code with already resolved dependencies can build the repository without providers.
   */
  public static KanbanRepositoryImpl createService(CardRepository repositoryA,
      CardDao repositoryB, ChatDao repositoryC, GroupRepository repositoryD,
      OrganizationStore repositoryE, rv.a_2 repositoryF,
      UserSettingsStore repositoryG, TimestampStore repositoryH) {
    return new KanbanRepositoryImpl(repositoryA, repositoryB, repositoryC, repositoryD, repositoryE
        , repositoryF, repositoryG, repositoryH);
  }

  @Override
  public KanbanRepositoryImpl get() {
    // Pulls fresh values from all eight providers on every call. A provider returning the wrong
    // type fails here with ClassCastException.
    return createService((CardRepository)repositoryA.get(), (CardDao)repositoryB.get(),
        (ChatDao)repositoryC.get(), (GroupRepository)repositoryD.get(), (OrganizationStore)
        repositoryE.get(), (rv.a_2)repositoryF.get(), (UserSettingsStore)
        repositoryG.get(), (TimestampStore)repositoryH.get());
  }

}
