package app.card2;

import app.kanban.DataSource;

import app.emoji.model.ErrorMessageHandler;

import app.resources.ResourceManager;

import app.card.members.BoardDao;

public final class ScreenFactory implements uv.b_2 {
  private final rx.a_2 dao;

  private final rx.a_2 state;

  private final rx.a_2 nav;

  private final rx.a_2 logProvider;

  public ScreenFactory(final rx.a_2 daoProvider, final rx.a_2 stateProvider,
      final rx.a_2 navProvider, final rx.a_2 logProvider) {
    this.dao = daoProvider;
    this.state = stateProvider;
    this.nav = navProvider;
    this.logProvider = logProvider;
  }

  public static ScreenFactory create(final rx.a_2 daoProvider, final rx.a_2 stateProvider,
      final rx.a_2 navProvider, final rx.a_2 logProvider) {
    return new ScreenFactory(daoProvider, stateProvider, navProvider, logProvider);
  }

  /**
   * Names follow the fields, not the types: nav is a ResourceManager and log is an
   * ErrorMessageHandler. The order must match BoardPresenter's constructor.
   */
  public static BoardPresenter newInstance(final BoardDao dao, final DataSource state,
      final ResourceManager nav, final ErrorMessageHandler log) {
    return new BoardPresenter(dao, state, nav, log);
  }

  /**
   * Each call returns a new presenter.
   */
  @Override
  public BoardPresenter get() {
    return newInstance((BoardDao)dao.get(), (DataSource)state.get(), (ResourceManager)nav.get(), (ErrorMessageHandler)logProvider.get());
  }
}
