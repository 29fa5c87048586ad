package suppliers;

// Stands for an unidentified library's supplier interface (R8-merged into app.flags.FeatureFlag) whose one
// method makes a new map.
public interface MapSupplier {
    Object createMap();
}
