package app.settings;

/**
 * Write-only setters for the last sync time and the last fetch time.
 */
public interface TimestampStore {
    void setLastSyncTime(long time);
    void setLastFetchTime(long time);
}
