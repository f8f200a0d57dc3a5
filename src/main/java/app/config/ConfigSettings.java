package app.config;

import com.google.firebase.remoteconfig.internal.m_2;

/**
 * Represents the set of Firebase Remote Config configurations that can change the
 * way the client behaves.
 */
public class ConfigSettings {
    /**
     * Both values are copied from the builder when build() runs, so changing the builder
     * afterwards leaves built settings unchanged.
     */
    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    private ConfigSettings(ConfigSettingsBuilder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() {
        return this.fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return this.minimumFetchIntervalInSeconds;
    }

    /**
     * Provides a fluent pattern allowing for optional parameters
     */
    public static class ConfigSettingsBuilder {
        // Optional parameters - initialized to default values
        // Default timeout is 1 minute
        private long fetchTimeoutInSeconds = 60L;
        /**
         * The default minimum interval comes from m_2.j.
         */
        private long minimumFetchIntervalInSeconds = m_2.j;

        /**
         * Each call returns a new instance. No builder method changes the fetch timeout, so it
         * stays 60.
         */
        public ConfigSettings build() {
            return new ConfigSettings(this);
        }

        /**
         * Sets the minimum interval between Remote Config fetches.
         *
         * @param minimumFetchIntervalInSeconds Minimum interval between fetches in seconds.
         */
        public ConfigSettingsBuilder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalInSeconds) {
            // Zero is accepted. Only negative values are rejected.
            if (minimumFetchIntervalInSeconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + minimumFetchIntervalInSeconds + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
            return this;
        }
    }
}
