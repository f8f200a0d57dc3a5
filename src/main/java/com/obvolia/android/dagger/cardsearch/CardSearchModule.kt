package com.obvolia.android.dagger.cardsearch

import cardlist.CardListInteractor
import cardlist.CardListRepositoryImpl
import cardmapper.CardModelDomainToDataMapper
import app.injection4.ModelMapper

/**
 * Abstract because each method only maps an implementation type onto its interface.
 */
abstract class CardSearchModule {

    abstract fun bindCardModelMapper(mapper: CardModelDomainToDataMapper): ModelMapper

    abstract fun bindInteractor(interactor: CardListRepositoryImpl): CardListInteractor
}
