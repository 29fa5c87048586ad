package mlkit.barcode;

// Stands for the logging options of ML Kit's barcode module (obfuscated; ML Kit's internals can't be had):
// the library name and whether Firelog logging is on, kept as given.
public final class BarcodeLoggingOptions {
    public final String libraryName;
    public final boolean firelogEnabled;

    public BarcodeLoggingOptions(String libraryName, boolean firelogEnabled) {
        this.libraryName = libraryName;
        this.firelogEnabled = firelogEnabled;
    }
}
