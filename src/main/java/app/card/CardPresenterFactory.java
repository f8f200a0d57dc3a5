/*
 * Dagger factory that builds a new WorkJobScheduler from a Context fetched through an injected
 * provider, with nothing cached between calls.
 */
package app.card;

import android.content.Context;

public final class CardPresenterFactory implements dagger.internal.Factory {
   private final javax.inject.Provider provider;

   @Override
   public WorkJobScheduler get() {
      // The raw provider's value is cast to Context, so a provider yielding any other type throws
      // ClassCastException here.
      return createPresenter((Context)provider.get());
   }

   public static CardPresenterFactory of(javax.inject.Provider provider) {
      return new CardPresenterFactory(provider);
   }

   public static WorkJobScheduler createPresenter(Context context) {
      return new WorkJobScheduler(context);
   }

   public CardPresenterFactory(javax.inject.Provider provider) {
      this.provider = provider;
   }
}
