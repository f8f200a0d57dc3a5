/*
 * Converts Draft to and from JSON with Gson, returning null for null input in either direction.
 */
package com.obvolia.android.data.db;

import com.google.gson.Gson;
import com.obvolia.android.models.db.Draft;

@SuppressWarnings("all")
public final class DraftConverter {
  private final Gson gson = new Gson();

  public final Draft fromJson(final String json) {
    if (json == null) {
      return null;
    }
    try {
      // Any exception during parsing is caught and turned into null.
      final Object result = gson.fromJson(json, Draft.class);
      return (Draft) result;
    } catch (final Exception e) {
      return null;
    }
  }

  public final String toJson(final Draft draft) {
    if (draft == null) {
      return null;
    }
    return gson.toJson(draft);
  }
}
