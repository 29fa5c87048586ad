package app.defaults;

import mlkit.barcode.MeasurementFlags;

/**
 * Holds shared default instances.
 */
public abstract class AppDefaults {

    /**
     * A single instance created when the class loads and shared by every user.
     */
    public static final MeasurementFlags DEFAULT = new MeasurementFlags(2);
}
