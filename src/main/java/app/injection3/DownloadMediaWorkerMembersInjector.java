/*
 * Puts the given RemoteDataSource into a DownloadMediaWorker's downloadRepository field,
 * overwriting any earlier value. No check is made, so null is stored as given.
 */
package app.injection3;

import app.download.RemoteDataSource;

import com.obvolia.android.data.jobs.DownloadMediaWorker;

import dagger.MembersInjector;

public abstract class DownloadMediaWorkerMembersInjector implements MembersInjector<DownloadMediaWorker> {
  public static void injectDownloadService(DownloadMediaWorker instance,
      RemoteDataSource downloadService) {
    instance.downloadRepository = downloadService;
  }
}
