package compat;

import android.content.Context;
import android.os.Build;

// Stands for Firebase common's private direct-boot helper of DataCollectionConfigStorage (Firebase common
// is not served): from API 24 the device-protected storage context, else the context itself.
public final class ContextResolver {
    public static Context resolve(Context context) {
        return Build.VERSION.SDK_INT < 24 ? context : context.createDeviceProtectedStorageContext();
    }
}
