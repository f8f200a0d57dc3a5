/*
 * Assigns the given ConfigInteractor to a RemoteConfigUpdateWorker's configInteractor field,
 * storing it as passed, null included, and replacing any earlier value.
 */
package app.injection3;

import app.remoteconfig.ConfigInteractor;

import com.obvolia.android.data.jobs.RemoteConfigUpdateWorker;

import dagger.MembersInjector;

public abstract class RemoteConfigUpdateWorkerMembersInjector implements MembersInjector<RemoteConfigUpdateWorker> {
  public static void injectRemoteConfig(RemoteConfigUpdateWorker instance,
      ConfigInteractor remoteConfig) {
    instance.configInteractor = remoteConfig;
  }
}
