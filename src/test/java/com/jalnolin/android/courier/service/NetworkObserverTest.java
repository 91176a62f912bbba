/*
 * Tests NetworkObserver against the shadowed ConnectivityManager. The first test checks
 * isConnected against hand-built NetworkInfo states. The second subscribes to observeConnectivity,
 * sends CONNECTIVITY_ACTION broadcasts and checks the ConnectivityStatus values emitted. Changing
 * the active network and broadcasting are separate steps, and the expected statuses are read only
 * after broadcasts.
 */
package com.jalnolin.android.courier.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.jalnolin.android.courier.utils.ConnectivityStatus;
import com.jalnolin.android.courier.utils.RxUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import rx.Subscription;

/** The connectivity states the heartbeat, event stream and home screen read through SystemDao. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkObserverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkObserver observer = new NetworkObserver(context, new RxUtil());

    /**
     * Makes an available NetworkInfo of the given type the active network, CONNECTED or CONNECTING
     * in both its state and its detailed state.
     */
    private void setActiveNetwork(int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.CONNECTING,
                type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /**
     * The broadcast is queued on the main looper; idling it runs the observer's receiver before
     * the test goes on.
     */
    private void broadcastChange() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAConnectedWifiOrMobileNetworkCountsAsConnected() {
        setActiveNetwork(ConnectivityManager.TYPE_WIFI, true);
        assertTrue(observer.isConnected());
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE, true);
        assertTrue(observer.isConnected());
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE, false);
        assertFalse(observer.isConnected());
        // Ethernet fails even when connected, since only wifi and mobile count.
        setActiveNetwork(ConnectivityManager.TYPE_ETHERNET, true);
        assertFalse(observer.isConnected());
        // A null active network, meaning no network at all, also counts as not connected.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(observer.isConnected());
    }

    @Test
    public void broadcastsEmitOnlyChangesAndResubscribingStartsAfresh() {
        List<ConnectivityStatus> statuses = new ArrayList<>();
        setActiveNetwork(ConnectivityManager.TYPE_WIFI, true);
        Subscription subscription = observer.observeConnectivity().subscribe(statuses::add);
        // Two broadcasts with wifi unchanged yield a single WIFI_CONNECTED_HAS_INTERNET in the
        // expected list, so a repeated status is dropped.
        broadcastChange();
        broadcastChange();
        // Wifi still CONNECTING maps to WIFI_CONNECTED_HAS_NO_INTERNET; the null network further
        // down maps to OFFLINE.
        setActiveNetwork(ConnectivityManager.TYPE_WIFI, false);
        broadcastChange();
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE, true);
        broadcastChange();
        shadowOf(manager).setActiveNetworkInfo(null);
        broadcastChange();
        assertEquals(List.of(
                ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET,
                ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET,
                ConnectivityStatus.MOBILE_CONNECTED_HAS_INTERNET,
                ConnectivityStatus.OFFLINE), statuses);

        subscription.unsubscribe();
        shadowOf(Looper.getMainLooper()).idle();
        statuses.clear();
        // A new subscription does not carry over the old one's last status: its first broadcast
        // emits OFFLINE again, although OFFLINE was the last value seen.
        observer.observeConnectivity().subscribe(statuses::add);
        broadcastChange();
        assertEquals(List.of(ConnectivityStatus.OFFLINE), statuses);
    }
}
