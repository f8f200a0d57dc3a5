/*
 * Dagger factory for MySpacePresenter. It holds seven raw providers: a context, a router, a modal
 * sheet controller, a profile interactor, a profile repository, the organization2 ChatRepository
 * and a resource manager. get() takes one value from each, casts it, and hands them to create,
 * which passes them straight to the presenter constructor. The raw providers mean a wrong binding
 * shows up only as a ClassCastException in get().
 */
package app.injection;

import android.content.Context;

import app.navigation2.AppRouter;
import app.navigation2.ModalSheetController;
import app.organization2.ChatRepository;
import app.organization3.ProfileRepository;

import chat.ProfileInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.resources.ResourceManager;

public final class ContextDependencyFactory implements Factory<MySpacePresenter> {
    private final Provider sheetControllerProvider;
    private final Provider contextProvider;
    private final Provider routerProvider;
    private final Provider chatRepositoryProvider;
    private final Provider profileRepositoryProvider;
    private final Provider resourceManagerProvider;
    private final Provider interactorProvider;

    /**
     * The parameter order (context, router, sheet controller, interactor, profile repository, chat
     * repository, resource manager) differs from the order the fields are declared in. Callers
     * must follow this parameter order, because both providers for the repositories are untyped
     * and a swap would not be caught at compile time.
     */
    public ContextDependencyFactory(final Provider contextProvider, final Provider routerProvider, final Provider sheetControllerProvider,
                                    final Provider interactorProvider, final Provider profileRepositoryProvider, final Provider chatRepositoryProvider, final Provider resourceManagerProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
        this.sheetControllerProvider = sheetControllerProvider;
        this.interactorProvider = interactorProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Only wraps the constructor, taking the same argument order.
     */
    public static ContextDependencyFactory newInstance(final Provider contextProvider, final Provider routerProvider, final Provider sheetControllerProvider,
                                                       final Provider interactorProvider, final Provider profileRepositoryProvider, final Provider chatRepositoryProvider, final Provider resourceManagerProvider) {
        return new ContextDependencyFactory(contextProvider, routerProvider, sheetControllerProvider, interactorProvider, profileRepositoryProvider, chatRepositoryProvider, resourceManagerProvider);
    }

    /**
     * Static path for callers that already hold the dependencies. The argument order must match
     * the MySpacePresenter constructor exactly.
     */
    public static MySpacePresenter create(final Context context, final AppRouter router, final ModalSheetController sheetController, final ProfileInteractor interactor, final ProfileRepository profileRepository, final ChatRepository chatRepository, final ResourceManager resourceManager) {
        return new MySpacePresenter(context, router, sheetController, interactor, profileRepository, chatRepository, resourceManager);
    }

    @Override
    public MySpacePresenter get() {
        // Each call reads every provider once and builds a fresh presenter, so two calls give two
        // separate instances. The casts follow create's parameter order; for example, the fifth
        // provider must yield a ProfileRepository.
        return create((Context) this.contextProvider.get(), (AppRouter) this.routerProvider.get(), (ModalSheetController) this.sheetControllerProvider.get(), (ProfileInteractor) this.interactorProvider.get(), (ProfileRepository) this.profileRepositoryProvider.get(), (ChatRepository) this.chatRepositoryProvider.get(), (ResourceManager) this.resourceManagerProvider.get());
    }
}
