/*
 * Replaces the Play services client classes the app calls so that they work in a test JVM. A
 * GoogleApiClient built through the shadowed builder is a Client, and each fused-location call
 * casts its client to that type. Client keeps one LocationManager listener per app listener or
 * PendingIntent, registered on the passive provider, and drops it on removal or on disconnect.
 * Geofence, activity-recognition and Instance ID calls keep no state and answer with completed
 * tasks.
 */
package com.jalnolin.android.courier.shadows;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for Play services, a host program of the device that the JVM does not have (registered for
 * every run in robolectric.properties): a GoogleApiClient connects at once; the fused location API gives
 * the fixes a run sets on Android's LocationManager (every provider's fix reaches its passive provider) as
 * last location and as updates to listeners and PendingIntents; geofence and activity-recognition
 * requests are accepted; Instance ID's token requests get a token made here.
 */
public final class ShadowPlayServices {

  private ShadowPlayServices() {
  }

  /** Builds a {@link Client} that calls the callbacks the app adds. */
  @Implements(GoogleApiClient.Builder.class)
  public static class ClientBuilder {
    @RealObject
    private GoogleApiClient.Builder builder;
    /**
     * Kept per builder, in the order added. build copies the list, so callbacks added afterwards
     * reach no client already built.
     */
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
      callbacks.add(callback);
      // Returning the real builder keeps the app's call chain on the builder going.
      return builder;
    }

    @Implementation
    protected GoogleApiClient build() {
      return new Client(callbacks);
    }
  }

  /** LocationServices.FusedLocationApi (its class in play-services-location 17.0.0). */
  @Implements(className = "com.google.android.gms.internal.location.zzq")
  public static class FusedLocationApi {

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
      // Reads the passive provider of the application's LocationManager, where tests set
      // locations.
      return locationManager().getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    }

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
        LocationListener listener) {
      // The app's listener is the request key, so asking again with the same listener replaces its
      // request. The request's interval and priority are not used, and each passive location is
      // forwarded to the listener. The cast needs a client built by ClientBuilder.
      return ((Client) client).request(listener, request, listener::onLocationChanged);
    }

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
        PendingIntent intent) {
      // Keyed by the PendingIntent itself; each location is sent to it inside a LocationResult
      // holding just that one location.
      return ((Client) client).request(intent, request, location -> {
        try {
          // If the intent was cancelled, its request is dropped, so a cancelled intent gets no
          // further locations.
          intent.send(RuntimeEnvironment.getApplication(), 0, new Intent().putExtra(
              "com.google.android.gms.location.EXTRA_LOCATION_RESULT",
              LocationResult.create(Collections.singletonList(location))));
        } catch (PendingIntent.CanceledException e) {
          ((Client) client).remove(intent);
        }
      });
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
      return ((Client) client).remove(listener);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent intent) {
      return ((Client) client).remove(intent);
    }
  }

  @Implements(com.google.android.gms.location.GeofencingClient.class)
  public static class GeofencingClient {

    @Implementation
    protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
      // Accepted and forgotten: no geofence is stored, so no transition is ever sent to the
      // intent.
      return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeGeofences(PendingIntent intent) {
      return Tasks.forResult(null);
    }
  }

  @Implements(com.google.android.gms.location.ActivityRecognitionClient.class)
  public static class ActivityRecognitionClient {

    @Implementation
    protected Task<Void> requestActivityUpdates(long interval, PendingIntent intent) {
      // Nothing is registered, so the intent never receives activity updates; the interval is
      // unused.
      return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeActivityUpdates(PendingIntent intent) {
      return Tasks.forResult(null);
    }
  }

  /** Instance ID's token request to Play services: the token is made here, for the app instance and sender asked. */
  @Implements(com.google.android.gms.cloudmessaging.Rpc.class)
  public static class InstanceIdRpc {

    @Implementation
    protected Task<Bundle> send(Bundle request) {
      Bundle reply = new Bundle();
      // The token is the requested app ID and sender joined by a colon: appid "abc" and sender
      // "123" give "abc:123". A missing key puts "null" in its place.
      reply.putString("registration_id", request.getString("appid") + ":" + request.getString("sender"));
      return Tasks.forResult(reply);
    }
  }

  private static LocationManager locationManager() {
    return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
  }

  /** A client connected to the stand-in: it holds the location requests made through it. */
  static class Client extends GoogleApiClient {
    private final List<ConnectionCallbacks> callbacks;
    /**
     * Maps each app listener or PendingIntent to the LocationManager listener made for it, so that
     * removal can find what to unregister.
     */
    private final Map<Object, android.location.LocationListener> requests = new HashMap<>();
    private boolean connected;

    Client(List<ConnectionCallbacks> callbacks) {
      // Copied so that later changes to the builder's list don't reach this client.
      this.callbacks = new ArrayList<>(callbacks);
    }

    PendingResult<Status> request(Object key, LocationRequest request, android.location.LocationListener updates) {
      // Unregisters any earlier request under the same key first, so a repeated request never
      // leaves two LocationManager listeners delivering each location twice.
      remove(key);
      requests.put(key, updates);
      // Zero minimum time and distance mean every location set on the passive provider is
      // delivered, on the main looper.
      locationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, updates, Looper.getMainLooper());
      return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    PendingResult<Status> remove(Object key) {
      android.location.LocationListener updates = requests.remove(key);
      if (updates != null) {
        locationManager().removeUpdates(updates);
      }
      return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Override
    public void connect() {
      connected = true;
      // onConnected runs only when the main looper is idled, by which point isConnected is already
      // true. The copy lets a callback unregister itself during the loop, and the hint bundle is
      // null.
      new Handler(Looper.getMainLooper()).post(() -> {
        for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
          callback.onConnected(null);
        }
      });
    }

    @Override
    public ConnectionResult blockingConnect() {
      connect();
      // Returns success at once; the callbacks are still posted rather than run here.
      return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    @Override
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
      return blockingConnect();
    }

    @Override
    public void disconnect() {
      connected = false;
      // Only listener requests end with the connection; PendingIntent requests stay registered.
      // Iterating a copy of the keys lets remove change the map during the loop.
      for (Object key : new ArrayList<>(requests.keySet())) {
        if (!(key instanceof PendingIntent)) {
          remove(key);
        }
      }
    }

    @Override
    public void reconnect() {
      disconnect();
      connect();
    }

    @Override
    public boolean isConnected() {
      return connected;
    }

    @Override
    public boolean isConnecting() {
      return false;
    }

    @Override
    public boolean hasConnectedApi(Api<?> api) {
      return connected;
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api) {
      return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
      reconnect();
      return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Override
    public void stopAutoManage(FragmentActivity activity) {
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
      // Duplicates are kept, so a callback registered twice is called twice. One registered after
      // connect runs only at the next connect.
      callbacks.add(callback);
    }

    @Override
    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callback) {
      return callbacks.contains(callback);
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
      callbacks.remove(callback);
    }

    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
      return false;
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
  }
}
