package app.attachment5;

import cw.b_2;
import cw.w_2;

import java.io.File;

public interface LocalStore {
  b_2 open(String key, String value);

  w_2 close(File file);

  /**
   * isOpen takes the same key and value pair that open receives.
   */
  boolean isOpen(String key, String value);

  void clear();

  boolean isReady();
}
