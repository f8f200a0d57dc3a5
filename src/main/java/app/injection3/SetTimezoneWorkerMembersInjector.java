/*
 * Fills two fields of a SetTimezoneWorker: the AppSettings goes into settingsStore and the
 * AppRepository into userRepository. The parameter names do not match the field names, so follow
 * the assignments when tracing where each value lands.
 */
package app.injection3;

import app.data.AppRepository;
import app.settings.AppSettings;

import com.obvolia.android.data.jobs.SetTimezoneWorker;

import dagger.MembersInjector;

public abstract class SetTimezoneWorkerMembersInjector implements MembersInjector<SetTimezoneWorker> {
  public static void injectTimezoneRepository(SetTimezoneWorker instance,
      AppSettings timezoneRepository) {
    instance.settingsStore = timezoneRepository;
  }

  public static void injectTimezoneClock(SetTimezoneWorker instance,
      AppRepository timezoneClock) {
    instance.userRepository = timezoneClock;
  }
}
