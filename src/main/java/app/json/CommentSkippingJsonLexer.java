/*
 * A lexer that holds the source string and hands it out through getSource. Every token-level
 * operation (prefetching, comma and value checks, the next token, key reading, matching a leading
 * key) throws UnsupportedOperationException with one fixed message. JsonCodec.decodeFromString
 * builds this lexer when allowComments is set, so a decode on that path gets the exception at the
 * lexer's first token request instead of a parsed value.
 */
package app.json;

import kotlinx.serialization.json.internal.AbstractJsonLexer;

// Stands for kotlinx-serialization's lexer that skips comments in the source, which the copy of Json in
// JsonCodec picks when allowComments is on; the served 1.6 has no such lexer. Only the source is kept:
// reading throws.
public final class CommentSkippingJsonLexer extends AbstractJsonLexer {
    private final String source;

    /**
     * The source is stored as given; nothing here checks it for null.
     */
    public CommentSkippingJsonLexer(String source) {
        this.source = source;
    }

    @Override
    protected CharSequence getSource() {
        return this.source;
    }

    @Override
    public int prefetchOrEof(int position) {
        throw new UnsupportedOperationException("comments in JSON are not read here");
    }

    @Override
    public boolean tryConsumeComma() {
        throw new UnsupportedOperationException("comments in JSON are not read here");
    }

    @Override
    public boolean canConsumeValue() {
        throw new UnsupportedOperationException("comments in JSON are not read here");
    }

    @Override
    public byte consumeNextToken() {
        throw new UnsupportedOperationException("comments in JSON are not read here");
    }

    @Override
    public String peekLeadingMatchingValue(String keyToMatch, boolean isLenient) {
        throw new UnsupportedOperationException("comments in JSON are not read here");
    }

    @Override
    public String consumeKeyString() {
        throw new UnsupportedOperationException("comments in JSON are not read here");
    }
}
