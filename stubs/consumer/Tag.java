package consumer;

// Stands for the tag type of an unidentified library's int joiner (see ValueConsumer); nothing of it
// is read.
public final class Tag {
}
