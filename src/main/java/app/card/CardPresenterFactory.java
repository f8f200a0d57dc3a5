package app.card;

import android.content.Context;

public final class CardPresenterFactory implements uv.b_2 {
   private final rx.a_2 provider;

   @Override
   public card.CardPresenter get() {
      // The provider's result is cast to Context, so any other type throws ClassCastException.
      return createPresenter((Context)provider.get());
   }

   public static CardPresenterFactory of(rx.a_2 provider) {
      return new CardPresenterFactory(provider);
   }

   public static card.CardPresenter createPresenter(Context context) {
      // Every call builds a new presenter, so nothing is cached between calls.
      return new card.CardPresenter(context);
   }

   public CardPresenterFactory(rx.a_2 provider) {
      this.provider = provider;
   }
}
