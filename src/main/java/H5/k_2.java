package H5;

// Stands for kotlinx-serialization's internal DescriptorSchemaCache.Key (obfuscated in the copy in
// app.telemetry.CompatAdapter): only the type is named.
public final class k_2 {
}
