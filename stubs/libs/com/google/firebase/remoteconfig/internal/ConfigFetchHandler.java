// Stand-in for Firebase Remote Config's internal ConfigFetchHandler (firebase-config is not served
// here): only the default minimum fetch interval, which app.config.ConfigSettings starts from.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** Twelve hours, Remote Config's default minimum interval between fetches. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60 * 60;
}
