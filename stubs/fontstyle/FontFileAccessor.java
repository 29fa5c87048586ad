package fontstyle;

// Stands for androidx.core's R8-merged font style accessor (TypefaceCompatBase's StyleExtractor) as app/util's
// TypefaceCompatBase names it; its reads are not in the copy.
public final class FontFileAccessor {
    public final int kind;

    public FontFileAccessor(int kind) {
        this.kind = kind;
    }

    public int getWeight(Object font) {
        throw new UnsupportedOperationException("StyleExtractor.getWeight");
    }

    public boolean isItalic(Object font) {
        throw new UnsupportedOperationException("StyleExtractor.isItalic");
    }
}
