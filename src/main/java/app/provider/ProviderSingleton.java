/*
 * Dagger factory for UnreadCounter. The holder class creates one shared factory object on the
 * first getInstance call, through Java's lazy class initialisation, while every get or create call
 * returns a new UnreadCounter.
 */
package app.provider;

import dagger.internal.Factory;

public final class ProviderSingleton implements Factory {
    private static abstract class InstanceHolder {
        private static final ProviderSingleton instance = new ProviderSingleton();

        static ProviderSingleton getInstance() {
            return instance;
        }
    }

    public static ProviderSingleton getInstance() {
        return InstanceHolder.getInstance();
    }

    public static UnreadCounter create() {
        return new UnreadCounter();
    }

    @Override
    public UnreadCounter get() {
        return create();
    }
}
