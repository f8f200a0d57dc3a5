/*
 * Produces a VersionSource string of space-separated "name/version" entries. The constructor
 * formats the injected Dependency set once and keeps the text. getVersion formats the BoardDao's
 * set again on each call and appends it, so only the board part can change between calls.
 * createInstance supplies the container's Dependency set and BoardDao.obtainBoard().
 */
package app.component2;

import di.providers.c_2;
import di.providers.d_2;
import di.providers.q_2;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersion implements VersionSource {
    private final BoardDao info;
    private final String dependencyList;

    public static c_2 component() {
        return c_2.e(VersionSource.class).b(q_2.o(Dependency.class)).f(LibraryVersion::createInstance).d();
    }

    private static VersionSource createInstance(d_2 componentContainer) {
        return new LibraryVersion(componentContainer.c(Dependency.class), BoardDao.obtainBoard());
    }

    LibraryVersion(Set<Dependency> dependencies, BoardDao boardDao) {
        this.dependencyList = formatDependencies(dependencies);
        this.info = boardDao;
    }

    @Override
    public String getVersion() {
        // An empty board set returns the stored text alone, which avoids a trailing space.
        if (this.info.getDependencies().isEmpty()) {
            return this.dependencyList;
        }
        return this.dependencyList + ' ' + formatDependencies(this.info.getDependencies());
    }

    // Joins the entries as "name/version", separated by spaces.
    private static String formatDependencies(Set<Dependency> dependencies) {
        StringBuilder result = new StringBuilder();
        Iterator<Dependency> it = dependencies.iterator();
        while (it.hasNext()) {
            Dependency dep = it.next();
            result.append(dep.getLibraryName());
            result.append('/');
            result.append(dep.getVersion());
            // Separators go only between entries: {a 1, b 2} gives "a/1 b/2", and an empty set
            // gives an empty string.
            if (it.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }
}
