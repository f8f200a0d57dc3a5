package app.links;

import java.util.List;
import java.util.Map;

public interface Grouper {
  /**
   * Uses raw List and Map, so key and value types go unchecked.
   */
  public abstract Map groupByKey(final List list);
}
