package D5;

// Stands for kotlinx-serialization's SerialDescriptor under the name the copy in app.telemetry.CompatAdapter
// gives it: only the type is named.
public interface d_2 {
}
