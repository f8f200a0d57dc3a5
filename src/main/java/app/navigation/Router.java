/*
 * Router contract mirroring Navigator, with getCurrent() as its observable and a
 * Completable-returning navigateTo taking a nullable Long id.
 */
package app.navigation;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface Router {
    void start();

    void stop();

    Observable getCurrent();

    Completable navigateTo(Long id);

    void finish();

    abstract class RouterDefaults {
        // Вызов navigateTo с аргументом по умолчанию: бит 1 в defaults заменяет id на null.
        public static Completable reload(Router this_, Long id, int defaults, Object __) {
            if (__ == null) {
                return this_.navigateTo((defaults & 1) != 0 ? null : id);
            } else {
                // Only a null fourth argument is accepted; any other object reaches this throw
                // instead of navigateTo.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reload");
            }
        }
    }
}
