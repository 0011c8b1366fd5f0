/*
 * Builds a space-separated string of name/version tokens. The constructor formats a fixed set
 * once. describe then appends a snapshot of the versions held in store at call time.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionList {

    public final String formattedVersions;

    public final ExecutorHolder store;

    public LibraryVersionList(Set<LibraryVersion> libraryVersions, ExecutorHolder store) {
        this.formattedVersions = formatVersions(libraryVersions);
        this.store = store;
    }

    /**
     * Tokens follow the set's iteration order, so {a/1, b/2} gives a/1 b/2 and an empty set gives
     * an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder userAgentRepresentation = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion v = it.next();
            userAgentRepresentation
                    .append(v.libraryName)
                    .append('/')
                    .append(v.version);
            // Only separate with space if it's not last, as to not end the string with a space.
            if (it.hasNext()) {
                userAgentRepresentation.append(' ');
            }
        }
        return userAgentRepresentation.toString();
    }

    public final String describe() {
        Set<LibraryVersion> sdkLibraryVersions;
        // The copy is taken while holding the set's monitor, and formatting happens after the lock
        // is released.
        synchronized (store.versions) {
            sdkLibraryVersions = Collections.unmodifiableSet(new LinkedHashSet<>(store.versions));
        }
        // An empty snapshot returns the fixed text alone, with no trailing space. Otherwise a
        // fixed x/1 and a stored {y/2} give x/1 y/2.
        return sdkLibraryVersions.isEmpty()
                ? formattedVersions
                : formattedVersions + ' ' + formatVersions(sdkLibraryVersions);
    }

}
