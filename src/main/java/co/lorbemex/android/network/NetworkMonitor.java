package co.lorbemex.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for connectivity changes by the call and chat services: tells whether a network is
 * available again, or was lost (lost is true when no network is left at all).
 */
public final class NetworkMonitor extends BroadcastReceiver {

    private final NetworkListener listener;

    public NetworkMonitor(NetworkListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        if (active != null && active.isConnected()) {
            listener.onAvailable();
        } else {
            listener.onDisconnected(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, active == null));
        }
    }

    public interface NetworkListener {

        void onAvailable();

        void onDisconnected(boolean lost);
    }
}
