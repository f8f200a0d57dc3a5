/*
 * Reduces a list of server messages to a map from long keys to long values.
 */
package app.links;

import com.obvolia.android.models.server.MessageServerModel;
import java.util.List;
import java.util.Map;

public interface Grouper {
  public abstract Map<Long, Long> groupByKey(final List<MessageServerModel> list);
}
