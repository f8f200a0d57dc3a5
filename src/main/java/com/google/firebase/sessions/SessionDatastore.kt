package com.google.firebase.sessions

import com.google.firebase.l_2

/**
 * An interface for preserving data related to the session. It keeps the session ID of the last logged session.
 *
 * @hide
 */
internal interface SessionDatastore {
  /**
   * Sets the current session ID.
   *
   * @param sessionId the current session ID to set.
   */
  fun b(sessionId: String)

  /**
   * Gets the last logged session ID.
   *
   * @return the session ID of the currently logged session.
   */
  fun a(): String

  /**
   * Lookup is keyed by the interface class, so callers depend only on SessionDatastore and never
   * on a concrete implementation.
   */
  companion object {
    /** Retrieves the `SessionDatastore` instance of the default Firebase app. */
    fun a(): SessionDatastore = l_2.a(com.google.firebase.c_2.a).j(SessionDatastore::class.java)
  }
}
