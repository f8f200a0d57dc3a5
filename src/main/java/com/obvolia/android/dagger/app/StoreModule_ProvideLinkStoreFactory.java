package com.obvolia.android.dagger.app;

import app.card.CardActions;
import app.links.Grouper;
import com.obvolia.android.data.db.LinkDao;

/**
 * Note that backgroundJobProvider must yield a CardActions. Each get() resolves both providers
 * again.
 */
public final class StoreModule_ProvideLinkStoreFactory implements uv.b_2 {
  private final StoreModule module;

  private final rx.a_2 linkDaoProvider;

  private final rx.a_2 backgroundJobProvider;

  public StoreModule_ProvideLinkStoreFactory(
      StoreModule module,
      rx.a_2 linkDaoProvider,
      rx.a_2 backgroundJobProvider) {
    this.module = module;
    this.linkDaoProvider = linkDaoProvider;
    this.backgroundJobProvider = backgroundJobProvider;
  }

  @Override
  public Grouper get() {
    // LinkDao is resolved before CardActions. Either cast throws ClassCastException when its
    // provider yields a mismatched type.
    return provideLinkStore(
        module, (LinkDao) linkDaoProvider.get(), (CardActions) backgroundJobProvider.get());
  }

  /**
   * Both providers share one type, so swapping linkDaoProvider and backgroundJobProvider still
   * compiles.
   */
  public static StoreModule_ProvideLinkStoreFactory create(
      StoreModule module,
      rx.a_2 linkDaoProvider,
      rx.a_2 backgroundJobProvider) {
    return new StoreModule_ProvideLinkStoreFactory(module, linkDaoProvider, backgroundJobProvider);
  }

  /**
   * Proxies {@link StoreModule#provideLinkStore(LinkDao, CardActions)}.
   */
  public static Grouper provideLinkStore(
      StoreModule instance, LinkDao linkDao, CardActions backgroundJob) {
    return (Grouper) uv.d_2.d(instance.provideLinkStore(linkDao, backgroundJob));
  }
}
