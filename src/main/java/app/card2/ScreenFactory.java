/*
 * Dagger factory for BoardPresenter: the constructor only stores four providers, and each get()
 * resolves them in order and passes the results to newInstance, which constructs a fresh
 * presenter.
 */
package app.card2;

import app.kanban.DataSource;

import app.emoji.model.ErrorMessageHandler;

import app.resources.ResourceManager;

import app.card.members.BoardDao;

public final class ScreenFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dao;

  private final javax.inject.Provider state;

  private final javax.inject.Provider nav;

  private final javax.inject.Provider logProvider;

  public ScreenFactory(final javax.inject.Provider daoProvider, final javax.inject.Provider stateProvider,
      final javax.inject.Provider navProvider, final javax.inject.Provider logProvider) {
    this.dao = daoProvider;
    this.state = stateProvider;
    this.nav = navProvider;
    this.logProvider = logProvider;
  }

  public static ScreenFactory create(final javax.inject.Provider daoProvider, final javax.inject.Provider stateProvider,
      final javax.inject.Provider navProvider, final javax.inject.Provider logProvider) {
    return new ScreenFactory(daoProvider, stateProvider, navProvider, logProvider);
  }

  /**
   * Static, so a caller already holding the four objects can build a presenter without providers;
   * arguments reach the constructor in the same order.
   */
  public static BoardPresenter newInstance(final BoardDao dao, final DataSource state,
      final ResourceManager nav, final ErrorMessageHandler log) {
    return new BoardPresenter(dao, state, nav, log);
  }

  @Override
  public BoardPresenter get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are never
    // asked.
    return newInstance((BoardDao)dao.get(), (DataSource)state.get(), (ResourceManager)nav.get(), (ErrorMessageHandler)logProvider.get());
  }
}
