// Stand-in for android-reactive-location's pl.charmas.android.reactivelocation.ReactiveLocationProvider (the registry does not serve it): location updates from Android's LocationManager, addresses from Geocoder, RxJava 1.
package pl.charmas.android.reactivelocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.util.List;
import java.util.Locale;

import rx.Emitter;
import rx.Observable;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /** Emits each location fix LocationManager reports, at the request's interval, until unsubscribed or the request expires. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getUpdatedLocation(final LocationRequest locationRequest) {
        return Observable.fromEmitter(emitter -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only PRIORITY_HIGH_ACCURACY gets GPS here; balanced, low-power and no-power requests
            // all go to the network provider, whereas the fused provider would give a no-power
            // request only the fixes that other apps ask for.
            String provider = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            final long expiration = locationRequest.getExpirationTime();
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (SystemClock.elapsedRealtime() > expiration) {
                        emitter.onCompleted();
                        return;
                    }
                    emitter.onNext(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            emitter.setCancellation(() -> manager.removeUpdates(listener));
            try {
                // Only the interval and smallest displacement reach LocationManager: the request's
                // fastest interval and number of updates are ignored in this stub, unlike the
                // fused provider, which honours both and stops after the set number of updates.
                manager.requestLocationUpdates(provider, locationRequest.getInterval(),
                        locationRequest.getSmallestDisplacement(), listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /** Emits the addresses Geocoder finds for the point, then completes. */
    public Observable<List<Address>> getReverseGeocodeObservable(final Locale locale, final double latitude,
                                                                 final double longitude, final int maxResults) {
        return Observable.fromCallable(() -> new Geocoder(context, locale).getFromLocation(latitude, longitude, maxResults));
    }

    /** Emits a connected GoogleApiClient for the given APIs; disconnects it when unsubscribed. */
    @SafeVarargs
    public final Observable<GoogleApiClient> getGoogleApiClientObservable(final Api<? extends Api.ApiOptions.NotRequiredOptions>... apis) {
        return Observable.fromEmitter(emitter -> {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
            for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apis) {
                builder.addApi(api);
            }
            final GoogleApiClient[] client = new GoogleApiClient[1];
            builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    emitter.onNext(client[0]);
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            });
            builder.addOnConnectionFailedListener((ConnectionResult result) ->
                    emitter.onError(new IllegalStateException("Google API client connection failed: " + result)));
            client[0] = builder.build();
            emitter.setCancellation(() -> client[0].disconnect());
            client[0].connect();
        }, Emitter.BackpressureMode.LATEST);
    }
}
