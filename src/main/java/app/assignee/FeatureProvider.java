/*
 * Supplies SubtaskDetailViewModel instances through the Factory interface. The constructor, or the
 * equivalent static create, stores six raw Providers. Each get() asks every Provider for one
 * value, casts it to the matching parameter type and passes the six, in fixed order, to
 * newInstance, which builds a new view model. newInstance can also be called directly with
 * dependencies that are already resolved.
 */
package app.assignee;

import app.card.members.BoardDao;

import app.emoji.model.ErrorMessageHandler;

import app.navigation2.ModalSheetController;

import app.organization3.ProfileRepository;

import app.subtask.ChannelRepository;

import javax.inject.Provider;

import subtask.SubtaskInteractor;

import dagger.internal.Factory;

public final class FeatureProvider implements Factory {

    /**
     * Field names do not match the types they yield: serviceProvider gives the BoardDao,
     * clientProvider the SubtaskInteractor, storeProvider the ChannelRepository, configProvider
     * the ProfileRepository, sessionProvider the ErrorMessageHandler and cacheProvider the
     * ModalSheetController.
     */
    private final Provider serviceProvider;
    private final Provider clientProvider;
    private final Provider storeProvider;
    private final Provider configProvider;
    private final Provider sessionProvider;
    private final Provider cacheProvider;

    public FeatureProvider(Provider serviceProvider, Provider clientProvider, Provider storeProvider, Provider configProvider, Provider sessionProvider, Provider cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;

    }

    public static FeatureProvider create(Provider serviceProvider, Provider clientProvider, Provider storeProvider, Provider configProvider, Provider sessionProvider, Provider cacheProvider) {

        return new FeatureProvider(serviceProvider, clientProvider, storeProvider, configProvider, sessionProvider, cacheProvider);
    }

    public static SubtaskDetailViewModel newInstance(BoardDao boardDao, SubtaskInteractor subtaskInteractor, ChannelRepository channelRepository, ProfileRepository profileRepository, ErrorMessageHandler errorMessageHandler, ModalSheetController modalSheetController) {
        return new SubtaskDetailViewModel(boardDao, subtaskInteractor, channelRepository, profileRepository, errorMessageHandler, modalSheetController);
    }

    @Override
    public SubtaskDetailViewModel get() {
        // The Providers are raw, so a wrong type surfaces here as a ClassCastException rather than
        // at compile time. No instance is kept, so each call returns a distinct view model.
        return newInstance((BoardDao) serviceProvider.get(), (SubtaskInteractor) clientProvider.get(), (ChannelRepository) storeProvider.get(), (ProfileRepository) configProvider.get(), (ErrorMessageHandler) this.sessionProvider.get(), (ModalSheetController) this.cacheProvider.get());
    }
}
