package com.google.firebase.sessions

import com.google.firebase.l_2
import session2.y_2

/**
 * Firelog publisher class. Publishes the session message.
 *
 * @hide
 */
interface SessionFirelogPublisher {
  /**
   * Publishes the sessions event onto Firelog.
   *
   * @param sessionDetails session data for logging via Firelog.
   */
  fun a(sessionDetails: y_2)

  /**
   * Lookup is keyed by the interface class, so callers never construct or reference a concrete
   * publisher.
   */
  companion object {
    /**
     * Retrieves the SessionFirelogPublisher instance of the default Firebase app.
     *
     * @return [SessionFirelogPublisher].
     */
    fun a(): SessionFirelogPublisher = l_2.a(com.google.firebase.c_2.a).j(SessionFirelogPublisher::class.java)
  }
}
