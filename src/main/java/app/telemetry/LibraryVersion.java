/*
 * Immutable pair of a library name and a version string with value semantics: equals, hashCode and
 * toString all use both fields.
 */
package app.telemetry;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is rejected at construction with NullPointerException; the name is stored
        // as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
            return;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other == this) {
            return true;
        } else {
            if (other instanceof LibraryVersion) {
                if ((this.libraryName.equals(((LibraryVersion) other).libraryName)) && (this.version.equals(((LibraryVersion) other).version))) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        // Equal name and version always give equal hashes, as equals requires; the constants only
        // mix the two string hashes.
        return (this.libraryName.hashCode() ^ 0xf4243) * 1000003 ^ this.version.hashCode();
    }

    /**
     * Example: name a and version b give LibraryVersion{libraryName=a, version=b}.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return builder.append(this.version).append("}").toString();
    }
}
