package app.settings;

/**
 * Read-only access to an unread count and a badge count for push.
 */
public interface CounterStore {
    int getUnreadCount();
    int getBadgeCountForPush();
}
