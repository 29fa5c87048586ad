/*
 * Runs the monitor's onAvailable action, with no arguments, each time ConnectivityManager reports
 * a matching network as available. Two networks coming up give two runs, and the Network argument
 * itself is not passed on.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The network callback a screen registers for its NetworkMonitor (kind 1): a network that becomes
 * available runs the monitor's action.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final NetworkMonitor monitor;

    public NetworkStateCallback(int kind, NetworkMonitor monitor) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        monitor.onAvailable.invoke();
    }
}
