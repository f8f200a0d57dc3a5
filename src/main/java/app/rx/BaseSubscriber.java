/*
 * Abstract base that adds nothing to SubscriberContract; subclasses implement every member.
 */
package app.rx;

import app.contract.SubscriberContract;

public abstract class BaseSubscriber implements SubscriberContract {
}
