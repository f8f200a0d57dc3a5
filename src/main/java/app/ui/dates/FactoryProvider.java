/*
 * A Dagger factory for DateFilterViewModel with no dependencies. get and newFactory each create a
 * new view model, and getInstance returns one shared factory.
 */
package app.ui.dates;

import dagger.internal.Factory;

public final class FactoryProvider implements Factory<DateFilterViewModel> {
    @Override
    public DateFilterViewModel get() {
        return newFactory();
    }

    public static FactoryProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static DateFilterViewModel newFactory() {
        return new DateFilterViewModel();
    }

    /**
     * The JVM creates instance lazily and safely across threads on the first access to this holder
     * class.
     */
    private static abstract class SingletonHolder {
        private static final FactoryProvider instance = new FactoryProvider();

        static FactoryProvider getInstance() {
            return instance;
        }
    }
}
