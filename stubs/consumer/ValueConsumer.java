package consumer;

// Stands for the callback interface of an unidentified library's int joiner (the accept lambda merged
// into app.json.stream.JsonStreamWriter): one int value per call, with its tag.
public interface ValueConsumer {
    void accept(Tag tag, int value);
}
