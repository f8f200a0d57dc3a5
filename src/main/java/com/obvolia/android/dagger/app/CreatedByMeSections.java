package com.obvolia.android.dagger.app;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Abstract, so it is usable only through a subclass.
 * The per-launch store as the main screen holds it (the graph hands app.chat2.ChatRepository in
 * under this type): what is reset on each launch, the deleted organisations and the errors that
 * the background work reports.
 */
public abstract class CreatedByMeSections {

    /** Switches to another active organisation once the selected one is deleted. */
    public abstract Completable getOrgs(long deletedOrgId);

    public abstract void clearCache();

    public abstract void reset();

    public abstract void setOnline(boolean isOnline);

    /** The ids of the organisations deleted while the app runs. */
    public abstract Observable<Long> getSelectedProfile();

    /** The errors of the background work, shown as a network error. */
    public abstract Observable<Throwable> getChatUpdates();
}
