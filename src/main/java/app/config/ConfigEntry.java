package app.config;

import modules.SourceInfo;

/**
 * All fields are final and assigned only here; the source and flag objects are stored as given,
 * not copied.
 */
public final class ConfigEntry {

    public final SourceInfo source;
    public final ConfigFlags flag;
    public final long timeMillis;
    public final double weightA;
    public final double weightB;
    public final int count;

    public ConfigEntry(long timeMillis, SourceInfo source, ConfigFlags flag, double weightA, double weightB, int count) {
        this.timeMillis = timeMillis;
        this.source = source;
        this.flag = flag;
        this.weightA = weightA;
        this.weightB = weightB;
        this.count = count;
    }
}
