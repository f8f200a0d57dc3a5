/*
 * Converts ComponentDraft to and from JSON with Gson; null input gives null in both directions.
 */
package com.obvolia.android.data.db;

import com.google.gson.Gson;
import com.obvolia.android.models.db.ComponentDraft;

@SuppressWarnings("all")
public final class ComponentDraftConverter {
  private final Gson gson = new Gson();

  public final ComponentDraft fromJson(final String json) {
    if (json == null) {
      return null;
    }
    try {
      // Malformed JSON or any other parse error gives null, never an exception.
      final Object result = gson.fromJson(json, ComponentDraft.class);
      return (ComponentDraft) result;
    } catch (final Exception e) {
      return null;
    }
  }

  public final String toJson(final ComponentDraft draft) {
    if (draft == null) {
      return null;
    }
    return gson.toJson(draft);
  }
}
