package D5;

// Stands for kotlinx-serialization's SerialDescriptor under the name the copies in app.telemetry.CompatAdapter
// and G5.b_2 give it: only the type is named.
public interface d_2 {
}
