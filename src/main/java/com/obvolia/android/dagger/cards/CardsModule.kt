/*
 * Pairs implementation types with the interface types they are offered as. Each method takes the
 * implementation as its only parameter and returns the interface, with no body and no scope
 * annotation.
 */
package com.obvolia.android.dagger.cards

import app.cards5.CardDataSource
import app.cards5.CardRepositoryImpl
import app.injection4.CardWithRelationsMapper as CardModelDomainToDataMapper
import app.injection4.CardWithRelationsMapper as CardModelLiteDomainToDataMapper
import app.injection4.ModelMapper
import chat.ChatRepository
import chat.ProfileInteractor

interface CardsModule {

    fun bindCardsInteractor(interactor: CardRepositoryImpl): CardDataSource

    fun bindProfileInteractor(profileInteractor: ChatRepository): ProfileInteractor

    /**
     * Both alias imports name CardWithRelationsMapper, so this method and bindCardModelLiteMapper
     * have the same parameter and return types.
     */
    fun bindCardModelMapper(mapper: CardModelDomainToDataMapper): ModelMapper

    fun bindCardModelLiteMapper(mapper: CardModelLiteDomainToDataMapper): ModelMapper
}
