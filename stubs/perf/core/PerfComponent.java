package perf.core;

// Stands for an unidentified Firebase Performance type (not served) that PerfLoggerModule implements; it
// declares nothing that the copy uses.
public interface PerfComponent {
}
