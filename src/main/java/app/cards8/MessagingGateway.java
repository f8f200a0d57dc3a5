/*
 * Contract for loading messages by id with an optional forced reload, loading details of an
 * identifiable item, showing an error text and exposing a router stream.
 */
package app.cards8;

import org.jetbrains.annotations.NotNull;

import app.adapter.model.Identifiable;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface MessagingGateway {
    @NotNull
    Completable loadMessages(long id, boolean force);

    @NotNull
    Completable loadDetails(Identifiable identifiable);

    void showError(@NotNull String str);

    @NotNull
    Observable getRouter();
}
