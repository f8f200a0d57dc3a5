/*
 * Supplies the Player that PlayerModule.providePlayer makes from an Android Context. get()
 * resolves the Context and passes it to the static providePlayer, which checks the result for
 * null.
 */
package com.obvolia.android.dagger.player;

import android.content.Context;

import player.Player;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidePlayerFactory implements Factory<Player> {
    private final PlayerModule module;
    private final Provider<Context> contextProvider;

    public PlayerModule_ProvidePlayerFactory(PlayerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Player get() {
        // The Context is fetched and the module is called on every get(), because this class keeps
        // no Player.
        return providePlayer(this.module, (Context) this.contextProvider.get());
    }

    public static PlayerModule_ProvidePlayerFactory create(PlayerModule module, Provider<Context> contextProvider) {
        return new PlayerModule_ProvidePlayerFactory(module, contextProvider);
    }

    public static Player providePlayer(PlayerModule instance, Context context) {
        // A null Player from the module becomes a NullPointerException.
        return (Player) Preconditions.checkNotNullFromProvides(instance.providePlayer(context));
    }
}
