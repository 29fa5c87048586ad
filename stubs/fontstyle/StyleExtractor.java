package fontstyle;

// Stands for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (a private interface there, R8-merged
// with its implementations) as app/util's TypefaceCompatBase names it; its reads are not in the copy.
public final class StyleExtractor {
    public final int kind;

    public StyleExtractor(int kind) {
        this.kind = kind;
    }

    /**
     * Always throws here, where androidx.core's extractors return the font's weight or italic
     * flag.
     */
    public int getWeight(Object font) {
        throw new UnsupportedOperationException("StyleExtractor.getWeight");
    }

    public boolean isItalic(Object font) {
        throw new UnsupportedOperationException("StyleExtractor.isItalic");
    }
}
