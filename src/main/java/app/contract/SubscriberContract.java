package app.contract;

/**
 * Type of the messages a screen subscribes to (see app.rx.BaseSubscriber). It declares no members.
 */
public interface SubscriberContract {
}
