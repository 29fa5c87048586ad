package fontfamily;

// Stands for androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry as app/util's
// TypefaceCompatBase names it: only the type is named.
public final class FontInfo {
}
