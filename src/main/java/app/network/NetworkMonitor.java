/*
 * Holds a ConnectivityManager taken from the context and an action to run. register asks the
 * system for networks with internet capability and sends each onAvailable from a
 * NetworkStateCallback to that action. The callback is kept in networkCallback, and while that
 * field is non-null register returns at once, so at most one callback per monitor is registered.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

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

    /**
     * Registers a NetworkStateCallback for networks that offer internet, once per monitor: the
     * view model outlives the scanner's views, and its onCleared unregisters the one callback.
     */
    public void register() {
        // This field is never cleared here, so registering again needs it reset to null elsewhere.
        if (networkCallback != null) return;
        NetworkRequest request = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        NetworkStateCallback callback = new NetworkStateCallback(1, this);
        networkCallback = callback;
        connectivityManager.registerNetworkCallback(request, callback);
    }
}
