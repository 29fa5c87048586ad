/*
 * Adds pretty-printing: markFirst raises indentLevel and unindent lowers it. writeNewline writes a
 * newline followed by the configured indent string once per level, and writeSpace emits a space.
 */
package app.json.stream;

import kotlinx.serialization.json.Json;

public final class PrettyJsonStreamWriter extends JsonStreamWriter {
    public int indentLevel;
    public final Json jsonConfig;

    public PrettyJsonStreamWriter(JsonBuffer sink, Json json) {
        super(sink);
        this.jsonConfig = json;
    }

    @Override
    public void markFirst() {
        super.markFirst();
        this.indentLevel++;
    }

    @Override
    public void writeNewline() {
        super.writeNewline();
        appendRaw("\n");
        int i = this.indentLevel;
        for (int i2 = 0; i2 < i; i2++) {
            appendRaw(this.jsonConfig.getConfiguration().getPrettyPrintIndent());
        }
    }

    @Override
    public void writeItemEnd() {
        // The first item after markFirst gets no newline; each later item starts on a new indented
        // line.
        if (isFirst()) {
            super.writeItemEnd();
        } else {
            writeNewline();
        }
    }

    @Override
    public void writeSpace() {
        super.writeSpace();
        appendChar(' ');
    }

    @Override
    public void unindent() {
        super.unindent();
        this.indentLevel--;
    }
}
