/*
 * Writes dependencies straight into ChatActivityPresenter's fields, one field per setter. Since
 * the presenter is in another package, Java requires those fields to be public. Each setter
 * overwrites whatever the field held, and nothing here checks for null.
 */
package app.chat.viewstate;

import app.chat6.EntityDao;
import app.chat6.MessageService;
import app.navigation2.AppRouter;
import app.organization3.ProfileRepository;
import app.resources.ResourceManager;

import chat.ProfileInteractor;

import com.obvolia.android.ui.chat.presenter.ChatActivityPresenter;

/**
 * The members injector DaggerAppComponent calls for ChatActivityPresenter's @Inject fields: each
 * setter assigns the given object to its field.
 */
public final class ChatActivityPresenterInjector {
  /**
   * The class has only static setters, so nothing creates an instance.
   */
  private ChatActivityPresenterInjector() {
  }

  public static void setChatDao(ChatActivityPresenter instance, EntityDao interactor) {
    instance.interactor = interactor;
  }

  public static void setRouter(ChatActivityPresenter instance, AppRouter router) {
    instance.router = router;
  }

  /**
   * The ResourceManager is stored in the field named chatRepository.
   */
  public static void setResourceManager(ChatActivityPresenter instance, ResourceManager resourceManager) {
    instance.chatRepository = resourceManager;
  }

  public static void setProfileInteractor(ChatActivityPresenter instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  /**
   * The MessageService is stored in the field named messageSendInteractor, which is not the name
   * of the setter's parameter type.
   */
  public static void setSendInteractor(ChatActivityPresenter instance, MessageService messageSendInteractor) {
    instance.messageSendInteractor = messageSendInteractor;
  }

  public static void setOrgInteractor(ChatActivityPresenter instance, ProfileRepository orgInteractor) {
    instance.orgInteractor = orgInteractor;
  }
}
