/*
 * Holds a library name and version as final fields, compared, hashed and printed by both, for
 * example LibraryVersion{libraryName=a, version=b}. The constructor throws NullPointerException
 * for a null version.
 */
package library.version;

/** Represents the version of a library. */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return libraryName.equals(that.libraryName) && version.equals(that.version);
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion");
        sb.append("{");
        sb.append("libraryName=").append(libraryName);
        sb.append(", version=").append(version);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Keeps the equals contract: h = ((1 * 1000003) ^ nameHash) * 1000003 ^ versionHash, so
        // equal name and version pairs hash equally.
        int h = 1;
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        return h;
    }
}
