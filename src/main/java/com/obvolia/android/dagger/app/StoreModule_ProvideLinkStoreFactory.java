/*
 * Produces a Grouper from a LinkDao and a CardActions by way of StoreModule.provideLinkStore, with
 * both dependencies taken from providers.
 */
package com.obvolia.android.dagger.app;

import app.card.CardActions;
import app.links.Grouper;
import com.obvolia.android.data.db.LinkDao;

public final class StoreModule_ProvideLinkStoreFactory implements dagger.internal.Factory {
  private final StoreModule module;

  private final javax.inject.Provider linkDaoProvider;

  /**
   * Its value is cast to CardActions in get(); the module receives it as the backgroundJob
   * parameter.
   */
  private final javax.inject.Provider backgroundJobProvider;

  public StoreModule_ProvideLinkStoreFactory(
      StoreModule module,
      javax.inject.Provider linkDaoProvider,
      javax.inject.Provider backgroundJobProvider) {
    this.module = module;
    this.linkDaoProvider = linkDaoProvider;
    this.backgroundJobProvider = backgroundJobProvider;
  }

  @Override
  public Grouper get() {
    // The dao is fetched before the CardActions on each call; both are requested again every time
    // this factory is asked.
    return provideLinkStore(
        module, (LinkDao) linkDaoProvider.get(), (CardActions) backgroundJobProvider.get());
  }

  public static StoreModule_ProvideLinkStoreFactory create(
      StoreModule module,
      javax.inject.Provider linkDaoProvider,
      javax.inject.Provider backgroundJobProvider) {
    return new StoreModule_ProvideLinkStoreFactory(module, linkDaoProvider, backgroundJobProvider);
  }

  /**
   * Proxies {@link StoreModule#provideLinkStore(LinkDao, CardActions)}.
   */
  public static Grouper provideLinkStore(
      StoreModule instance, LinkDao linkDao, CardActions backgroundJob) {
    // A null Grouper from the module triggers a NullPointerException here.
    return (Grouper) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLinkStore(linkDao, backgroundJob));
  }
}
