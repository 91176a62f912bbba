/*
 * Handles instance ID token refresh by clearing the saved GCM registration token and then starting
 * GcmRegIntentService. onCreate injects mGcmUtil before any callback runs, so onTokenRefresh can
 * use it.
 */
package com.jalnolin.android.courier.gcm;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.jalnolin.android.courier.PMCApplication;

import javax.inject.Inject;

public class PMInstanceIDListenerService extends InstanceIDListenerService {

    private static final String TAG = PMInstanceIDListenerService.class.getSimpleName();

    @Inject GcmUtil mGcmUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        PMCApplication.getComponent(this).inject(this);
    }

    @Override
    public void onTokenRefresh() {
        Log.v(TAG, "onTokenRefresh");

        // forcing us to get a new token
        mGcmUtil.setLatestGcmRegToken(null);

        // The token is cleared before the service starts, so the service never sees the old value.
        Intent intent = new Intent(this, GcmRegIntentService.class);
        startService(intent);
    }

}
