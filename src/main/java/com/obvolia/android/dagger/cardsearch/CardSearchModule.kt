/*
 * Declares abstract bindings for card search. CardWithRelationsMapper is returned as ModelMapper,
 * and CardListStore is returned as MessagingGateway, both imported under aliases.
 */
package com.obvolia.android.dagger.cardsearch

import app.cards8.MessagingGateway as CardListInteractor
import app.cards8.CardListStore as CardListRepositoryImpl
import app.injection4.CardWithRelationsMapper as CardModelDomainToDataMapper
import app.injection4.ModelMapper

abstract class CardSearchModule {

    abstract fun bindCardModelMapper(mapper: CardModelDomainToDataMapper): ModelMapper

    abstract fun bindInteractor(interactor: CardListRepositoryImpl): CardListInteractor
}
