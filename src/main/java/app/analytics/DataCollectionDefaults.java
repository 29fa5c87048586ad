/*
 * Decides once, in the constructor, whether data collection is on by default for one persistence
 * key, and exposes the answer as an immutable field. A value stored in the preferences file named
 * after that key wins. Otherwise the application manifest meta-data entry of the same name is
 * used. If neither holds the flag, or the package lookup throws NameNotFoundException, the result
 * is true.
 */
package app.analytics;

import compat.ContextResolver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class DataCollectionDefaults {
    /**
     * Fixed at construction, so later changes to the preference or manifest are not seen by this
     * instance.
     */
    public final boolean dataCollectionEnabled;

    public DataCollectionDefaults(Context context, String persistenceKey) {
        Context storageContext = ContextResolver.resolve(context);
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        // Result used when neither source holds the flag.
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            // The fallback true here is not reached for a missing key, since contains was checked
            // first.
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data value
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // The flag GET_META_DATA is needed, or metaData comes back null.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        Bundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            // Bundle.getBoolean returns false for a value that is present but not
                            // a boolean, so such an entry disables collection.
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
