package mlkit.logging;

// Stands for ML Kit's logging options of a module (obfuscated; ML Kit's internals can't be had): the
// library name, kept as given.
public final class ModuleLoggingOptions {
    public final String libraryName;

    public ModuleLoggingOptions(String libraryName) {
        this.libraryName = libraryName;
    }
}
