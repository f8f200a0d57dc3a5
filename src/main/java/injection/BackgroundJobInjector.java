/*
 * Provides static setters that fill the dependency fields of a background job service from outside
 * it. Each method writes one field, and the method names do not match the fields they set.
 */
package injection;

import app.bus.ScreenController;
import app.di.providers.MetaInfoRepository;
import app.outbox.MessageInteractor;

import com.obvolia.android.data.background.service.BackgroundJobService;

import dagger.MembersInjector;

public abstract class BackgroundJobInjector implements MembersInjector<BackgroundJobService> {
  public static void injectWorker(BackgroundJobService instance, ScreenController syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectVideoSource(BackgroundJobService instance,
      MetaInfoRepository attachmentStore) {
    instance.attachmentStore = attachmentStore;
  }

  public static void injectClient(BackgroundJobService instance, MessageInteractor interactor) {
    instance.interactor = interactor;
  }
}
