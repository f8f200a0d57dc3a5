/*
 * A Dagger factory for PreviewViewModel, which needs no dependencies. get and newFactory each
 * build a new view model, while getInstance returns one shared factory.
 */
package app.imagepreview;

import dagger.internal.Factory;

public final class ImageViewerPresenterFactory implements Factory<PreviewViewModel> {
    @Override
    public PreviewViewModel get() {
        return newFactory();
    }

    public static ImageViewerPresenterFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static PreviewViewModel newFactory() {
        return new PreviewViewModel();
    }

    /**
     * Holder idiom: the JVM creates instance on the first access to this class, safely across
     * threads and without locking.
     */
    private static abstract class SingletonHolder {
        private static final ImageViewerPresenterFactory instance = new ImageViewerPresenterFactory();

        static ImageViewerPresenterFactory getInstance() {
            return instance;
        }
    }
}
