package app.ui.dates;

import uv.b_2;

public final class FactoryProvider implements b_2<DateFilterViewModel> {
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
     * Holder class creates the shared factory only when getInstance is first called.
     */
    private static abstract class SingletonHolder {
        private static final FactoryProvider instance = new FactoryProvider();

        static FactoryProvider getInstance() {
            return instance;
        }
    }
}
