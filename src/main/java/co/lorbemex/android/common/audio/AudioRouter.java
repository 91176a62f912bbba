/*
 * Switches call audio between speaker, earpiece and Bluetooth SCO and reports the results to an
 * AudioRouteListener. The constructor registers bluetoothReceiver for SCO audio state and headset
 * connection broadcasts, and it asks for the headset profile proxy, which arrives later through
 * its own callback. A headset connecting starts SCO routing, but onRouted(Bluetooth) fires only
 * once a later SCO broadcast reports connected. scoState, kept from those broadcasts, decides
 * whether speaker or earpiece routing must stop SCO first.
 */
package co.lorbemex.android.common.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import co.lorbemex.android.libs.logging.Logger2;

/**
 * Routes the call's audio to the speaker, the earpiece or a Bluetooth headset, and follows
 * headsets connecting and disconnecting. The call service tears it down field by field.
 */
public final class AudioRouter {

    public enum Route {
        Speaker,
        Earpiece,
        Bluetooth
    }

    public interface AudioRouteListener {

        void onDeviceConnected();

        void onDeviceDisconnected();

        void onRouted(Route route);
    }

    public final Context context;
    public AudioManager audioManager;
    public AudioRouteListener listener;
    /**
     * The Bluetooth SCO audio state (AudioManager.SCO_AUDIO_STATE_*); 0 while disconnected.
     */
    public int scoState;
    public boolean receiverRegistered;
    /**
     * Null until the profile service connects and again after it disconnects; hasBluetoothDevice
     * returns false meanwhile.
     */
    public BluetoothHeadset headsetProxy;

    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // A broadcast without the extra counts as disconnected.
                scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                        AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                // Only the connected state is reported; connecting or disconnecting just updates
                // scoState.
                if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED && listener != null) {
                    listener.onRouted(Route.Bluetooth);
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    // A newly connected headset takes the audio at once; onRouted follows from the
                    // SCO broadcast, not from here.
                    routeToBluetooth();
                    if (listener != null) {
                        listener.onDeviceConnected();
                    }
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnect only notifies the listener; no new route is chosen here.
                    if (listener != null) {
                        listener.onDeviceDisconnected();
                    }
                }
            }
        }
    };

    public AudioRouter(Context context, AudioRouteListener listener) {
        this.context = context;
        this.listener = listener;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Registered before any routing call, so the SCO state changes those calls cause are seen.
        context.registerReceiver(bluetoothReceiver, filter);
        receiverRegistered = true;

        // Devices without Bluetooth get null and skip the proxy; a missing permission is logged
        // and leaves headsetProxy null.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            try {
                adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        if (profile == BluetoothProfile.HEADSET) {
                            headsetProxy = (BluetoothHeadset) proxy;
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                        if (profile == BluetoothProfile.HEADSET) {
                            headsetProxy = null;
                        }
                    }
                }, BluetoothProfile.HEADSET);
            } catch (SecurityException e) {
                Logger2.warn("No Bluetooth permission: %s", e.getMessage());
            }
        }
    }

    /**
     * A Bluetooth headset is connected to the device (it may not carry the call's audio yet).
     */
    public boolean hasBluetoothDevice() {
        // Read once into a local so the null check and the call use the same proxy.
        BluetoothHeadset headset = headsetProxy;
        if (headset == null) {
            return false;
        }
        try {
            return !headset.getConnectedDevices().isEmpty();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * The call's audio goes through the Bluetooth headset.
     */
    public boolean isBluetoothConnected() {
        return scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED;
    }

    public void routeToSpeaker() {
        if (audioManager == null) {
            return;
        }
        stopBluetooth();
        audioManager.setSpeakerphoneOn(true);
        if (listener != null) {
            listener.onRouted(Route.Speaker);
        }
    }

    public void routeToEarpiece() {
        if (audioManager == null) {
            return;
        }
        stopBluetooth();
        audioManager.setSpeakerphoneOn(false);
        if (listener != null) {
            listener.onRouted(Route.Earpiece);
        }
    }

    /**
     * Turns speakerphone off and starts SCO; scoState and the listener are updated later by
     * bluetoothReceiver.
     */
    void routeToBluetooth() {
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(false);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    private void stopBluetooth() {
        // Any state other than disconnected, including connecting, stops SCO; scoState itself
        // waits for the next broadcast. Callers check audioManager for null before calling this.
        if (scoState != AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
    }
}
