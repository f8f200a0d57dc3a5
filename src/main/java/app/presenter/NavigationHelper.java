/*
 * Tooltip navigation contract: checks whether a type can be handled, resolves it as a Completable,
 * and exposes two Execution streams.
 */
package app.presenter;

import app.execution.Execution;
import io.reactivex.Observable;

import io.reactivex.Completable;

public interface NavigationHelper {

    Completable resolveTarget(TooltipType type);

    boolean canHandle(TooltipType type);

    Observable<Execution> getFirstSource();

    Observable<Execution> getSecondSource();
}
