/*
 * Interface that adds nothing to Gson's JsonDeserializer contract.
 */
package app.serialization;

import com.google.gson.JsonDeserializer;

public interface AttachmentJsonAdapter extends JsonDeserializer {
}
