/*
 * Declares a navigator with start, stop and finish calls, an RxJava Observable of state, and an
 * id-taking navigateTo that returns a Completable.
 */
package app.navigation;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface Navigator {
    void start();

    void stop();

    Observable getState();

    Completable navigateTo(Long id);

    void finish();

    abstract class NavigatorDefaults {
        // Вызов navigateTo с аргументом по умолчанию: бит 1 в defaults заменяет id на null.
        public static Completable reload(Navigator this_, Long id, int defaults, Object __) {
            // Example: defaults 3 has the low bit set, so navigateTo(null) runs; defaults 2 passes
            // id through.
            if (__ == null) {
                return this_.navigateTo((defaults & 1) != 0 ? null : id);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reload");
            }
        }
    }
}
