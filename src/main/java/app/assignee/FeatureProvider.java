package app.assignee;

import app.card.members.BoardDao;

import app.emoji.model.ErrorMessageHandler;

import app.navigation2.ModalSheetController;

import app.organization3.ProfileRepository;

import app.subtask.ChannelRepository;

import rx.a_2;

import subtask.SubtaskInteractor;

import uv.b_2;

/**
 * The six providers map to SubtaskDetailViewModel constructor arguments by position, not by field
 * name.
 */
public final class FeatureProvider implements b_2 {

    private final a_2 serviceProvider;
    private final a_2 clientProvider;
    private final a_2 storeProvider;
    private final a_2 configProvider;
    private final a_2 sessionProvider;
    private final a_2 cacheProvider;

    public FeatureProvider(a_2 serviceProvider, a_2 clientProvider, a_2 storeProvider, a_2 configProvider, a_2 sessionProvider, a_2 cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;

    }

    /**
     * Arguments must come in the order BoardDao, SubtaskInteractor, ChannelRepository,
     * ProfileRepository, ErrorMessageHandler, ModalSheetController, because a swap goes unnoticed
     * until get().
     */
    public static FeatureProvider create(a_2 serviceProvider, a_2 clientProvider, a_2 storeProvider, a_2 configProvider, a_2 sessionProvider, a_2 cacheProvider) {

        return new FeatureProvider(serviceProvider, clientProvider, storeProvider, configProvider, sessionProvider, cacheProvider);
    }

    public static SubtaskDetailViewModel newInstance(BoardDao boardDao, SubtaskInteractor subtaskInteractor, ChannelRepository channelRepository, ProfileRepository profileRepository, ErrorMessageHandler errorMessageHandler, ModalSheetController modalSheetController) {
        return new SubtaskDetailViewModel(boardDao, subtaskInteractor, channelRepository, profileRepository, errorMessageHandler, modalSheetController);
    }

    @Override
    public SubtaskDetailViewModel get() {
        // A provider of the wrong type shows up here as a ClassCastException, not at create().
        return newInstance((BoardDao) serviceProvider.get(), (SubtaskInteractor) clientProvider.get(), (ChannelRepository) storeProvider.get(), (ProfileRepository) configProvider.get(), (ErrorMessageHandler) this.sessionProvider.get(), (ModalSheetController) this.cacheProvider.get());
    }
}
