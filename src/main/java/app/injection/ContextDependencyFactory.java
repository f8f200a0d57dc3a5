package app.injection;

import android.content.Context;

import app.navigation2.AppRouter;
import app.navigation2.ModalSheetController;
import app.organization2.ChatRepository;
import app.organization3.ProfileRepository;

import chat.ProfileInteractor;

import factories.InstanceFactory;

import provision.InstanceProvider;

import resources.ResourceManager;

/**
 * Builds a MySpacePresenter from seven raw providers and fetches each one on every get() call.
 */
public final class ContextDependencyFactory implements InstanceFactory<MySpacePresenter> {
    private final InstanceProvider sheetControllerProvider;
    private final InstanceProvider contextProvider;
    private final InstanceProvider routerProvider;
    private final InstanceProvider chatRepositoryProvider;
    private final InstanceProvider profileRepositoryProvider;
    private final InstanceProvider resourceManagerProvider;
    private final InstanceProvider interactorProvider;

    /**
     * Providers arrive in a different order than the fields are declared. newInstance and get()
     * rely on this constructor order, not on the field order.
     */
    public ContextDependencyFactory(final InstanceProvider contextProvider, final InstanceProvider routerProvider, final InstanceProvider sheetControllerProvider,
                                    final InstanceProvider interactorProvider, final InstanceProvider profileRepositoryProvider, final InstanceProvider chatRepositoryProvider, final InstanceProvider resourceManagerProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
        this.sheetControllerProvider = sheetControllerProvider;
        this.interactorProvider = interactorProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Forwards its arguments unchanged, in the same order as the constructor.
     */
    public static ContextDependencyFactory newInstance(final InstanceProvider contextProvider, final InstanceProvider routerProvider, final InstanceProvider sheetControllerProvider,
                                                       final InstanceProvider interactorProvider, final InstanceProvider profileRepositoryProvider, final InstanceProvider chatRepositoryProvider, final InstanceProvider resourceManagerProvider) {
        return new ContextDependencyFactory(contextProvider, routerProvider, sheetControllerProvider, interactorProvider, profileRepositoryProvider, chatRepositoryProvider, resourceManagerProvider);
    }

    /**
     * Arguments are passed in the presenter constructor's order, with the interactor before the
     * profile and chat repositories. Swapping two same-typed slots would still compile.
     */
    public static MySpacePresenter create(final Context context, final AppRouter router, final ModalSheetController sheetController, final ProfileInteractor interactor, final ProfileRepository profileRepository, final ChatRepository chatRepository, final ResourceManager resourceManager) {
        return new MySpacePresenter(context, router, sheetController, interactor, profileRepository, chatRepository, resourceManager);
    }

    @Override
    public MySpacePresenter get() {
        // These casts are unchecked. A provider bound to the wrong type throws ClassCastException
        // here, not when the factory is built. Each call creates a new presenter.
        return create((Context) this.contextProvider.get(), (AppRouter) this.routerProvider.get(), (ModalSheetController) this.sheetControllerProvider.get(), (ProfileInteractor) this.interactorProvider.get(), (ProfileRepository) this.profileRepositoryProvider.get(), (ChatRepository) this.chatRepositoryProvider.get(), (ResourceManager) this.resourceManagerProvider.get());
    }
}
