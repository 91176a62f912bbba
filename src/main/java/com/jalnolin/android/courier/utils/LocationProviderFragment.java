/*
 * Retained, view-less fragment that owns a GoogleApiClient for location. Its lifecycle drives the
 * client: build in onCreate, connect in onStart, disconnect in onStop. mResolvingError blocks
 * reconnection while a resolution or error dialog is open, and is saved across state restore. One
 * listener is held and re-registered on each connect; requestLastLocation uses a one-shot listener
 * that removes itself.
 */
package com.jalnolin.android.courier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.jalnolin.android.courier.PMCApplication;

import javax.inject.Inject;

/**
 * A headless, retained fragment that connects to Play Services and provides location data
 * to listeners.
 */
@Deprecated
public class LocationProviderFragment extends Fragment
        implements DialogInterface.OnDismissListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set by the component injection in createAndAdd, not by the framework.
     */
    @Inject LocationUtil mLocationUtil;
    private static final String TAG = LocationProviderFragment.class.getSimpleName();

    private static final String ERROR_DIALOG_TAG = "play_services_error_fragment";
    private static final String STATE_RESOLVING_ERROR = "resolving_error";

    /**
     * Update interval and fastest interval in milliseconds, used for each location request.
     */
    private static final int LOCATION_REQUEST_INTERVAL_MS = 200;
    private static final int LOCATION_REQUEST_INTERVAL_FASTEST_MS = 100;

    private LocationListener mLocationListener;
    private GoogleApiClient mGoogleApiClient;
    /**
     * While true, onStart will not connect and a further connection failure will not start another
     * resolution.
     */
    private boolean mResolvingError;

    public static LocationProviderFragment createAndAdd(Context context, FragmentManager fm) {
        String tag = "location_fragment";

        // Lookup by tag reuses a retained instance, so repeated calls do not add a second
        // fragment.
        LocationProviderFragment retainedFragment = (LocationProviderFragment) fm.findFragmentByTag(tag);
        if (retainedFragment == null) {
            retainedFragment = new LocationProviderFragment();
            fm.beginTransaction().add(retainedFragment, tag).commit();
        }

        // Injection runs on every call, including for a reused fragment. The commit above is
        // asynchronous, so onCreate and the client may not exist yet when this returns.
        PMCApplication.getComponent(context).inject(retainedFragment);
        return retainedFragment;
    }

    private GoogleApiClient setUpGoogleClient() {
        return new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // A restored bundle keeps a pending resolution from triggering an immediate reconnect.
        mResolvingError = (savedInstanceState != null)
                && (savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false));

        mGoogleApiClient = setUpGoogleClient();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mResolvingError) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        // Disconnecting in onStop pairs with the connect in onStart; this drops any update
        // registration, which onConnected restores.
        if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.disconnect();
        }

        super.onStop();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Registers the held listener on every connect, since a disconnect drops the
        // registration. Only one listener is held.
        if (mLocationListener != null) {
            requestLocationUpdates(mGoogleApiClient, mLocationListener);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The flag guards against stacking a second resolution or dialog on top of one already
        // showing.
        if (!mResolvingError) {
            LogUtil.crashlyticsLog(TAG, "onConnectionFailed:hasResolution=%b, errorCode=%d, errorMessage=%s",
                    connectionResult.hasResolution(), connectionResult.getErrorCode(), connectionResult.getErrorMessage());
            if (connectionResult.hasResolution()) {
                try {
                    // Set before starting the resolution so an onStart during it does not
                    // reconnect.
                    mResolvingError = true;
                    connectionResult.startResolutionForResult(getActivity(),
                            ApplicationUtil.REQUEST_CODE_LOCATION_RESOLUTION);
                } catch (IntentSender.SendIntentException e) {
                    // If the resolution intent cannot be sent, the flag is cleared and a plain
                    // reconnect is tried.
                    mResolvingError = false;
                    mGoogleApiClient.connect();
                }
            } else {
                // With no resolution available, the error dialog is shown; the flag is cleared
                // again when it is dismissed.
                showErrorDialog(connectionResult.getErrorCode());
                mResolvingError = true;
            }
        }
    }

    public boolean isConnected() {
        // Null-safe because the client only exists after onCreate, which may run after
        // createAndAdd returns.
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public Location lastLocation() {
        return mLocationUtil.lastLocation(mGoogleApiClient);
    }

    private void showErrorDialog(int errorCode) {
        PlayServicesErrorDialogFragment dialogFragment = PlayServicesErrorDialogFragment.newInstance(errorCode);
        dialogFragment.setDismissListener(this);
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        getFragmentManager().beginTransaction().add(dialogFragment, ERROR_DIALOG_TAG).commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mResolvingError = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code clears the flag; the client reconnects on RESULT_OK unless it is
        // already connecting or connected.
        if (requestCode == ApplicationUtil.REQUEST_CODE_LOCATION_RESOLUTION) {
            mResolvingError = false;
            if (resultCode == Activity.RESULT_OK) {
                if (!mGoogleApiClient.isConnecting() &&
                        !mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.connect();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is saved here and read back in onCreate.
        outState.putBoolean(STATE_RESOLVING_ERROR, mResolvingError);
    }

    /**
     * The listener is stored so onConnected registers it again, and replaces any earlier one.
     */
    public void requestLocationUpdates(LocationListener locationListener) {
        if (isConnected()) {
            requestLocationUpdates(mGoogleApiClient, locationListener);
        }
        mLocationListener = locationListener;
    }

    private void requestLocationUpdates(GoogleApiClient googleApiClient, LocationListener locationListener) {
        // Balanced-power priority with a 200 ms interval and 100 ms fastest interval.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(LOCATION_REQUEST_INTERVAL_MS);
        locationRequest.setFastestInterval(LOCATION_REQUEST_INTERVAL_FASTEST_MS);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
    }

    public void removeLocationUpdates(LocationListener locationListener) {
        if (isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
        }
        // The held listener is cleared whichever listener was passed in.
        mLocationListener = null;
    }

    public void requestLastLocation(final LocationListener locationListener) {
        // The one-shot listener below goes through requestLocationUpdates, so it replaces the held
        // listener, and removing it on the first fix leaves no listener held.
        if (lastLocation() != null) {
            locationListener.onLocationChanged(lastLocation());
        } else {
            requestLocationUpdates(new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    removeLocationUpdates(this);
                    locationListener.onLocationChanged(location);
                }
            });
        }
    }
}
