package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.jvm.functions.Function0;

/**
 * Watches for a network on behalf of IScannerViewModel: holds the ConnectivityManager, the callback
 * registered with it (set by the screen that registers it) and what to run when a network becomes
 * available.
 */
public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public Object networkCallback;
    public final Function0 onAvailable;

    public NetworkMonitor(Context context, Function0 onAvailable) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.onAvailable = onAvailable;
    }
}
