/*
 * Writes the given AuthStore into a FetchLinkWorker's linkRepository field; nothing else is read
 * or changed.
 */
package app.injection3;

import app.auth3.AuthStore;

import com.obvolia.android.data.jobs.FetchLinkWorker;

import dagger.MembersInjector;

public abstract class FetchLinkWorkerMembersInjector implements MembersInjector<FetchLinkWorker> {
  public static void injectLinkService(FetchLinkWorker instance,
      AuthStore linkService) {
    instance.linkRepository = linkService;
  }
}
