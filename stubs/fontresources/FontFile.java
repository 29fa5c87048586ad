package fontresources;

// Stands for androidx.core's FontsContractCompat.FontInfo as app/util's TypefaceCompatBase names it: only the
// type is named.
public final class FontFile {
}
