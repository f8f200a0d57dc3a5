/*
 * Builds GroupCreateViewModel instances under Dagger's Factory contract. The constructor and the
 * static create only store seven providers. get later asks each provider for a value and hands the
 * results to the static newInstance, which calls the view model's constructor. All three entry
 * points share one argument order, so reordering a parameter in one means reordering it in all of
 * them.
 */
package app.group2;

import app.emoji.model.ErrorMessageHandler;
import app.messaging2.MessageSender;
import app.navigation2.AppRouter;
import app.organization3.ProfileRepository;
import app.invite.GroupInviteInteractor;
import app.bus.ScreenController;
import analytics.events.AnalyticsVisitor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<GroupCreateViewModel> {
  /**
   * The providers are stored unresolved. None is queried until get runs, so constructing this
   * factory cannot fail on a missing dependency.
   */
  private final Provider<ProfileRepository> firstProvider;

  private final Provider<GroupInviteInteractor> secondProvider;

  private final Provider<MessageSender> thirdProvider;

  private final Provider<ScreenController> fourthProvider;

  private final Provider<AnalyticsVisitor> fifthProvider;

  private final Provider<ErrorMessageHandler> sixthProvider;

  private final Provider<AppRouter> seventhProvider;

  public PresenterFactory(Provider<ProfileRepository> firstProvider,
      Provider<GroupInviteInteractor> secondProvider, Provider<MessageSender> thirdProvider,
      Provider<ScreenController> fourthProvider, Provider<AnalyticsVisitor> fifthProvider,
      Provider<ErrorMessageHandler> sixthProvider, Provider<AppRouter> seventhProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  @Override
  public GroupCreateViewModel get() {
    // Each call queries all seven providers in parameter order and returns a new view model.
    // Whether dependencies are shared between calls depends on the providers, not on this class.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(),
        fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }

  public static PresenterFactory create(
      Provider<ProfileRepository> firstProvider,
      Provider<GroupInviteInteractor> secondProvider,
      Provider<MessageSender> thirdProvider,
      Provider<ScreenController> fourthProvider, Provider<AnalyticsVisitor> fifthProvider,
      Provider<ErrorMessageHandler> sixthProvider, Provider<AppRouter> seventhProvider) {
    return new PresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the view model without any
   * providers.
   */
  public static GroupCreateViewModel newInstance(ProfileRepository profileRepository, GroupInviteInteractor interactor,
      MessageSender messageSender, ScreenController screenController,
      AnalyticsVisitor analyticsVisitor, ErrorMessageHandler errorMessageHandler,
      AppRouter appRouter) {
    return new GroupCreateViewModel(profileRepository, interactor, messageSender, screenController, analyticsVisitor, errorMessageHandler, appRouter);
  }
}
