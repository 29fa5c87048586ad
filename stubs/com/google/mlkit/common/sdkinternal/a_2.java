package com.google.mlkit.common.sdkinternal;

// Stands for an unidentified ML Kit common component (shortened name) that an ML Kit component factory
// looks up in its container (app.flags.FeatureFlag.create); only the type is named.
public final class a_2 {
}
