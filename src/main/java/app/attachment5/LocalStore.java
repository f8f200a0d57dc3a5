package app.attachment5;

import com.obvolia.android.models.server.FileModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

public interface LocalStore {
  Completable open(String key, String value);

  Single<FileModel> observeFile(File file);

  /**
   * exists takes the same key and value pair that open receives.
   */
  boolean exists(String key, String value);

  void clear();

  boolean isReady();
}
