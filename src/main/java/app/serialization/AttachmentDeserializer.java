/*
 * Gson deserializer that turns a JSON object into an AttachmentServer wrapping a
 * FileAttachmentServer. It returns null for null input and for objects without the "meta" key.
 */
package app.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.obvolia.android.models.server.AttachmentServer;
import com.obvolia.android.models.server.FileAttachmentServer;

import java.lang.reflect.Type;

public final class AttachmentDeserializer implements JsonDeserializer {
    
    @Override
    public AttachmentServer deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json == null) {
            return null;
        }
        // Only attachments carrying a "meta" object are file attachments
        if (json.getAsJsonObject().has("meta")) {
            // Without a context to delegate to, the attachment wraps null instead of a parsed
            // file.
            return new AttachmentServer(context != null ? (FileAttachmentServer) context.deserialize(json, FileAttachmentServer.class): null);
        }
        return null;
    }
}
