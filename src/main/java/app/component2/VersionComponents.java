/*
 * Builds c_2 values that hold a Dependency. forLibrary wraps a fixed id and version, while the
 * lambda in forContext takes the Context from its container argument and uses the ValueFormatter's
 * output as the version.
 */
package app.component2;

import android.content.Context;

import di.providers.c_2;
import di.providers.q_2;

public abstract class VersionComponents {
    public static c_2 forLibrary(String groupId, String version) {
        return c_2.l(Dependency.create(groupId, version), Dependency.class);
    }

    public static c_2 forContext(final String groupId, final ValueFormatter formatter) {
        return c_2.m(Dependency.class).b(q_2.l(Context.class)).f(componentContainer -> {
            Context context = (Context) componentContainer.a(Context.class);
            Dependency dependency = Dependency.create(groupId, formatter.format(context));
            return dependency;
        }).d();
    }

    public interface ValueFormatter {
        String format(Object obj);
    }
}
